/*
 * Turns three blocking server calls into suspend functions. Each public method puts its query
 * parameters in a LinkedHashMap, so they keep insertion order in the query string. It then hands a
 * blocking ApiClient.call to io, which runs it on the IO dispatcher, and maps the JSON answer to a
 * small result object. Every caller shares the one instance that Companion.getInstance() returns.
 * A server error thrown as ApiException reaches the suspended caller as the same object, because
 * io rethrows checked exceptions without wrapping them.
 */
package app.camera.core.module.prefs;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.camera.core.module.api.ApiClient;
import app.camera.core.module.api.ApiException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/** The processing-job calls to the app's server, run on the IO dispatcher (suspend functions). */
public final class FilterListViewModel {
    public static final Companion Companion = new Companion();
    private static final FilterListViewModel INSTANCE = new FilterListViewModel();

    public static final class Companion {
        public FilterListViewModel getInstance() {
            return INSTANCE;
        }
    }

    interface Call<T> {
        T run() throws Exception;
    }

    /**
     * Answers either the call's value or the coroutine-suspended marker, as a suspend function
     * does. The caller's continuation later receives the value or the exception.
     */
    private static <T> Object io(Call<T> call, Continuation<? super T> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2<CoroutineScope, Continuation<? super T>, Object>) (scope, c) -> {
            try {
                return call.run();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                // The Function2 body cannot declare checked exceptions, so sneakyThrow rethrows e
                // unchanged. An ApiException therefore reaches the caller as itself, not wrapped
                // in a RuntimeException.
                return sneakyThrow(e);
            }
        }, continuation);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> Object sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }

    /** Starts the job for an image; answers the job's id. */
    public Object performSearch(String word, String source, Continuation<? super IdHolder> continuation) {
        return io(() -> {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("source", source);
            params.put("word", word);
            // Sends an empty body with the POST; a missing "id" in the answer becomes "" through
            // optString.
            JSONObject json = ApiClient.call("POST", "/search" + ApiClient.query(params), new byte[0]);
            return new IdHolder(json.optString("id"));
        }, continuation);
    }

    /** The job's result, or an ApiException 41104 while it is still running. */
    public Object loadResult(String key, Continuation<? super LoadStateHelper> continuation) {
        return io(() -> {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("id", key);
            // Sends no body with the GET. A missing "url" or "data" reads as "".
            JSONObject json = ApiClient.call("GET", "/result" + ApiClient.query(params), null);
            return new LoadStateHelper(json.optString("url"), json.optString("data"));
        }, continuation);
    }

    /**
     * Always answers success true, code 0 and retryable false. A failed call never yields success
     * false here; it surfaces as an exception from ApiClient.call.
     */
    public Object fetchRemoteConfig(String key, Continuation<? super ResultState> continuation) {
        return io(() -> {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("key", key);
            JSONObject json = ApiClient.call("GET", "/config" + ApiClient.query(params), null);
            return new ResultState(true, null, 0, 0, json.optString("data"), Boolean.FALSE, null);
        }, continuation);
    }
}
