/*
 * Supplies a hard-light fragment shader to the BlendFilter base, which reads it back through
 * getFragmentShader, while getTag and getName return fixed labels. The shader lays uTexture1 (top)
 * over uTexture0 (bottom) channel by channel, then mixes the result with the bottom by uIntensity.
 */
package app.gpu.effect.blend.mode;

import app.gpu.effect.blend.BlendFilter;

public final class HardLightBlend extends BlendFilter {
    /**
     * The tag comes from the class object and the name is a literal, so the two stay equal only
     * while the class keeps its name.
     */
    public final String tag = HardLightBlend.class.getSimpleName();
    public final String name = "HardLightBlend";
    /**
     * For each channel, comparing the top value with half the top alpha picks the branch: below
     * it, the colours multiply; otherwise they screen. Both branches add the uncovered parts of
     * each layer. Example with both alphas 1 and bottom.r 0.5: top.r 0.3 gives 2·0.3·0.5 = 0.3,
     * and top.r 0.8 gives 1 − 2·0.5·0.2 = 0.8. Alpha stays bottom.a. A top alpha below 0.003
     * returns the bottom unchanged, and the mixed result is clamped to 0..1.
     */
    public final String fragmentShader = "\n                precision mediump float;\n                \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n    \n                uniform float uIntensity;\n    \n    \n                const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n    \n                void main()\n                {\n                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                          \n                    highp float ra;\n                    if (2.0 * top.r < top.a) {\n                        ra = 2.0 * top.r * bottom.r + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n                    } else {\n                        ra = top.a * bottom.a - 2.0 * (bottom.a - bottom.r) * (top.a - top.r) + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n                    }\n         \n                    highp float ga;\n                    if (2.0 * top.g < top.a) {\n                        ga = 2.0 * top.g * bottom.g + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n                    } else {\n                        ga = top.a * bottom.a - 2.0 * (bottom.a - bottom.g) * (top.a - top.g) + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n                    }\n         \n                    highp float ba;\n                    if (2.0 * top.b < top.a) {\n                        ba = 2.0 * top.b * bottom.b + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n                    } else {\n                        ba = top.a * bottom.a - 2.0 * (bottom.a - bottom.b) * (top.a - top.b) + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n                    }\n         \n                    vec4 blend = vec4(ra, ga, ba, bottom.a);\n                    \n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                            \n                    gl_FragColor = final;\n                }\n                ";

    @Override
    public String getTag() {
        return this.tag;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getFragmentShader() {
        return this.fragmentShader;
    }
}
