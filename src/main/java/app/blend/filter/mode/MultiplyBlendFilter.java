/*
 * Supplies the GLSL fragment source and names for a multiply blend, set in the constructor and
 * returned by the overridden getters. The shader reads the bottom from uTexture0 and the top from
 * uTexture1.
 */
package app.blend.filter.mode;

import app.blend.gl.filter.BlendFilter;

public final class MultiplyBlendFilter extends BlendFilter {

    public final String simpleName;
    public final String blendName;
    public final String fragmentShader;

    public MultiplyBlendFilter() {
        simpleName = MultiplyBlendFilter.class.getSimpleName();
        blendName = "MultiplyBlend";
        // Unlike most modes here, the formula runs on all four components, so alpha becomes top.a
        // + bottom.a - top.a*bottom.a; 0.5 and 0.5 give 0.75. With both layers opaque, each color
        // channel is simply bottom*top, so 0.5 and 0.4 give 0.2 and a white top leaves the bottom
        // unchanged. uIntensity then mixes the whole vector, alpha included, with the bottom.
        fragmentShader =
                "\n" +
                "                precision mediump float;\n" +
                "                \n" +
                "                uniform sampler2D uTexture0;\n" +
                "                uniform sampler2D uTexture1;\n" +
                "    \n" +
                "                varying highp vec2 vTextureCoord0;\n" +
                "                varying highp vec2 vTextureCoord1;\n" +
                "    \n" +
                "                uniform float uIntensity;\n" +
                "    \n" +
                "                void main()\n" +
                "                {\n" +
                "                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n" +
                "                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n" +
                "\n" +
                "                    if (0.003 > top.a) {\n" +
                "                        gl_FragColor = bottom;\n" +
                "                        return;\n" +
                "                    }\n" +
                "                                \n" +
                "                    vec4 blend = bottom*top + top * (1.0 - bottom.a) + bottom * (1.0 - top.a);\n" +
                "                    vec4 final = mix(bottom, blend, uIntensity);\n" +
                "                    final  = clamp(final, vec4(0.0), vec4(1.0));\n" +
                "                    \n" +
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
