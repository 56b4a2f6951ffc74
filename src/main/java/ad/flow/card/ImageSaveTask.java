/*
 * Coroutine body that saves one bitmap through ImageSaver and then updates FeedActivity.
 * invokeSuspend is a state machine keyed by label. State 0 saves and branches. State 1 resumes
 * after SaveResultTask on the main dispatcher and ends. State 2 resumes after SaveRefreshTask and
 * then refreshes the list. create copies the captured activity and bitmap into a new instance, and
 * invoke runs that copy from the start.
 */
package ad.flow.card;

import android.graphics.Bitmap;

import lib.text.codec.strings.StringDecoder;
import app.core.lib.kit.media.image.ImageSaver;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

// 协程：保存图片，更新状态，刷新列表
public final class ImageSaveTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Bitmap $bitmap;
    /**
     * Resume point: 0 not started, 1 waiting on SaveResultTask, 2 waiting on SaveRefreshTask; any
     * other value throws.
     */
    public int label;
    public final FeedActivity this$0;

    public ImageSaveTask(FeedActivity activity, Bitmap bitmap, Continuation<? super ImageSaveTask> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = activity;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ImageSaveTask(this.this$0, this.$bitmap, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ImageSaveTask) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Marker that withContext returns when it suspends; it is passed straight up so the caller
        // resumes this body later.
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                // Rethrows a failure delivered by the resumed SaveResultTask call, then finishes
                // with nothing more to do.
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            }
            if (i != 2) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            // Rethrows a failure from the resumed SaveRefreshTask call before the list refresh
            // below.
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            String savedPath = ImageSaver.saveBitmap(this.this$0, this.$bitmap, false);
            // A null or empty path means the save failed: the activity finishes, a message is
            // shown, and no selection or list state changes.
            if (savedPath == null || savedPath.length() == 0) {
                this.this$0.finish();
                FeedActivity.showMessage(this.this$0, StringDecoder.decode(""));
                return Unit.INSTANCE;
            } else {
                FeedActivity.onImageSaved(this.this$0, savedPath);
            }
            // In result mode the selection map and changed positions are left untouched, and
            // nothing runs after SaveResultTask.
            if (FeedActivity.isResultMode(this.this$0)) {
                Dispatchers dispatchers = Dispatchers.INSTANCE;
                MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                SaveResultTask resultTask = new SaveResultTask(this.this$0, null);
                // label is set before the call so that a suspended resume lands in the i == 1
                // branch.
                this.label = 1;
                if (BuildersKt.withContext(dispatcher, resultTask, this) == coroutineSuspended) {
                    return coroutineSuspended;
                }
                return Unit.INSTANCE;
            }
            // The current item is recorded under key 0 and position 0 is marked changed, both
            // before the SaveRefreshTask call on the main dispatcher.
            FeedActivity.getSelectionMap(this.this$0).put(Boxing.boxInt(0), FeedActivity.getCurrentItem(this.this$0));
            FeedActivity.getChangedPositions(this.this$0).add(Boxing.boxInt(0));
            Dispatchers dispatchers2 = Dispatchers.INSTANCE;
            MainCoroutineDispatcher dispatcher2 = Dispatchers.getMain();
            SaveRefreshTask refreshTask = new SaveRefreshTask(this.this$0, null);
            this.label = 2;
            if (BuildersKt.withContext(dispatcher2, refreshTask, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        // Reached after SaveRefreshTask, either directly when withContext did not suspend or on
        // resume with label 2. Selection mode refreshes everything; otherwise only the current
        // item is updated.
        if (FeedActivity.isSelectionMode(this.this$0)) {
            FeedActivity.refreshAll(this.this$0);
        } else {
            FeedActivity.getListHolder(this.this$0).update(FeedActivity.getCurrentItem(this.this$0));
        }
        return Unit.INSTANCE;
    }
}
