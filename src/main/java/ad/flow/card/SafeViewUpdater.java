/*
 * Two-argument function that applies TextStyler to a TextView with a Context and ignores any
 * Exception it throws.
 */
package ad.flow.card;

import android.content.Context;
import android.widget.TextView;

import app.widget.text.style.helper.TextStyler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// 安全调用：忽略异常
public final class SafeViewUpdater extends Lambda implements Function2 {
    /**
     * One shared instance is enough, because the function keeps no state.
     */
    public static final SafeViewUpdater INSTANCE = new SafeViewUpdater();

    public SafeViewUpdater() {
        super(2);
    }

    @Override
    public Object invoke(Object context, Object textView) {
        // These casts run outside the try, so arguments of the wrong types still throw
        // ClassCastException.
        invoke2((Context) context, (TextView) textView);
        return Unit.INSTANCE;
    }

    public final void invoke2(Context ctx, TextView tv) {
        try {
            TextStyler.apply(ctx, tv);
        } catch (Exception unused) {
        }
    }
}
