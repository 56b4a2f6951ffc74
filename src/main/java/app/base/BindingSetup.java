package app.base;

import android.util.DisplayMetrics;

import androidx.viewbinding.ViewBinding;

/**
 * Screen adaptation for a binding's views: the display is scaled so that its width is 360 dp, the
 * design width of the app's layouts (what the screens' CustomAdapt sizes say).
 */
public final class BindingSetup {
    public static final float DESIGN_WIDTH_DP = 360f;

    private BindingSetup() {
    }

    public static void apply(ViewBinding binding) {
        DisplayMetrics metrics = binding.getRoot().getResources().getDisplayMetrics();
        float density = metrics.widthPixels / DESIGN_WIDTH_DP;
        float fontScale = metrics.density == 0f ? 1f : metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
