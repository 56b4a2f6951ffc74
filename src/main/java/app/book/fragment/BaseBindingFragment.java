/*
 * Binds the activity_photo_edit layout, whose root must be a LinearLayout with a Button of id save
 * and a FrameLayout of id container. Despite its name, it is a plain ViewBinding, not a Fragment.
 * Both inflate forms end in bind, which resolves the three views once into final fields.
 */
package app.book.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.book.R;

/** View binding of the photo editor's screen (layout activity_photo_edit): the save button and the tool container. */
public final class BaseBindingFragment implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button save;
    @NonNull
    public final FrameLayout container;

    public BaseBindingFragment(@NonNull LinearLayout root, @NonNull Button save, @NonNull FrameLayout container) {
        this.root = root;
        this.save = save;
        this.container = container;
    }

    @NonNull
    public static BaseBindingFragment inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseBindingFragment inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_photo_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BaseBindingFragment bind(@NonNull View view) {
        // The cast and the lookups rely on the layout's root type and ids; a root of any other
        // type throws ClassCastException here.
        return new BaseBindingFragment((LinearLayout) view, view.findViewById(R.id.save), view.findViewById(R.id.container));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
