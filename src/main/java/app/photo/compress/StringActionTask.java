package app.photo.compress;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Captures a host and a string when built; each invocation as a zero-argument Kotlin function
 * passes that same string to the host's action.
 */
public final class StringActionTask extends Lambda implements Function0 {
    public final AdHost host;
    public final String value;

    public StringActionTask(AdHost adHost, String text) {
        super(0);
        host = adHost;
        value = text;
    }

    @Override
    public Object invoke() {
        doAction();
        return Unit.INSTANCE;
    }

    public final void doAction() {
        host.performAction(value);
    }
}
