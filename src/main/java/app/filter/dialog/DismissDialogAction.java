/*
 * Stateless one-argument Kotlin function object: invoke casts its argument to Dialog, hands it to
 * an empty handler and returns Unit, so callers can share INSTANCE.
 */
package app.filter.dialog;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Cancel action of the confirm dialog; does nothing itself
public final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    @Override
    public Object invoke(Object dialog) {
        handle((Dialog) dialog);
        return Unit.INSTANCE;
    }

    public DismissDialogAction() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
    }

    public final void handle(Dialog dialog) {}
}
