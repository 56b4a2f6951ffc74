/*
 * Wraps an AlertDialog built once in the constructor around an icon and a message view. The
 * setters change those live views, so they work before or after show(). OK calls onConfirm.
 * Cancel, or cancelling the dialog, calls onCancel on whatever listener is set at that moment.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog with an icon and a message; OK and Cancel (or cancelling the dialog) go to the
 * ConfirmListener. Message and icon may be set before or after show().
 */
public class DialogBuilder {
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private final AlertDialog dialog;
    private final ImageView iconView;
    private final TextView messageView;
    /**
     * Read only when a button is pressed or the dialog is cancelled, so it may be set or replaced
     * at any time. Null means clicks do nothing.
     */
    private ConfirmListener confirmListener;

    public DialogBuilder(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        iconView = new ImageView(context);
        // The icon stays hidden until setIconRes supplies an image, so a dialog without one shows
        // only the message.
        iconView.setVisibility(View.GONE);
        messageView = new TextView(context);
        content.addView(iconView);
        content.addView(messageView);
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The listener is null-checked here and in the two handlers below, so a dialog
                    // shown without a listener simply closes.
                    if (confirmListener != null) confirmListener.onConfirm();
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (confirmListener != null) confirmListener.onCancel();
                })
                .setOnCancelListener(d -> {
                    if (confirmListener != null) confirmListener.onCancel();
                })
                .create();
    }

    public DialogBuilder setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public DialogBuilder setMessage(int resId) {
        messageView.setText(resId);
        return this;
    }

    public DialogBuilder setIconRes(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
