// Stand-in for the environment SDK's app context (outside SDK, not served): the start mode is always 0 (normal).
package lib.env.core;

public final class AppContext {
    private AppContext() {
    }

    public static long readMode() {
        return 0L;
    }
}
