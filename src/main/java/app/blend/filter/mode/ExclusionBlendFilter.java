/*
 * Supplies the GLSL fragment source and names for an exclusion blend, fixed in the constructor and
 * returned by the three overridden getters. The shader samples the bottom from uTexture0 and the
 * top from uTexture1 and forms the exclusion color with bottom alpha. It then mixes that with the
 * bottom by uIntensity and clamps to 0..1.
 */
package app.blend.filter.mode;

import app.blend.gl.filter.BlendFilter;

public final class ExclusionBlendFilter extends BlendFilter {

    public final String simpleName;
    public final String blendName;
    public final String fragmentShader;

    public ExclusionBlendFilter() {
        simpleName = ExclusionBlendFilter.class.getSimpleName();
        blendName = "ExclusionBlend";
        // The alpha terms in the shader's formula cancel: top*bottom.a + top*(1-bottom.a) is top,
        // and the same holds for bottom. Each channel therefore reduces to top + bottom -
        // 2*top*bottom whatever the alphas. Top 1.0 over 0.3 gives 0.7, a top of 0.5 over anything
        // gives 0.5, and top 0 leaves bottom as it is. Output alpha is bottom.a.
        fragmentShader =
                "\n" +
                "                precision mediump float;\n" +
                "                  \n" +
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
                "                               \n" +
                "                    //     Dca = (Sca.Da + Dca.Sa - 2.Sca.Dca) + Sca.(1 - Da) + Dca.(1 - Sa)\n" +
                "         \n" +
                "                    vec4 blend = vec4((top.rgb * bottom.a + bottom.rgb * top.a - 2.0 * top.rgb * bottom.rgb) + top.rgb * (1.0 - bottom.a) + bottom.rgb * (1.0 - top.a), bottom.a);\n" +
                "                \n" +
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

    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
