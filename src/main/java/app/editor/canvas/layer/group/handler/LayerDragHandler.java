/*
 * Starts a drag of the helper's handled group layer on press, handing it to the operation
 * listener. Move and release events are ignored.
 */
package app.editor.canvas.layer.group.handler;

import android.view.MotionEvent;

import app.editor.canvas.layer.group.LoadStateHelper;

public class LayerDragHandler implements ResourceLoader {

    @Override
    public void onPress(LoadStateHelper helper, MotionEvent rawEvent) {
        // With no listener attached, the press does nothing instead of failing.
        if (helper.getLayerOperationListener() != null) {
            helper.getLayerOperationListener().startDrag(helper.getHandingGroupLayer());
        }
    }

    @Override
    public void onMove(LoadStateHelper helper, MotionEvent rawEvent) {
    }

    @Override
    public void onRelease(LoadStateHelper helper, MotionEvent rawEvent) {
    }
}
