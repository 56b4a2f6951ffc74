/*
 * Supplies the GLSL fragment source and names for a linear dodge blend, fixed in the constructor
 * and returned by the overridden getters. The shader reads the bottom from uTexture0 and the top
 * from uTexture1.
 */
package app.blend.filter.mode;

import app.blend.gl.filter.BlendFilter;

public final class LinearDodgeBlendFilter extends BlendFilter {

    public final String simpleName;
    public final String blendName;
    public final String fragmentShader;

    public LinearDodgeBlendFilter() {
        simpleName = LinearDodgeBlendFilter.class.getSimpleName();
        blendName = "LinearDodgeBlend";
        // Each channel is bottom + top clamped to 0..1, so 0.7 and 0.6 give 1.0, and 0.2 and 0.3
        // give 0.5. Top alpha does not scale the sum; it only triggers the pass-through below
        // 0.003. Alpha stays bottom.a, and uIntensity 0.5 on the first case gives (0.7 + 1.0)/2 =
        // 0.85.
        fragmentShader =
                "\n" +
                "                precision mediump float;\n" +
                "                \n" +
                "                varying highp vec2 vTextureCoord0;\n" +
                "                varying highp vec2 vTextureCoord1;\n" +
                "    \n" +
                "                uniform sampler2D uTexture0;\n" +
                "                uniform sampler2D uTexture1;\n" +
                "     \n" +
                "                uniform float uIntensity;\n" +
                "     \n" +
                "                void main()\n" +
                "                {\n" +
                "                    lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n" +
                "                    lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n" +
                "                    \n" +
                "                    if (0.003 > top.a) {\n" +
                "                        gl_FragColor = bottom;\n" +
                "                        return;\n" +
                "                    }\n" +
                "                              \n" +
                "                    vec4 blend = vec4(clamp(bottom.rgb + top.rgb, vec3(0.0), vec3(1.0)), bottom.a);\n" +
                "                    vec4 final = mix(bottom, blend, uIntensity);\n" +
                "                    final  = clamp(final, vec4(0.0), vec4(1.0));\n" +
                "                            \n" +
                "                    gl_FragColor = final;\n" +
                "                }\n" +
                "                ";
    }

    @Override
    public String getSimpleName() {
        return simpleName;
    }

    @Override
    public String getBlendName() {
        return blendName;
    }

    /**
     * Returns the string built in the constructor; the field is final, so repeated calls give the
     * same text.
     */
    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
