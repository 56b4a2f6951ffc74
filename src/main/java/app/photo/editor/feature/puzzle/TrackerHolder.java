/*
 * A single shared instance holds one PageTracker lambda for the puzzle screens to use.
 */
package app.photo.editor.feature.puzzle;

import app.core.base.support.track.Analytics;
import app.photo.editor.feature.tracking.PageTracker;

/** Holds the page tracker that the puzzle screens report to: the analytics back end's page-show event. */
public final class TrackerHolder {
    public static final TrackerHolder INSTANCE = new TrackerHolder();

    /**
     * The int value is passed on as its decimal string, and the remaining arguments are fixed
     * nulls and one zero.
     */
    private final PageTracker tracker = (event, source, from, extra, value, userId, tag) ->
            Analytics.logShow(event, source, from, extra, String.valueOf(value), userId, tag, null, null, null, null,
                    null, 0, null);

    private TrackerHolder() {
    }

    public PageTracker getTracker() {
        return tracker;
    }
}
