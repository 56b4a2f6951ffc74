/*
 * Runs the success delivery that ResponseCallback posts to the main looper, using the responseText
 * it stored earlier. An ApplicationHolder thrown by the converter or onSuccess becomes onError
 * with that exception's code and message, onFinish follows either outcome, and nothing happens
 * when the request has no callback.
 */
package app.sdk.net.http;

/**
 * Hands the response to the request's callback, converted when the request has a converter.
 */
public class SuccessRunnable implements Runnable {
    public final ResponseCallback responseCallback;

    public SuccessRunnable(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void run() {
        if (responseCallback.task.params.callback != null) {
            try {
                if (responseCallback.task.params.converter == null) {
                    responseCallback.task.params.callback.onSuccess(responseCallback.responseText);
                } else {
                    responseCallback.task.params.callback.onSuccess(responseCallback.task.params.converter.convert(false, responseCallback.responseText));
                }
            } catch (ApplicationHolder ex) {
                responseCallback.task.params.callback.onError(ex.getCode(), ex.getMessage());
            }
            responseCallback.task.params.callback.onFinish();
        }
    }
}
