/*
 * Holds int constants for five layouts: progress bar, web permission dialog, error view, video
 * loading progress and web view component.
 */
package search.resources;

/**
 * Layout resource references.
 */
public final class LayoutRes {
    public static final int tersearch_browser_progress_bar = 2131559828;

    public static final int tersearch_dialog_web_permission = 2131559829;

    public static final int tersearch_error_view = 2131559830;

    public static final int tersearch_video_loading_progress = 2131559831;

    public static final int tersearch_webview_component = 2131559832;
}
