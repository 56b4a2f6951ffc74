/*
 * Flips the helper's handled group layer once per touch, on press, through the operation listener.
 * Move and release events are left empty.
 */
package app.editor.canvas.layer.group.handler;

import android.view.MotionEvent;

import app.editor.canvas.layer.group.LoadStateHelper;

public class LayerFlipHandler implements ResourceLoader {

    @Override
    public void onPress(LoadStateHelper helper, MotionEvent rawEvent) {
        // A missing listener makes the press a silent no-op.
        if (helper.getLayerOperationListener() != null) {
            helper.getLayerOperationListener().flip(helper.getHandingGroupLayer());
        }
    }

    @Override
    public void onMove(LoadStateHelper helper, MotionEvent rawEvent) {
        // 无位置移动
    }

    @Override
    public void onRelease(LoadStateHelper helper, MotionEvent rawEvent) {
    }
}
