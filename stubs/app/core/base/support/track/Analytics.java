// STAND-IN: the analytics back end (not part of the app). Events are kept in memory and written to the log.
package app.core.base.support.track;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Analytics under the names the screens call it by (Kotlin $default shapes: the mask marks omitted arguments).
 */
public final class Analytics {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private Analytics() {
    }

    private static void record(String kind, String name, String second) {
        String event = kind + ":" + name + (second == null ? "" : ":" + second);
        EVENTS.add(event);
        Log.d("Analytics", event);
    }

    public static List<String> events() {
        return new ArrayList<>(EVENTS);
    }

    public static void logShow(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, int mask, Object marker) {
        record("show", a0, a1);
    }
    public static void logClick(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, String a12, String a13, String a14, String a15, String a16, int mask, Object marker) {
        record("click", a0, a1);
    }
    public static void logResult(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, String a12, String a13, String a14, String a15, int mask, Object marker) {
        record("result", a0, a1);
    }
    public static void logEvent$default(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, int mask, Object marker) {
        record("show", a0, a1);
    }
    public static void logClickEvent$default(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, String a12, String a13, String a14, String a15, String a16, int mask, Object marker) {
        record("click", a0, a1);
    }
    public static void trackEvent(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, String a12, String a13, String a14, String a15, String a16, int mask, Object marker) {
        record("click", a0, a1);
    }
    public static void track(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, String a12, String a13, String a14, String a15, String a16, int mask, Object marker) {
        record("click", a0, a1);
    }
    public static void trackPage(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, int mask, Object marker) {
        record("show", a0, a1);
    }
    public static void track(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, String a12, String a13) {
        record("event", a0, a1);
    }
    public static void trackView(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, int mask, Object marker) {
        record("show", a0, a1);
    }
}
