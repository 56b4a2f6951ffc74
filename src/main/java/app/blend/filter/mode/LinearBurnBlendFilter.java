/*
 * Supplies the GLSL fragment source and names for a linear burn blend; the constructor fixes the
 * three strings and the overridden getters return them. The shader reads the bottom from uTexture0
 * and the top from uTexture1.
 */
package app.blend.filter.mode;

import app.blend.gl.filter.BlendFilter;

public final class LinearBurnBlendFilter extends BlendFilter {

    public final String simpleName;
    public final String blendName;
    public final String fragmentShader;

    public LinearBurnBlendFilter() {
        simpleName = LinearBurnBlendFilter.class.getSimpleName();
        blendName = "LinearBurnBlend";
        // Each channel is bottom + top - top.a, clamped to 0..1 before the intensity mix, and
        // alpha stays bottom.a. With an opaque top, bottom 0.7 and top 0.6 give 0.3, while 0.3 and
        // 0.4 give -0.3, which clamps to 0. With top.a 0.5, a top of 0.5 subtracts nothing, so the
        // bottom is unchanged. The result is then mixed with the bottom by uIntensity.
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
                "                    vec4 blend = vec4(clamp(bottom.rgb + top.rgb - vec3(1.0)*top.a, vec3(0.0), vec3(1.0)), bottom.a);\n" +
                "                    vec4 final = mix(bottom, blend, uIntensity);\n" +
                "                    final = clamp(final, vec4(0.0), vec4(1.0));\n" +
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

    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
