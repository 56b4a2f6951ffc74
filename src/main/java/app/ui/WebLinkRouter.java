/*
 * Builds the addresses of the app's web pages by appending a per-page path string resource to the
 * base address resource, and opens one of them in the app. Each URL getter works on its own and
 * reads both resources again on every call.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import ad.flow.card.PageLauncher;

/**
 * The app's web pages under the web base address (string menu_web_base_url); route opens the
 * info-and-policy page in the in-app web page.
 */
public final class WebLinkRouter implements LinkRouter {

    @Override
    public void route(Activity activity) {
        PageLauncher.companion.start(activity, page(activity, R.string.menu_page_info_and_policy));
    }

    @Override
    public String personalInfoUrl(Context context) {
        return page(context, R.string.menu_page_personal_info);
    }

    @Override
    public String thirdSharingUrl(Context context) {
        return page(context, R.string.menu_page_third_sharing);
    }

    @Override
    public String termsUrl(Context context) {
        return page(context, R.string.menu_page_terms);
    }

    @Override
    public String privacyUrl(Context context) {
        return page(context, R.string.menu_page_privacy);
    }

    @Override
    public String feedbackUrl(Context context) {
        return page(context, R.string.menu_page_feedback);
    }

    /**
     * The two strings are joined exactly as they are, with no separator added, so the base and
     * path resources must agree on the slash between them.
     */
    private static String page(Context context, int pathId) {
        return context.getString(R.string.menu_web_base_url) + context.getString(pathId);
    }
}
