/*
 * Holds static final int view identifiers for a web permission dialog, the web view, and progress,
 * star and retry views. As compile-time constants they are copied into the classes that use them,
 * so a changed value takes effect there only after those classes are recompiled.
 */
package search.resources;

/**
 * Id resource references.
 */
public final class IdRes {
    public static final int search_web_permission_cancel = 2131364334;

    public static final int search_web_permission_confirm = 2131364335;

    public static final int search_web_permission_desc = 2131364336;

    public static final int search_web_permission_layout = 2131364337;

    public static final int search_web_permission_title = 2131364338;

    public static final int lite_webview = 2131363595;

    public static final int fly_star = 2131362541;

    public static final int progress_indicator = 2131364016;

    public static final int error_retry_view = 2131362375;

    public static final int progress_bar = 2131364013;
}
