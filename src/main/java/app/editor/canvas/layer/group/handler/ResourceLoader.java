/*
 * Three touch-phase callbacks, press, move and release. Each one receives the shared helper and
 * the raw motion event.
 */
package app.editor.canvas.layer.group.handler;

import android.view.MotionEvent;

import app.editor.canvas.layer.group.LoadStateHelper;

public interface ResourceLoader {
    void onPress(LoadStateHelper loadState, MotionEvent rawEvent);

    void onMove(LoadStateHelper loadState, MotionEvent rawEvent);

    void onRelease(LoadStateHelper loadState, MotionEvent rawEvent);
}
