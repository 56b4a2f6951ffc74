// Stand-in for the result-bridge SDK (outside SDK, not served): holds the listener that results are handed to.
package lib.bridge.core;

import android.os.Bundle;

public final class ResultBridge {
    public static ResultListener listener;

    private ResultBridge() {
    }

    public static void setListener(ResultListener resultListener) {
        listener = resultListener;
    }

    public interface ResultListener {
        void onResult(int requestCode, Bundle extras);

        void onActionResult(String action, int requestCode, Bundle extras);
    }
}
