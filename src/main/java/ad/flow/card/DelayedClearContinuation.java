/*
 * Suspend lambda that waits 200 milliseconds with kotlinx delay and then calls
 * AppStore.clearDelayed on the held store. Its label field drives a two-state machine. Case 0
 * records label 1 and starts the delay. When delay resumes the lambda, invokeSuspend re-enters at
 * case 1 and falls through to the clear.
 */
package ad.flow.card;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import lib.text.codec.strings.StringDecoder;

public final class DelayedClearContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final AppStore appStore;

    public DelayedClearContinuation(AppStore appStore, Continuation<? super DelayedClearContinuation> completion) {
        super(2, (Continuation) completion);
        this.appStore = appStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch(this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label must be set before delay is called, because delay may resume this
                // continuation, which re-enters invokeSuspend and reads label.
                this.label = 1;
                // waits 200 ms; returns early if the call suspends
                if (DelayKt.delay(200L, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Resumed after the delay. A failure result, such as cancellation during the wait,
                // is rethrown here and clearDelayed is skipped.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(""));
        }
        AppStore.clearDelayed(this.appStore);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new DelayedClearContinuation(this.appStore, (Continuation) completion));
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((DelayedClearContinuation) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
