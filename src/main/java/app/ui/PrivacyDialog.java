/*
 * Shows a consent dialog about the privacy policy and user agreement. The dialog cannot be
 * cancelled and sits at the bottom of the screen. The builder installs a callback that dismisses
 * the dialog and then runs the caller's confirm or disagree function. onCreateView fills the
 * content with styled text that has two links to pages, and binds the two buttons. The first
 * disagree tap swaps in a second notice and rebinds both buttons, so only a second disagree
 * reaches onDisagree. onStart then sizes and places the window each time the dialog starts.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import ad.flow.card.PageLauncher;

import lib.text.codec.strings.StringDecoder;
import common.ui.text.span.ApplicationHolder;
import common.ui.text.span.RichText;
import common.ui.text.span.SafeClickListener;
import common.ui.text.span.TextResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivacyDialog extends DialogFragment {
    /**
     * Set only by the constructor's cast. It supplies colors, acts as the host for launched pages,
     * and provides the fragment manager used by showPrivacyDialog.
     */
    public AppCompatActivity activity;
    /**
     * Stays null until setCallback runs. Every button listener checks it, so without a callback
     * the taps do nothing and the dialog stays open.
     */
    public Callback2 callback;

    /**
     * Shared builder whose create method is the way to get a dialog with its callback already
     * wired.
     */
    public static final Builder Companion = new Builder(null);

    public static final class Builder {
        public Builder() {
        }

        public Builder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Checks that all three arguments are non-null, then builds the dialog without showing it;
         * the caller still has to call showPrivacyDialog. setCancelable(false) stops the back key
         * from dismissing it, so only the two callback paths close it.
         */
        public final PrivacyDialog create(ComponentActivity activity, final Function0<Unit> onConfirm, final Function0<Unit> onDisagree) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onConfirm, StringDecoder.decode(""));
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDisagree, StringDecoder.decode(""));
            final PrivacyDialog dialog = new PrivacyDialog(activity);
            dialog.setCancelable(false);
            dialog.setCallback(new Callback2() {
                @Override
                public void onConfirm() {
                    // The dismissal is requested before the caller's function runs, so that
                    // function sees the dialog already on its way out.
                    dialog.dismiss();
                    onConfirm.invoke();
                }

                @Override
                public void onDisagree() {
                    dialog.dismiss();
                    onDisagree.invoke();
                }
            });
            return dialog;
        }
    }

    public @Override void onCreate(Bundle bundle) {
        // The style is set before super.onCreate so it is in place when the dialog itself is
        // built.
        setStyle(STYLE_NO_TITLE, StyleRes.nc_camera_MatchWidthDialog);
        super.onCreate(bundle);
    }

    public @Override View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
        View view = inflater.inflate(LayoutRes.nc_camera_dialog_splash_privacy, container);
        TextView tv_privacy_title = view.findViewById(IdRes.tv_privacy_title);
        TextView tv_privacy_content = view.findViewById(IdRes.tv_privacy_content);
        TextView btn_privacy_confirm = view.findViewById(IdRes.btn_privacy_confirm);
        TextView btn_privacy_disagree = view.findViewById(IdRes.btn_privacy_disagree);
        // Only the title is null-checked. The content view and both buttons are used directly, so
        // the layout must contain them.
        if (tv_privacy_title != null) {
            tv_privacy_title.setText(StringRes.nc_camera_title_privacy_policy_dialog);
        }
        // Builds four paragraphs split by newLine. The fourth paragraph, the privacy link, the
        // joining word, the user link and the fifth piece then run on as one line, because no
        // newLine separates them. show() at the end puts the result into the content view.
        RichText richText = RichText.of(tv_privacy_content);
        richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog_content_1));
        richText.color(ContextCompat.getColor(activity, ColorRes.nc_camera_color_FF333333));
        richText.newLine();
        richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog_content_2));
        richText.color(ContextCompat.getColor(activity, ColorRes.nc_camera_color_FF333333));
        richText.newLine();
        richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog_content_3));
        richText.color(ContextCompat.getColor(activity, ColorRes.nc_camera_color_FF333333));
        richText.newLine();
        richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog_content_4));
        richText.color(ContextCompat.getColor(activity, ColorRes.nc_camera_color_FF333333));
        richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog2_content_privary));
        // The link segments take a different color from the body text, and each opens its page
        // through the static helpers, with this dialog passed in.
        richText.clickable(ApplicationHolder.getColor(ColorRes.nc_camera_color_FFCA9A63), false, v -> {
            openPrivacyPolicy(this, v);
        });
        richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog2_content_and));
        // In this stage the joining word uses a base color resource. The second stage uses the
        // body color for the same word.
        richText.color(ContextCompat.getColor(activity, ColorRes.nc_base_color_464646));
        richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog2_content_user));
        richText.clickable(ApplicationHolder.getColor(ColorRes.nc_camera_color_FFCA9A63), false, v -> {
            openUserAgreement(this, v);
        });
        richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog_content_5));
        richText.color(ContextCompat.getColor(activity, ColorRes.nc_camera_color_FF333333));
        richText.show();
        btn_privacy_confirm.setText(StringRes.nc_camera_agree_then_continue);
        // SafeClickListener wraps each button's click handler. Confirm calls onConfirm in this
        // stage and again after the rebinding below.
        btn_privacy_confirm.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        btn_privacy_disagree.setText(StringRes.nc_camera_disagree);
        // On the first refusal, show the second notice and switch the buttons to confirm / exit
        btn_privacy_disagree.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (tv_privacy_title != null) {
                    tv_privacy_title.setText(StringRes.nc_camera_title_privacy_policy_dialog2);
                }
                // Builds a fresh RichText on the same content view, so the second notice replaces
                // the first. Here the two links sit inside the first sentence, and one newLine
                // comes before the closing text.
                RichText richText = RichText.of(tv_privacy_content);
                richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog2_content_1));
                richText.color(ContextCompat.getColor(activity, ColorRes.nc_camera_color_FF333333));
                richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog2_content_privary));
                richText.clickable(ApplicationHolder.getColor(ColorRes.nc_camera_color_FFCA9A63), false, link -> {
                    openPrivacyPolicy(PrivacyDialog.this, link);
                });
                richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog2_content_and));
                richText.color(ContextCompat.getColor(activity, ColorRes.nc_camera_color_FF333333));
                richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog2_content_user));
                richText.clickable(ApplicationHolder.getColor(ColorRes.nc_camera_color_FFCA9A63), false, link -> {
                    openUserAgreement(PrivacyDialog.this, link);
                });
                richText.newLine();
                richText.append(TextResolver.getText(StringRes.nc_camera_privacy_dialog2_content_2));
                richText.color(ContextCompat.getColor(activity, ColorRes.nc_camera_color_FF333333));
                richText.show();
                // Confirm is bound to a new listener that behaves the same, so it keeps leading to
                // onConfirm.
                btn_privacy_confirm.setText(StringRes.nc_camera_agree_then_continue);
                btn_privacy_confirm.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                });
                // The new label and listener replace this very listener. A second disagree tap
                // therefore calls onDisagree instead of rebuilding this stage.
                btn_privacy_disagree.setText(StringRes.nc_camera_disagree_then_exit);
                btn_privacy_disagree.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (callback != null) {
                            callback.onDisagree();
                        }
                    }
                });
            }
        });
        return view;
    }

    /**
     * Runs on every start, including a return from a page opened by a link, so it applies these
     * settings again each time. The width fills the screen, the height follows the content, and
     * the window is pinned to the bottom. Outside touches are also stopped from closing it.
     */
    public @Override void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }
        }
    }

    /**
     * The activity must actually be an AppCompatActivity; for any other ComponentActivity the cast
     * throws ClassCastException.
     */
    public PrivacyDialog(ComponentActivity activity) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        this.activity = (AppCompatActivity) activity;
    }

    public final void showPrivacyDialog() {
        // Goes through the host activity's support fragment manager, so it needs the activity
        // captured by the constructor.
        show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Replaces any earlier callback. create calls it once with the dismissing callback.
     */
    public final void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Static and given the dialog explicitly, so the link lambdas in both stages can share it. The
     * clicked view is ignored; LinkRouter builds the address for the activity and PageLauncher
     * opens it.
     */
    private static final void openPrivacyPolicy(PrivacyDialog dialog, @SuppressWarnings("unused") View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode(""));
        PageLauncher.companion.start(dialog.activity, LinkRouter.router.get().privacyUrl(dialog.activity));
    }

    /**
     * Works like openPrivacyPolicy, but takes the terms address from the router.
     */
    private static final void openUserAgreement(PrivacyDialog dialog, @SuppressWarnings("unused") View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode(""));
        PageLauncher.companion.start(dialog.activity, LinkRouter.router.get().termsUrl(dialog.activity));
    }

    /**
     * onConfirm can come from the confirm button in either stage, while onDisagree comes only from
     * the second-stage disagree button.
     */
    public interface Callback2 {
        void onConfirm();

        void onDisagree();
    }
}
