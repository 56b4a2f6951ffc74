package app.photo.compress;

import u438u438u438u443u427u41b.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u443_2;
import u438u438u438u443u427u41b.u41bu443u427u41b.u443u438u41b.u438u443u443u41bu438;
import u438u438u438u443u427u41b.u427u41bu41bu438u427_2;

/**
 * Zero-argument task that reports to the host whether an index captured at construction fails the
 * controller's check.
 */
public final class NegatedCheckTask extends u443u443u443_2 implements u438u443u443u41bu438 {
    public final AdHost host;
    public final AdController controller;
    public final int index;

    public NegatedCheckTask(AdHost adHost, AdController adController, int i) {
        super(0);
        host = adHost;
        controller = adController;
        index = i;
    }

    @Override
    public Object invoke() {
        doCheck();
        return u427u41bu41bu438u427_2.иууЛи;
    }

    public final void doCheck() {
        // The result is inverted: the host gets true when isValid returns false for that index.
        boolean array = !AdController.access$isValid(controller, index);
        host.setResult(array);
    }
}
