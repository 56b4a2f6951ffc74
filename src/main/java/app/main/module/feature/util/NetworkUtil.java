/*
 * Reports whether an active network is connected, using the app-wide context from CameraApp.
 */
package app.main.module.feature.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.photo.edit.free.CameraApp;

/** Whether the device has a network connection now. */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) CameraApp.Companion.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, or a network that is not yet connected
        // all give false.
        return info != null && info.isConnected();
    }
}
