/*
 * Repeatedly waits and asks VipPurchasePresenter through checkPaymentStatus whether the payment
 * went through. On success it marks StatusStore as completed and runs a CompletionNotifier
 * carrying onResult through withContext. The BooleanRef fastPoll is shared with whoever built the
 * loop and with every copy made by create. It makes the first wait 2000 ms and is cleared after
 * each delay, so later waits are 1000 ms. The CoroutineScope passed to invoke is kept in the scope
 * field so its isActive state can be checked again after each resume.
 */
package app.iap.payment.ui;

import app.common.util.state.StatusStore;
import lib.text.codec.strings.StringDecoder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import u41bu438u443u427u427.u438u443u443u41bu438.u41bu443u443u41bu438u443u427;

/**
 * Polls the presenter's status while the scope is active; once it reports
 * completion, runs {@link CompletionNotifier} on a dispatcher.
 */
public final class PollingLoop extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super String>, Object> {

    public final Ref.BooleanRef fastPoll;
    public final VipPurchasePresenter presenter;
    public final Function1<Boolean, Unit> onResult;
    /**
     * Holds the CoroutineScope across suspensions. create sets it, each delay saves it, and it is
     * cleared before the final withContext.
     */
    public Object scope;
    public int stateLabel;

    public PollingLoop(Ref.BooleanRef fastPoll,
                       VipPurchasePresenter presenter,
                       Function1<? super Boolean, Unit> onResult,
                       Continuation<? super PollingLoop> completion) {
        super(2, (Continuation) completion);
        this.fastPoll = fastPoll;
        this.presenter = presenter;
        this.onResult = (Function1<Boolean, Unit>) onResult;
    }

    /**
     * State machine with labels 0 (start), 1 (resumed after a delay)
     * and 2 (resumed after the notifier ran).
     */
    @Override
    public final Object invokeSuspend(Object res) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.stateLabel;

        completed: {
            CoroutineScope currentScope;
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(res);
                    currentScope = (CoroutineScope) this.scope;
                    break;

                case 1:
                    // Resumed after a delay: clear fastPoll and check the status here, because a
                    // suspending delay skipped the matching steps at the bottom of the do-while
                    // loop. A completed status jumps straight to the notification code.
                    currentScope = (CoroutineScope) this.scope;
                    ResultKt.throwOnFailure(res);
                    this.fastPoll.element = false;
                    if (VipPurchasePresenter.checkPaymentStatus$default(this.presenter, null, 1, null)) {
                        break completed;
                    }
                    break;

                case 2:
                    ResultKt.throwOnFailure(res);
                    return StringDecoder.decode("");

                default:
                    throw new IllegalStateException(StringDecoder.decode(""));
            }

            // The loop either returns when the scope is no longer active, or falls through to the
            // notification code once checkPaymentStatus returns true. The $default call leaves
            // that method's first parameter at its default.
            do {
                if (!CoroutineScopeKt.isActive(currentScope)) {
                    return StringDecoder.decode("");
                }
                // The first wait is 2000ms, later ones 1000ms
                long interval = this.fastPoll.element ? 2000L : 1000L;
                this.scope = currentScope;
                this.stateLabel = 1;
                // When delay suspends, the resume re-enters invokeSuspend with label 1; when it
                // returns at once, the loop carries on inline.
                if (DelayKt.delay(interval, this) == coroutineSuspended) {
                    return coroutineSuspended;
                }
                this.fastPoll.element = false;
            } while (!VipPurchasePresenter.checkPaymentStatus$default(this.presenter, null, 1, null));
        }

        // Status indicates completion
        StatusStore.INSTANCE.setCompleted(true);
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        u41bu443u443u41bu438u443u427 dispatcher = Dispatchers.уиЛ();
        CompletionNotifier notifier = new CompletionNotifier(this.onResult, null);
        // The scope is no longer needed, and label 2 makes the resume after withContext just
        // return the decoded string.
        this.scope = null;
        this.stateLabel = 2;
        if (BuildersKt.withContext(dispatcher, notifier, this) == coroutineSuspended) {
            return coroutineSuspended;
        }
        return StringDecoder.decode("");
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PollingLoop poll = new PollingLoop(this.fastPoll, this.presenter, this.onResult,
            (Continuation) completion);
        poll.scope = value;
        return (Continuation<Unit>) (Continuation) poll;
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super String> p2) {
        return ((PollingLoop) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }
}
