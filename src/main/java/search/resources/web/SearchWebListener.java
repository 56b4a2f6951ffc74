/*
 * Callback contract through which web page events, such as loading, errors, SSL and auth
 * challenges, JavaScript dialogs, downloads, permission requests, window and key events, reach one
 * implementation. Most methods mirror callbacks of Android's WebViewClient and WebChromeClient,
 * with some signatures differing as noted below. Methods returning a WebResourceResponse, boolean,
 * Bitmap or View let the implementation answer; the void ones only report.
 */
package search.resources.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface SearchWebListener {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedTitle(WebView view, String title);

    void onReceivedIcon(WebView view, Bitmap icon);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    /**
     * Unlike onReceivedError, it takes no WebView and puts the description before the error code.
     */
    @Deprecated
    void onReceivedErrorLegacy(String description, int errorCode, String failingUrl);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    /**
     * Adds a baseUrl argument beyond the handler and error the framework callback provides.
     */
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error, String baseUrl);

    void onReceivedClientCertRequest(WebView view, ClientCertRequest request);

    void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);

    void onLoadResource(WebView view, String url);

    void onPageCommitVisible(WebView view, String url);

    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    /**
     * Same interception as shouldInterceptRequest, but given only the URL string instead of a
     * request object.
     */
    WebResourceResponse shouldInterceptUrlRequest(WebView view, String url);

    void onUnhandledKeyEvent(WebView view, KeyEvent event);

    boolean shouldOverrideKeyEvent(WebView view, KeyEvent event);

    void onUpdateVisitedHistory(WebView view, String url, boolean isReload);

    void onRequestFocus(WebView view);

    void onCloseWindow(WebView window);

    /**
     * Returns a boolean, unlike the framework DownloadListener callback, which returns nothing.
     */
    boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void onDownloadRequest(WebView view, Message parent, Message message);

    void onWebViewFlagChanged(WebView view, String url, boolean visible);

    boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

    void onScaleChanged(WebView view, float oldScale, float newScale);

    void onReceivedLoginRequest(WebView view, String realm, String args, String xArgs);

    boolean onJsAlert(WebView view, String url, String message, JsResult result);

    boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result);

    boolean onJsConfirm(WebView view, String url, String message, JsResult result);

    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    void onProgressChanged(WebView view, int newProgress);

    void onPermissionRequest(PermissionRequest request);

    Bitmap getDefaultVideoPoster();

    View getVideoLoadingProgressView();

    /**
     * The callback carries String paths, not the Uri array the framework file chooser uses.
     */
    void onShowFileChooser(ValueCallback<String[]> filePathCallback);

    void onFormResubmit(WebView view, Message dontResend, Message resend);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onHideCustomView();

}
