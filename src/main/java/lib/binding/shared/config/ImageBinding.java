package lib.binding.shared.config;

import android.content.Context;

import com.photo.edit.free.CameraApp;

/** Where the app's media goes: the folder, under the shared media directories, named after the app. */
public final class ImageBinding {

    private ImageBinding() {
    }

    public static String getDirectoryName() {
        Context context = CameraApp.Companion.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
