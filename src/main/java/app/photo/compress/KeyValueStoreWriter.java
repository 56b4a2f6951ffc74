package app.photo.compress;

import app.photo.compress.model.StartupInitializer;

import u438u438u438u443u427u41b.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u443_2;
import u438u438u438u443u427u41b.u41bu443u427u41b.u443u438u41b.u443u443u427u41bu438u443u443_2;
import u438u438u438u443u427u41b.u427u41bu41bu438u427_2;

/**
 * One-argument task that stores a string under the initializer's key; super(1) matches invoke
 * taking one value.
 */
public final class KeyValueStoreWriter extends u443u443u443_2 implements u443u443u427u41bu438u443u443_2 {
    public final AdController controller;
    public final StartupInitializer init;

    public KeyValueStoreWriter(AdController adController, StartupInitializer startupInitializer) {
        super(1);
        controller = adController;
        init = startupInitializer;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument throws ClassCastException here; null passes the cast.
        storeValue((String) obj);
        return u427u41bu41bu438u427_2.иууЛи;
    }

    public final void storeValue(String s) {
        // The write index is reset to 0 before the put, and finishWrite runs only after the value
        // is stored.
        AdController.access$setWriteIndex$p(controller, 0);
        AdController.access$getValues$p(controller).put(init.getKey(), s);
        AdController.access$finishWrite(controller, init);
    }
}
