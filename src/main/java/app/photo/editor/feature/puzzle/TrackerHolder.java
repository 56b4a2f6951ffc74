package app.photo.editor.feature.puzzle;

import app.photo.editor.feature.tracking.PageTracker;

/** Holds the page tracker that the puzzle screens report to; none is set until the analytics back end gives one. */
public final class TrackerHolder {
    public static final TrackerHolder INSTANCE = new TrackerHolder();

    private PageTracker tracker;

    private TrackerHolder() {
    }

    public PageTracker getTracker() {
        return tracker;
    }

    public void setTracker(PageTracker tracker) {
        this.tracker = tracker;
    }
}
