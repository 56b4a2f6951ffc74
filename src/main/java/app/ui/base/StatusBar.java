/*
 * Makes the window's status bar transparent with dark icons. setup(ViewBinding) then shifts a
 * content root down by the status bar height to make up for the overlap that setup(Activity)
 * creates.
 */
package app.ui.base;

import android.app.Activity;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

/** The app's status bar: drawn over by the content, with dark icons. */
public final class StatusBar {
    private StatusBar() {
    }

    public static void setup(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
    }

    /** Moves a screen's content below the status bar that setup(Activity) lets it draw under. */
    public static void setup(ViewBinding binding) {
        View root = binding.getRoot();
        // The height is added to the existing top padding, so calling this twice on the same root
        // pads it twice.
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + ImmersionBar.getStatusBarHeight(root.getContext()),
                root.getPaddingRight(), root.getPaddingBottom());
    }
}
