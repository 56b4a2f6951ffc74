package app.photo.editor.feature.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for a runtime permission. A permission refused for good is asked for on the app's settings page,
 * which answers in onActivityResult with REQUEST_CODE. A permission without a name cannot be asked for: it
 * stays refused.
 */
public final class LoginHandler {
    public static final int REQUEST_CODE = 9000;

    private String permission;

    /** Returns true when the permission is missing and has been asked for; the caller then waits. */
    public boolean requestPermission(Activity activity, String permission, boolean openSettings) {
        this.permission = permission;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (TextUtils.isEmpty(permission)) {
            return true;
        }
        if (openSettings && asked && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            asked = true;
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
        return true;
    }

    private boolean asked;

    public boolean isPermissionDenied(Activity activity) {
        return permission != null
                && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }
}
