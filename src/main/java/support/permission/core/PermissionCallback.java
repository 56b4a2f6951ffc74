package support.permission.core;

import java.util.List;

/** Answer to a {@link PermissionRequest}. */
public interface PermissionCallback {
    /** Some permissions are granted; {@code all} is true when every requested one is. */
    void onGranted(List<String> granted, boolean all);

    /** Some permissions are refused; {@code never} is true when one may not be asked for again. */
    void onDenied(List<String> denied, boolean never);
}
