package app.photo.compress;

import u438u438u438u443u427u41b.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u443_2;
import u438u438u438u443u427u41b.u41bu443u427u41b.u443u438u41b.u438u443u443u41bu438;
import u438u438u438u443u427u41b.u427u41bu41bu438u427_2;

public final class EmptyCheckTask extends u443u443u443_2 implements u438u443u443u41bu438 {
    public final AdHost host;
    public final AdController controller;

    public EmptyCheckTask(AdHost adHost, AdController adController) {
        super(0);
        host = adHost;
        controller = adController;
    }

    @Override
    public Object invoke() {
        doCheck();
        return u427u41bu41bu438u427_2.иууЛи;
    }

    /**
     * Reads the item count when the task runs; the host gets true only for exactly zero items,
     * false otherwise.
     */
    public final void doCheck() {
        boolean size = AdController.access$getItems$p(controller).size() == 0;
        host.setEmpty(size);
    }
}
