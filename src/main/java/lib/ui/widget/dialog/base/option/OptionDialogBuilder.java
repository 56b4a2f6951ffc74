package lib.ui.widget.dialog.base.option;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Builds a dialog listing options; picking one calls that option's listener. */
public class OptionDialogBuilder {
    public final Context context;
    public final List<CharSequence> labels = new ArrayList<>();
    public final List<DialogInterface.OnClickListener> listeners = new ArrayList<>();
    public int titleId;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;

    public OptionDialogBuilder(Context context) {
        this.context = context;
    }

    public OptionDialogBuilder addOption(CharSequence label, DialogInterface.OnClickListener listener) {
        labels.add(label);
        listeners.add(listener);
        return this;
    }

    public OptionDialogBuilder setTitle(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public OptionDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public OptionDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(labels.toArray(new CharSequence[0]), (dialog, which) -> listeners.get(which).onClick(dialog, which))
                .setCancelable(cancelable);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
