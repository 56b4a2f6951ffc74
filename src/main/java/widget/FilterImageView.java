/*
 * Wraps GPUImageView so a caller can take the filtered photo as a Bitmap. getBitmap blocks in
 * GPUImage's capture until the GL thread has drawn a frame, and it turns an interruption into a
 * null result.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** GPUImage view that shows a photo through a GL filter and hands back the filtered picture. */
public class FilterImageView extends GPUImageView {
    public FilterImageView(Context context) {
        super(context);
    }

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The photo rendered through the current filter (waits for the GL thread to draw it). */
    public Bitmap getBitmap() {
        try {
            return capture();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up still sees the interruption; the null
            // return means no picture was taken.
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
