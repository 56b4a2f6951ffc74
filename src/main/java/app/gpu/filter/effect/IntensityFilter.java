/*
 * Stores one float, 1.0 by default, and pushes it to a float uniform each time setUniforms runs,
 * after the base class's own uniforms.
 */
package app.gpu.filter.effect;

import android.content.res.Resources;
import android.opengl.GLES20;

import graphics.filter.BaseFilter;
import lib.text.codec.strings.StringDecoder;

public class IntensityFilter extends BaseFilter {

    public float intensity = 1.0f;
    public int intensityLocation;
    public IntensityFilter(Resources resources) {
        super(resources, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void setUniforms() {
        super.setUniforms();
        GLES20.glUniform1f(intensityLocation, intensity);
    }

    public void setIntensity(float value) {
        intensity = value;
    }

    @Override
    public void initProgram() {
        super.initProgram();
        // This is looked up only after super.initProgram has produced program; a name absent from
        // the program yields -1, and GL uniform calls ignore that location.
        intensityLocation = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
    }
}
