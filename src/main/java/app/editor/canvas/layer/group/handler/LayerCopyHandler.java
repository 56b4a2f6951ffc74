/*
 * Copies through the shared helper when a touch goes down. Move and release do nothing, so each
 * touch copies only once.
 */
package app.editor.canvas.layer.group.handler;

import android.view.MotionEvent;

import app.editor.canvas.layer.group.LoadStateHelper;

public class LayerCopyHandler implements ResourceLoader {

    @Override
    public void onPress(LoadStateHelper helper, MotionEvent rawEvent) {
        helper.copy();
    }

    @Override
    public void onMove(LoadStateHelper helper, MotionEvent rawEvent) {
        // 无位置移动
    }

    @Override
    public void onRelease(LoadStateHelper helper, MotionEvent rawEvent) {
    }
}
