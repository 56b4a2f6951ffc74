/*
 * Holds static final int constants for text in upload toasts, capture and geolocation permission
 * prompts, yes/no and accept/decline choices, a refresh error and SSL error dialogs. Being
 * compile-time constants, their values are inlined into every class that reads them, so editing
 * one here requires recompiling those readers too.
 */
package search.resources;

/**
 * String resource references.
 */
public final class ImageBinding {
    public static final int choose_upload_toast = 2131820741;

    public static final int cancel = 2131820717;

    public static final int resource_video_capture = 2131822302;

    public static final int resource_audio_capture = 2131822299;

    public static final int common_decline = 2131821085;

    public static final int common_accept = 2131821084;

    public static final int common_no = 2131821089;

    public static final int common_yes = 2131821092;

    public static final int ok = 2131822006;

    public static final int uploads_disabled_toast = 2131822732;

    public static final int err_refresh = 2131821256;

    public static final int geolocation_permissions_prompt_message = 2131821475;

    public static final int geolocation_permissions_prompt_share = 2131821476;

    public static final int geolocation_permissions_prompt_dont_share = 2131821474;

    public static final int resource_protected_media_id = 2131822300;

    public static final int ssl_dialog_error_message = 2131822452;

    public static final int ssl_dialog_error_title = 2131822453;
}
