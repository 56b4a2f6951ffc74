/*
 * A coroutine body that gives each TemplateInfo in the captured list a random offset to its sort
 * value, then sorts the same list in place with IndexComparator and returns it. The items are
 * changed rather than copied, so callers holding the list or its elements see the new sort values
 * and order.
 */
package app.camera.prefs;

import java.util.ArrayList;
import java.util.Collections;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import lib.text.codec.strings.StringDecoder;

public final class ShuffleAndSortTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super ArrayList<TemplateInfo>>, Object> {
    public final ArrayList<TemplateInfo> $items;
    /**
     * Coroutine state: 0 before the body runs; any other value on entry means the body is being
     * resumed, which this single-step body does not allow.
     */
    public int label;

    public ShuffleAndSortTask(ArrayList<TemplateInfo> arrayList, kotlin.coroutines.Continuation<? super ShuffleAndSortTask> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, kotlin.coroutines.Continuation<? super ArrayList<TemplateInfo>> continuation) {
        // Each invoke makes a fresh task through create, so one instance can be launched more than
        // once without sharing label.
        return ((ShuffleAndSortTask) (Object) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ShuffleAndSortTask(this.$items, (kotlin.coroutines.Continuation) continuation);
    }

    // Adds a random offset to each item's sort value, then sorts the list by it.
    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The body has no suspension points, so it may only be entered in the initial state.
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        kotlin.ResultKt.throwOnFailure(obj);
        ArrayList<TemplateInfo> arrayList = this.$items;
        // A null list is returned as is, with nothing shuffled or sorted.
        if (arrayList == null) {
            return arrayList;
        }
        // Every element must be non-null, since getSort and setSort are called on each one.
        for (TemplateInfo next : arrayList) {
            int sort = next.getSort();
            // Above 0.5 the offset is 5r, from 2.5 to just under 5, truncated to 2 to 4; otherwise
            // it is 15r, from 0 to 7.5, truncated to 0 to 7. For example r = 0.8 adds 4, r = 0.3
            // adds 4 and r = 0.5 adds 7.
            double doubleValue = Math.random();
            next.setSort((int) (doubleValue > 0.5d ? 10.0d * doubleValue - doubleValue * 5 : 10.0d * doubleValue + doubleValue * 5) + sort);
        }
        // Sorting ascending by the adjusted values lets items with nearby original sorts swap
        // places, while items far apart keep their order.
        Collections.sort(arrayList, new IndexComparator());
        return arrayList;
    }
}
