// STAND-IN: the ad SDK's scene report (not served).
package app.main.core.feature.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's scene report: keeps the reported placements in memory and logs them. */
public final class GiftReporter {
    private static final List<String> shown = new ArrayList<>();

    private GiftReporter() {
    }

    public static void reportShown(String placement) {
        shown.add(placement);
        Log.d("GiftReporter", "shown " + placement);
    }

    public static List<String> shown() {
        return shown;
    }
}
