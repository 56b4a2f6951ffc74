/*
 * Keeps one float, initially 1.0, and uploads it as a float uniform on every setUniforms call,
 * after the base class has set its own uniforms.
 */
package app.gpu.filter.effect;

import android.content.res.Resources;
import android.opengl.GLES20;

import graphics.filter.BaseFilter;
import lib.text.codec.strings.StringDecoder;

public class BrightnessFilter extends BaseFilter {

    public float brightness = 1.0f;
    public int brightnessLocation;
    public BrightnessFilter(Resources resources) {
        super(resources, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void setUniforms() {
        super.setUniforms();
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

    public void setBrightness(float value) {
        brightness = value;
    }

    @Override
    public void initProgram() {
        super.initProgram();
        // This must follow super.initProgram so that program refers to the linked program, and
        // setUniforms relies on this cached location.
        brightnessLocation = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
    }
}
