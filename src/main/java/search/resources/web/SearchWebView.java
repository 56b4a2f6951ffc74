/*
 * Extends WebView with setup run from its constructor through initWebView: a reflective call to a
 * hidden String method on API 11 to 16, settings handed to LollipopDetector, and on API 17 a
 * reflective call into the AccessibilityManager when accessibility is on. Method and service names
 * come from StringDecoder. Each step swallows its own exceptions, so construction finishes even
 * when a hidden method is absent.
 */
package search.resources.web;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import java.lang.reflect.Method;

import lib.text.codec.strings.StringDecoder;
import search.resources.util.LollipopDetector;

public class SearchWebView extends WebView {
    /**
     * Layout inflation calls this two-argument constructor, the only one here.
     */
    public SearchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    @Override
    public boolean isPrivateBrowsingEnabled() {
        // On API 15 with no settings object, reports false without asking the superclass.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && getSettings() == null)
            return false;

        return super.isPrivateBrowsingEnabled();
    }

    public final void applyAccessibilityFix() {

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final Context context = getContext();
            if (context == null) {
                return;
            }
            try {
                // A null manager throws on the next line and is caught, ending the fix.
                final AccessibilityManager manager = (AccessibilityManager)
                        context.getSystemService(StringDecoder.decode(""));
                if (!manager.isEnabled()) {
                    return;
                }

                final Method method = manager.getClass()
                        .getDeclaredMethod(StringDecoder.decode(""), int.class);
                method.setAccessible(true);
                method.invoke(manager, 0);
            } catch (Exception ignored) {}
        }
    }


    public final void initWebView() {
        tryLegacyInit();

        try {
            // Throwable is caught, so errors such as a missing class also leave construction
            // running.
            LollipopDetector.setup(getSettings());
        } catch (Throwable ignored) {}

        applyAccessibilityFix();
    }


    /**
     * Example: on API 16 it returns true once the call is attempted, even if the hidden method was
     * absent, since invokeStringMethod swallows its exceptions; on API 17 or later it returns
     * false.
     */
    public final boolean tryLegacyInit() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                invokeStringMethod(StringDecoder.decode(""), StringDecoder.decode(""));
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // calls a hidden WebView method that takes one String argument
    public final void invokeStringMethod(String methodName, String value) {
        try {
            // getDeclaredMethod looks only at methods declared on WebView itself; setAccessible
            // lets a non-public one be invoked.
            Method method = WebView.class.getDeclaredMethod(methodName, String.class);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(this, value);
            }
        } catch (Exception ignored) {
        }
    }
}
