package common.ui.text.span;

import com.photo.edit.free.CameraApp;

/** The app's string resources. */
public final class TextResolver {
    private TextResolver() {
    }

    public static CharSequence getText(int resId) {
        return CameraApp.Companion.getContext().getText(resId);
    }
}
