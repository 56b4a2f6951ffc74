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
    public float mSaturation = 1f;
    public float mBrightness = 0;
    public float mContrast = 1f;
    public ColorMatrix mSaturation_m = null;
    public ColorMatrix mLum = null;
    public ColorMatrix mLum_m = null;

    public ColorAdjuster(Bitmap oriBitmap) {
        this.bitmap = oriBitmap;
    }

    /**
     * Sets the saturation.
     *
     * @param paramSaturation value where 128 leaves the image unchanged
     */
    public void setSaturation(int paramSaturation) {
        this.mSaturation = paramSaturation * 1f / 128;
    }

    /**
     * Sets the brightness.
     *
     * @param paramBrightness value where 128 leaves the image unchanged
     */
    public void setBrightness(int paramBrightness) {
        this.mBrightness = paramBrightness - 128;
    }

    /**
     * Sets the contrast.
     *
     * @param paramContrast value where 128 leaves the image unchanged
     */
    public void setContrast(int paramContrast) {
        this.mContrast = (float) (((paramContrast / 2 + 64)) / 128d);
    }

    public ColorMatrix result = null;

    // Rebuilds the matrix of the given mode and draws the bitmap with all three applied
    public Bitmap applyFilter(int para) {
        Bitmap src = bitmap;

        Bitmap bmpOut = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas cavas = new Canvas(bmpOut);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        float[] mattrix;
        if (result == null) {
            result = new ColorMatrix();
        }
        if (mSaturation_m == null) {
            mSaturation_m = new ColorMatrix();
        }
        if (mLum == null) {
            mLum = new ColorMatrix();
        }
        if (mLum_m == null) {
            mLum_m = new ColorMatrix();
        }

        switch (para) {
            case MODE_SATURATION:
                mSaturation_m.reset();
                mSaturation_m.setSaturation(mSaturation);
                break;
            case MODE_BRIGHTNESS:
                mLum_m.reset();
                mattrix = new float[]{1, 0, 0, 0, mBrightness, 0, 1, 0, 0,
                        mBrightness, 0, 0, 1, 0, mBrightness, 0, 0, 0, 1, 0};
                mLum_m.set(mattrix);
                break;
            case MODE_CONTRAST:
                float scale = mContrast;
                float translate = (1f - scale) * 128f;
                mLum.reset();
                mattrix = new float[]{scale, 0, 0, 0, translate,
                        0, scale, 0, 0, translate,
                        0, 0, scale, 0, translate,
                        0, 0, 0, 1, 0};
                mLum.set(mattrix);
                break;
        }
        result.reset();
        result.postConcat(mSaturation_m);
        result.postConcat(mLum_m);
        result.postConcat(mLum);
        paint.setColorFilter(new ColorMatrixColorFilter(result));
        cavas.drawBitmap(src, 0, 0, paint);
        return bmpOut;
    }
}
