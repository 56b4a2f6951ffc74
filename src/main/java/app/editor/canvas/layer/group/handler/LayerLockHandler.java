/*
 * Toggles the lock state through the helper on press. Pressing twice returns to the original
 * state. Move and release events do nothing.
 */
package app.editor.canvas.layer.group.handler;

import android.view.MotionEvent;

import app.editor.canvas.layer.group.LoadStateHelper;

public class LayerLockHandler implements ResourceLoader {

    @Override
    public void onPress(LoadStateHelper helper, MotionEvent rawEvent) {
        helper.toggleLock();
    }

    @Override
    public void onMove(LoadStateHelper helper, MotionEvent rawEvent) {
        // 无位置移动
    }

    @Override
    public void onRelease(LoadStateHelper helper, MotionEvent rawEvent) {
        // 无手动释放
    }
}
