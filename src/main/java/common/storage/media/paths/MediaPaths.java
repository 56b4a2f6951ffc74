package common.storage.media.paths;

import android.content.Context;

import com.photo.edit.free.CameraApp;

/** Where the app keeps the photos and videos it saves to the media store. */
public final class MediaPaths {
    private MediaPaths() {
    }

    /** The app's own folder name: its label. */
    public static String getFolderName() {
        Context context = CameraApp.Companion.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
