/*
 * Suspend lambda that takes a CoroutineScope, calls refresh on the held AppStore in its single
 * step, and completes with Unit without ever suspending.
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

public final class ClearAndRefreshContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final AppStore appStore;

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((ClearAndRefreshContinuation) (Object) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // create ignores the scope value and builds a new instance holding the same store and the
        // given completion. invoke then runs that instance from Unit, so its label starts at 0.
        return (Continuation<Unit>) (Continuation) new ClearAndRefreshContinuation(this.appStore, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Label 0 is the only valid entry. throwOnFailure rethrows a failed starting result before
        // refresh runs.
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            this.appStore.refresh();
            return Unit.INSTANCE;
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    public ClearAndRefreshContinuation(AppStore appStore, Continuation<? super ClearAndRefreshContinuation> imageBinding) {
        super(2, (Continuation) imageBinding);
        this.appStore = appStore;
    }
}
