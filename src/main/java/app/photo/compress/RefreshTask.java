package app.photo.compress;

import u438u438u438u443u427u41b.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u443_2;
import u438u438u438u443u427u41b.u41bu443u427u41b.u443u438u41b.u438u443u443u41bu438;
import u438u438u438u443u427u41b.u427u41bu41bu438u427_2;

/**
 * Zero-argument task that forwards each invoke to host.refresh; a null host throws when invoked.
 */
public final class RefreshTask extends u443u443u443_2 implements u438u443u443u41bu438 {
    public final AdHost host;

    public RefreshTask(AdHost adHost) {
        super(0);
        host = adHost;
    }

    @Override
    public Object invoke() {
        doRefresh();
        return u427u41bu41bu438u427_2.иууЛи;
    }

    public final void doRefresh() {
        host.refresh();
    }
}
