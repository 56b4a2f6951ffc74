/*
 * Drives four shader uniforms: a two-component centre, a three-component colour and two float
 * thresholds, all given defaults in the constructor and uploaded together on each setUniforms
 * call. Their locations are fetched in initProgram after the base program is built, so that must
 * happen before uniforms are set. Only the start value has a setter; the rest are public fields.
 */
package app.gpu.filter.effect;

import android.content.res.Resources;
import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import graphics.filter.BaseFilter;
import lib.text.codec.strings.StringDecoder;

public class VignetteFilter extends BaseFilter {

	public float vignetteEnd;
    public int vignetteEndLocation;
	public float vignetteStart;
	public int vignetteStartLocation;
	public float[] vignetteCenter;
	public int vignetteCenterLocation;
	public float[] vignetteColor;
	public int vignetteColorLocation;

    public VignetteFilter(Resources resources) {
        super(resources, StringDecoder.decode(""), StringDecoder.decode(""));
        // Center defaults to the origin of an empty point.
        PointF pointF = new PointF();
        vignetteColor = new float[]{0.0f, 0.0f, 0.0f};
        // Start and end both begin at 0.75.
        vignetteStart = 0.75f;
        vignetteEnd = 0.75f;
        vignetteCenter = new float[2];
        vignetteCenter[0] = pointF.x;
        vignetteCenter[1] = pointF.y;
    }

	@Override
	public void setUniforms() {
		super.setUniforms();
        // With count 1, this reads two floats from offset 0 of the centre array, and the next call
        // reads three from position 0 of the wrapped colour buffer.
        GLES20.glUniform2fv(vignetteCenterLocation, 1, vignetteCenter, 0);
        GLES20.glUniform3fv(vignetteColorLocation, 1, FloatBuffer.wrap(vignetteColor));
        GLES20.glUniform1f(vignetteStartLocation, vignetteStart);
        GLES20.glUniform1f(vignetteEndLocation, vignetteEnd);
	}

	public void setVignetteStart(float value) {
		vignetteStart = value;
	}

	@Override
	public void initProgram() {
		super.initProgram();
		vignetteCenterLocation = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
        vignetteColorLocation = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
        vignetteStartLocation = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
        vignetteEndLocation = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
	}
}
