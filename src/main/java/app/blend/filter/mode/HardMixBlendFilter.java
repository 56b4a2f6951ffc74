/*
 * Supplies the GLSL fragment source and names for a hard mix blend; the constructor sets all three
 * strings once and the overridden getters return them. The shader samples the bottom from
 * uTexture0 and the top from uTexture1 and thresholds each channel to either zero or the shared
 * alpha product. It then adds the parts of each layer not covered by the other, mixes with the
 * bottom by uIntensity and clamps to 0..1.
 */
package app.blend.filter.mode;

import app.blend.gl.filter.BlendFilter;

public final class HardMixBlendFilter extends BlendFilter {

    public final String simpleName;
    public final String blendName;
    public final String fragmentShader;

    public HardMixBlendFilter() {
        simpleName = HardMixBlendFilter.class.getSimpleName();
        blendName = "HardMixBlend";
        // Per channel, the shader compares bottom*top.a + top*bottom.a against bottom.a*top.a. It
        // keeps that product when the sum is at least as large, and uses 0 otherwise. With both
        // layers opaque this gives 1.0 when bottom + top >= 1 and 0.0 otherwise. So 0.4 and 0.7
        // give 1.0, 0.4 and 0.5 give 0.0, and 0.5 and 0.5 tie and give 1.0. The terms
        // top*(1-bottom.a) + bottom*(1-top.a) are added after the inner clamp, and alpha stays
        // bottom.a.
        fragmentShader =
                "\n" +
                "                precision mediump float;\n" +
                "                \n" +
                "                varying highp vec2 vTextureCoord0;\n" +
                "                varying highp vec2 vTextureCoord1;\n" +
                "    \n" +
                "                uniform sampler2D uTexture0;\n" +
                "                uniform sampler2D uTexture1;\n" +
                "     \n" +
                "                uniform float uIntensity;\n" +
                "     \n" +
                "                void main()\n" +
                "                {\n" +
                "                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n" +
                "                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n" +
                "                    \n" +
                "                    if (0.003 > top.a) {\n" +
                "                        gl_FragColor = bottom;\n" +
                "                        return;\n" +
                "                    }\n" +
                "                                          \n" +
                "                    highp vec3 sum = bottom.rgb*top.a + top.rgb*bottom.a;\n" +
                "                    highp float a = bottom.a*top.a;\n" +
                "                    highp float r;\n" +
                "                    if (sum.r >= a) {\n" +
                "                        r = a;\n" +
                "                    } else {\n" +
                "                        r = 0.0;\n" +
                "                    }\n" +
                "                    highp float g;\n" +
                "                    if (sum.g >= a) {\n" +
                "                        g = a;\n" +
                "                    } else {\n" +
                "                        g = 0.0;\n" +
                "                    }\n" +
                "                    highp float b;\n" +
                "                    if (sum.b >= a) {\n" +
                "                        b = a;\n" +
                "                    } else {\n" +
                "                        b = 0.0;\n" +
                "                    }\n" +
                "                    vec3 rgb = clamp(vec3(r,g,b), vec3(0.0), vec3(1.0)) + top.rgb * (1.0 - bottom.a) + bottom.rgb * (1.0 - top.a);\n" +
                "\n" +
                "                    vec4 blend = vec4(rgb, bottom.a);\n" +
                "\n" +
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

    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
