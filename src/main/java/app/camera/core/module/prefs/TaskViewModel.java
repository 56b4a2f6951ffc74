/*
 * Holds the LiveData a screen observes for a search, a remote config fetch and a simulated
 * progress, and starts the coroutines that fill them in the view model scope. search checks the
 * word, then performSearch asks the repository for an id. When an id comes back, runProgress polls
 * for it under a one-minute timeout via ProgressLoop. fetchData runs FetchJob for a key. The
 * static access methods expose each field to those coroutine classes, which write progress, load
 * state, message and result.
 */
package app.camera.core.module.prefs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Random;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.TimeoutKt;

import app.camera.core.common.ErrorNotifier;
import lib.text.codec.strings.StringDecoder;
import app.camera.core.module.api.ApiException;
import app.camera.core.module.prefs.util.DownloadResult;
import app.ui.base.ToastUtil;
import com.photo.edit.free.CameraApp;

public final class TaskViewModel extends ViewModel {
    /**
     * Shared by every ProgressLoop run of this view model for its progress steps.
     */
    public final Random random = new Random();
    /**
     * Progress in percent: 0 on reset, up to 98 while polling, 100 once an item is found.
     */
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public final LiveData<Integer> observableProgress = progress;
    /**
     * Set to the found item when polling succeeds, or null whenever a search, poll or timeout
     * gives no item.
     */
    public final MutableLiveData<LoadStateHelper> loadState = new MutableLiveData<>();
    public final MutableLiveData<LoadStateHelper> observableLoadState = loadState;
    /**
     * Receives validation text from search and error messages from FetchJob.
     */
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final LiveData<String> observableMessage = message;
    /**
     * Latest ResultState from fetchData; FetchJob replaces it with an error state or null on
     * failure.
     */
    public final MutableLiveData<ResultState> result = new MutableLiveData<>();
    public final LiveData<ResultState> observableResult = result;

    static {
        StringDecoder.decode("");
    }

    /**
     * The access methods let the coroutine classes read and write these fields through the view
     * model; they return the raw MutableLiveData.
     */
    public static final MutableLiveData access$getProgress$p(TaskViewModel viewModel) {
        return viewModel.progress;
    }

    public static final Random access$getRandom$p(TaskViewModel viewModel) {
        return viewModel.random;
    }

    /**
     * Called by SearchStarter, and by SearchContinuation when resuming, the latter with null word
     * and source.
     */
    public static final Object access$performSearch(TaskViewModel viewModel, String word, String source,
            Continuation completion) {
        return viewModel.performSearch(word, source, completion);
    }

    public static final MutableLiveData access$getLoadState$p(TaskViewModel viewModel) {
        return viewModel.loadState;
    }

    public static final MutableLiveData access$getResult$p(TaskViewModel viewModel) {
        return viewModel.result;
    }

    public static final MutableLiveData access$getMessage$p(TaskViewModel viewModel) {
        return viewModel.message;
    }

    public final LiveData<Integer> getProgress() {
        return observableProgress;
    }

    public final MutableLiveData<LoadStateHelper> getLoadState() {
        return observableLoadState;
    }

    /**
     * Launches a poll for key in the view model scope, so the poll is cancelled with the view
     * model; the caller returns at once.
     */
    public final void runProgress(String key) {
        final class ProgressStarter extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public int label;

            @Override
            public final Object invokeSuspend(Object value) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int label = this.label;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException(StringDecoder.decode(""));
                    }
                    ResultKt.throwOnFailure(value);
                } else {
                    ResultKt.throwOnFailure(value);
                    // A fresh counter per run, so progress restarts from 0 for each key.
                    Ref.IntRef total = new Ref.IntRef();
                    // The loop built here only carries the captured values; withTimeoutOrNull
                    // invokes it, and its invoke creates the instance that runs with the scope.
                    ProgressLoop loop = new ProgressLoop(TaskViewModel.this, total, key, null);
                    this.label = 1;
                    // The polling loop is given one minute at most
                    value = TimeoutKt.withTimeoutOrNull(60000L, loop, this);
                    if (value == suspended) {
                        return suspended;
                    }
                }
                // Timed out or gave up: reset the progress and the loaded state
                if (value == null) {
                    TaskViewModel.access$getProgress$p(TaskViewModel.this).setValue(Boxing.boxInt(0));
                    TaskViewModel.access$getLoadState$p(TaskViewModel.this).setValue(null);
                }
                return Unit.INSTANCE;
            }

            public ProgressStarter(Continuation<? super ProgressStarter> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new ProgressStarter((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((ProgressStarter) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ProgressStarter(null));
    }

    /**
     * Results arrive through the result and message LiveData, not through a return value.
     */
    public final void fetchData(String key) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new FetchJob(key, this, null));
    }

    public final void search(String source, String word) {
        // An invalid word posts a decoded message and launches nothing.
        if (!DownloadResult.INSTANCE.isValid(word)) {
            this.message.setValue(StringDecoder.decode(""));
            return;
        }
        final class SearchStarter extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public int label;

            @Override
            public final Object invokeSuspend(Object value) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int label = this.label;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException(StringDecoder.decode(""));
                    }
                    // Resumed after performSearch finished; only a failure needs handling, by
                    // rethrow.
                    ResultKt.throwOnFailure(value);
                } else {
                    ResultKt.throwOnFailure(value);
                    // The captured word and source are passed on; performSearch does the work and
                    // this body only awaits it.
                    TaskViewModel viewModel = TaskViewModel.this;
                    String searchWord = word;
                    String searchSource = source;
                    this.label = 1;
                    if (TaskViewModel.access$performSearch(viewModel, searchWord, searchSource, this) == suspended) {
                        return suspended;
                    }
                }
                return Unit.INSTANCE;
            }

            public SearchStarter(Continuation<? super SearchStarter> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new SearchStarter((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((SearchStarter) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new SearchStarter(null));
    }

    public final LiveData<String> getMessage() {
        return observableMessage;
    }

    /**
     * Asks the repository for an id with word and source and starts progress polling for it. It
     * drives its own state machine in SearchContinuation, returning the suspension marker while
     * the repository call is pending and Unit when done. Only ApiException is handled; other
     * exceptions propagate.
     */
    public final Object performSearch(String word, String source, Continuation<? super Unit> completion) {
        final class SearchContinuation extends ContinuationImpl {
            public Object L$0;
            public int label;
            /**
             * Holds the value or failure the repository call resumed with.
             */
            public Object result;

            public SearchContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                // The top bit marks a resume, so the next call reuses this continuation instead of
                // wrapping it in a new one.
                label |= 0x80000000;
                return TaskViewModel.access$performSearch(TaskViewModel.this, null, null, this);
            }
        }
        SearchContinuation continuation;
        reuse: {
            // Reuse the continuation when resumed, else start a new one
            if ((Object) completion instanceof SearchContinuation) {
                continuation = (SearchContinuation) (Object) completion;
                int label = continuation.label;
                if ((label & 0x80000000) != 0) {
                    // Subtracting Integer.MIN_VALUE clears the top bit: 0x80000001 becomes 1, the
                    // label saved before suspension.
                    continuation.label = label - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            continuation = new SearchContinuation(completion);
        }
        // result is null for a fresh continuation and the resumed value otherwise.
        Object result = continuation.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = continuation.label;
        done: {
            TaskViewModel viewModel;
            ApiException error;
            failed: {
                failedOnResume: {
                    if (label != 0) {
                        if (label != 1) {
                            throw new IllegalStateException(StringDecoder.decode(""));
                        }
                        // On resume the view model is read back from L$0, where it was stored
                        // before the repository call.
                        viewModel = (TaskViewModel) continuation.L$0;
                        try {
                            if (false) {
                                throw (ApiException) null;
                            }
                            ResultKt.throwOnFailure(result);
                        } catch (ApiException e) {
                            error = e;
                            break failedOnResume;
                        }
                    } else {
                        ResultKt.throwOnFailure(result);
                        try {
                            if (false) {
                                throw (ApiException) null;
                            }
                            FilterListViewModel repository = FilterListViewModel.Companion.getInstance();
                            // L$0 and label are stored first because the repository call may
                            // suspend and resume this method with label 1.
                            continuation.L$0 = this;
                            continuation.label = 1;
                            result = repository.performSearch(word, source, continuation);
                            if (result == suspended) {
                                return suspended;
                            }
                        } catch (ApiException e) {
                            error = e;
                            viewModel = this;
                            break failed;
                        }
                        viewModel = this;
                    }
                    try {
                        if (false) {
                            throw (ApiException) null;
                        }
                        IdHolder idHolder = (IdHolder) result;
                        // A null holder or empty id means nothing to poll, so the load state is
                        // cleared and the search ends.
                        if (idHolder != null && idHolder.getId().length() != 0) {
                            viewModel.runProgress(idHolder.getId());
                            break done;
                        }
                        viewModel.loadState.setValue(null);
                        return Unit.INSTANCE;
                    } catch (ApiException e) {
                        error = e;
                    }
                }
            }
            // Every ApiException clears the load state first; 601 and 40012 go to the error
            // notifier with the application context, 604 shows a toast, and other codes only
            // clear.
            viewModel.loadState.setValue(null);
            if (error.getCode() != 601 && error.getCode() != 40012) {
                if (error.getCode() == 604) {
                    ToastUtil.show(StringDecoder.decode(""));
                }
            } else {
                ErrorNotifier.INSTANCE.handle(CameraApp.Companion.getContext());
            }
        }
        return Unit.INSTANCE;
    }

    public final LiveData<ResultState> getResult() {
        return observableResult;
    }
}
