/*
 * Merges the helper's handled group layer on press through the operation listener, once per touch.
 * Move and release are ignored.
 */
package app.editor.canvas.layer.group.handler;

import android.view.MotionEvent;

import app.editor.canvas.layer.group.LoadStateHelper;

public class LayerMergeHandler implements ResourceLoader {

    @Override
    public void onPress(LoadStateHelper helper, MotionEvent rawEvent) {
        // Without a listener, the press has no effect.
        if (helper.getLayerOperationListener() != null) {
            helper.getLayerOperationListener().merge(helper.getHandingGroupLayer());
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
