/*
 * Reports whether the app's current configuration is in night mode, and tests that mode against a
 * list.
 */
package app.core.base.support;

import android.content.res.Configuration;

import com.photo.edit.free.CameraApp;

/** The app's display mode (day or night look), for the screens that tint their bars by it. */
public final class ApplicationHolder {

    public enum Mode {LIGHT, WHITE, DARK}

    private ApplicationHolder() {
    }

    public static Mode currentMode() {
        int night = CameraApp.Companion.getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        // Only DARK or LIGHT can come back. An unset or "no" night flag counts as LIGHT, and WHITE
        // is never answered.
        return night == Configuration.UI_MODE_NIGHT_YES ? Mode.DARK : Mode.LIGHT;
    }

    /**
     * True when any given mode equals the current one. An empty list, or a list holding only
     * WHITE, always answers false.
     */
    public static boolean matchesMode(Mode... modes) {
        Mode current = currentMode();
        for (Mode mode : modes) {
            if (mode == current) {
                return true;
            }
        }
        return false;
    }
}
