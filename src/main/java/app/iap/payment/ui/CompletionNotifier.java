/*
 * Wraps a Boolean callback as a coroutine body that can be handed to a builder such as
 * withContext. Running it calls the callback once with true and finishes with Unit, with no
 * suspension point in between. PollingLoop builds one when the presenter reports a completed
 * payment.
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
import kotlinx.coroutines.CoroutineScope;

/**
 * Passes {@code true} to the result callback.
 */
public final class CompletionNotifier extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * Stays 0 here because the body never suspends; any other value on entry makes invokeSuspend
     * throw.
     */
    public int stateLabel;
    public final Function1<Boolean, Unit> onResult;

    public CompletionNotifier(Function1<? super Boolean, Unit> onResult,
                              Continuation<? super CompletionNotifier> completion) {
        super(2, (Continuation) completion);
        this.onResult = (Function1<Boolean, Unit>) onResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        if (this.stateLabel != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        // Rethrows a failure passed in as the resume value, so the callback only runs on a normal
        // start.
        ResultKt.throwOnFailure(result);
        // Invoke callback with true to signal success
        onResult.invoke(Boxing.boxBoolean(true));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Ignores the scope value; each run gets a fresh instance that shares the same callback.
        return (Continuation<Unit>) (Continuation) new CompletionNotifier(onResult, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((CompletionNotifier) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }
}
