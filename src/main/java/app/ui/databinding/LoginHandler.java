/*
 * Gives typed access to the effect page's views: the inflate methods build the layout, optionally
 * attach it, then hand it to bind, which finds the image and list by id and keeps them with the
 * root.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.R;
import widget.FilterImageView;

/** View binding of the effect page (layout fragment_filter): the filtered photo and the effect list. */
public final class LoginHandler implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FilterImageView image;
    @NonNull
    public final RecyclerView recyclerView;

    public LoginHandler(@NonNull LinearLayout root, @NonNull FilterImageView image, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.image = image;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static LoginHandler inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginHandler inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here and the view is added by hand, so the inflated root, not the
        // parent, is returned; with attachToParent true a null parent throws.
        View view = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LoginHandler bind(@NonNull View view) {
        // The cast throws ClassCastException if the view given is not a LinearLayout.
        return new LoginHandler((LinearLayout) view, view.findViewById(R.id.image), view.findViewById(R.id.recyclerView));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
