/*
 * Provides an overlay blend as GLSL ES fragment shader source with a filter name and a blend
 * label, all read through BlendFilter getter overrides. The shader samples the bottom from
 * uTexture0 and the top from uTexture1 at separate varying coordinates, then works out red, green
 * and blue one at a time. Each channel's branch is chosen by the bottom value, so the bottom's
 * tone decides between the multiply form and the screen form. The result is faded in from the
 * bottom by uIntensity and clamped to 0..1.
 */
package app.blend.filter.mode;

import app.blend.filter.shader.BlendFilter;

public final class OverlayBlendFilter extends BlendFilter {

    /**
     * Taken from getSimpleName when the instance is built, and returned by getFilterName.
     */
    public final String className = OverlayBlendFilter.class.getSimpleName();

    public final String blendName = "OverlayBlend";

    /**
     * A channel uses the multiply form when 2 × bottom is below bottom.a, and the screen form
     * otherwise. Both forms add top × (1 − bottom.a) and bottom × (1 − top.a) for color covered by
     * only one layer, and alpha stays bottom.a. At 2 × bottom = bottom.a both forms equal top ×
     * bottom.a, so the switch has no jump. Opaque examples with a top of 0.8: bottom 0.25 gives 2
     * × 0.8 × 0.25 = 0.4, and bottom 0.75 gives 1 − 2 × 0.25 × 0.2 = 0.9. A top of 0.5 leaves an
     * opaque bottom unchanged.
     */
    public final String fragmentShader =
            "\n"
                    + "                precision mediump float;\n"
                    + "                \n"
                    + "                varying highp vec2 vTextureCoord0;\n"
                    + "                varying highp vec2 vTextureCoord1;\n"
                    + "    \n"
                    + "                uniform sampler2D uTexture0;\n"
                    + "                uniform sampler2D uTexture1;\n"
                    + "     \n"
                    + "                uniform float uIntensity;\n"
                    + "     \n"
                    + "                void main()\n"
                    + "                {\n"
                    + "                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n"
                    + "                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n"
                    + "                    \n"
                    + "                    if (0.003 > top.a) {\n"
                    + "                        gl_FragColor = bottom;\n"
                    + "                        return;\n"
                    + "                    }\n"
                    + "                               \n"
                    + "                    mediump float ra;\n"
                    + "                    if (2.0 * bottom.r < bottom.a) {\n"
                    + "                        ra = 2.0 * top.r * bottom.r + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n"
                    + "                    } else {\n"
                    + "                        ra = top.a * bottom.a - 2.0 * (bottom.a - bottom.r) * (top.a - top.r) + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n"
                    + "                    }\n"
                    + "         \n"
                    + "                    mediump float ga;\n"
                    + "                    if (2.0 * bottom.g < bottom.a) {\n"
                    + "                        ga = 2.0 * top.g * bottom.g + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n"
                    + "                    } else {\n"
                    + "                        ga = top.a * bottom.a - 2.0 * (bottom.a - bottom.g) * (top.a - top.g) + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n"
                    + "                    }\n"
                    + "         \n"
                    + "                    mediump float ba;\n"
                    + "                    if (2.0 * bottom.b < bottom.a) {\n"
                    + "                        ba = 2.0 * top.b * bottom.b + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n"
                    + "                    } else {\n"
                    + "                        ba = top.a * bottom.a - 2.0 * (bottom.a - bottom.b) * (top.a - top.b) + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n"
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
     * Returns the same shader String on every call; the source declares uTexture0, uTexture1 and
     * uIntensity, which whatever links it must set.
     */
    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
