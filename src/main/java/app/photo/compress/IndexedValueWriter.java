package app.photo.compress;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Two-argument task taking an index and a string; super(2) matches invoke's two parameters.
 */
public final class IndexedValueWriter extends Lambda implements Function2 {
    public final AdController controller;

    public IndexedValueWriter(AdController adController) {
        super(2);
        controller = adController;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a Number; intValue drops any fraction, so 2.9 becomes index
        // 2.
        storeIndexedValue(((Number) obj).intValue(), (String) obj2);
        return Unit.INSTANCE;
    }

    public final void storeIndexedValue(int i, String s) {
        AdController.access$setWriteIndex$p(controller, i);
        AdController.access$setPendingValue$p(controller, s);
        // Runs only after both the index and the pending value have been set.
        AdController.access$commitWrite(controller);
    }
}
