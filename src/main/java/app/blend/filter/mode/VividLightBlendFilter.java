/*
 * Provides a vivid light blend as GLSL ES fragment shader source with a filter name and a blend
 * label, read through BlendFilter getter overrides. The bottom comes from uTexture0 and the top
 * from uTexture1 at separate varying coordinates. Each color channel is worked out on its own in
 * highp, and its branch is picked by comparing the top channel with half the top alpha. At 2 × top
 * = top.a, the first branch yields bottom × top.a, which is also what the second branch gives
 * there, so the switch has no jump. As a result, an opaque top of 0.5 leaves the bottom unchanged.
 */
package app.blend.filter.mode;

import app.blend.filter.shader.BlendFilter;

/**
 * Declared final and holding only final fields, so no subclass can change which strings these
 * getters return.
 */
public final class VividLightBlendFilter extends BlendFilter {

    /**
     * Set from getSimpleName at construction, so renaming the class changes what getFilterName
     * reports.
     */
    public final String className = VividLightBlendFilter.class.getSimpleName();

    /**
     * A fixed label returned by getBlendName, separate from the class-derived filter name.
     */
    public final String blendName = "VividLightBlend";

    /**
     * Each branch is clamped to 0..top.a before the (1 − alpha) terms add color covered by only
     * one layer, and alpha stays bottom.a. The divisions by 2 × top and by 2 × (top.a − top) grow
     * large as those approach zero; each divisor is floored at 0.001, so a black top keeps a white
     * bottom white and a white top keeps a black bottom black, and the clamp holds the result to
     * 0..top.a. Opaque examples:
     * top 0.25 and bottom 0.6 give 0.6 − 0.4 × 0.5 / 0.5 = 0.2; top 0.75 and bottom 0.4 give 0.4 +
     * 0.4 × 0.5 / 0.5 = 0.8. Top alpha under 0.003 returns the bottom untouched.
     */
    public final String fragmentShader =
            "\n"
                    + "                precision mediump float;\n"
                    + "                varying highp vec2 vTextureCoord0;\n"
                    + "                varying highp vec2 vTextureCoord1;\n"
                    + "    \n"
                    + "                uniform sampler2D uTexture0;\n"
                    + "                uniform sampler2D uTexture1;\n"
                    + "    \n"
                    + "                uniform float uIntensity;\n"
                    + "    \n"
                    + "                void main()\n"
                    + "                {\n"
                    + "                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n"
                    + "                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n"
                    + "                    \n"
                    + "                    if (0.003 > top.a) {\n"
                    + "                        gl_FragColor = bottom;\n"
                    + "                        return;\n"
                    + "                    }\n"
                    + "                      \n"
                    + "                    highp float ra;\n"
                    + "                    if (2.0 * top.r <= top.a) {\n"
                    + "                        ra = clamp(bottom.r*top.a - (bottom.a - bottom.r)*top.a * (top.a - 2.0*top.r) / max(2.0*top.r, 0.001), 0.0, top.a) + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n"
                    + "                    } else {\n"
                    + "                        ra = clamp(bottom.r*top.a + (bottom.r*top.a*(2.0*top.r-top.a))/max(2.0*top.a-2.0*top.r, 0.001), 0.0, top.a) + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n"
                    + "                    }\n"
                    + "         \n"
                    + "                    highp float ga;\n"
                    + "                    if (2.0 * top.g <= top.a) {\n"
                    + "                        ga = clamp(bottom.g*top.a  - (bottom.a - bottom.g)*top.a * (top.a - 2.0*top.g) / max(2.0*top.g, 0.001), 0.0, top.a) + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n"
                    + "                    } else {\n"
                    + "                        ga = clamp(bottom.g*top.a  + (bottom.g*top.a*(2.0*top.g-top.a))/max(2.0*top.a-2.0*top.g, 0.001), 0.0, top.a) + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n"
                    + "                    }\n"
                    + "         \n"
                    + "                    highp float ba;\n"
                    + "                    if (2.0 * top.b <= top.a) {\n"
                    + "                        ba = clamp(bottom.b*top.a - (bottom.a - bottom.b)*top.a * (top.a - 2.0*top.b) / max(2.0*top.b, 0.001), 0.0, top.a) + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n"
                    + "                    } else {\n"
                    + "                        ba = clamp(bottom.b*top.a + (bottom.b*top.a*(2.0*top.b-top.a))/max(2.0*top.a-2.0*top.b, 0.001), 0.0, top.a) + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n"
                    + "                    }\n"
                    + "         \n"
                    + "                    vec4 blend = vec4(ra, ga, ba, bottom.a);\n"
                    + "                    \n"
                    + "                    vec4 final = mix(bottom, blend, uIntensity);\n"
                    + "                    final  = clamp(final, vec4(0.0), vec4(1.0));\n"
                    + "                            \n"
                    + "                    gl_FragColor = final;\n"
                    + "                }\n"
                    + "                ";

    @Override
    public String getFilterName() {
        return className;
    }

    @Override
    public String getBlendName() {
        return blendName;
    }

    /**
     * The returned shader ends by mixing the bottom toward the blend by uIntensity, then clamping
     * all four components to 0..1. For example, an opaque top of 0.75 over a bottom of 0.2 takes
     * the second branch: 0.2 + 0.2 × 0.5 / 0.5 = 0.4. uIntensity 0.5 then gives 0.3, and
     * uIntensity 0 returns the bottom as sampled.
     */
    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
