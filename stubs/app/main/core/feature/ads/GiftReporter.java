// STAND-IN: the ad SDK's scene report (not served).
package app.main.core.feature.ads;

import android.util.Log;

/** Stand-in for the ad SDK's scene report: logs the reported placements. */
public final class GiftReporter {
    private GiftReporter() {
    }

    public static void reportShown(String placement) {
        Log.d("GiftReporter", "shown " + placement);
    }
}
