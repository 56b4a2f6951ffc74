package app.photo.compress;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Zero-argument Kotlin function that, when invoked, tells the captured host to update itself and
 * returns Unit.
 */
public final class UpdateTask extends Lambda implements Function0 {
    public final AdHost host;

    public UpdateTask(AdHost adHost) {
        super(0);
        host = adHost;
    }

    @Override
    public Object invoke() {
        doUpdate();
        return Unit.INSTANCE;
    }

    public final void doUpdate() {
        host.update();
    }
}
