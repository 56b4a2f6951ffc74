/*
 * Supplies the GLSL fragment source and names for a lighter color blend, set once in the
 * constructor and returned by the overridden getters. The shader samples the bottom from uTexture0
 * and the top from uTexture1 at lowp precision and picks one whole color by weighted brightness.
 * It then mixes that color with the bottom by uIntensity and clamps to 0..1.
 */
package app.blend.filter.mode;

import app.blend.gl.filter.BlendFilter;

public final class LighterColorBlendFilter extends BlendFilter {

    public final String simpleName;
    public final String blendName;
    public final String fragmentShader;

    /**
     * The choice swaps the whole rgb triple rather than picking per channel. Bottom (1,0,0) scores
     * 0.2126 and top (0,0.5,0) scores 0.3576, so the result is (0,0.5,0), not (1,0.5,0). Top
     * colors are compared as sampled, without dividing by top.a.
     */
    public LighterColorBlendFilter() {
        simpleName = LighterColorBlendFilter.class.getSimpleName();
        blendName = "LighterColorBlend";
        // The weights in lum sum to 1.0, so white scores 1.0 and black scores 0.0. blend starts as
        // bottom and takes top.rgb only where top's score is strictly greater than bottom's; on a
        // tie, bottom is kept. Alpha stays bottom.a, and top alpha below 0.003 leaves bottom
        // unchanged.
        fragmentShader =
                "\n" +
                "                precision mediump float;\n" +
                "                \n" +
                "                varying highp vec2 vTextureCoord0;\n" +
                "                varying highp vec2 vTextureCoord1;\n" +
                "    \n" +
                "                uniform sampler2D uTexture0;\n" +
                "                uniform sampler2D uTexture1;\n" +
                "    \n" +
                "                uniform float uIntensity;\n" +
                "    \n" +
                "                void main()\n" +
                "                {\n" +
                "                    lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n" +
                "                    lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n" +
                "                    \n" +
                "                    if (0.003 > top.a) {\n" +
                "                        gl_FragColor = bottom;\n" +
                "                        return;\n" +
                "                    }\n" +
                "                      \n" +
                "                    vec3 lum = vec3(0.2126, 0.7152, 0.0722);\n" +
                "                    vec4 blend = bottom;\n" +
                "                    if (dot(bottom.rgb, lum)<dot(top.rgb, lum)) {\n" +
                "                        blend.rgb = top.rgb;\n" +
                "                    }\n" +
                "                    vec4 final = mix(bottom, blend, uIntensity);\n" +
                "                    final  = clamp(final, vec4(0.0), vec4(1.0));\n" +
                "                            \n" +
                "                    gl_FragColor = final;\n" +
                "                }\n" +
                "                ";
    }

    @Override
    public String getSimpleName() {
        return simpleName;
    }

    @Override
    public String getBlendName() {
        return blendName;
    }

    /**
     * uIntensity 0.5 on that example yields (0.5,0.25,0), halfway between the bottom and the
     * chosen top.
     */
    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
