package app.main.core.feature.stats;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the analytics back end: keeps each show or click event (its name and given values) in memory and
 * logs it. The parameters follow the callers' default-argument form (values, then the mask of defaulted ones).
 */
public final class Analytics {
    private static final List<String> events = new ArrayList<>();

    private Analytics() {
    }

    public static void logShow(String name, String a2, String a3, String a4, String a5, String a6, String a7,
                               String a8, String a9, String a10, String a11, String a12, int mask, Object marker) {
        record("show", name, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
    }

    public static void logClick(String name, String a2, String a3, String a4, String a5, String a6, String a7,
                                String a8, String a9, String a10, String a11, String a12, String a13, String a14,
                                String a15, String a16, String a17, int mask, Object marker) {
        record("click", name, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16, a17);
    }

    public static List<String> events() {
        return events;
    }

    private static void record(String kind, String... values) {
        String event = kind + " " + Arrays.toString(values);
        events.add(event);
        Log.d("Analytics", event);
    }
}
