package app.photo.compress;

import u438u438u438u443u427u41b.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u443_2;
import u438u438u438u443u427u41b.u41bu443u427u41b.u443u438u41b.u438u443u443u41bu438;
import u438u438u438u443u427u41b.u427u41bu41bu438u427_2;

public final class StringActionTask extends u443u443u443_2 implements u438u443u443u41bu438 {
    public final AdHost host;
    public final String value;

    public StringActionTask(AdHost adHost, String str) {
        super(0);
        host = adHost;
        value = str;
    }

    @Override
    public Object invoke() {
        doAction();
        return u427u41bu41bu438u427_2.иууЛи;
    }

    /**
     * Passes the string captured at construction, not a value supplied on invoke; a null value is
     * passed on unchanged.
     */
    public final void doAction() {
        host.performAction(value);
    }
}
