/*
 * Displays a bitmap scaled to fit and centred in the view, with a crop frame drawn over it, and
 * turns touch drags into moving or resizing that frame. layoutImage computes imageRect (the fitted
 * bitmap in view pixels) and the drawing matrix whenever the bitmap or the view size changes, then
 * resetFrame places the largest centred frame of the mode's ratio. Touch handling keeps the frame
 * inside imageRect, onDraw shades the rest of imageRect, and getCroppedBitmap maps the frame back
 * to bitmap pixels. resetFrame only works once imageRect is set, because it does nothing while
 * imageRect is empty.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view with a crop frame over it. The frame keeps the ratio of the crop
 * mode (free, 1:1, 3:4, 4:3, 16:9); dragging inside moves it, dragging near a corner resizes it.
 */
public class CropImageView extends View {
    /**
     * Ratios are width to height; FREE's 0:0 is never divided by, because resetFrame and resize
     * both test for FREE before using the ratio.
     */
    public enum CropMode {
        FREE(0, 0), RATIO_1_1(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_16_9(16, 9);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    /**
     * Floor for the dragged width and height in resize, and also the distance on each axis within
     * which cornerAt grabs a corner.
     */
    private static final float MIN_FRAME = 48f;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    /**
     * In view pixels, like imageRect, so the two can be compared and clamped directly.
     */
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    /**
     * Corner index from cornerAt for the current gesture; -1 makes move events shift the whole
     * frame.
     */
    private int dragCorner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // layoutImage ends in resetFrame, so a new bitmap replaces any frame the user had set.
        layoutImage();
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
        // The user's frame is replaced by the largest centred frame of the new ratio.
        resetFrame();
        invalidate();
    }

    /** The part of the bitmap under the frame, in the bitmap's own pixels. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        // With no layout yet there is no view-to-bitmap mapping, so the whole bitmap is copied.
        if (imageRect.isEmpty()) {
            return Bitmap.createBitmap(bitmap);
        }
        // Bitmap pixels per view pixel, valid for both axes because the fit keeps the aspect
        // ratio; e.g. a 2000-wide bitmap shown 1000 wide gives 2, so a frame 100 px right of
        // imageRect.left starts at bitmap x 200.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = clamp(Math.round((frame.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((frame.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        // Capping width at what lies right of left keeps left + width inside the bitmap, as
        // createBitmap requires; the floor of 1 keeps a frame that rounds to zero valid.
        int width = clamp(Math.round(frame.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(frame.height() * scale), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        imageRect.setEmpty();
        // Before the first layout the size is 0; onSizeChanged calls this again once the view has
        // a size.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio makes the whole bitmap fit; e.g. a 4000x3000 bitmap in a 1080x1920
        // view gives 0.27, an image 1080x810 with its top at 555.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        matrix.setScale(scale, scale);
        // postTranslate applies after the scale, so the offset is in view pixels.
        matrix.postTranslate(imageRect.left, imageRect.top);
        resetFrame();
    }

    private void resetFrame() {
        if (imageRect.isEmpty()) {
            return;
        }
        if (cropMode == CropMode.FREE) {
            frame.set(imageRect);
            return;
        }
        float w = imageRect.width();
        // Take the full width first and fall back to the full height when too tall; in a 1080x810
        // imageRect 16:9 gives 1080x607.5, while 3:4 gives 1440 high, so 810 high and 607.5 wide.
        float h = w * cropMode.ratioY / cropMode.ratioX;
        if (h > imageRect.height()) {
            h = imageRect.height();
            w = h * cropMode.ratioX / cropMode.ratioY;
        }
        frame.set(imageRect.centerX() - w / 2f, imageRect.centerY() - h / 2f,
                imageRect.centerX() + w / 2f, imageRect.centerY() + h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        // Top and bottom bands span the full width and the side bands only the frame's height, so
        // no area is shaded twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) {
                    resize(x, y);
                } else {
                    move(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            // Up, cancel and any other action end a corner drag.
            default:
                dragCorner = -1;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y) {
        float slop = MIN_FRAME;
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // Corners are tried in order 0 to 3, so on a frame small enough for two corners to be
            // in reach the lower index wins.
            if (Math.abs(corners[i][0] - x) < slop && Math.abs(corners[i][1] - y) < slop) {
                return i;
            }
        }
        return -1;
    }

    private void move(float dx, float dy) {
        // Bounds are the gaps to the image edges, so the frame stops at the edge; e.g. 10 px from
        // the left edge, a drag of -30 moves it only -10.
        dx = Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right));
        dy = Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom));
        frame.offset(dx, dy);
    }

    private void resize(float x, float y) {
        // the corner opposite the dragged one stays where it is
        float anchorX = dragCorner == 0 || dragCorner == 3 ? frame.right : frame.left;
        float anchorY = dragCorner == 0 || dragCorner == 1 ? frame.bottom : frame.top;
        x = Math.max(imageRect.left, Math.min(x, imageRect.right));
        y = Math.max(imageRect.top, Math.min(y, imageRect.bottom));
        // abs gives a positive size when the finger crosses the anchor, but the frame still stays
        // on the same side of the anchor.
        float w = Math.max(MIN_FRAME, Math.abs(x - anchorX));
        float h = Math.max(MIN_FRAME, Math.abs(y - anchorY));
        if (cropMode != CropMode.FREE) {
            // The vertical drag is ignored in ratio mode; the height follows the width and is
            // capped by the space from the anchor to the image edge it grows toward, e.g. 1:1 with
            // 345 px of room and w 400 gives 345x345.
            h = w * cropMode.ratioY / cropMode.ratioX;
            float room = anchorY == frame.bottom ? anchorY - imageRect.top : imageRect.bottom - anchorY;
            if (h > room) {
                h = room;
                w = h * cropMode.ratioX / cropMode.ratioY;
            }
        }
        float left = anchorX == frame.right ? anchorX - w : anchorX;
        float top = anchorY == frame.bottom ? anchorY - h : anchorY;
        // Final clamp keeps the frame within imageRect.
        frame.set(Math.max(imageRect.left, left), Math.max(imageRect.top, top),
                Math.min(imageRect.right, left + w), Math.min(imageRect.bottom, top + h));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
