package camera.common.grid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;

import app.ui.util.display.Utils;
import camera.capture.controller.options.GridType;

/** The grid overlay drawn over the camera preview: no grid, thirds, a 4x4 grid or golden-ratio lines. */
public final class ActivityUtils extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GridType gridMode = GridType.DEFAULT;

    public ActivityUtils(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.getPx(1.0F));
        paint.setColor(0x99FFFFFF);
    }

    public final int getGridColor() {
        return paint.getColor();
    }

    public final void setGridColor(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }

    public final GridType getGridMode() {
        return gridMode;
    }

    public final void setGridMode(GridType mode) {
        gridMode = mode;
        invalidate();
    }

    /** Where the inner lines fall, as fractions of the width and of the height. */
    public static float[] getLineFractions(GridType mode) {
        switch (mode) {
            case DEFAULT:
                return new float[]{1F / 3F, 2F / 3F};
            case GRID_4X4:
                return new float[]{0.25F, 0.5F, 0.75F};
            case GOLDEN_RATIO:
                return new float[]{0.382F, 0.618F};
            default:
                return new float[0];
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        for (float fraction : getLineFractions(gridMode)) {
            canvas.drawLine(width * fraction, 0F, width * fraction, height, paint);
            canvas.drawLine(0F, height * fraction, width, height * fraction, paint);
        }
    }
}
