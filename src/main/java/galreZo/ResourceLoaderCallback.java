/*
 * Handles a click on a card by opening that card's content through the owning CardActivity and
 * recording an analytics event for it.
 */
package galreZo;

import android.util.Log;

import app.data.source.model.entity.ContentBinding;
import lib.text.codec.strings.StringDecoder;
import app.core.base.support.track.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResourceLoaderCallback extends Lambda implements Function1 {
    public final CardActivity activity;

    /**
     * Casts the argument to ContentBinding, so any other non-null type throws ClassCastException.
     * It always returns Unit.
     */
    @Override
    public Object invoke(Object p1) {
        handle((ContentBinding) p1);
        return Unit.INSTANCE;
    }

    /**
     * A null item gives null content both to openCardContent and to the tracked event.
     */
    public final void handle(ContentBinding content) {
        if (CardActivity.isDebug(activity)) {
            Log.d(CardActivity.getTag(activity), StringDecoder.decode(""));
        }
        CardActivity.openCardContent(activity, content == null ? null : content.getContent());
        Analytics.track(StringDecoder.decode(""), null, null, StringDecoder.decode(""), null, null, null, null, content != null ? content.getContent() : null, null, null, null, null, null, null, null, null, 130806, null);
    }

    public ResourceLoaderCallback(CardActivity activity) {
        super(1);
        this.activity = activity;
    }
}
