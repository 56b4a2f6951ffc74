package app.feature.base.nav.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Map;

/** Opens an in-app route (app://route/<name>) inside this package, with its parameters as extras. */
public final class NavigationHelper {
    public static final String SCHEME = "app";
    public static final String HOST = "route";

    private NavigationHelper() {
    }

    public static Intent routeIntent(Activity activity, String route, Map<String, ?> params) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                new Uri.Builder().scheme(SCHEME).authority(HOST).appendPath(route).build());
        // Only this app's own activities can handle the intent, so another app that registers the
        // same scheme is not picked.
        intent.setPackage(activity.getPackageName());
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // String.valueOf turns every value into text: 3 becomes "3" and a null value
                // becomes the text "null", so receivers must read strings and parse them.
                intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return intent;
    }

    public static void openWithParams(Activity activity, String route, Map<String, ?> params) {
        try {
            activity.startActivity(routeIntent(activity, route, params));
        } catch (ActivityNotFoundException e) {
            Log.w("NavigationHelper", "no screen for route " + route);
        }
    }

    public static void open(Activity activity, String route, Map<String, ?> params) {
        openWithParams(activity, route, params);
    }

    /** Kotlin default-argument form: bit 4 of mask leaves the parameters out. */
    public static void open(Activity activity, String route, Map<String, ?> params, int mask, Object marker) {
        // Only bit 4 is tested: mask 5 drops the parameters and mask 2 keeps them. marker is
        // ignored.
        open(activity, route, (mask & 4) != 0 ? null : params);
    }
}
