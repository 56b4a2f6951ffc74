/*
 * Supplies the GLSL fragment source and names for a difference blend. The constructor fixes all
 * three strings and the overridden getters return them as stored. The shader reads the bottom from
 * uTexture0 and the top from uTexture1.
 */
package app.blend.filter.mode;

import app.blend.gl.filter.BlendFilter;

public final class DifferenceBlendFilter extends BlendFilter {

    public final String simpleName;
    public final String blendName;
    public final String fragmentShader;

    public DifferenceBlendFilter() {
        simpleName = DifferenceBlendFilter.class.getSimpleName();
        blendName = "DifferenceBlend";
        // Each channel is the absolute difference of the raw top and bottom colors, and alpha
        // stays bottom.a. Top alpha only decides the early return below 0.003 and does not weight
        // the result. Bottom 0.8 and top 0.3 give 0.5, and uIntensity 0.5 then mixes that with the
        // bottom to 0.65. Identical layers give black.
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
                "                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n" +
                "                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n" +
                "                    \n" +
                "                    if (0.003 > top.a) {\n" +
                "                        gl_FragColor = bottom;\n" +
                "                        return;\n" +
                "                    }\n" +
                "                      \n" +
                "                    vec4 blend = vec4(abs(top.rgb - bottom.rgb), bottom.a);\n" +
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
     * Returns the same string on each call, since the field is final and set only in the
     * constructor.
     */
    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
