package app.photo.compress;

import u438u438u438u443u427u41b.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u443_2;
import u438u438u438u443u427u41b.u41bu443u427u41b.u443u438u41b.u438u443u443u41bu438;
import u438u438u438u443u427u41b.u427u41bu41bu438u427_2;

public final class ResultDeliveryTask extends u443u443u443_2 implements u438u443u443u41bu438 {
    public final AdHost host;
    public final AdController controller;

    public ResultDeliveryTask(AdHost adHost, AdController adController) {
        super(0);
        host = adHost;
        controller = adController;
    }

    @Override
    public Object invoke() {
        doDeliver();
        return u427u41bu41bu438u427_2.иууЛи;
    }

    /**
     * The state is collected when the task runs, not when it is built, so the host gets what the
     * controller holds at that moment.
     */
    public final void doDeliver() {
        host.deliverResult(AdController.access$collectState(controller));
    }
}
