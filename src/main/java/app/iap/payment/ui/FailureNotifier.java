/*
 * Lets a dialog end a payment as failed by either of its two outcomes. showFailure reports an
 * error message built from two string resources, then passes the callback a failure result
 * carrying the first resource's text, and fails a PaymentStep. dismiss does the same without the
 * error report and with a decoded message. Both methods read the step from the presenter at call
 * time, so the step that fails is whichever is current then.
 */
package app.iap.payment.ui;

import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.mitetec.cameraaccts.R;

import app.base.core.flow.step.Step;
import app.base.core.ui.ErrorReporter;
import lib.text.codec.strings.StringDecoder;
import app.iap.payment.step.PaymentStep;
import app.startup.ActivityUtils;
import lib.app.context.AppContext;

/**
 * Listener for both dialog outcomes: reports a failure to the callback
 * and fails the current payment step.
 */
public final class FailureNotifier implements ActivityUtils.Callback {

    public final IAPCommonApi.IAPCallback callback;
    public final Context context;
    public final VipPurchasePresenter flow;

    public FailureNotifier(IAPCommonApi.IAPCallback callback, Context context,
                    VipPurchasePresenter flow) {
        this.callback = callback;
        this.context = context;
        this.flow = flow;
    }

    @Override
    public void showFailure() {
        // The format string is R.string.aln and its argument is R.string.aw0, both resolved
        // through the application context rather than the stored context.
        ErrorReporter.report(
                AppContext.getContext(),
                String.format(
                        AppContext.getContext().getString(R.string.aln),
                        AppContext.getContext().getString(R.string.aw0)));

        IAPCommonApi.IAPCallback cb = callback;
        if (cb != null) {
            // The stored context resolves the same aln resource here, so the callback gets that
            // text without the format argument applied.
            cb.onResult(IAPResult.fail(context.getString(R.string.aln)));
        }

        Step step = flow.getStep();
        PaymentStep paymentStep = step instanceof PaymentStep ? (PaymentStep) step : null;
        if (paymentStep != null) {
            paymentStep.onFailure();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing skips the error report; only the callback and the step learn of the failure.
        IAPCommonApi.IAPCallback cb = callback;
        if (cb != null) {
            cb.onResult(IAPResult.fail(StringDecoder.decode("")));
        }

        // A step that is not a PaymentStep, or is null, is ignored, as in showFailure.
        Step step = flow.getStep();
        PaymentStep paymentStep = step instanceof PaymentStep ? (PaymentStep) step : null;
        if (paymentStep != null) {
            paymentStep.onFailure();
        }
    }
}
