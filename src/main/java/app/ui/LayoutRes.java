/*
 * Re-exposes six layout resource ids for app.ui code to inflate: settings, my work, the container,
 * a work item, home and the privacy dialog.
 */
package app.ui;

/** The layouts that the app.ui bindings and dialogs inflate. */
public final class LayoutRes {
    public static final int nc_camera_activity_setting = R.layout.nc_camera_activity_setting;
    public static final int nc_camera_activity_my_work = R.layout.nc_camera_activity_my_work;
    public static final int nc_camera_activity_container = R.layout.nc_camera_activity_container;
    public static final int nc_camera_adapter_work = R.layout.nc_camera_adapter_work;
    public static final int nc_camera_fragment_home = R.layout.nc_camera_fragment_home;
    public static final int nc_camera_dialog_splash_privacy = R.layout.nc_camera_dialog_splash_privacy;

    private LayoutRes() {
    }
}
