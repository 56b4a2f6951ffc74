package app.photo.compress;

import u438u438u438u443u427u41b.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u443_2;
import u438u438u438u443u427u41b.u41bu443u427u41b.u443u438u41b.u443u443u438u443u443u41b_2;
import u438u438u438u443u427u41b.u427u41bu41bu438u427_2;

/**
 * Two-argument task taking an index and a string; super(2) matches invoke's two parameters.
 */
public final class IndexedValueWriter extends u443u443u443_2 implements u443u443u438u443u443u41b_2 {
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
        return u427u41bu41bu438u427_2.иууЛи;
    }

    public final void storeIndexedValue(int i, String s) {
        AdController.access$setWriteIndex$p(controller, i);
        AdController.access$setPendingValue$p(controller, s);
        // Runs only after both the index and the pending value have been set.
        AdController.access$commitWrite(controller);
    }
}
