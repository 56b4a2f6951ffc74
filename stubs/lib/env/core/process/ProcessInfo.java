// Stand-in for the environment SDK's process info (outside SDK, not served): the platform's process name.
package lib.env.core.process;

import android.app.Application;

public final class ProcessInfo {
    private ProcessInfo() {
    }

    public static String currentProcessName() {
        return Application.getProcessName();
    }
}
