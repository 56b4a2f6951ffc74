/*
 * Reports a transport failure to the request's callback on whichever thread runs it: onError with
 * code -4113 and the exception message, then onFinish, or nothing when no callback is set.
 */
package app.sdk.net.http;

import java.io.IOException;

public class FailureRunnable implements Runnable {
    public final IOException error;
    public final ResponseCallback responseCallback;

    public FailureRunnable(ResponseCallback responseCallback, IOException e) {
        this.responseCallback = responseCallback;
        error = e;
    }

    @Override
    public void run() {
        if (responseCallback.task.params.callback != null) {
            responseCallback.task.params.callback.onError(-4113, error.getMessage());
            responseCallback.task.params.callback.onFinish();
        }
    }
}
