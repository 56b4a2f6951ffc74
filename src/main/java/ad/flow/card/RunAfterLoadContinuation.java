/*
 * Suspend lambda that calls AppStore.loadAfterStart with the held store in its first step and
 * completes with Unit, never suspending. create copies the store reference into a new instance,
 * and invoke runs that copy from Unit, so each launch starts at label 0.
 */
package ad.flow.card;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import lib.text.codec.strings.StringDecoder;

public final class RunAfterLoadContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final AppStore appStore;

    public RunAfterLoadContinuation(AppStore appStore, Continuation<? super RunAfterLoadContinuation> completion) {
        super(2, (Continuation) completion);
        this.appStore = appStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A label other than 0 means the lambda was resumed after finishing, which is rejected
        // with IllegalStateException.
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        } else {
            // Rethrows the exception if the starting result is a failure, before loadAfterStart
            // runs.
            ResultKt.throwOnFailure(result);
            AppStore.loadAfterStart(this.appStore);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new RunAfterLoadContinuation(this.appStore, (Continuation) completion));
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((RunAfterLoadContinuation) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
