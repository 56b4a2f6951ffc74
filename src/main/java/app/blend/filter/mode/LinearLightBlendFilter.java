/*
 * Provides a linear light blend as GLSL ES fragment shader source plus a filter name and a blend
 * label, all returned by BlendFilter getter overrides. The bottom is sampled from uTexture0 and
 * the top from uTexture1 at separate varying coordinates. Each channel is computed, clamped, and
 * then faded in from the bottom by uIntensity.
 */
package app.blend.filter.mode;

import app.blend.filter.shader.BlendFilter;

public final class LinearLightBlendFilter extends BlendFilter {

    public final String className = LinearLightBlendFilter.class.getSimpleName();

    /**
     * A fixed label returned by getBlendName, kept separate from the class-derived name that
     * getFilterName returns.
     */
    public final String blendName = "LinearLightBlend";

    /**
     * Each channel is bottom + 2 × top − top.a, computed in highp and clamped to 0..1 before the
     * uIntensity mix; alpha is bottom.a. With an opaque top, a top of 0.5 leaves the bottom
     * unchanged, brighter tops add and darker tops subtract. For example, bottom 0.5 with top 0.75
     * gives 1.0, and with top 0.25 gives 0.0. When top alpha is below 0.003 the bottom passes
     * through as is.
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
                    + "                                          \n"
                    + "                    highp float r = bottom.r + 2.0*top.r - top.a;\n"
                    + "                    highp float g = bottom.g + 2.0*top.g - top.a;\n"
                    + "                    highp float b = bottom.b + 2.0*top.b - top.a;\n"
                    + "\n"
                    + "                    vec3 rgb = clamp(vec3(r,g,b), vec3(0.0), vec3(1.0));\n"
                    + "\n"
                    + "                    vec4 blend = vec4(rgb, bottom.a);\n"
                    + "\n"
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

    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
