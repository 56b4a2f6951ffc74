package app.photo.compress;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Two-argument Kotlin function that receives an index and a string, records both on the controller
 * and then commits the write through it.
 */
public final class IndexedValueWriter extends Lambda implements Function2 {
    public final AdController controller;

    public IndexedValueWriter(AdController adController) {
        super(2);
        controller = adController;
    }

    @Override
    public Object invoke(Object index, Object value) {
        // Arguments arrive untyped, so a non-Number index or non-String value throws
        // ClassCastException here.
        storeIndexedValue(((Number) index).intValue(), (String) value);
        return Unit.INSTANCE;
    }

    public final void storeIndexedValue(int index, String value) {
        // Both index and pending value are set before commitWrite so the commit sees the pair
        // together.
        AdController.access$setWriteIndex$p(controller, index);
        AdController.access$setPendingValue$p(controller, value);
        AdController.access$commitWrite(controller);
    }
}
