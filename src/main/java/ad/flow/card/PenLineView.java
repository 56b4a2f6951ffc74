/*
 * Keeps two bitmaps of the photo's size, the photo and a transparent paint layer, and draws both
 * through one fit-to-view matrix. Touches are mapped back through that matrix's inverse into photo
 * pixels, so strokes land on the layer at photo resolution whatever the screen size.
 * setBackgroundBitmap must come before drawing and setBrush before touch input; getDrawBitmap
 * merges the layer onto a copy of the photo.
 */
package ad.flow.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.paint.editor.brush.BrushType;

/**
 * Graffiti canvas: shows a photo fitted in the view and a paint layer of the photo's size over it.
 * A finger stroke stamps the brush bitmap along its path, tinted with the brush colour; the eraser
 * stamp wipes the paint layer instead.
 */
public class PenLineView extends View {
    private final Matrix viewMatrix = new Matrix();
    /**
     * Kept in step with viewMatrix by fit(), and maps view coordinates to photo pixels.
     */
    private final Matrix inverse = new Matrix();
    private final Paint stampPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap background;
    private Bitmap layer;
    private Canvas layerCanvas;
    private BrushType brushType = BrushType.BRUSH;
    private Bitmap brush;
    private int color;
    private float lastX;
    private float lastY;

    public PenLineView(Context context) {
        super(context);
    }

    public PenLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        background = bitmap;
        // A new layer replaces any earlier one, so paint drawn over a previous photo is dropped.
        layer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        fit();
        invalidate();
    }

    public void setBrush(BrushType type, Bitmap bitmap, int color) {
        this.brushType = type;
        this.brush = bitmap;
        this.color = color;
        if (type == BrushType.ERASER) {
            stampPaint.setColorFilter(null);
            // DST_OUT clears the layer where the brush stamp is opaque, so the eraser removes
            // paint and lets the photo show through.
            stampPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        } else {
            stampPaint.setXfermode(null);
            // SRC_IN keeps the brush bitmap's alpha shape but fills it with the chosen colour.
            stampPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    /** The photo with the paint on it, at the photo's size. */
    public Bitmap getDrawBitmap() {
        if (background == null) {
            return null;
        }
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(layer, 0f, 0f, null);
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        viewMatrix.reset();
        if (background != null && getWidth() > 0 && getHeight() > 0) {
            // Example: a 1080x1920 view and a 2000x1000 photo give scale min(0.54, 1.92) = 0.54.
            // The photo then shows at 1080x540 and is shifted down by (1920 - 540) / 2 = 690 to
            // centre it.
            float scale = Math.min((float) getWidth() / background.getWidth(), (float) getHeight() / background.getHeight());
            viewMatrix.setScale(scale, scale);
            viewMatrix.postTranslate((getWidth() - background.getWidth() * scale) / 2f,
                    (getHeight() - background.getHeight() * scale) / 2f);
        }
        // With no photo or a zero-sized view, the matrix stays identity, and so does its inverse.
        viewMatrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background == null) {
            return;
        }
        canvas.drawBitmap(background, viewMatrix, null);
        canvas.drawBitmap(layer, viewMatrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layer == null || brush == null) {
            // Returning false leaves the gesture unconsumed until both a photo and a brush are
            // set.
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stamp(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                strokeTo(point[0], point[1]);
                break;
            default:
                // Other actions, such as UP, are consumed but neither draw nor move the last
                // point.
                return true;
        }
        // Updated after drawing, because strokeTo measures from the previous point.
        lastX = point[0];
        lastY = point[1];
        invalidate();
        return true;
    }

    /** Stamps from the last point to (x, y), a quarter of the brush width apart. */
    private void strokeTo(float x, float y) {
        float step = Math.max(1f, brush.getWidth() / 4f);
        float dx = x - lastX;
        float dy = y - lastY;
        // Example: a 40px brush gives a step of 10, and a 25px move gives count ceil(2.5) = 3,
        // stamping at one third, two thirds and the end point. A move of zero gives count 0 and no
        // stamp.
        int count = (int) Math.ceil(Math.hypot(dx, dy) / step);
        for (int i = 1; i <= count; i++) {
            stamp(lastX + dx * i / count, lastY + dy * i / count);
        }
    }

    private void stamp(float x, float y) {
        layerCanvas.drawBitmap(brush, x - brush.getWidth() / 2f, y - brush.getHeight() / 2f, stampPaint);
    }
}
