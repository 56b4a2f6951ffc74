/*
 * Zero-argument callback that branches on a shared boolean flag. While the flag is false, it
 * schedules screen routing on the host view and preloads a rewarded ad. Once the flag is true, it
 * posts a task event, runs the host's optional success callback, and closes the purchase activity
 * if that is the host's activity.
 */
package app.quota.prefs;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.photo.edit.free.vip.VipBuyActivity;

import app.ads.promo.AdManager;
import lib.text.codec.strings.StringDecoder;
import app.common.core.util.task.TaskViewModel;
import app.router.core.nav.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class VipDialogAction extends Lambda implements Function0 {
    public final Ref.BooleanRef flag;
    public final DialogHost host;

    public VipDialogAction(Ref.BooleanRef flagRef, DialogHost dialogHost) {
        super(0);
        this.flag = flagRef;
        this.host = dialogHost;
    }

    @Override
    public Object invoke() {
        handleResult();
        return Unit.INSTANCE;
    }

    public static final void showDialogAfterVipCheck() {
        ScreenRouter.open(StringDecoder.decode(""));
    }

    public final void handleResult() {
        if (!this.flag.element) {
            View view = this.host.getView();
            if (view != null) {
                // Posting defers the routing to the view's message queue; with no view, routing is
                // skipped but the ad preload still runs.
                view.post(VipDialogAction::showDialogAfterVipCheck);
            }
            AdManager.INSTANCE.preloadTrialRewardedAd();
            return;
        }
        // Event code 6 is posted before the try block, so it goes out even if the success callback
        // or finish throws.
        TaskViewModel.post(new TaskViewModel.Event<>(6));
        try {
            Function0<Unit> onSuccess = this.host.getOnVipSuccess();
            if (onSuccess != null) {
                onSuccess.invoke();
            }
            if (this.host.getActivity() instanceof VipBuyActivity) {
                FragmentActivity activity = this.host.getActivity();
                if (activity == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
                ((VipBuyActivity) activity).finish();
            }
        } catch (Exception e) {
            // failures while closing the purchase screen are ignored
        }
    }
}
