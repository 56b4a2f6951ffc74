/*
 * Runs the VIP purchase flow for a UI view. purchaseGoods starts a purchase coroutine after two
 * guards: a known lifetime membership, and a quota check for subscription goods that have a bind
 * id. queryVipStatus fetches VIP info off the caller's thread, then applies the lifetime check and
 * reports the purchase when the info is active. A main-looper handler drives status refreshes
 * (arg1 1000) and polling of StateHolder (arg1 2000) that ends in launchLoginCheck. goodsList must
 * be set before purchaseGoods, or every good is treated as a non-subscription; release clears the
 * handler's pending messages.
 */
package app.iap.payment.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.credit.account.login.PhoneLoginActivity;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.filter.camera.common.pref.CommonSharedPrefs;
import com.filter.camera.lite.utils.GoodsExtra;
import com.filter.camera.lite.utils.VipGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.common.base.account.AccountState;
import lib.text.codec.strings.StringDecoder;
import app.common.base.core.config.AppConfig;
import app.common.base.core.model.AppEventBus;
import app.settings.store.VipInfo;
import app.common.base.core.stats.StatsReporter;
import app.common.base.dialog.DialogUtil;
import app.common.base.mvp.contract.BaseView;
import app.common.base.mvp.contract.PresenterView;
import app.common.base.mvp.contract.impl.BasePresenter;
import app.common.base.util.network.LoadStateHelper;
import app.common.base.widget.ToastUtil;
import app.iap.payment.vip.purchase.Launcher;
import app.iap.startup.AppListener;
import app.iap.startup.AppListeners;
import login.helper.LoginHelper;
import sdk.base.context.AppContextHolder;
import sdk.core.state.StateHolder;

public final class VipPurchasePresenter extends BasePresenter implements BaseView {
  /**
   * Bound to the main looper, so message handling runs on the UI thread; release removes every
   * pending message.
   */
  public final Handler handler;

  public TokenListener tokenListener;

  public IAPCommonApi.IAPCallback callback;

  /**
   * Written only as 0, after a successful status query.
   */
  public int purchaseState;

  public String goodsId;

  public List<VipGoods> goodsList;

  public String goodsCode;

  public Function0<Unit> doneAction;

  /**
   * Only the 2000 polling branch increments it; nothing in this class resets it apart from
   * setRetryCount.
   */
  public int retryCount;

  /**
   * Set true by checkLifetimeVip and never set back to false here, so after that purchaseGoods
   * refuses every later purchase.
   */
  public boolean lifetimeVip;

  public Function1<? super Boolean, Unit> loginCallback;

  public VipPurchasePresenter(Function1<? super Boolean, Unit> loginCallback) {
    super();
    this.loginCallback = loginCallback;
    new ArrayList<>();
    goodsCode = "";
    // Registers, at construction, a listener that overrides nothing as the global token listener.
    AppListeners.INSTANCE.setTokenListener(new AppListener() {
    }
    );
    Looper mainLooper = Looper.getMainLooper();
    handler =
        new Handler(mainLooper) {
          @Override
          public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 1000: refresh the VIP status; arg1 2000: poll the state up to five times, 500 ms apart
            switch (msg.arg1) {
              case 1000:
                // Both arg2 values run the same query; flag 1 makes queryVipStatusDefault drop the
                // callback, so results are applied and reported but not delivered to a caller.
                // Other arg2 values do nothing.
                switch (msg.arg2) {
                  case 1:
                    queryVipStatusDefault(VipPurchasePresenter.this, null, 1, null);
                    break;
                  case 2:
                    queryVipStatusDefault(VipPurchasePresenter.this, null, 1, null);
                    break;
                }

                break;
              case 2000:
                // Trace: retryCount starts at 0, and each message with a count of 0 to 5 raises it
                // by one, so StateHolder is checked up to six times, 500 ms apart; the next
                // message sees 6 > 5 and gives up into the login check.
                if (retryCount > 5) {
                  retryLoginCheck(VipPurchasePresenter.this);
                } else {
                  retryCount++;
                  int state = StateHolder.getState();
                  // State 0 or 1 ends polling early; any other state schedules another poll.
                  if (state == 0 || state == 1) {
                    retryLoginCheck(VipPurchasePresenter.this);
                  } else {
                    // A new Message is needed because the one being handled is recycled once
                    // handleMessage returns.
                    Message nextMsg = Message.obtain();
                    nextMsg.arg1 = 2000;
                    sendMessageDelayed(nextMsg, 500L);
                  }
                }

                break;
            }
          }
        };
  }

  /**
   * These static helpers let the handler and the coroutine bodies reach presenter state and
   * methods through an explicit presenter reference.
   */
  public static final void setRetryCount(VipPurchasePresenter presenter, int retryCount) {
    presenter.retryCount = retryCount;
  }

  public static final void setGoodsList(VipPurchasePresenter presenter, List goodsList) {
    presenter.goodsList = goodsList;
  }

  public static final void setPurchaseState(VipPurchasePresenter presenter, int purchaseState) {
    presenter.purchaseState = purchaseState;
  }

  public static final int getRetryCount(VipPurchasePresenter presenter) {
    return presenter.retryCount;
  }

  public static final void applyVipInfo(VipPurchasePresenter presenter, VipInfo vipInfo,
      IAPCommonApi.IAPCallback callback) {
    presenter.checkLifetimeVip(vipInfo, callback);
  }

  public static final void dispatchReportPurchase(VipPurchasePresenter presenter, int purchaseCode,
      long purchaseTime) {
    presenter.reportPurchase(purchaseCode, purchaseTime);
  }

  public static final void retryLoginCheck(VipPurchasePresenter presenter) {
    presenter.launchLoginCheck();
  }

  @Override
  public void release() {
    super.release();
    // Without this, a running 2000 poll would keep rescheduling itself and end in a login check
    // after the presenter is gone.
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Does nothing when no view or context is attached; otherwise the login check runs as a
   * coroutine bound to that context.
   */
  public final void launchLoginCheck() {
    PresenterView view = getLoginHelper();
    Context context = view == null ? null : view.getContext();
    if (context == null) {
      return;
    }
    startCoroutine(new LoginCheckCoroutine(context, this, null));
  }

  public final TokenListener getTokenListener() {
    return tokenListener;
  }

  public final void setTokenListener(TokenListener tokenListener) {
    this.tokenListener = tokenListener;
  }

  public final Function1<Boolean, Unit>
  getLoginCallback() {
    return (Function1<Boolean, Unit>) loginCallback;
  }

  public final String getGoodsCode() {
    return goodsCode;
  }

  public final void setGoodsCode(String value) {
    goodsCode = value;
  }

  public final void setDoneAction(Function0<Unit> value) {
    doneAction = value;
  }

  public final void purchaseGoods(final android.content.Context context, final int goodsState,
      final String goodsId, IAPCommonApi.IAPCallback callback) {
    // goodsId is stored before any guard, so a later reportPurchase uses this id even when the
    // purchase stops here.
    this.goodsId = goodsId;
    // A lifetime member gets a toast and, when a callback is given, a failed IAPResult carrying
    // the same message; no purchase starts.
    if (lifetimeVip) {
      ToastUtil.showToast(context, context.getString(com.mitetec.cameraaccts.R.string.bh));
      if (callback != null) {
        callback.onResult(IAPResult.fail(context.getString(com.mitetec.cameraaccts.R.string.bh)));
      }
      return;
    }

    // With goodsList null or no matching entry, subscription is false, so neither the bind lookup
    // nor the quota check runs.
    final boolean subscription = isSubscription(goodsId);
    final String bindGoodsId = subscription ? findBindGoodsId(goodsId) : null;
    final boolean needConsumeQuota = subscription && (bindGoodsId != null && bindGoodsId.length() >
        0);
    // Because of &&, consumeQuota is only called when needConsumeQuota is true; a false result
    // shows a dialog and stops before the coroutine starts.
    if (needConsumeQuota && !Launcher.INSTANCE.consumeQuota(context, goodsId)) {
      DialogUtil.showDialog(context, StringDecoder.decode(""), 0);
      return;
    }
    startCoroutine(new IapPurchaseCoroutine(context, callback, this, goodsState, goodsId,
        subscription, bindGoodsId, needConsumeQuota, null));
  }

  public final IAPCommonApi.IAPCallback getCallback() {
    return callback;
  }

  public final void setCallback(IAPCommonApi.IAPCallback callback) {
    this.callback = callback;
  }

  public final void watchTimeout(boolean loginSuccess,
      Function1<? super Boolean, Unit> callback) {
    // The watcher coroutine receives only the callback and this presenter.
    startCoroutine(new TimeoutWatcher(callback, this, null));
  }

  public final void reportPurchase(int purchaseCode, long purchaseTime) {
    // The login screen opens only for code 1 when the account is not enabled and
    // AppConfig.getRetryDelayMillis() is not 2, and only if a context is attached. A missing
    // context returns before any reporting.
    if (purchaseCode == 1 && !AccountState.INSTANCE.isEnabled()) {
      if (AppConfig.getRetryDelayMillis() != 2) {
        PresenterView view = getLoginHelper();
        Context context = view == null ? null : view.getContext();
        if (context == null) {
          return;
        }

        Boolean mustLogin = LoginHelper.INSTANCE.isEnabled(context);
        PhoneLoginActivity.startActivity(context, mustLogin);
      }

    }

    // Both branches send the same stats call with the stored goodsCode and goodsId; only code 1
    // also posts event 6 to the bus.
    if (purchaseCode == 1) {
      AppEventBus.post(new AppEventBus.Event<>(6));
      String goodsCode = this.goodsCode;
      String goodsId = this.goodsId;
      StatsReporter.report(StringDecoder.decode(""), goodsCode, null, null, null, null,
          StringDecoder.decode(""), null, null, null, null, null, null, goodsId, null, null,
          57276, null);
    } else {
      String goodsCode = this.goodsCode;
      String goodsId = this.goodsId;
      StatsReporter.report(StringDecoder.decode(""), goodsCode, null, null, null, null,
          StringDecoder.decode(""), null, null, null, null, null, null, goodsId, null, null,
          57276, null);
    }

    // doneAction runs after reporting under the same config condition as the login screen, and
    // only when it is set.
    if (AppConfig.getRetryDelayMillis() != 2) {
      Function0<Unit> action = doneAction;
      if (action != null) {
        action.invoke();
      }

    }
  }

  public static boolean queryVipStatusDefault(VipPurchasePresenter presenter,
      IAPCommonApi.IAPCallback callback, int callbackFlag, Object extra) {
    // Only bit 1 of callbackFlag is read; when it is set, the given callback is replaced with
    // null.
    if ((callbackFlag & 1) != 0) {
      callback = null;
    }

    return presenter.queryVipStatus(callback);
  }

  /**
   * holder.element is read right after startCoroutine, so the result is true only if the coroutine
   * has already found active VIP info by then. It is false when no context is attached or the
   * network is down.
   */
  public final boolean queryVipStatus(IAPCommonApi.IAPCallback callback) {
    Ref.BooleanRef holder = new Ref.BooleanRef();
    PresenterView view = getLoginHelper();
    Context context = view == null ? null : view.getContext();
    if (context == null) {
      return holder.element;
    }

    // Without network it shows a toast and returns false without starting the fetch.
    if (!LoadStateHelper.isNetworkAvailable(context)) {
      ToastUtil.showToast(context, AppContextHolder.getContext()
          .getString(com.mitetec.cameraaccts.R.string.au8));
      return holder.element;
    }

    // Fetches the VIP info and, when it is active, applies and reports it.
    final class VipStatusCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
      public int label;

      @Override
      public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // label 0 is the first entry and starts the fetch on another dispatcher. label 1 is the
        // resume after that fetch suspended, with the VipInfo now in result. Any other label
        // throws.
        int currentLabel = label;
        done: {
          Exception error;
          failed: {
            if (currentLabel != 0) {
              if (currentLabel != 1) {
                throw new IllegalStateException(StringDecoder.decode(""));
              }
              try {
                ResultKt.throwOnFailure(result);
              } catch (Exception ex) {
                error = ex;
                break failed;
              }
            } else {
              ResultKt.throwOnFailure(result);
              try {
                Dispatchers dispatchers = Dispatchers.INSTANCE;
                CoroutineContext dispatcher = Dispatchers.уууииЛ();
                VipInfoFetchCoroutine fetchTask = new VipInfoFetchCoroutine(null);
                // label is set before withContext so that a suspended fetch resumes in the label 1
                // branch.
                label = 1;
                result = BuildersKt.withContext(dispatcher, fetchTask, this);
                if (result == coroutineSuspended) {
                  return coroutineSuspended;
                }
              } catch (Exception ex) {
                error = ex;
                break failed;
              }
            }
            try {
              VipInfo vipInfo = (VipInfo) result;
              // Only state 1 counts as active. It sets holder, runs the lifetime check (which may
              // set lifetimeVip and call the callback), and reports with state 1 as purchaseCode,
              // so reportPurchase takes its success branch. A null result or any other state skips
              // all of this.
              if (vipInfo != null && vipInfo.getState() == 1) {
                holder.element = true;
                applyVipInfo(VipPurchasePresenter.this, vipInfo, callback);
                if (holder.element) {
                  dispatchReportPurchase(VipPurchasePresenter.this, vipInfo.getState(),
                      vipInfo.getExpireTime());
                }
                setPurchaseState(VipPurchasePresenter.this, 0);
                return Unit.INSTANCE;
              }
              break done;
            } catch (Exception ex) {
              error = ex;
            }
          }
          // Failures in the fetch or in handling its result are printed, and the coroutine still
          // completes with Unit.
          error.printStackTrace();
        }
        return Unit.INSTANCE;
      }

      public VipStatusCoroutine(Ref.BooleanRef resultRef, IAPCommonApi.IAPCallback resultCallback,
          Continuation<? super VipStatusCoroutine> continuation) {
        super(2, (Continuation) continuation);
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start builds a fresh instance that captures the enclosing holder and callback
        // rather than the constructor arguments.
        return (Continuation<Unit>) (Continuation) new VipStatusCoroutine(holder, callback,
            (Continuation) continuation);
      }

      @Override
      public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((VipStatusCoroutine) (Object) create(scope, continuation))
            .invokeSuspend(Unit.INSTANCE);
      }
    }

    startCoroutine(new VipStatusCoroutine(holder, callback, null));
    return holder.element;
  }

  public final boolean isSubscription(String goodsId) {
    List<VipGoods> goodsList = this.goodsList;
    if (goodsList != null) {
      // Entries whose id matches but whose pay mode differs do not stop the loop, so with
      // duplicate ids any matching entry with that pay mode makes this true.
      for (VipGoods goods : goodsList) {
        if (Intrinsics.areEqual(goods.getGoodsId(), goodsId)) {
          GoodsExtra extra = goods.getExtra();
          if (Intrinsics.areEqual(extra
              == null ? null :
              extra.getPayMode(), StringDecoder.decode(""))) {
            return true;
          }
        }
      }
    }

    return false;
  }

  public final String findBindGoodsId(String goodsId) {
    List<VipGoods> goodsList = this.goodsList;
    if (goodsList != null) {
      // Returns the bind id of the first matching entry that has extras, which may itself be null.
      // Matching entries without extras are skipped, and "" is returned when none qualify.
      for (VipGoods goods : goodsList) {
        if (Intrinsics.areEqual(goods.getGoodsId(), goodsId)) {
          GoodsExtra extra = goods.getExtra();
          if (extra == null) {
            continue;
          }
          return extra.getBindGoodsId();
        }
      }
    }

    return "";
  }

  public final void checkLifetimeVip(VipInfo vipInfo, IAPCommonApi.IAPCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    // Example: an expiry 20 years ahead gives a delta above the threshold of 315,360,000,000 ms,
    // so the membership counts as lifetime and value 1 is stored. A past expiry gives a negative
    // delta and value 0. The long casts keep the product from overflowing int.
    long expireDelta = vipInfo.getExpireTime() - System.currentTimeMillis();
    // an expiry more than ten years ahead counts as a lifetime membership
    long lifetimeThreshold = (long)10 * (long)365 * (long)24 * (long)60 * (long)60 * (long)1000;
    if (expireDelta > lifetimeThreshold) {
      lifetimeVip = true;
      params.put(StringDecoder.decode(""), (Integer)1);
    } else {
      params.put(StringDecoder.decode(""), (Integer)0);
    }

    // The callback gets a success result in both cases and is skipped when null.
    if (callback != null) {
      callback.onResult(IAPResult.success(params));
    }
  }

  public void startPolling() {
    PresenterView view = getLoginHelper();
    Context context = view == null ? null : view.getContext();
    if (context == null) {
      return;
    }

    // The stored flag defaults to true, so the first call starts the 2000 polling loop and writes
    // false. Later calls skip polling and go straight to the login check.
    boolean needRetry = CommonSharedPrefs.getBoolean(StringDecoder.decode(""), context,
        StringDecoder.decode(""), true);
    if (needRetry) {
      Message msg = Message.obtain();
      msg.arg1 = 2000;
      handler.sendMessage(msg);
      CommonSharedPrefs.putBoolean(StringDecoder.decode(""),
          context, StringDecoder.decode(""), false);
    } else {
      launchLoginCheck();
    }
  }

  static {
    StringDecoder.decode("");
    StringDecoder.decode("");
  }

  public interface TokenListener {
    void onToken(String token);
  }
}
