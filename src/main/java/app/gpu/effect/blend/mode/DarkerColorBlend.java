package app.gpu.effect.blend.mode;

import app.gpu.effect.blend.BlendFilter;

public final class DarkerColorBlend extends BlendFilter {
    public final String tag = DarkerColorBlend.class.getSimpleName();
    public final String name = "DarkerColorBlend";
    /**
     * Top rgb replaces bottom only when the top's weighted luminance is strictly lower; ties keep
     * bottom. Example: bottom grey 0.2 has luminance 0.2, top pure blue has 0.0722, so top is
     * used. Alpha stays bottom.a; top alpha below 0.003 returns bottom unchanged.
     */
    public final String fragmentShader = "\n                precision mediump float;\n                \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n    \n                uniform float uIntensity;\n    \n                void main()\n                {\n                    lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                      \n                    vec3 lum = vec3(0.2126, 0.7152, 0.0722);\n                    vec4 blend = bottom;\n                    if (dot(bottom.rgb, lum)>dot(top.rgb, lum)) {\n                        blend.rgb = top.rgb;\n                    }\n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                            \n                    gl_FragColor = final;\n                }\n                ";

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
