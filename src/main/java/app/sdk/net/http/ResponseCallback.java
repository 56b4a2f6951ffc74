/*
 * Receives the OkHttp result on a worker thread and routes it to the request's HttpCallback on the
 * main thread. The body is read fully into responseText using the content type's charset or the
 * task's fallback; an unreadable body or a non-2xx status becomes an IOException handled by
 * onFailure. Delivery runs inline when already on the main thread, otherwise it is posted through
 * the task's main-looper handler as a SuccessRunnable or FailureRunnable, and each outcome logs an
 * analytics event.
 */
package app.sdk.net.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.sdk.net.stats.Analytics;
import lib.text.codec.strings.StringDecoder;

public class ResponseCallback implements Callback {
    public final HttpTask task;
    /**
     * Set in onResponse before a SuccessRunnable is posted, which reads it later on the main
     * thread.
     */
    public String responseText;

    public ResponseCallback(HttpTask task) {
        this.task = task;
        this.responseText = null;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // On the main thread the callback runs inline, matching what FailureRunnable does when
        // posted.
        if (Looper.getMainLooper()
                .getThread() == Thread.currentThread()) {
            if (task.params.callback != null) {
                task.params.callback.onError(-4113, e.getMessage());
                task.params.callback.onFinish();
            }
        } else {
            if (task.handler == null) {
                task.handler = new Handler(Looper.getMainLooper());
            }
            task.handler.post(new FailureRunnable(this, e));
        }
        // The event is logged even when the request has no callback.
        Analytics analytics = Analytics.getInstance();
        if (analytics != null) {
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(""), task.params.url);
            extras.putString(StringDecoder.decode(""), e.getMessage());
            analytics.logEvent(67244149, extras);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Any response, successful or not, resets the shared counter so a later timeout can be
        // retried again.
        task.retryCount.set(0);
        ResponseBody responseBody = response.body();
        MediaType mediaType = responseBody.contentType();
        Charset charset = HttpTask.getCharset(task);
        if (mediaType != null) {
            try {
                // The content type's charset wins; if none is named, or the lookup throws, the
                // task's fallback stays in use.
                charset = mediaType.charset(HttpTask.getCharset(task));
            } catch (Exception e) {
            }
        }
        try {
            // bytes() reads the whole body into memory and closes it.
            responseText = new String(responseBody.bytes(), charset.name());
        } catch (IOException e) {
            // error callback, through the failure path
            onFailure(call, e);
            return;
        }
        // Checked after the body is read, so the body is consumed even for error statuses; e.g. a
        // 404 with message Not Found reaches onError as -4113 with "404 Not Found".
        if (!response.isSuccessful()) {
            onFailure(call, new IOException(response.code() + " " + response.message()));
            return;
        }
        if (Looper.getMainLooper()
                .getThread() == Thread.currentThread()) {
            if (task.params.callback != null) {
                try {
                    if (task.params.converter == null) {
                        task.params.callback.onSuccess(responseText);
                    } else {
                        task.params.callback.onSuccess(task.params.converter.convert(false, responseText));
                    }
                } catch (ApplicationHolder ex) {
                    task.params.callback.onError(ex.getCode(), ex.getMessage());
                }
                task.params.callback.onFinish();
            }
        } else {
            if (task.handler == null) {
                task.handler = new Handler(Looper.getMainLooper());
            }
            task.handler.post(new SuccessRunnable(this));
        }
        Analytics analytics = Analytics.getInstance();
        if (analytics != null) {
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(""), task.params.url);
            extras.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            analytics.logEvent(67244149, extras);
        }
    }
}
