package app.photo.compress;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Zero-argument Kotlin function that, when invoked, tells the captured host to refresh and returns
 * Unit.
 */
public final class RefreshTask extends Lambda implements Function0 {
    public final AdHost host;

    public RefreshTask(AdHost adHost) {
        super(0);
        host = adHost;
    }

    @Override
    public Object invoke() {
        doRefresh();
        return Unit.INSTANCE;
    }

    public final void doRefresh() {
        host.refresh();
    }
}
