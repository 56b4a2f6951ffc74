/*
 * Hosts a WebView that loads the URL passed in EXTRA_URL, and sends the back button through the
 * page's history before closing the screen. The Companion has two entry points: a plain start, and
 * launch, which starts the page for a result using a PageRequest's first entry and its request
 * code.
 */
package ad.flow.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.module.request.launch.PageRequest;
import app.ui.R;
import app.ui.base.BaseActivity;

/** The in-app web page: shows the page at the URL it is started with; back goes back in the page, then closes. */
public final class PageLauncher extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final Companion companion = new Companion(null);

    @Override
    protected int getLayoutId() {
        return R.layout.menu_activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebView webView = findViewById(R.id.menu_web_view);
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started, and it is enabled from the outset.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no URL in the intent, the WebView stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, String url) {
            context.startActivity(new Intent(context, PageLauncher.class).putExtra(EXTRA_URL, url));
        }

        /** Opens the request's first page, for a result under the request's code. */
        public final void launch(Activity activity, PageRequest request) {
            // Needs request.entries to hold at least one item, because get(0) throws otherwise.
            activity.startActivityForResult(new Intent(activity, PageLauncher.class)
                    .putExtra(EXTRA_URL, request.entries.get(0).url), request.requestCode);
        }
    }
}
