package app.photo.compress;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Zero-argument Kotlin function that asks the controller whether the captured index is valid and
 * reports the inverted answer to the host.
 */
public final class NegatedCheckTask extends Lambda implements Function0 {
    public final AdHost host;
    public final AdController controller;
    public final int index;

    public NegatedCheckTask(AdHost adHost, AdController adController, int i) {
        super(0);
        host = adHost;
        controller = adController;
        index = i;
    }

    @Override
    public Object invoke() {
        doCheck();
        return Unit.INSTANCE;
    }

    public final void doCheck() {
        // Negated: for an index the controller reports valid, the host gets false; for one it
        // rejects, true.
        boolean array = !AdController.access$isValid(controller, index);
        host.setResult(array);
    }
}
