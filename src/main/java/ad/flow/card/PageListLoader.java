/*
 * Coroutine body that applies a page-load result to FeedActivity. It hides loading, reports an
 * error when no items came back, then has the ListPresenter show one of the list holder's two item
 * lists. The result pairs an optional (message, code) error with an optional item list. The body
 * never suspends, so label is only ever 0. create copies the activity and result into a new
 * instance that invoke then runs.
 */
package ad.flow.card;

import android.view.View;
import java.util.List;

import lib.text.codec.strings.StringDecoder;
import app.core.lib.kit.model.FeedItem;
import app.core.lib.kit.ui.list.entry.ListEntry;
import app.core.lib.kit.view.ListPresenter;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class PageListLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * first holds the error message and code, second the loaded items; the code checks each for
     * null.
     */
    public final Pair<Pair<String, Integer>, List<FeedItem>> $result;
    public int label;
    public final FeedActivity this$0;

    public PageListLoader(FeedActivity activity, Pair<Pair<String, Integer>, ? extends List<FeedItem>> result, Continuation<? super PageListLoader> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = activity;
        this.$result = (Pair<Pair<String, Integer>, List<FeedItem>>) (Pair) result;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PageListLoader(this.this$0, this.$result, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((PageListLoader) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Boolean isPrimary = null;
        List<ListEntry> list;
        // Value discarded: nothing in this body suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A nonzero label would mean a second resume, which is rejected with
        // IllegalStateException.
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        ResultKt.throwOnFailure(obj);
        // Loading is hidden first, on both success and failure.
        FeedActivity.hideLoading(this.this$0);
        // A null item list is treated as failure, whether or not an error pair is present.
        if (this.$result.getSecond() == null) {
            Pair<String, Integer> error = this.$result.getFirst();
            Integer num = error != null ? error.getSecond() : null;
            // 错误码 -999 / -992：切换状态并显示视图，其余显示错误信息
            if ((num != null && num.intValue() == -999) || (num != null && num.intValue() == -992)) {
                FeedActivity activity = this.this$0;
                FeedActivity.setState(activity, 2);
                activity.getRetryView().setVisibility(View.VISIBLE);
            } else {
                FeedActivity activity2 = this.this$0;
                Pair<String, Integer> error2 = this.$result.getFirst();
                String message = error2 != null ? error2.getFirst() : null;
                // If the error pair or its message is null, checkNotNull throws
                // NullPointerException here. This also happens for a null code, which falls into
                // this branch.
                Intrinsics.checkNotNull(message);
                FeedActivity.showMessage(activity2, message);
            }
        }
        // Runs after an error too, so the presenter is refreshed from the holder's stored lists
        // either way; a null presenter skips this step.
        ListPresenter presenter = FeedActivity.getListPresenter(this.this$0);
        if (presenter != null) {
            // usePrimaryList forces the primary list; otherwise the first loaded item decides.
            if (FeedActivity.usePrimaryList(this.this$0)) {
                list = FeedActivity.getListHolder(this.this$0).getPrimaryItems();
            } else {
                List<FeedItem> items = this.$result.getSecond();
                // isPrimary stays null for a null or empty list or a null first item, and areEqual
                // then selects the secondary list. For example, a first item whose isPrimary() is
                // false also gives getSecondaryItems.
                if (items != null && !items.isEmpty()) {
                    FeedItem firstItem = items.get(0);
                    if (firstItem != null) {
                        isPrimary = Boxing.boxBoolean(firstItem.isPrimary());
                    }
                }
                list = Intrinsics.areEqual(isPrimary, Boxing.boxBoolean(true)) ? FeedActivity.getListHolder(this.this$0).getPrimaryItems() : FeedActivity.getListHolder(this.this$0).getSecondaryItems();
            }
            presenter.showItems(list);
        }
        return Unit.INSTANCE;
    }
}
