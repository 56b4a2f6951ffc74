/*
 * Zero-argument Kotlin function that, when invoked, checks whether the controller's item
 * collection is empty and pushes that result to the host.
 */
package app.photo.compress;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EmptyCheckTask extends Lambda implements Function0 {
    public final AdHost host;
    public final AdController controller;

    public EmptyCheckTask(AdHost adHost, AdController adController) {
        super(0);
        host = adHost;
        controller = adController;
    }

    @Override
    public Object invoke() {
        doCheck();
        return Unit.INSTANCE;
    }

    public final void doCheck() {
        // The size is read at invoke time rather than construction, so items added or removed in
        // between are reflected; true only at size zero.
        boolean size = AdController.access$getItems$p(controller).size() == 0;
        host.setEmpty(size);
    }
}
