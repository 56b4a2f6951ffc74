/*
 * Searches a dialog's view tree depth first for a TextView showing exactly the given text, then
 * climbs to the nearest clickable view, because the label itself may not take clicks while an
 * enclosing row does.
 */
package ad.flow.card;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds a menu dialog's items by their text, for the tests that pick one. */
public final class MenuItems {
    private MenuItems() {
    }

    /** The clickable item of the dialog that shows the given text. */
    public static View item(Dialog dialog, String text) {
        View found = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, found);
        // Precondition: the text view or one of its ancestors is clickable; the climb stops at the
        // first such view.
        while (!found.isClickable()) {
            found = (View) found.getParent();
        }
        return found;
    }

    public static View findText(View view, String text) {
        // contentEquals compares characters with any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The first match in child order wins.
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
