/*
 * Provides a lighten blend as GLSL ES fragment shader source plus two name strings, all read
 * through BlendFilter getter overrides. The bottom comes from uTexture0 and the top from
 * uTexture1, each at its own varying coordinate. The result is faded in from the bottom by
 * uIntensity and clamped to 0..1.
 */
package app.blend.filter.mode;

import app.blend.filter.shader.BlendFilter;

public final class LightenBlendFilter extends BlendFilter {

    /**
     * Holds the simple class name and is fixed per instance at construction; getFilterName returns
     * it.
     */
    public final String className = LightenBlendFilter.class.getSimpleName();

    public final String blendName = "LightenBlend";

    /**
     * Takes the componentwise max of bottom and top, alpha included, with no weighting by either
     * alpha. Example: bottom (0.2, 0.8, 0.5, 1.0) and top (0.6, 0.4, 0.5, 0.5) give (0.6, 0.8,
     * 0.5, 1.0); at uIntensity 0.5 red becomes 0.4. Top alpha below 0.003 skips the blend and
     * returns the bottom.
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
                    + "    \n"
                    + "                uniform float uIntensity;\n"
                    + "    \n"
                    + "                void main()\n"
                    + "                {\n"
                    + "                    lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n"
                    + "                    lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n"
                    + "                    \n"
                    + "                    if (0.003 > top.a) {\n"
                    + "                        gl_FragColor = bottom;\n"
                    + "                        return;\n"
                    + "                    }\n"
                    + "    \n"
                    + "                    vec4 blend = max(bottom, top);\n"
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
