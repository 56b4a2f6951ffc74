/*
 * Provides a darken blend for two textures as GLSL ES fragment shader source, together with a
 * filter name and a blend label, all returned through BlendFilter getter overrides. The shader
 * reads the bottom layer from uTexture0 and the top layer from uTexture1, each at its own
 * coordinate. The vertex stage paired with it must therefore output vTextureCoord0 and
 * vTextureCoord1. The blend is faded in from the bottom by uIntensity and clamped to 0..1.
 */
package app.blend.filter.mode;

import app.blend.filter.shader.BlendFilter;

public final class DarkenBlendFilter extends BlendFilter {

    /**
     * Set from getSimpleName at construction, so renaming the class changes what getFilterName
     * reports.
     */
    public final String className = DarkenBlendFilter.class.getSimpleName();

    public final String blendName = "DarkenBlend";

    /**
     * For each channel the shader keeps the smaller of top × bottom.a and bottom × top.a, then
     * adds the color covered by only one layer; alpha stays bottom.a. Example: an opaque bottom of
     * 0.6 under a top of 0.2 at alpha 0.5 gives min(0.2, 0.3) + 0 + 0.6 × 0.5 = 0.5, and
     * uIntensity 0.5 mixes that to 0.55. Top alpha under 0.003 returns the bottom unchanged,
     * whatever uIntensity is.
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
                    + "                    lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n"
                    + "                    lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n"
                    + "        \n"
                    + "                    if (0.003 > top.a) {\n"
                    + "                        gl_FragColor = bottom;\n"
                    + "                        return;\n"
                    + "                    }\n"
                    + "                            \n"
                    + "                    vec4 blend = vec4(min(top.rgb * bottom.a, bottom.rgb * top.a) + top.rgb * (1.0 - bottom.a) + bottom.rgb * (1.0 - top.a), bottom.a);\n"
                    + "                \n"
                    + "                    vec4 final = mix(bottom, blend, uIntensity);\n"
                    + "                    final  = clamp(final, vec4(0.0), vec4(1.0));\n"
                    + "                    \n"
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

    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
