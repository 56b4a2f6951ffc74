/*
 * Runs a whole resize gesture. Press starts it, every move reports a resize of the handled group
 * layer, and release passes the raw event back to the helper.
 */
package app.editor.canvas.layer.group.handler;

import android.view.MotionEvent;

import app.editor.canvas.layer.group.LoadStateHelper;

public class LayerResizeHandler implements ResourceLoader {

    @Override
    public void onPress(LoadStateHelper helper, MotionEvent rawEvent) {
        if (helper.getLayerOperationListener() != null) {
            helper.getLayerOperationListener().startResize(helper.getHandingGroupLayer());
        }
    }

    @Override
    public void onMove(LoadStateHelper helper, MotionEvent rawEvent) {
        // Runs on each move event, but the listener gets only the layer and not the event's
        // coordinates.
        if (helper.getLayerOperationListener() != null) {
            helper.getLayerOperationListener().resize(helper.getHandingGroupLayer());
        }
    }

    @Override
    public void onRelease(LoadStateHelper helper, MotionEvent rawEvent) {
        helper.handleRelease(rawEvent);
    }
}
