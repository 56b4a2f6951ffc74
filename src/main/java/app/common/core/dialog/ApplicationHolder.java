/*
 * Builds a loading dialog in code: a vertical, centered layout holding a spinner and a message
 * line that starts hidden. setMessage changes the text and also shows or hides that line. A touch
 * outside the dialog does not dismiss it.
 */
package app.common.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The loading dialog: a spinner with an optional message, not cancelable by a touch outside. */
public class ApplicationHolder extends Dialog {
    private final TextView messageView;

    public ApplicationHolder(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(false);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels with the screen density. At density 2.0 this gives 48 px on
        // each side; the cast drops any fraction.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        messageView = new TextView(activity);
        messageView.setVisibility(View.GONE);
        content.addView(messageView);
        setContentView(content);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // A null or empty message hides the line again, so the spinner shows alone with no blank
        // gap.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
