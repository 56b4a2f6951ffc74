/*
 * Starts the payment status poll under a 10000 ms limit and reports a timeout through the same
 * onResult callback that a successful poll uses. It creates the shared fastPoll flag set to true,
 * so the first poll wait is the longer one. It then passes that flag, the presenter and the
 * callback into a new PollingLoop.
 */
package app.iap.payment.ui;

import lib.text.codec.strings.StringDecoder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.TimeoutKt;

/**
 * Runs {@link PollingLoop} for at most 10 seconds and passes {@code false}
 * to the result callback if it times out.
 */
public final class TimeoutWatcher extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public int stateLabel;
    public final Function1<Boolean, Unit> onResult;
    public final VipPurchasePresenter presenter;

    public TimeoutWatcher(Function1<? super Boolean, Unit> onResult,
                          VipPurchasePresenter presenter,
                          Continuation<? super TimeoutWatcher> completion) {
        super(2, (Continuation) completion);
        this.onResult = (Function1<Boolean, Unit>) onResult;
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        Ref.BooleanRef fastPoll;
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result;

        switch (this.stateLabel) {
            case 0:
                ResultKt.throwOnFailure(res);
                // With waits of 2000 ms and then 1000 ms, the status is checked at about 2000,
                // 3000 and so on up to 9000 ms, roughly eight times, before the 10000 ms limit
                // cuts in.
                fastPoll = new Ref.BooleanRef();
                fastPoll.element = true;
                PollingLoop poll = new PollingLoop(fastPoll, this.presenter, this.onResult, null);
                this.stateLabel = 1;
                // withTimeoutOrNull returns null if the limit passes before PollingLoop finishes,
                // and otherwise the string PollingLoop returned. Label 1 is set first so that a
                // suspended call resumes into case 1 with that value.
                result = TimeoutKt.withTimeoutOrNull(10000L, poll, this);
                if (result == coroutineSuspended)
                    return coroutineSuspended;
                break;

            case 1:
                ResultKt.throwOnFailure(res);
                // The resume value is the result of the timeout call.
                result = res;
                break;

            default:
                throw new IllegalStateException(StringDecoder.decode(""));
        }

        // A null result means the polling timed out
        if ((String) result == null) {
            this.onResult.invoke(Boxing.boxBoolean(false));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new TimeoutWatcher(this.onResult, this.presenter,
            (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((TimeoutWatcher) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }
}
