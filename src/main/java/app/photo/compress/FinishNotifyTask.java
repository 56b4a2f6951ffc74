/*
 * Wraps a listener in a zero-argument Kotlin function so the finish callback can be deferred;
 * invoking it forwards onAdFinish and returns Unit.
 */
package app.photo.compress;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FinishNotifyTask extends Lambda implements Function0 {
    public final AdController.AdListener listener;

    public FinishNotifyTask(AdController.AdListener adListener) {
        super(0);
        listener = adListener;
    }

    @Override
    public Object invoke() {
        doFinish();
        return Unit.INSTANCE;
    }

    public final void doFinish() {
        // A null listener makes invocation a no-op rather than an exception.
        if (listener != null) {
            listener.onAdFinish();
        }
    }
}
