package core.common.util.base.stats;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the analytics back end (not served): each tracked event is written to the log and
 * kept in memory, in order.
 */
public final class EventReporter {
    private static final List<List<String>> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private EventReporter() {
    }

    public static void track(String name, String value, String a1, String a2, String a3, String a4, String a5,
                             String a6, String a7, String a8, String a9, String a10, String a11, String extra) {
        record(name, value, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, extra);
    }

    /** Keeps one event; the app's other analytics wrappers report through here too. */
    public static void record(String... fields) {
        List<String> event = Arrays.asList(fields);
        EVENTS.add(event);
        Log.d("EventReporter", event.toString());
    }

    public static List<List<String>> events() {
        return new ArrayList<>(EVENTS);
    }
}
