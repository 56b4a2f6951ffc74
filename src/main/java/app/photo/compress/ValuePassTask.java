package app.photo.compress;

import app.photo.compress.model.StartupInitializer;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * One-argument Kotlin function that forwards each received string, together with the captured
 * initializer, to the controller's value processing.
 */
public final class ValuePassTask extends Lambda implements Function1 {
    public final AdController controller;
    public final StartupInitializer init;

    public ValuePassTask(AdController adController, StartupInitializer startupInitializer) {
        super(1);
        controller = adController;
        init = startupInitializer;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is untyped, so anything other than a String throws ClassCastException
        // before reaching the controller.
        passValue((String) obj);
        return Unit.INSTANCE;
    }

    public final void passValue(String s) {
        AdController.access$processValue(controller, init, s);
    }
}
