/*
 * Suspend lambda that, in its only step, calls AppStore.loadAfterStart with the held store and
 * then appStore.refresh, in that order. It completes with Unit without suspending.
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

public final class ClearRefreshAndNotifyContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public int label;
    public final AppStore appStore;

    public ClearRefreshAndNotifyContinuation(AppStore appStore, Continuation<? super ClearRefreshAndNotifyContinuation> imageBinding) {
        super(2, (Continuation) imageBinding);
        this.appStore = appStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Only label 0 is handled because nothing here suspends. Resuming again with any other
        // label throws IllegalStateException.
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            // loadAfterStart is a static helper that takes the store. It runs before refresh, so
            // refresh sees whatever state it leaves behind.
            AppStore.loadAfterStart(this.appStore);
            this.appStore.refresh();
            return Unit.INSTANCE;
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClearRefreshAndNotifyContinuation(this.appStore, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        // Each invoke runs a new instance built by create, so label begins at 0 and one instance
        // is not reused across launches.
        return ((ClearRefreshAndNotifyContinuation) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
