/*
 * Runs one in-app purchase attempt as a resumable coroutine body. It checks connectivity, fetches
 * an order string on another dispatcher through OrderQueryCoroutine, and then hands that string to
 * either PaymentLauncher or IapSdk. invokeSuspend is a two-state machine driven by label: the
 * first call starts the query, and a later call carrying the query's result continues from the
 * order check. Each failure path reports a failed IAPResult to the optional callback, and most
 * also show a toast or hide loading on the presenter's view when that view is a PurchaseScreen.
 * ApiException codes only choose the toast, except that one code also clears cached goods.
 */
package app.iap.payment.ui;

import android.app.Activity;
import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.mitetec.cameraaccts.R;

import java.util.ArrayList;

import lib.text.codec.strings.StringDecoder;
import app.core.common.data.error.ApiException;
import app.core.common.data.report.EventReporter;
import app.core.common.data.repository.VipGoodsRepository;
import app.core.common.member.view.PurchaseView;
import app.core.common.util.startup.StartupInitializer;
import app.core.common.widget.ToastUtils;
import app.iap.pay.PaymentLauncher;
import app.iap.pay.PaymentRequest;
import app.iap.payment.vip.ui.screen.PurchaseScreen;
import app.iap.sdk.IapSdk;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import lib.base.app.AppContext;

/**
 * Holds the purchase inputs captured at launch; create copies them into a fresh instance for each
 * run, so only label changes while it executes.
 */
public final class IapPurchaseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * State cursor for invokeSuspend: 0 before the order query and 1 once it has been started; any
     * other value makes invokeSuspend throw.
     */
    public int label;
    public final Context context;
    /**
     * Optional receiver of the final IAPResult; each direct use is null-checked, and it is also
     * passed on to the result handlers built below.
     */
    public final IAPCommonApi.IAPCallback callback;
    public final VipPurchasePresenter manager;
    public final int requestCode;
    public final String orderId;
    public final boolean isRetry;
    public final String token;
    public final boolean enabled;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Sentinel returned by withContext when the query has not finished; returning it unchanged
        // tells the caller this body is suspended and will be resumed later.
        final Object result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // label 0: query the order off the caller's dispatcher; label 1: resumed with the order result
        final int state = this.label;
        if (state == 0) {
            // On a fresh start obj is the launch value, but a failure carried in it is still
            // rethrown before any work begins.
            ResultKt.throwOnFailure(obj);
        } else if (state != 1) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        try {
            switch (state) {
                case 0:
                    // Without a connection the method fails fast: no purchase state change, no
                    // order query and no loading to hide, only a toast and a failed callback.
                    if (!StartupInitializer.isConnected(context)) {
                        ToastUtils.show(context, AppContext.getContext().getString(R.string.iap_failed));
                        IAPCommonApi.IAPCallback iapCallback = callback;
                        if (iapCallback != null) {
                            iapCallback.onResult(IAPResult.fail(context.getString(R.string.iap_failed)));
                        }
                        return Unit.INSTANCE;
                    }
                    // Records state 0 on the presenter before the order query begins.
                    VipPurchasePresenter.setPurchaseState(manager, 0);
                    Dispatchers dispatchers = Dispatchers.INSTANCE;
                    CoroutineDispatcher dispatcher = Dispatchers.уууииЛ();
                    OrderQueryCoroutine orderQuery = new OrderQueryCoroutine(orderId, requestCode, isRetry, token, null);
                    // label must be set before withContext so that, if it suspends, the resumed
                    // call lands in the default branch instead of querying again.
                    this.label = 1;
                    obj = BuildersKt.withContext(dispatcher, orderQuery, this);
                    // When the query completes at once, obj already holds the order string and
                    // execution falls through to the checks below without suspending.
                    if (obj == result) return result;
                    break;
                default:
                    // Resumed path: obj is the query result, and a failure inside it is rethrown
                    // here so the catch block handles it like a direct exception.
                    ResultKt.throwOnFailure(obj);
                    break;
            }
            String str = (String) obj;
            // A null or empty order string counts as a failed query and is handled after this
            // block; for example "" skips both payment routes.
            if (str != null && str.length() != 0) {
                String source = manager.getSource();
                EventReporter.report(StringDecoder.decode(""), source, StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, 65528, null);
                // requestCode 43 goes through PaymentLauncher with PaymentResultHandler, which
                // needs only a Context; other codes continue to the IapSdk route, which needs an
                // Activity.
                if (requestCode == 43) {
                    PaymentLauncher.INSTANCE.launch(context, new PaymentRequest(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), str, null, null, null, null, null, null, 1008, null), new PaymentResultHandler(callback, context, manager));
                    return Unit.INSTANCE;
                }
                Context currentContext = context;
                Activity activity;
                if (currentContext instanceof Activity) {
                    activity = (Activity) currentContext;
                } else {
                    activity = null;
                }
                // IapSdk.pay takes an Activity, so a non-Activity context ends the attempt here
                // with a failed result and no toast.
                if (activity == null) {
                    PurchaseView purchaseView = manager.getView();
                    PurchaseScreen purchaseScreen;
                    if (purchaseView instanceof PurchaseScreen) {
                        purchaseScreen = (PurchaseScreen) purchaseView;
                    } else {
                        purchaseScreen = null;
                    }
                    if (purchaseScreen != null) purchaseScreen.hideLoading();
                    IAPCommonApi.IAPCallback iapCallback = callback;
                    if (iapCallback != null) {
                        iapCallback.onResult(IAPResult.fail(StringDecoder.decode("")));
                    }
                    return Unit.INSTANCE;
                }
                // Hands the order string to the SDK with three handlers sharing the presenter,
                // order id and callback; this body ends once pay returns, leaving any later
                // outcome to those handlers.
                IapSdk.INSTANCE.pay(activity, str, new ConfirmPurchaseAction(context, enabled, orderId, manager, callback), new RetryPaymentAction(manager, orderId, callback), new FailureNotifier(manager, orderId, callback, context));
                return Unit.INSTANCE;
            }
            // Reached only when the order string is null or empty.
            ToastUtils.show(context, AppContext.getContext().getString(R.string.iap_failed));
            IAPCommonApi.IAPCallback iapCallback = callback;
            if (iapCallback != null) {
                iapCallback.onResult(IAPResult.fail(context.getString(R.string.iap_failed)));
            }
            PurchaseView purchaseView = manager.getView();
            PurchaseScreen purchaseScreen;
            if (purchaseView instanceof PurchaseScreen) {
                purchaseScreen = (PurchaseScreen) purchaseView;
            } else {
                purchaseScreen = null;
            }
            if (purchaseScreen != null) purchaseScreen.hideLoading();
            String source = manager.getSource();
            EventReporter.report(StringDecoder.decode(""), source, StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, 65528, null);
            return Unit.INSTANCE;
        } catch (Exception e) {
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                // Code 10035 also drops the pending order, empties the cached goods list and
                // refreshes the screen before the shared failure steps below.
                if (apiException.getCode() == 10035) {
                    ToastUtils.show(context, AppContext.getContext().getString(R.string.iap_error_10035));
                    VipPurchasePresenter.setPendingOrder(manager, null);
                    VipGoodsRepository.instance.setItems(new ArrayList<>());
                    PurchaseView purchaseView = manager.getView();
                    PurchaseScreen purchaseScreen;
                    if (purchaseView instanceof PurchaseScreen) {
                        purchaseScreen = (PurchaseScreen) purchaseView;
                    } else {
                        purchaseScreen = null;
                    }
                    if (purchaseScreen != null) purchaseScreen.refresh();
                } else if (apiException.getCode() == 10031) {
                    ToastUtils.show(context, AppContext.getContext().getString(R.string.iap_error_10031));
                } else {
                    ToastUtils.show(context, AppContext.getContext().getString(R.string.iap_failed));
                }
            } else {
                ToastUtils.show(context, AppContext.getContext().getString(R.string.iap_failed));
            }
            IAPCommonApi.IAPCallback iapCallback = callback;
            if (iapCallback != null) {
                iapCallback.onResult(IAPResult.fail(context.getString(R.string.iap_failed)));
            }
            PurchaseView purchaseView = manager.getView();
            PurchaseScreen purchaseScreen = null;
            if (purchaseView instanceof PurchaseScreen) {
                purchaseScreen = (PurchaseScreen) purchaseView;
            }
            if (purchaseScreen != null) purchaseScreen.hideLoading();
        }
        return Unit.INSTANCE;
    }

    /**
     * completion is resumed when this body finishes; arity 2 matches the scope and continuation
     * arguments taken by invoke.
     */
    public IapPurchaseCoroutine(Context context, IAPCommonApi.IAPCallback callback, VipPurchasePresenter manager, int requestCode, String orderId, boolean isRetry, String token, boolean enabled, Continuation<? super IapPurchaseCoroutine> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.callback = callback;
        this.manager = manager;
        this.requestCode = requestCode;
        this.orderId = orderId;
        this.isRetry = isRetry;
        this.token = token;
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Builds a new instance from the same inputs, so each run starts at label 0 with its own
        // state.
        return (Continuation<Unit>) (Continuation) new IapPurchaseCoroutine(context, callback, manager, requestCode, orderId, isRetry, token, enabled, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Runs a fresh instance with Unit as the start value, which passes the throwOnFailure
        // check at label 0.
        return ((IapPurchaseCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
