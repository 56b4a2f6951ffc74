/*
 * Shows short toasts through the application context, formatting the text only when arguments are
 * given.
 */
package app.ui.base;

import android.widget.Toast;

import com.photo.edit.free.CameraApp;

/** Short toasts on the app context. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(CharSequence text, Object... args) {
        // With no args the text is shown as it is, so a literal % needs no escaping. With args,
        // show("Saved %d", 3) gives "Saved 3" but drops any styling.
        CharSequence message = args.length == 0 ? text : String.format(String.valueOf(text), args);
        Toast.makeText(CameraApp.Companion.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int textId) {
        show(CameraApp.Companion.getContext().getText(textId));
    }
}
