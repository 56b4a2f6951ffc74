/*
 * Adjusts the saturation, brightness and contrast of one source bitmap by chaining three Android
 * color matrices. Each setter turns an int, with 128 as neutral, into a matrix parameter but
 * rebuilds no matrix. applyFilter rebuilds only the matrix for the mode it is given, combines all
 * three and draws the source into a fresh bitmap. Matrices persist across calls, so a setter's
 * change shows only after applyFilter runs with that setter's mode.
 */
package app.image.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class ColorAdjuster {
    public Bitmap bitmap;
    public final int MODE_SATURATION = 0;
    public final int MODE_BRIGHTNESS = 1;
    public final int MODE_CONTRAST = 2;
    /**
     * Neutral defaults: a saturation of 1 and a contrast of 1 scale nothing, and a brightness of 0
     * shifts nothing.
     */
    public float mSaturation = 1f;
    public float mBrightness = 0;
    public float mContrast = 1f;
    /**
     * Created on the first applyFilter call; each keeps its last built state and stays identity
     * until its mode is applied.
     */
    public ColorMatrix mSaturationMatrix = null;
    public ColorMatrix mContrastMatrix = null;
    public ColorMatrix mBrightnessMatrix = null;

    public ColorAdjuster(Bitmap oriBitmap) {
        this.bitmap = oriBitmap;
    }

    /**
     * Sets the saturation.
     *
     * @param paramSaturation value where 128 leaves the image unchanged
     */
    public void setSaturation(int paramSaturation) {
        // 128 gives 1.0 (unchanged), 0 gives 0.0 (grayscale) and 256 gives 2.0.
        this.mSaturation = paramSaturation * 1f / 128;
    }

    /**
     * Sets the brightness.
     *
     * @param paramBrightness value where 128 leaves the image unchanged
     */
    public void setBrightness(int paramBrightness) {
        // The result is added to each color channel, so 200 gives +72 and 0 gives -128.
        this.mBrightness = paramBrightness - 128;
    }

    /**
     * Sets the contrast.
     *
     * @param paramContrast value where 128 leaves the image unchanged
     */
    public void setContrast(int paramContrast) {
        // Integer division halves the input first, so 128 gives (64+64)/128 = 1.0, 0 gives 0.5 and
        // 255 gives (127+64)/128, about 1.49; odd inputs lose their last bit.
        this.mContrast = (float) (((paramContrast / 2 + 64)) / 128d);
    }

    public ColorMatrix result = null;

    // Rebuilds the matrix of the given mode and draws the bitmap with all three applied
    public Bitmap applyFilter(int mode) {
        Bitmap src = bitmap;

        // The output is a new bitmap of the source's size and the source is only read, so effects
        // do not stack across calls.
        Bitmap bmpOut = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpOut);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        float[] matrix;
        if (result == null) {
            result = new ColorMatrix();
        }
        if (mSaturationMatrix == null) {
            mSaturationMatrix = new ColorMatrix();
        }
        if (mContrastMatrix == null) {
            mContrastMatrix = new ColorMatrix();
        }
        if (mBrightnessMatrix == null) {
            mBrightnessMatrix = new ColorMatrix();
        }

        // An unknown mode rebuilds no matrix and simply redraws with the current three.
        switch (mode) {
            case MODE_SATURATION:
                mSaturationMatrix.reset();
                mSaturationMatrix.setSaturation(mSaturation);
                break;
            case MODE_BRIGHTNESS:
                mBrightnessMatrix.reset();
                matrix = new float[]{1, 0, 0, 0, mBrightness, 0, 1, 0, 0,
                        mBrightness, 0, 0, 1, 0, mBrightness, 0, 0, 0, 1, 0};
                mBrightnessMatrix.set(matrix);
                break;
            case MODE_CONTRAST:
                float scale = mContrast;
                // The shift keeps channel value 128 fixed: with scale 1.5 the translate is -64, so
                // 200 becomes 300 - 64 = 236.
                float translate = (1f - scale) * 128f;
                mContrastMatrix.reset();
                matrix = new float[]{scale, 0, 0, 0, translate,
                        0, scale, 0, 0, translate,
                        0, 0, scale, 0, translate,
                        0, 0, 0, 1, 0};
                mContrastMatrix.set(matrix);
                break;
        }
        result.reset();
        // postConcat applies each matrix after the earlier ones, so saturation runs first, then
        // brightness, then contrast; channel results outside 0..255 are clamped.
        result.postConcat(mSaturationMatrix);
        result.postConcat(mBrightnessMatrix);
        result.postConcat(mContrastMatrix);
        paint.setColorFilter(new ColorMatrixColorFilter(result));
        canvas.drawBitmap(src, 0, 0, paint);
        return bmpOut;
    }
}
