/*
 * Process-wide singleton holding the last reward flag and the last chosen mode. Each setter
 * overwrites the previous value.
 */
package app.main.core.feature.util;

/** Remembers whether the gift gate's reward was earned and which mode was chosen. */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    private boolean rewarded;
    private String mode;

    private EventTracker() {
    }

    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public void trackMode(String mode) {
        this.mode = mode;
    }
}
