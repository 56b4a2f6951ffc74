/*
 * Wraps an AlertDialog whose two buttons and whose cancel each call a Kotlin callback with the
 * dialog. show, dismiss and isShowing pass straight through to it.
 */
package app.filter.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A title/message dialog with a negative and a positive button, and a cancel action. */
public final class ConfirmDialog {
    private final AlertDialog dialog;

    public ConfirmDialog(Activity activity, String title, String message, String negativeText, String positiveText,
                         Function1<Dialog, Unit> onNegative, Function1<Dialog, Unit> onPositive,
                         Function1<Dialog, Unit> onCancel) {
        // The buttons get null listeners here and their real ones on show, so a click runs the
        // callback without the dialog closing itself; a callback must dismiss the dialog when
        // done. All three callbacks are invoked directly, so none may be null.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, null)
                .setOnCancelListener(d -> onCancel.invoke((Dialog) d));
        dialog = builder.create();
        // getButton returns the buttons only once the dialog is shown, which is why the click
        // listeners are set in the show listener. They are set again on every show.
        dialog.setOnShowListener(d -> {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> onNegative.invoke(dialog));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onPositive.invoke(dialog));
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public AlertDialog getDialog() {
        return dialog;
    }
}
