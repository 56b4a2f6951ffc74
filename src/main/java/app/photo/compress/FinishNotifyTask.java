package app.photo.compress;

import u438u438u438u443u427u41b.u41bu443u427u41b.u427u41bu443u443u427u438u438u427u41b.u443u443u443_2;
import u438u438u438u443u427u41b.u41bu443u427u41b.u443u438u41b.u438u443u443u41bu438;
import u438u438u438u443u427u41b.u427u41bu41bu438u427_2;

/**
 * Zero-argument task that tells the listener the ad finished.
 */
public final class FinishNotifyTask extends u443u443u443_2 implements u438u443u443u41bu438 {
    public final AdController.AdListener listener;

    public FinishNotifyTask(AdController.AdListener adListener) {
        super(0);
        listener = adListener;
    }

    @Override
    public Object invoke() {
        doFinish();
        return u427u41bu41bu438u427_2.иууЛи;
    }

    /**
     * A null listener is allowed: nothing is called, and invoke still returns the shared constant.
     */
    public final void doFinish() {
        if (listener != null) {
            listener.onAdFinish();
        }
    }
}
