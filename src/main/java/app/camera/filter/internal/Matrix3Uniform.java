/*
 * Keeps nine floats and passes them to setUniformMatrix3f when the program links, then again on
 * each setMatrix call.
 */
package app.camera.filter.internal;

import android.opengl.GLES20;
import lib.text.codec.strings.StringDecoder;

/**
 * Passes a 3x3 matrix (nine floats) to its shader as a uniform.
 */
public class Matrix3Uniform extends BaseBindingFragment {
    public float[] matrix;
    public int matrixLocation;

    static {
        StringDecoder.decode("");
    }

    public Matrix3Uniform(float[] matrix) {
        super(StringDecoder.decode(""));
        this.matrix = matrix;
    }

    public Matrix3Uniform() {
        // In the default matrix only the center entry is 1; all others are 0.
        this(new float[]{
                0f, 0f, 0f,
                0f, 1f, 0f,
                0f, 0f, 0f
        });
    }

    @Override
    public void onLinked() {
        super.onLinked();
        // setMatrix uses this location, so it is looked up here before the stored matrix is sent.
        matrixLocation = GLES20.glGetUniformLocation(getProgramHandle(), StringDecoder.decode(""));
        setMatrix(matrix);
    }

    public void setMatrix(float[] m) {
        // The array is kept by reference, not copied.
        matrix = m;
        setUniformMatrix3f(matrixLocation, matrix);
    }
}
