/*
 * Wraps a PenLineView: the constructor sets the given bitmap as its background, brush changes go
 * to setBrush, and the drawn result is read back through getDrawBitmap.
 */
package app.paint.editor;

import android.content.Context;
import android.graphics.Bitmap;

import app.paint.editor.brush.BrushType;
import ad.flow.card.PenLineView;

public class CanvasWrapper {

    public PenLineView canvasView;

    public CanvasWrapper(Context context, PenLineView view, Bitmap bitmap) {
        canvasView = view;
        view.setBackgroundBitmap(bitmap);
    }

    public void applyBrush(BrushType brushType, Bitmap bitmap, int color) {
        canvasView.setBrush(brushType, bitmap, color);
    }

    public Bitmap getBitmap() {
        return canvasView.getDrawBitmap();
    }
}
