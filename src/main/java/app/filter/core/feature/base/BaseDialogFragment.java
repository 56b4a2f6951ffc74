/*
 * Base for dialog fragments: the subclass names a layout and may override the full-screen size,
 * cancel-on-outside-touch and dim amount. onStart applies these to the dialog's window each time
 * the fragment starts.
 */
package app.filter.core.feature.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/** A DialogFragment that shows the layout getLayoutId names, sized and dimmed as the subclass says. */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getLayoutId();

    public boolean isFullScreen() {
        return true;
    }

    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set up here, after super.onStart, when the dialog and its window exist.
        // With no dialog, nothing is changed.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            // When not full screen, the window keeps the width and height it already has; only the
            // dim and outside-touch setting change.
            if (isFullScreen()) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            // The edited attributes take effect only once they are handed back through
            // setAttributes.
            window.setAttributes(params);
        }
    }
}
