/*
 * Shows a bitmap at the full width of this layout, resizing an image view and the frame around it
 * to the height that keeps the bitmap's proportions. The child views come from a layout inflated
 * in the constructor, which stores references to the image view, its surrounding frame and a
 * placeholder view. Setting a bitmap first changes both heights, then assigns the bitmap and makes
 * the placeholder visible after a short delay.
 */
package ad.flow.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import c.x.r.rarl;

import com.mitetec.cameraaccts.R;

import lib.text.codec.strings.StringDecoder;

public class ImagePreviewLayout extends FrameLayout {
    public View placeholderView;
    public rarl imageFrame;
    public ImageView imageView;

    static {
        StringDecoder.decode("");
    }

    public ImagePreviewLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        inflateViews(context);
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap leaves the views unchanged.
        if (bitmap == null) return;
        // Example: at a view width of 1080 and a 4000×3000 bitmap the height becomes 1080 * 3000 /
        // 4000 = 810; before layout getWidth() is 0, so the height is 0.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Scale the height so the bitmap keeps its aspect ratio at this view's width.
        int height = getWidth() * bitmapHeight / bitmapWidth;
        // The cast requires the image view's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams imageViewParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imageViewParams.height = height;
        imageView.setLayoutParams(imageViewParams);

        // Likewise the frame must sit directly in this FrameLayout for this cast to hold.
        FrameLayout.LayoutParams imageFrameParams = (FrameLayout.LayoutParams) imageFrame.getLayoutParams();
        imageFrameParams.height = height;
        imageFrame.setLayoutParams(imageFrameParams);

        // The bitmap is assigned and the placeholder shown 100 ms after the new heights are
        // requested.
        imageView.postDelayed(() -> {
            imageView.setImageBitmap(bitmap);
            placeholderView.setVisibility(View.VISIBLE);
        }, 100L);
        return;
    }

    /**
     * Inflates into this view as the root, then looks up the three children; setImageBitmap
     * depends on these fields being set here first.
     */
    public final void inflateViews(Context context) {
        inflate(context, R.layout.a59, this);
        imageView = findViewById(R.id.ah9);
        placeholderView = findViewById(R.id.b0z);
        imageFrame = findViewById(R.id.aoj);
        return;
    }
}
