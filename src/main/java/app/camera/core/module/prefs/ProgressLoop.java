/*
 * Drives a retrying poll as a coroutine body that the view model runs under a timeout. Each round
 * raises the shared $total counter by a random step, publishes it as progress and asks the
 * repository for the result of $key. A null result starts the next round at once. An empty URL
 * resets progress and load state, and a non-empty URL sets progress to 100, waits half a second
 * and publishes the item. Errors are logged and either end the body with null or wait one second
 * before polling again, with label recording which suspension to resume from.
 */
package app.camera.core.module.prefs;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DelayKt;

import lib.text.codec.strings.StringDecoder;
import app.camera.core.module.api.ApiException;

/**
 * Polls the repository for the loaded item while advancing a simulated progress value.
 */
public final class ProgressLoop extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Keeps the loaded item across the 500 ms delay so state 2 can publish it; it is cleared
     * before the one-second wait.
     */
    public Object L$1;
    public Object L$0;
    /**
     * Resume point: 1 after loadResult, 2 after the 500 ms delay, 3 after the one-second wait; 0
     * only at start.
     */
    public int label;
    public final TaskViewModel this$0;
    /**
     * Progress counter shared with the caller that created it; it persists across rounds, so each
     * step adds to the last.
     */
    public final Ref.IntRef $total;
    public final String $key;

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        CoroutineScope scope;
        LoadStateHelper loaded = null;
        Object suspendMarker = null;
        Exception e = null;
        int state;
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    if (label != 3) {
                        throw new IllegalStateException(StringDecoder.decode(""));
                    }
                    scope = (CoroutineScope) this.L$0;
                    // Resuming after the one-second wait starts a new round; a failure delivered
                    // here is not caught and leaves the body.
                    ResultKt.throwOnFailure(result);
                    state = 0;
                } else {
                    loaded = (LoadStateHelper) L$1;
                    scope = (CoroutineScope) this.L$0;
                    try {
                        ResultKt.throwOnFailure(result);
                        state = 2;
                    } catch (Exception e1) {
                        e = e1;
                        suspendMarker = suspended;
                        state = 3;
                    }
                }
            } else {
                scope = (CoroutineScope) this.L$0;
                try {
                    ResultKt.throwOnFailure(result);
                    suspendMarker = suspended;
                    state = 1;
                } catch (Exception e1) {
                    e = e1;
                    suspendMarker = suspended;
                    state = 3;
                }
            }
        } else {
            ResultKt.throwOnFailure(result);
            scope = (CoroutineScope) this.L$0;
            state = 0;
        }
        // state 0: next round, 1: item loaded, 2: after the short delay, 3: failure
        while (true) {
            caught: {
                caughtWithMarker: {
                    nextRound: {
                        switch (state) {
                            case 0:
                                // Once the scope is no longer active the body ends with Unit
                                // instead of polling.
                                if (CoroutineScopeKt.isActive(scope)) {
                                    try {
                                        // Advance by a random step, kept below completion
                                        int nextInt = TaskViewModel.access$getRandom$p(this$0).nextInt(20);
                                        $total.element = $total.element + nextInt;
                                        if ($total.element > 98) {
                                            $total.element = 98;
                                        }
                                        TaskViewModel.access$getProgress$p(this$0)
                                                .setValue(Boxing.boxInt($total.element));
                                        FilterListViewModel repository = FilterListViewModel.Companion.getInstance();
                                        String key = $key;
                                        this.L$0 = scope;
                                        this.label = 1;
                                        Object loadResult = repository.loadResult(key, this);
                                        if (loadResult == suspended) {
                                            return suspended;
                                        }
                                        // A direct return from loadResult is handled like a
                                        // resume: its value moves into result and state 1 runs in
                                        // the same pass.
                                        result = loadResult;
                                        suspendMarker = suspended;
                                        state = 1;
                                        continue;
                                    } catch (Exception e1) {
                                        e = e1;
                                        break caught;
                                    }
                                }
                                return Unit.INSTANCE;
                            case 1:
                                try {
                                    LoadStateHelper loadedData = (LoadStateHelper) result;
                                    if (loadedData == null) {
                                        // No item yet: breaking out of nextRound skips the
                                        // one-second wait and polls again immediately.
                                        break nextRound;
                                    }
                                    if (loadedData.getUrl().length() > 0) {
                                        TaskViewModel.access$getProgress$p(this$0).setValue(Boxing.boxInt(100));
                                        // Scope and item are saved first so the body can resume
                                        // with label 2 after the half-second pause.
                                        this.L$0 = scope;
                                        L$1 = loadedData;
                                        this.label = 2;
                                        if (DelayKt.delay(500L, this) == suspendMarker) {
                                            return suspendMarker;
                                        }
                                        loaded = loadedData;
                                        suspended = suspendMarker;
                                        state = 2;
                                        continue;
                                    }
                                    // An item with an empty URL counts as no result: progress and
                                    // load state reset and the scope is cancelled before the wait.
                                    TaskViewModel.access$getProgress$p(this$0).setValue(Boxing.boxInt(0));
                                    TaskViewModel.access$getLoadState$p(this$0).setValue(null);
                                    CoroutineScopeKt.cancel(scope, null);
                                    break;
                                } catch (Exception e1) {
                                    e = e1;
                                    break caughtWithMarker;
                                }
                            case 2:
                                try {
                                    loaded.getUrl();
                                    TaskViewModel.access$getLoadState$p(this$0).setValue(loaded);
                                    // Cancelling the scope after publishing stops the loop at its
                                    // next suspension or activity check.
                                    CoroutineScopeKt.cancel(scope, null);
                                    suspendMarker = suspended;
                                    break;
                                } catch (Exception e1) {
                                    e = e1;
                                    break caught;
                                }
                            default:
                                e.printStackTrace();
                                // Cancellation, including the timeout, is rethrown so it ends the
                                // body rather than being retried.
                                if (e instanceof CancellationException) {
                                    throw (CancellationException) e;
                                }
                                // Only error 41104 is retried; other API errors end the loop
                                if (e instanceof ApiException && ((ApiException) e).getCode() != 41104) {
                                    // Returning null makes the caller's withTimeoutOrNull yield
                                    // null, which there resets progress and load state.
                                    return null;
                                }
                                // Other exceptions and code 41104 fall through to the one-second
                                // wait and then another round.
                                break;
                        }
                        this.L$0 = scope;
                        L$1 = null;
                        this.label = 3;
                        if (DelayKt.delay(1000L, this) == suspendMarker) {
                            return suspendMarker;
                        }
                    }
                    try {
                        suspended = suspendMarker;
                        state = 0;
                        continue;
                    } catch (Exception e1) {
                        e = e1;
                    }
                }
                state = 3;
                continue;
            }
            suspendMarker = suspended;
            state = 3;
        }
    }

    public ProgressLoop(TaskViewModel viewModel, Ref.IntRef total, String key,
            Continuation<? super ProgressLoop> completion) {
        super(2, (Continuation) completion);
        this$0 = viewModel;
        $total = total;
        $key = key;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ProgressLoop loop = new ProgressLoop(this$0, $total, $key, (Continuation) completion);
        // The scope passed as value becomes L$0, which the body reads as its scope at label 0.
        loop.L$0 = value;
        return (Continuation<Unit>) (Continuation) loop;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ProgressLoop) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
