package app.photo.compress;

import app.photo.compress.model.StartupInitializer;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * One-argument Kotlin function that stores an incoming string on the controller under the captured
 * initializer's key, then asks the controller to finish the write for that initializer.
 */
public final class KeyValueStoreWriter extends Lambda implements Function1 {
    public final AdController controller;
    public final StartupInitializer init;

    public KeyValueStoreWriter(AdController adController, StartupInitializer startupInitializer) {
        super(1);
        controller = adController;
        init = startupInitializer;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument fails this cast with ClassCastException.
        storeValue((String) obj);
        return Unit.INSTANCE;
    }

    public final void storeValue(String s) {
        // The write index is reset to 0 before the value is stored.
        AdController.access$setWriteIndex$p(controller, 0);
        AdController.access$getValues$p(controller).put(init.getKey(), s);
        // finishWrite runs only after the value is in place and receives the same initializer
        // whose key was used.
        AdController.access$finishWrite(controller, init);
    }
}
