/*
 * Holds one float that starts at 0.0, unlike the 1.0 defaults of the other single-value filters
 * here, and uploads it as a uniform on each setUniforms call.
 */
package app.gpu.filter.effect;

import android.content.res.Resources;
import android.opengl.GLES20;

import graphics.filter.BaseFilter;
import lib.text.codec.strings.StringDecoder;

public class SaturationFilter extends BaseFilter {

	public float saturation = 0.0f;
	public int saturationLocation;

    public SaturationFilter(Resources resources) {
        super(resources, StringDecoder.decode(""), StringDecoder.decode(""));
    }

	@Override
	public void setUniforms() {
		super.setUniforms();
		// This uses the location cached by initProgram, so initProgram must run first.
		GLES20.glUniform1f(saturationLocation, saturation);
	}

	public void setSaturation(float value) {
		saturation = value;
	}

	@Override
	public void initProgram() {
		super.initProgram();
		saturationLocation = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
	}
}
