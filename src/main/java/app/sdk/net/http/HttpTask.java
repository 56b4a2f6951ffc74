/*
 * Builds and sends one asynchronous HTTP request through OkHttp from settings gathered by a
 * RequestBuilder2. createBuilder must run before execute, because it assigns params, which
 * execute, the interceptor and ResponseCallback all read. execute either reports a missing network
 * straight to the listeners and the callback, or builds a POST or GET, calls onStart, enqueues the
 * call with a ResponseCallback and records the call in a static map keyed by URL path. The
 * client's interceptor lets each registered api Interceptor rewrite the request and observe the
 * response, and retries after a socket timeout while the shared retryCount is below one.
 */
package app.sdk.net.http;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.sdk.net.http.api.HttpCallback;
import app.sdk.net.http.api.ImageBinding;
import app.sdk.net.http.api.RequestBuilder;
import app.sdk.net.http.api.RequestSpec;
import app.sdk.net.stats.Analytics;
import lib.text.codec.strings.StringDecoder;

public class HttpTask extends ActivityUtils<RequestBody> {
    /**
     * Fallback charset for decoding responses; ResponseCallback reads it through getCharset and
     * uses it when the content type names no charset.
     */
    public final Charset charset = Charset.forName(StringDecoder.decode(""));
    /**
     * Request settings assigned by createBuilder; execute, the interceptor and ResponseCallback
     * read it, so it must be set before execute runs.
     */
    public DownloadResult<RequestBody> params;
    public Context context;
    /**
     * Main-looper handler, created lazily by ResponseCallback the first time a result arrives off
     * the main thread.
     */
    public Handler handler;
    public OkHttpClient client;
    /**
     * Timeout retry counter shared by every request made through this task; the interceptor
     * increments it and ResponseCallback.onResponse sets it back to zero.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Latest call per URL path, held through weak references so the map alone does not keep a call
     * reachable; created by ensureCache, and a later request to the same path replaces the entry.
     */
    public static HashMap<String, WeakReference<Call>> callCache;

    static {
        StringDecoder.decode("");
    }

    public HttpTask(Context context) {
        this.context = context.getApplicationContext();
        //setup okhttp3
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(new LoginHandler())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request req = chain.request();
                        // Without params or listeners the request goes through unchanged and no
                        // timeout retry is attempted.
                        if (params == null || params.listeners == null) {
                            return chain.proceed(req);
                        }
                        SocketTimeoutException ex = null;
                        try {
                            // Each listener sees the request as rewritten by the ones before it; a
                            // null return keeps the current request.
                            for (app.sdk.net.http.api.Interceptor it : params.listeners) {
                                Request changed = (Request) it.onRequest(req);
                                if (changed != null) {
                                    req = changed;
                                }
                            }
                            Response response = chain.proceed(req);
                            for (app.sdk.net.http.api.Interceptor it : params.listeners) {
                                it.onResponse(response);
                            }
                            // Clearing makes each registered listener apply to a single exchange,
                            // so a later request on the same params runs without them.
                            params.listeners.clear();
                            return response;
                        } catch (SocketTimeoutException e) {
                            ex = e;
                        } catch (Exception e) {
                            // Any other failure, including one thrown by a listener, sends the
                            // current request again without further listener calls.
                            return chain.proceed(req);
                        }
                        // retry after a socket timeout while the shared counter allows it
                        while (retryCount.getAndAdd(1) < 1) {
                            try {
                                Response response = chain.proceed(req);
                                for (app.sdk.net.http.api.Interceptor it : params.listeners) {
                                    it.onResponse(response);
                                }
                                params.listeners.clear();
                                return response;
                            } catch (SocketTimeoutException e) {
                                ex = e;
                            } catch (Exception e) {
                                return chain.proceed(req);
                            }
                        }
                        // This last attempt is outside any catch, so a timeout here propagates to
                        // OkHttp and reaches ResponseCallback.onFailure.
                        return chain.proceed(req);
                    }
                })
                .build();
        this.client = client;
    }

    @Override
    public void execute() {
        // With no network the request is never sent: an analytics event is logged, listeners get
        // onResponse(null), and the callback gets error -4114 and onFinish, all on the calling
        // thread.
        if (!app.common.net.state.Keeper.isNetworkAvailable(context)) {
            Analytics analytics = Analytics.getInstance();
            if (analytics != null) {
                Bundle extras = new Bundle();
                extras.putString(StringDecoder.decode(""), params.url);
                extras.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                analytics.logEvent(67244149, extras);
            }
            // notify all listeners!!!!
            if (params.listeners != null) {
                for (app.sdk.net.http.api.Interceptor it : params.listeners) {
                    // A throwing listener is ignored so the remaining listeners and the callback
                    // are still notified.
                    try {
                        it.onResponse(null);
                    } catch (Exception e2) {
                    }
                }
                params.listeners.clear();
            }

            if (params.callback != null) {
                params.callback.onError(-4114, StringDecoder.decode(""));
                params.callback.onFinish();
            }
            return;
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(params.url);
        // Only codes 17 (POST with params.body) and 34 (GET) set a method; any other code leaves
        // OkHttp's default, GET.
        switch (params.methodCode) {
            case 17: {
                requestBuilder.post(params.body);
                break;
            }
            case 34: {
                requestBuilder.get();
                break;
            }
        }
        // onStart is called before enqueue, so it comes before any onSuccess or onError for this
        // request.
        if (params.callback != null) {
            params.callback.onStart();
        }
        Call call = client.newCall(requestBuilder.build());
        call.enqueue(new ResponseCallback(this));
        // The map is created before the put; keying by path alone means two URLs that differ only
        // in host or query share one entry.
        ensureCache();
        Uri uri = Uri.parse(params.url);
        if (uri.getPath() != null) {
            callCache.put(
                    uri.getPath(),
                    new WeakReference<Call>(call));
        }
    }

    @Override
    public RequestBuilder<RequestBody> createBuilder() {
        // Assigning params here makes the values set on the returned builder the ones execute
        // reads; calling it again replaces earlier settings.
        return params = new RequestBuilder2(this);
    }

    /**
     * Double-checked lazy creation: the second null check under the class lock keeps two threads
     * from each creating a map.
     */
    public static void ensureCache() {
        if (callCache == null) {
            synchronized (HttpTask.class
                    ) {
                if (callCache == null) {
                    callCache = new HashMap<>();
                }
            }
        }
    }

    /**
     * Static accessor used by ResponseCallback to reach the task's fallback charset.
     */
    public static Charset getCharset(HttpTask task) {
        return task.charset;
    }

    /**
     * Fluent builder whose setters write straight into the fields execute reads, so values take
     * effect as soon as they are set.
     */
    public static class RequestBuilder2 extends DownloadResult {
        public RequestBuilder2(RequestSpec spec) {
            super(spec);
        }

        @Override
        public RequestSpec build() {
            return request;
        }

        @Override
        public RequestBuilder setBody(Object body) {
            // The cast throws ClassCastException for anything other than an OkHttp RequestBody.
            setRequestBody((RequestBody) body);
            return this;
        }

        @Override
        public RequestBuilder setDelegate(ImageBinding delegate) {
            // ResponseCallback and SuccessRunnable pass the response text through this converter
            // before onSuccess when it is set.
            converter = delegate;
            return this;
        }

        @Override
        public RequestBuilder setMethod(int method) {
            setMethodCode(method);
            return this;
        }

        @Override
        public RequestBuilder addInterceptor2(app.sdk.net.http.api.Interceptor interceptor) {
            // Null interceptors are ignored; the list is created on first add, duplicates are
            // kept, and insertion order is the order onRequest and onResponse run.
            if (interceptor == null) {
                return this;
            }
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(interceptor);
            return this;
        }

        @Override
        public RequestBuilder withUrl(String url) {
            setUrl(url);
            return this;
        }

        @Override
        public RequestBuilder withCallback(HttpCallback callback) {
            setCallback(callback);
            return this;
        }

        public RequestBuilder2 setUrl(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder2 setCallback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public RequestBuilder2 setMethodCode(int method) {
            methodCode = method;
            return this;
        }

        public RequestBuilder2 setRequestBody(RequestBody body) {
            this.body = body;
            return this;
        }
    }
}
