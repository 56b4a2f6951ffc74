// Stand-in for the SDK module's result handler (outside SDK facade, not served): logs the results it gets.
package app.common.base.module.result;

import android.os.Bundle;
import android.util.Log;

public final class ResultHandler {
    private ResultHandler() {
    }

    public static void handle(int requestCode, Bundle extras) {
        Log.i("ResultHandler", "result " + requestCode + " " + extras);
    }
}
