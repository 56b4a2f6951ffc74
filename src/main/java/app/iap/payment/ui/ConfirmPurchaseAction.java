/*
 * Runs as a no-argument function object that completes a purchase for the presenter it holds. It
 * first initialises startup state, and only when enabled is it consuming quota, enabling the
 * launcher, passing productId to the token listener and clearing cached goods before a login
 * retry. In every case it then logs the payment, marks login done, calls the login callback with
 * TRUE, reports success and finishes a current PaymentStep. The callback and the step are both
 * null-guarded, so either may be absent.
 */
package app.iap.payment.ui;

import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import java.util.ArrayList;

import app.base.core.flow.step.Step;
import app.base.core.login.IapLoginManager;
import app.base.core.util.StartupInitializer;
import lib.text.codec.strings.StringDecoder;
import app.base.core.util.log.RateLimiter;
import app.base.core.util.vip.VipGoodsRepository;
import app.iap.payment.Launcher;
import app.iap.payment.step.PaymentStep;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Finishes a confirmed purchase: updates local state, logs the payment,
 * reports success to the callback and completes the current payment step.
 */
public final class ConfirmPurchaseAction extends Lambda implements Function0 {

    public final Context context;
    public final boolean enabled;
    public final String productId;
    public final VipPurchasePresenter flow;
    public final IAPCommonApi.IAPCallback callback;

    public ConfirmPurchaseAction(Context context,
                          boolean enabled,
                          String productId,
                          VipPurchasePresenter flow,
                          IAPCommonApi.IAPCallback callback) {
        // Arity 0 tells the Lambda base that invoke takes no arguments, matching Function0.
        super(0);
        this.context = context;
        this.enabled = enabled;
        this.productId = productId;
        this.flow = flow;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        confirmPurchase();
        return Unit.INSTANCE;
    }

    public final void confirmPurchase() {
        // Initialisation runs before the enabled check, so it happens whether or not the flag is
        // set.
        StartupInitializer.INSTANCE.init(context);

        // With enabled false, the quota, listener and goods updates are skipped, but logging,
        // login completion and the success result still run.
        if (enabled) {
            Launcher.INSTANCE.consumeQuota(
                    context, productId);
            Launcher.INSTANCE.setEnabled(context, true);

            // The listener may be unset; productId is passed to it only when one is present.
            VipPurchasePresenter.VipStatusListener listener = flow.getTokenListener();
            if (listener != null) {
                listener.onToken(productId);
            }

            // The presenter's goods list and the repository's goods are both emptied before
            // retryLoginCheck runs.
            VipPurchasePresenter.setGoodsList(flow, null);
            VipGoodsRepository.INSTANCE.updateGoods(
                    new ArrayList<>());
            VipPurchasePresenter.retryLoginCheck(flow);
        }

        // Report the payment
        String goods = flow.getGoodsCode();
        // productId fills the seventh argument; every other optional slot is null.
        RateLimiter.logPayment(
                StringDecoder.decode(""),
                goods,
                StringDecoder.decode(""),
                null, null, null, productId,
                null, null, null, null, null,
                null, null, null, null,
                0xffb8, null
            );

        // Login is marked done before the login callback receives TRUE.
        IapLoginManager.INSTANCE.markDone(true);
        flow.getLoginCallback().invoke(Boolean.TRUE);

        // Emit result and finalize step
        IAPCommonApi.IAPCallback cb = callback;
        if (cb != null) {
            cb.onResult(IAPResult.success());
        }

        // Only a PaymentStep is completed; instanceof is false for null, so a missing step is
        // skipped without a cast error.
        Step step = flow.getStep();
        PaymentStep paymentStep = step instanceof PaymentStep ? (PaymentStep) step : null;
        if (paymentStep != null) {
            paymentStep.onSuccess();
        }
    }
}
