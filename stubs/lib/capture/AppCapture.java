// Stand-in for the image-capture SDK (outside SDK, not served): keeps the class it was installed with.
package lib.capture;

import android.app.Application;

public final class AppCapture {
    public static Class<?> installed;

    private AppCapture() {
    }

    public static void install(Application app, Class<?> type) {
        installed = type;
    }
}
