/*
 * Provides a normal (source-over) blend as GLSL ES fragment shader source with a filter name and a
 * blend label, all returned through BlendFilter getter overrides. The bottom comes from uTexture0
 * and the top from uTexture1 at separate varying coordinates. The composite is faded in from the
 * bottom by uIntensity and clamped to 0..1.
 */
package app.blend.filter.mode;

import app.blend.filter.shader.BlendFilter;

public final class NormalBlendFilter extends BlendFilter {

    public final String className = NormalBlendFilter.class.getSimpleName();

    public final String blendName = "NormalBlend";

    /**
     * The formula treats the top color as already multiplied by its alpha: color is top + bottom ×
     * (1 − top.a), and alpha is top.a + bottom.a × (1 − top.a). Example: a top of 0.4 at alpha 0.5
     * over an opaque bottom of 0.2 gives color 0.4 + 0.1 = 0.5 and alpha 1.0. uIntensity then
     * mixes from the bottom toward that result; top alpha under 0.003 returns the bottom.
     */
    public final String fragmentShader =
            "\n" +
                    "            precision mediump float;\n" +
                    "                \n" +
                    "            varying highp vec2 vTextureCoord0;\n" +
                    "            varying highp vec2 vTextureCoord1;\n" +
                    "    \n" +
                    "            uniform sampler2D uTexture0;\n" +
                    "            uniform sampler2D uTexture1;\n" +
                    "    \n" +
                    "            uniform float uIntensity;\n" +
                    "    \n" +
                    "            void main()\n" +
                    "            {\n" +
                    "                lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n" +
                    "                lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n" +
                    "    \n" +
                    "                if (0.003 > top.a) {\n" +
                    "                    gl_FragColor = bottom;\n" +
                    "                    return;\n" +
                    "                }\n" +
                    "    \n" +
                    "                vec4 blend;\n" +
                    "                blend.rgb = top.rgb + bottom.rgb * (1.0 - top.a);\n" +
                    "                blend.a = top.a + bottom.a * (1.0 - top.a);\n" +
                    "    \n" +
                    "                vec4 final = mix(bottom, blend, uIntensity);\n" +
                    "                final  = clamp(final, vec4(0.0), vec4(1.0));\n" +
                    "    \n" +
                    "                gl_FragColor = final;\n" +
                    "            }\n" +
                    "            ";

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
