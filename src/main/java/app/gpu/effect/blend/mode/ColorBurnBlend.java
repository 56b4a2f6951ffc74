package app.gpu.effect.blend.mode;

import app.gpu.effect.blend.BlendFilter;

public final class ColorBurnBlend extends BlendFilter {
    public final String tag = ColorBurnBlend.class.getSimpleName();
    public final String name = "ColorBurnBlend";
    /**
     * Nearly transparent top pixels (alpha below 0.003) return the bottom as is. The burn term, with
     * top floored at 0.001, is clamped to 0..1 before use, so a black top keeps a white bottom.
     * Example: bottom.r 0.6, top.r 0.8, both alphas 1: (1−0.6)/0.8 = 0.5, so blend.r = 1−0.5 = 0.5.
     * Alpha stays bottom.a; uIntensity then mixes and the result is clamped.
     */
    public final String fragmentShader = "\n                precision mediump float;\n                \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n     \n                uniform float uIntensity;\n     \n                void main()\n                {\n                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                                                \n                    mediump vec3 whiteColor = vec3(1.0);\n\n                    vec4 blend;\n                    vec3 temp = clamp((whiteColor - bottom.rgb) / max(top.rgb, vec3(0.001)), vec3(0.0), vec3(1.0));\n                    blend.rgb = (whiteColor - temp)*bottom.a + top.rgb * (1.0 - bottom.a) + bottom.rgb * (1.0 - top.a);\n                    blend.a = bottom.a;\n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                    \n                    gl_FragColor = final;\n                }\n                ";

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
