/*
 * Supplies a shared zero-argument callback whose invoke does nothing but return Unit, passed to
 * takePhoto where a result-free action is required.
 */
package ad.flow.card;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE;

    public NoOpAction() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new NoOpAction();
    }
}
