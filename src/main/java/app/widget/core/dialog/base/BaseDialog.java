/*
 * A plain Dialog subclass whose only constructor takes an Activity instead of any Context.
 */
package app.widget.core.dialog.base;

import android.app.Activity;
import android.app.Dialog;

/** A dialog owned by the Activity it is shown over. */
public class BaseDialog extends Dialog {
    public BaseDialog(Activity activity) {
        super(activity);
    }
}
