/*
 * Re-exposes one dialog style resource id for app.ui code.
 */
package app.ui;

/** The styles that app.ui reads. */
public final class StyleRes {
    public static final int nc_camera_MatchWidthDialog = R.style.nc_camera_MatchWidthDialog;

    private StyleRes() {
    }
}
