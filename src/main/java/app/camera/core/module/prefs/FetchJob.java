/*
 * Runs one remote config request for a key as a coroutine body and publishes the outcome through
 * the view model's LiveData. The first run calls the shared repository and keeps the view model in
 * L$0 across suspension. A resume with label 1 continues at the handling of the returned
 * ResultState. That state is posted to the result LiveData, and when it holds no non-empty data
 * its error message, if any, goes to the message LiveData. Any throwable becomes a failure that is
 * logged and turns the result into an error state for API errors, or null otherwise.
 */
package app.camera.core.module.prefs;

import androidx.lifecycle.MutableLiveData;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import lib.text.codec.strings.StringDecoder;
import app.camera.core.module.api.ApiException;

public final class FetchJob extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object L$0;
    /**
     * Resume point: 0 before the fetch, 1 after it was started; any other value throws.
     */
    public int label;
    public final String $key;
    public final TaskViewModel this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        ResultState failureState = null;
        Object outcome;
        done: {
            Throwable e;
            failed: {
                TaskViewModel viewModel;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException(StringDecoder.decode(""));
                    }
                    viewModel = (TaskViewModel) L$0;
                    try {
                        // Rethrows a failure delivered on resume, so an error from the suspended
                        // fetch takes the same path as one thrown at once.
                        ResultKt.throwOnFailure(result);
                    } catch (Throwable e1) {
                        e = e1;
                        break failed;
                    }
                } else {
                    ResultKt.throwOnFailure(result);
                    String key = $key;
                    viewModel = this$0;
                    try {
                        FilterListViewModel repository = FilterListViewModel.Companion.getInstance();
                        L$0 = viewModel;
                        // Set before the call because the fetch may suspend and later re-enter
                        // this method with label 1.
                        this.label = 1;
                        result = repository.fetchRemoteConfig(key, this);
                        if (result == suspended) {
                            return suspended;
                        }
                    } catch (Throwable e1) {
                        e = e1;
                        break failed;
                    }
                }
                try {
                    ResultState state = (ResultState) result;
                    TaskViewModel.access$getResult$p(viewModel).setValue(state);
                    handled: {
                        if (state.isSuccess()) {
                            CharSequence data = state.getData();
                            // Null data boxes to null, which never equals true, so only non-null
                            // data longer than zero counts; an empty string falls through to the
                            // error message.
                            if (Intrinsics.areEqual(data == null ? null : Boxing.boxBoolean(data.length() > 0),
                                    Boxing.boxBoolean(true))) {
                                outcome = Unit.INSTANCE;
                                break handled;
                            }
                        }
                        // No usable data: show the error message, if any
                        String errorMessage = state.getErrorMessage();
                        if (errorMessage == null) {
                            outcome = null;
                        } else {
                            TaskViewModel.access$getMessage$p(viewModel).setValue(errorMessage);
                            outcome = Unit.INSTANCE;
                        }
                    }
                    break done;
                } catch (Throwable e1) {
                    e = e1;
                }
            }
            outcome = ResultKt.createFailure(e);
        }
        TaskViewModel viewModel = this$0;
        Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        if (error != null) {
            error.printStackTrace();
            MutableLiveData data = TaskViewModel.access$getResult$p(viewModel);
            if (error instanceof ApiException) {
                int abs = Math.abs(((ApiException) error).getCode());
                // Picks one of two decoded texts by the code's magnitude: -404 and 404 both give
                // 404 and take the first, while 200 or 600 take the second.
                String text = StringDecoder.decode(400 <= abs && abs <= 599 ? "" : "");
                failureState = new ResultState(false, text, -1, -1, null, Boxing.boxBoolean(true), null);
            }
            // Non-API errors post null, replacing any state posted earlier in this run.
            data.setValue(failureState);
        }
        return Unit.INSTANCE;
    }

    public FetchJob(String key, TaskViewModel viewModel, Continuation<? super FetchJob> completion) {
        super(2, (Continuation) completion);
        $key = key;
        this$0 = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FetchJob($key, this$0, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Each call builds a fresh instance via create and starts it at label 0 with Unit.
        return ((FetchJob) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
