/*
 * Holds the views of one effect list row, made either by inflating item_filter or by binding to a
 * row that is already inflated. The root, thumbnail and name label are exposed as fields.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.R;

/** View binding of one effect in the effect list (layout item_filter): thumbnail and name. */
public final class LoadStateHelper implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;

    public LoadStateHelper(@NonNull LinearLayout root, @NonNull ImageView image, @NonNull TextView label) {
        this.root = root;
        this.image = image;
        this.label = label;
    }

    @NonNull
    public static LoadStateHelper inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent but without attaching, then attaches only when asked, so bind
        // gets the same bare root either way; attachToParent set to true needs a non-null parent.
        View view = inflater.inflate(R.layout.item_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LoadStateHelper bind(@NonNull View view) {
        // The view passed in must be the LinearLayout root of item_filter, or the cast throws
        // ClassCastException.
        return new LoadStateHelper((LinearLayout) view, view.findViewById(R.id.image), view.findViewById(R.id.label));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
