package common.config.internal.app;

import android.content.Context;

import com.photo.edit.free.CameraApp;

/** App-wide settings. */
public final class AppConfig {
    private AppConfig() {
    }

    /** Name of the app's own folder among the shared pictures: the app's label. */
    public static String getFolderName() {
        Context context = CameraApp.Companion.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
