/*
 * Starts a rotation of the helper's handled group layer on press. Move and release are empty, so
 * this class reports nothing after the press.
 */
package app.editor.canvas.layer.group.handler;

import android.view.MotionEvent;

import app.editor.canvas.layer.group.LoadStateHelper;

public class LayerRotateHandler implements ResourceLoader {

    @Override
    public void onPress(LoadStateHelper helper, MotionEvent rawEvent) {
        // If no listener is attached, the press is skipped.
        if (helper.getLayerOperationListener() != null) {
            helper.getLayerOperationListener().startRotate(helper.getHandingGroupLayer());
        }
    }

    @Override
    public void onMove(LoadStateHelper helper, MotionEvent rawEvent) {
    }

    @Override
    public void onRelease(LoadStateHelper helper, MotionEvent rawEvent) {
    }
}
