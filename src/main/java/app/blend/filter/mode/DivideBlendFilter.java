/*
 * Supplies the GLSL fragment source and names for a divide blend, with the bottom sampled from
 * uTexture0 and the top from uTexture1. The constructor sets all three public final fields once,
 * and each overridden getter returns its field, so reading a field directly gives the same value.
 * The shader handles red, green and blue one at a time with the same branch and builds the blended
 * color with its own alpha. It then mixes that with the bottom by uIntensity and clamps to 0..1.
 */
package app.blend.filter.mode;

import app.blend.gl.filter.BlendFilter;

public final class DivideBlendFilter extends BlendFilter {

    /**
     * These are public and final and assigned only in the constructor, so their values do not
     * change after construction.
     */
    public final String simpleName;
    public final String blendName;
    public final String fragmentShader;

    /**
     * Here is a worked case with a half-transparent top over an opaque bottom: bottom 0.2, top
     * 0.4, top.a 0.5. The ratio 0.5 is below bottom.a/top.a = 2, so the else branch gives
     * 0.2*0.25/0.4 + 0.4*0 + 0.2*0.5 = 0.125 + 0.1 = 0.225.
     */
    public DivideBlendFilter() {
        // Class.getSimpleName yields DivideBlendFilter, while blendName is a separate literal
        // without the Filter suffix.
        simpleName = DivideBlendFilter.class.getSimpleName();
        blendName = "DivideBlend";
        // For each channel, if bottom/top exceeds bottom.a/top.a, the channel saturates to
        // top.a*bottom.a. Otherwise it is bottom*top.a*top.a/top, with top floored at 0.001 so
        // that black over black gives 0. Both branches add
        // top*(1-bottom.a) + bottom*(1-top.a). With both layers opaque, bottom 0.3 and top 0.6
        // give 0.5. Bottom 0.8 and top 0.4 give a ratio of 2, which is above 1, so the channel is
        // 1.0. Unlike most modes here, output alpha is top.a + bottom.a - top.a*bottom.a, so 0.5
        // and 0.5 give 0.75. Top alpha below 0.003 passes bottom through unchanged.
        fragmentShader =
                "\n" +
                "                precision mediump float;\n" +
                "                 \n" +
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
                "                              \n" +
                "                    mediump float ra;\n" +
                "                    if (top.a == 0.0 || ((bottom.r / top.r) > (bottom.a / top.a)))\n" +
                "                        ra = top.a * bottom.a + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n" +
                "                    else\n" +
                "                        ra = (bottom.r * top.a * top.a) / max(top.r, 0.001) + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n" +
                "                        \n" +
                "                    mediump float ga;\n" +
                "                    if (top.a == 0.0 || ((bottom.g / top.g) > (bottom.a / top.a)))\n" +
                "                        ga = top.a * bottom.a + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n" +
                "                    else\n" +
                "                        ga = (bottom.g * top.a * top.a) / max(top.g, 0.001) + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n" +
                "    \n" +
                "                    mediump float ba;\n" +
                "                    if (top.a == 0.0 || ((bottom.b / top.b) > (bottom.a / top.a)))\n" +
                "                        ba = top.a * bottom.a + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n" +
                "                    else\n" +
                "                        ba = (bottom.b * top.a * top.a) / max(top.b, 0.001) + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n" +
                "    \n" +
                "                    mediump float a = top.a + bottom.a - top.a * bottom.a;\n" +
                "       \n" +
                "                    vec4 blend = vec4(ra, ga, ba, a);\n" +
                "                    \n" +
                "                    vec4 final = mix(bottom, blend, uIntensity);\n" +
                "                    final  = clamp(final, vec4(0.0), vec4(1.0));\n" +
                "                            \n" +
                "                    gl_FragColor = final;                    \n" +
                "                }\n" +
                "                ";
    }

    /**
     * Returns the value captured in the constructor, which names the Java class rather than the
     * blend.
     */
    @Override
    public String getSimpleName() {
        return simpleName;
    }

    @Override
    public String getBlendName() {
        return blendName;
    }

    /**
     * The returned shader mixes alpha as well as color by uIntensity, because blend carries its
     * own alpha. Bottom.a 0.5 and top.a 0.5 give a blend alpha of 0.75, and uIntensity 0.5 then
     * yields 0.625.
     */
    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
