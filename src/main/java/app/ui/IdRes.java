package app.ui;

/** The view ids that the app.ui bindings look up. */
public final class IdRes {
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

    private IdRes() {
    }
}
