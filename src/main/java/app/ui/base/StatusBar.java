package app.ui.base;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/** The app's status bar: drawn over by the content, with dark icons. */
public final class StatusBar {
    private StatusBar() {
    }

    public static void setup(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
    }
}
