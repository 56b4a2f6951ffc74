package app.main.core.feature.util;

/** Remembers, for the screens after the gift gate, whether a reward was earned and which mode was chosen. */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    private boolean rewarded;
    private String mode;

    private EventTracker() {
    }

    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public void trackMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
