/*
 * Provides a soft light blend as GLSL ES fragment shader source with a filter name and a blend
 * label, all read through BlendFilter getter overrides. The shader samples the bottom from
 * uTexture0 and the top from uTexture1 at separate varying coordinates, and blends all four
 * components in one vector expression. It then fades from the bottom by uIntensity. For opaque
 * layers, a top darker than 0.5 darkens the bottom, a lighter top brightens it, and a top of
 * exactly 0.5 leaves it unchanged.
 */
package app.blend.filter.mode;

import app.blend.filter.shader.BlendFilter;

public final class SoftLightBlendFilter extends BlendFilter {

    /**
     * Derived from getSimpleName when the instance is built; getFilterName returns it.
     */
    public final String className = SoftLightBlendFilter.class.getSimpleName();

    /**
     * A fixed label returned by getBlendName, independent of the class name.
     */
    public final String blendName = "SoftLightBlend";

    /**
     * bottom / bottom.a is the bottom's unpremultiplied color, and its alpha part is 1.0. Output
     * alpha therefore works out to top.a + bottom.a − top.a × bottom.a. bottom.a is floored at 0.01
     * for that division, so a fully transparent bottom gives the top. Opaque examples: bottom
     * 0.5 and top 0.5 give 0.5; bottom 0.25 and top 1.0 give 0.25 × (0.25 + 1.5) = 0.4375. Top
     * alpha below 0.003 returns the bottom.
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
                    + "     \n"
                    + "                uniform float uIntensity;\n"
                    + "     \n"
                    + "                void main()\n"
                    + "                {\n"
                    + "                    lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n"
                    + "                    lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n"
                    + "                    \n"
                    + "                    if (0.003 > top.a) {\n"
                    + "                        gl_FragColor = bottom;\n"
                    + "                        return;\n"
                    + "                    }\n"
                    + "                              \n"
                    + "                    vec4 blend = bottom * (top.a * (bottom / clamp(bottom.a, 0.01, 1.0)) + (2.0 * top * (1.0 - (bottom / clamp(bottom.a, 0.01, 1.0))))) + top * (1.0 - bottom.a) + bottom * (1.0 - top.a);\n"
                    + "                \n"
                    + "                    vec4 final = mix(bottom, blend, uIntensity);\n"
                    + "                    final  = clamp(final, vec4(0.0), vec4(1.0));\n"
                    + "                            \n"
                    + "                    gl_FragColor = final;\n"
                    + "\n"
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
     * The returned source finishes by mixing the bottom toward the blend by uIntensity and
     * clamping to 0..1. For example, an opaque bottom of 0.8 under a top of 0.2 blends to 0.8 ×
     * (0.8 + 0.4 × 0.2) = 0.704, and uIntensity 0.5 turns that into 0.752.
     */
    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
