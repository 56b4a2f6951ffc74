package app.main.module.feature.analytics;

import core.common.util.base.stats.EventReporter;

/**
 * Stand-in for the analytics SDK's event calls (not served): each event goes to the in-memory
 * recorder. The trailing mask and marker are Kotlin's default-argument form and carry nothing.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void track(String name, String a1, String a2, String page, String a4, String a5, String a6,
                             String a7, String content, String a9, String a10, String a11, String a12,
                             String a13, String a14, String a15, String a16, int mask, Object marker) {
        EventReporter.record(name, a1, a2, page, a4, a5, a6, a7, content, a9, a10, a11, a12, a13, a14, a15, a16);
    }

    public static void trackPage(String name, String a1, String a2, String a3, String a4, String a5, String a6,
                                 String a7, String a8, String a9, String a10, String a11, int mask, Object marker) {
        EventReporter.record(name, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11);
    }
}
