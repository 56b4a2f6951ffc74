// STAND-IN: the ad-mediation SDK's start-up entry (the SDK is not served).
package u443u41bu443u438u41b.u427u443u443u438u443.u443u443u443u438u438u41b.u443u438u41b.u427u438u443u427u443u41bu443;

import android.app.Application;

/**
 * Stand-in for the ad-mediation SDK's early start-up entry (the SDK is not served): starting it
 * does nothing, and no ads are ever loaded.
 */
public final class u443u443u443u438u438u41b {
    private u443u443u443u438u438u41b() {
    }

    public static final class ЧЛууЧииЧЛ {
        private ЧЛууЧииЧЛ() {
        }

        public static void ЧЛууЧииЧЛ(Application app) {
        }
    }
}
