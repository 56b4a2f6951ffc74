/*
 * Clears every key of the user_session preferences; apply updates memory at once and writes to
 * disk in the background.
 */
package app.camera.core.common;

import android.content.Context;

/** The server said the sign-in is no longer valid: the kept session is dropped. */
public final class ErrorNotifier {
    public static final ErrorNotifier INSTANCE = new ErrorNotifier();

    private ErrorNotifier() {
    }

    public void handle(Context context) {
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
