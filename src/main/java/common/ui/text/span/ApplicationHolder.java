package common.ui.text.span;

import androidx.core.content.ContextCompat;

import com.photo.edit.free.CameraApp;

/** The app's colour resources. */
public final class ApplicationHolder {
    private ApplicationHolder() {
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(CameraApp.Companion.getContext(), resId);
    }
}
