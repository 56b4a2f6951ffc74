/*
 * Throttles clicks by remembering the elapsed-realtime time of the last accepted click. Each
 * listener from setThrottledClick keeps its own timestamp, while isClickAllowed shares one static
 * timestamp across all its callers.
 */
package app.ui.base;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Click listeners that ignore a second click within the interval of the first. */
public final class ClickDebounce {
    public static final long DEFAULT_INTERVAL = 500L;

    private ClickDebounce() {
    }

    /** Kotlin default-argument form: bit 1 of mask leaves the interval at its default. */
    public static void setThrottledClick(View view, long interval, final Function1<? super View, Unit> action,
                                         int mask, Object marker) {
        final long gap = (mask & 1) != 0 ? DEFAULT_INTERVAL : interval;
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = android.os.SystemClock.elapsedRealtime();
                // A rejected click does not move last. With a 500 ms gap, clicks at 1000 and 1300
                // ms give one action, and a click at 1500 ms is accepted again. A last of 0 lets
                // the very first click through.
                if (last != 0 && now - last < gap) return;
                last = now;
                action.invoke(v);
            }
        });
    }

    public static void setClickAction(View view, final Function0<Unit> action) {
        // Mask 0 keeps the interval as passed, which here is the default anyway.
        setThrottledClick(view, DEFAULT_INTERVAL, v -> action.invoke(), 0, null);
    }

    private static long lastAllowed;

    /** For clicks not tied to one view: false within the interval of the last allowed one. */
    public static boolean isClickAllowed() {
        long now = android.os.SystemClock.elapsedRealtime();
        // This follows the same rule as the per-view listener, but one timestamp is shared by
        // every caller.
        if (lastAllowed != 0 && now - lastAllowed < DEFAULT_INTERVAL) return false;
        lastAllowed = now;
        return true;
    }
}
