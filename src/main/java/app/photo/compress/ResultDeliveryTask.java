package app.photo.compress;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Zero-argument Kotlin function that gathers the controller's state when invoked and hands it
 * directly to the host.
 */
public final class ResultDeliveryTask extends Lambda implements Function0 {
    public final AdHost host;
    public final AdController controller;

    public ResultDeliveryTask(AdHost adHost, AdController adController) {
        super(0);
        host = adHost;
        controller = adController;
    }

    @Override
    public Object invoke() {
        doDeliver();
        return Unit.INSTANCE;
    }

    public final void doDeliver() {
        // State is collected at invoke time, not at construction, so the host receives whatever
        // the controller holds then.
        host.deliverResult(AdController.access$collectState(controller));
    }
}
