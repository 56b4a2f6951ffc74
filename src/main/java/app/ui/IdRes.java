package app.ui;

/** The view ids that the app.ui bindings and dialogs look up. */
public final class IdRes {
    public static final int iv_adjust = R.id.iv_adjust;
    public static final int iv_banner = R.id.iv_banner;
    public static final int iv_brush = R.id.iv_brush;
    public static final int iv_frame = R.id.iv_frame;
    public static final int iv_photo_album = R.id.iv_photo_album;
    public static final int iv_portrait = R.id.iv_portrait;
    public static final int iv_setting = R.id.iv_setting;
    public static final int iv_sticker = R.id.iv_sticker;
    public static final int iv_take_photo = R.id.iv_take_photo;
    public static final int tv_privacy_title = R.id.tv_privacy_title;
    public static final int tv_privacy_content = R.id.tv_privacy_content;
    public static final int btn_privacy_confirm = R.id.btn_privacy_confirm;
    public static final int btn_privacy_disagree = R.id.btn_privacy_disagree;

    private IdRes() {
    }
}
