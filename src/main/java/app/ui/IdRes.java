/*
 * Re-exposes the view ids that app.ui code finds, so callers use IdRes names instead of the R
 * class directly.
 */
package app.ui;

/** The view ids that the app.ui bindings and dialogs look up. */
public final class IdRes {
    /**
     * iv_feedback through iv_third_sharing share their names with LinkRouter's feedback,
     * info-and-policy, personal-info, privacy, terms and third-sharing pages.
     */
    public static final int iv_about_us = R.id.iv_about_us;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_feedback = R.id.iv_feedback;
    public static final int iv_info_and_policy = R.id.iv_info_and_policy;
    public static final int iv_personal_info_manifest = R.id.iv_personal_info_manifest;
    public static final int iv_privacy_policy = R.id.iv_privacy_policy;
    public static final int iv_terms_service = R.id.iv_terms_service;
    public static final int iv_third_sharing = R.id.iv_third_sharing;
    public static final int empty_view = R.id.empty_view;
    public static final int recycle = R.id.recycle;
    public static final int save_four = R.id.save_four;
    public static final int iv_photo = R.id.iv_photo;
    /**
     * Named after the home tiles that HomeRouter's methods open, along with the photo album and
     * setting entries.
     */
    public static final int iv_adjust = R.id.iv_adjust;
    public static final int iv_banner = R.id.iv_banner;
    public static final int iv_brush = R.id.iv_brush;
    public static final int iv_frame = R.id.iv_frame;
    public static final int iv_photo_album = R.id.iv_photo_album;
    public static final int iv_portrait = R.id.iv_portrait;
    public static final int iv_setting = R.id.iv_setting;
    public static final int iv_sticker = R.id.iv_sticker;
    public static final int iv_take_photo = R.id.iv_take_photo;
    /**
     * The privacy dialog's title, its text and its two buttons.
     */
    public static final int tv_privacy_title = R.id.tv_privacy_title;
    public static final int tv_privacy_content = R.id.tv_privacy_content;
    public static final int btn_privacy_confirm = R.id.btn_privacy_confirm;
    public static final int btn_privacy_disagree = R.id.btn_privacy_disagree;

    private IdRes() {
    }
}
