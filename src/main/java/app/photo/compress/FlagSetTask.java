/*
 * Captures a host and a boolean when built and, each time it is invoked as a zero-argument Kotlin
 * function, passes that same fixed flag to the host.
 */
package app.photo.compress;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FlagSetTask extends Lambda implements Function0 {
    public final AdHost host;
    public final boolean flag;

    public FlagSetTask(AdHost adHost, boolean flag) {
        super(0);
        host = adHost;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        doSetFlag();
        return Unit.INSTANCE;
    }

    public final void doSetFlag() {
        host.setFlag(flag);
    }
}
