/*
 * Extends ConstraintLayout with a public listener and a result flag, both read and written
 * directly by the accessors or by callers. It also declares bitmap, ratio, lock, reset and release
 * operations whose bodies are empty here, so on a plain CropLayout they have no effect.
 */
package app.photo.crop.widget.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CropLayout extends ConstraintLayout {
    /**
     * Public, so callers can set it without the setter; defaults to false.
     */
    public boolean resultOk;
    /**
     * Starts as null until setListener assigns it.
     */
    public CropListener listener;

    public final CropListener getListener() {
        return this.listener;
    }

    public final void setListener(CropListener listener) {
        this.listener = listener;
    }

    public final void setResultOk(boolean resultOk) {
        this.resultOk = resultOk;
    }

    public final boolean getResultOk() {
        return this.resultOk;
    }

    public void saveBitmaps(Bitmap preview, Bitmap result, String firstValue, String secondValue) {
    }

    public void loadBitmap(Bitmap bitmap) {
    }

    public void releaseResources() {
    }

    public void setPreviewBitmap(Bitmap bitmap) {
    }

    public void setOutputBitmap(Bitmap bitmap) {
    }

    public void setRatio(int ratio) {
    }

    public void setLocked(boolean locked) {
    }

    public void reset() {
    }

    public CropLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
