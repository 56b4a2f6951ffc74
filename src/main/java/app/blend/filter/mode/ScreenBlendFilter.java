/*
 * Provides a screen blend as GLSL ES fragment shader source plus a filter name and a blend label,
 * all read through BlendFilter getter overrides. The bottom is sampled from uTexture0 and the top
 * from uTexture1 at separate varying coordinates. The screened color is faded in from the bottom
 * by uIntensity and clamped to 0..1.
 */
package app.blend.filter.mode;

import app.blend.filter.shader.BlendFilter;

public final class ScreenBlendFilter extends BlendFilter {

    /**
     * Set from getSimpleName at construction and returned by getFilterName.
     */
    public final String className = ScreenBlendFilter.class.getSimpleName();

    public final String blendName = "ScreenBlend";

    /**
     * Computes 1 − (1 − top) × (1 − bottom) on all four components. Alpha therefore becomes top.a
     * + bottom.a − top.a × bottom.a, and for inputs in 0..1 no component ends darker than either
     * layer. Opaque example: 0.5 over 0.5 gives 1 − 0.25 = 0.75, while a black top leaves the
     * bottom color as is. Top alpha below 0.003 returns the bottom without blending.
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
                    + "                          \n"
                    + "                    mediump vec4 whiteColor = vec4(1.0);\n"
                    + "                    vec4 blend = whiteColor - ((whiteColor - top) * (whiteColor - bottom));\n"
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

    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
