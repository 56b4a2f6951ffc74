/*
 * A one-argument function object that ends a payment as failed after logging it. invoke casts its
 * argument to String and hands it to submitOrder. submitOrder logs the presenter's goods code
 * together with the stored order id and the given string. It then sends a failed result to the
 * optional callback and fails the current PaymentStep, if there is one.
 */
package app.iap.payment.ui;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import app.base.core.flow.step.Step;
import lib.text.codec.strings.StringDecoder;
import app.base.core.util.log.RateLimiter;
import app.iap.payment.step.PaymentStep;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Invoked with a result string: logs it with the order, reports a failure
 * to the callback and fails the current payment step.
 */
public final class RetryPaymentAction extends Lambda
    implements Function1 {
    public final VipPurchasePresenter flow;
    public final String orderId;
    public final IAPCommonApi.IAPCallback callback;

    @Override
    public Object invoke(Object oid) {
        // A non-String argument throws ClassCastException here; null passes the cast.
        submitOrder((String) oid);
        return Unit.INSTANCE;
    }

    public final void submitOrder(String oid) {
        String goods = flow.getGoodsCode();
        // Unlike the confirm log, this passes both the stored orderId and the invocation's oid, in
        // the seventh and ninth slots, with a different integer constant.
        RateLimiter.logPayment(
                StringDecoder.decode(""),
                goods,
                StringDecoder.decode(""),
                null, null, null, orderId,
                null, oid, null, null, null,
                null, null, null, null,
                0xfeb8, null
            );

        IAPCommonApi.IAPCallback cb = callback;
        if (cb != null) {
            cb.onResult(IAPResult.fail(StringDecoder.decode("")));
        }

        Step step = flow.getStep();
        // The step is read when submitOrder runs, not when the action was built.
        PaymentStep paymentStep = step instanceof PaymentStep ? (PaymentStep) step : null;
        if (paymentStep != null) {
            paymentStep.onFailure();
        }
    }

    public RetryPaymentAction(VipPurchasePresenter flow,
                       String orderId,
                       IAPCommonApi.IAPCallback callback) {
        // Arity 1 declares Function1's single parameter to the Lambda base.
        super(1);
        this.flow = flow;
        this.orderId = orderId;
        this.callback = callback;
    }
}
