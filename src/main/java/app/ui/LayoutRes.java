package app.ui;

/** The layouts that the app.ui bindings and dialogs inflate. */
public final class LayoutRes {
    public static final int nc_camera_fragment_home = R.layout.nc_camera_fragment_home;
    public static final int nc_camera_dialog_splash_privacy = R.layout.nc_camera_dialog_splash_privacy;

    private LayoutRes() {
    }
}
