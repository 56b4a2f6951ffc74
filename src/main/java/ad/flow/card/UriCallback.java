/*
 * Supplies a shared one-argument callback for takePhoto that takes a Uri and returns Unit. invoke
 * casts its argument to Uri, so any other type throws ClassCastException.
 */
package ad.flow.card;

import android.net.Uri;

import lib.text.codec.strings.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UriCallback extends Lambda implements Function1 {
    public static final UriCallback INSTANCE;

    public UriCallback() {
        super(1);
    }

    public final void accept(Uri uri) {
        // Fails if uri is null; a non-null Uri is accepted and otherwise ignored.
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode("CB4="));
    }

    @Override
    public Object invoke(Object value) {
        this.accept((Uri) value);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new UriCallback();
    }
}
