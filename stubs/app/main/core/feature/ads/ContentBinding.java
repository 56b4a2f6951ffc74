// STAND-IN: the rewarded-ad loader and its ad SDK (not served); it never rewards.
package app.main.core.feature.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import mediation.ad.core.model.error.BaseBindingFragment;

/**
 * Stand-in for the rewarded-ad loader and its ad SDK (no ad network here). It never pays out: onReward is never
 * called. A load ends on the main thread with no fill (the default), or, with {@link #setFill} on, with a plain
 * stand-in ad that the user can only close, which reports onDismiss. cancel drops a pending load or ad.
 */
public class ContentBinding {
    private static boolean fill;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Activity activity;
    private Callback callback;
    private boolean loaded;
    private boolean showRequested;
    private Dialog adView;

    /** Whether loads find an ad (stand-in setting; there is no ad network). */
    public static void setFill(boolean value) {
        fill = value;
    }

    public void load(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        loaded = false;
        main.post(() -> {
            if (this.callback == null) {
                return;
            }
            if (!fill) {
                Callback target = this.callback;
                this.callback = null;
                target.onError(new BaseBindingFragment(BaseBindingFragment.NO_FILL, "no fill"));
                return;
            }
            loaded = true;
            if (showRequested) {
                display();
            }
        });
    }

    public void show(String placement) {
        showRequested = true;
        if (loaded) {
            display();
        }
    }

    public void cancel(String placement) {
        main.removeCallbacksAndMessages(null);
        callback = null;
        loaded = false;
        showRequested = false;
        if (adView != null) {
            adView.setOnDismissListener(null);
            adView.dismiss();
            adView = null;
        }
    }

    private void display() {
        showRequested = false;
        loaded = false;
        adView = new Dialog(activity);
        TextView label = new TextView(activity);
        label.setText("AD");
        adView.setContentView(label);
        adView.setOnDismissListener(d -> {
            adView = null;
            Callback target = callback;
            callback = null;
            if (target != null) {
                target.onDismiss();
            }
        });
        adView.show();
    }

    public interface Callback {
        void onDismiss();

        void onReward();

        void onError(BaseBindingFragment error);
    }
}
