/*
 * Wraps a listener in a zero-argument Kotlin function so the dismiss callback can be deferred;
 * invoking it forwards onAdDismiss and returns Unit.
 */
package app.photo.compress;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DismissNotifyTask extends Lambda implements Function0 {
    public final AdController.AdListener listener;

    public DismissNotifyTask(AdController.AdListener adListener) {
        super(0);
        listener = adListener;
    }

    @Override
    public Object invoke() {
        doDismiss();
        return Unit.INSTANCE;
    }

    public final void doDismiss() {
        // With a null listener nothing happens, so callers need not check first.
        if (listener != null) {
            listener.onAdDismiss();
        }
    }
}
