/*
 * Re-exposes three colour resource ids under their own names, so app.ui code refers to them
 * through this class.
 */
package app.ui;

/** The colours that app.ui reads. */
public final class ColorRes {
    public static final int nc_camera_color_FF333333 = R.color.nc_camera_color_FF333333;
    public static final int nc_camera_color_FFCA9A63 = R.color.nc_camera_color_FFCA9A63;
    public static final int nc_base_color_464646 = R.color.nc_base_color_464646;

    private ColorRes() {
    }
}
