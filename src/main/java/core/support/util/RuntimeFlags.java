package core.support.util;

/** Run-time switches: whether the app reports its events to analytics. */
public final class RuntimeFlags {
    private RuntimeFlags() {
    }

    public static boolean isAnalyticsEnabled() {
        return true;
    }
}
