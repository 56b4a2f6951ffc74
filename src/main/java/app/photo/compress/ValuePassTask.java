package app.photo.compress;

import app.photo.compress.model.StartupInitializer;

import u438u438u438u443u427u41b.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u443_2;
import u438u438u438u443u427u41b.u41bu443u427u41b.u443u438u41b.u443u443u427u41bu438u443u443_2;
import u438u438u438u443u427u41b.u427u41bu41bu438u427_2;

/**
 * One-argument task that pairs the initializer captured at construction with a string supplied on
 * invoke.
 */
public final class ValuePassTask extends u443u443u443_2 implements u443u443u427u41bu438u443u443_2 {
    public final AdController controller;
    public final StartupInitializer init;

    public ValuePassTask(AdController adController, StartupInitializer startupInitializer) {
        super(1);
        controller = adController;
        init = startupInitializer;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument throws ClassCastException here; null passes the cast.
        passValue((String) obj);
        return u427u41bu41bu438u427_2.иууЛи;
    }

    /**
     * The initializer and the string both go to processValue in a single call.
     */
    public final void passValue(String s) {
        AdController.access$processValue(controller, init, s);
    }
}
