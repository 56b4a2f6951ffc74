package app.photo.compress;

import u438u438u438u443u427u41b.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u443_2;
import u438u438u438u443u427u41b.u41bu443u427u41b.u443u438u41b.u438u443u443u41bu438;
import u438u438u438u443u427u41b.u427u41bu41bu438u427_2;

public final class FlagSetTask extends u443u443u443_2 implements u438u443u443u41bu438 {
    public final AdHost host;
    public final boolean flag;

    public FlagSetTask(AdHost adHost, boolean flag) {
        super(0);
        host = adHost;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        doSetFlag();
        return u427u41bu41bu438u427_2.иууЛи;
    }

    /**
     * Forwards the flag fixed at construction, so every invoke sets the same value and the task
     * cannot toggle it.
     */
    public final void doSetFlag() {
        host.setFlag(flag);
    }
}
