/*
 * Result listener that passes a result string to a page's script bridge. When the retry counter
 * reads 2, it builds a JSON object holding the result and the counter, then posts the bridge call
 * to the web view with an empty response callback.
 */
package app.quota.prefs;

import org.json.JSONObject;
import org.tercel.libexportedwebview.webview.TercelWebView;

import lib.text.codec.strings.StringDecoder;
import app.common.core.util.retry.RetryCounter;
import app.feature.core.main.vip.events.ResultDispatcher;
import app.web.core.engine.js.JsBridge;

public final class WebViewScriptBridge implements ResultDispatcher.Listener {
    public final TercelWebView webView;
    public final JsBridge downloadResult;

    public WebViewScriptBridge(TercelWebView webView, JsBridge downloadResult) {
        this.webView = webView;
        this.downloadResult = downloadResult;
    }

    @Override
    public void sendResult(String fail) {
        try {
            // The result is only passed to the page when the counter is 2.
            if (RetryCounter.getRetryCount() == 2) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), fail);
                jsonObject.put(StringDecoder.decode(""), RetryCounter.getRetryCount());
                // The bridge call is posted so that it runs on the web view's thread rather than
                // the caller's.
                webView.post(() -> {
                    downloadResult.callHandler(StringDecoder.decode(""), jsonObject, o -> {
                    });
                });
            }
        } catch (Throwable throwable) {
            // JSON errors are rethrown unchecked
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Never returns normally; it rethrows any Throwable unchecked by casting to the inferred type,
     * and the RuntimeException return type lets callers write throw sneakyThrow(x).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
