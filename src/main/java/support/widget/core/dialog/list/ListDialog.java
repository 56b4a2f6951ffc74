package support.widget.core.dialog.list;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/** A dialog that lists actions under a title; picking one runs its listener. */
public final class ListDialog {
    private ListDialog() {
    }

    public static final class Builder {
        private final Context context;
        private final List<CharSequence> labels = new ArrayList<>();
        private final List<DialogInterface.OnClickListener> listeners = new ArrayList<>();
        private CharSequence title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(CharSequence label, DialogInterface.OnClickListener listener) {
            labels.add(label);
            listeners.add(listener);
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.title = context.getString(titleRes);
            return this;
        }

        public Dialog create() {
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(labels.toArray(new CharSequence[0]), (dialog, which) -> listeners.get(which).onClick(dialog, which))
                    .create();
        }
    }
}
