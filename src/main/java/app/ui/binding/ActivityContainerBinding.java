/*
 * Wraps the container layout, whose root is a FrameLayout and whose child views are not looked up.
 * inflate builds the layout and bind wraps its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.text.codec.strings.StringDecoder;

import app.ui.LayoutRes;

public final class ActivityContainerBinding implements ViewBinding {

    @NonNull
    public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the FrameLayout itself, the view bind
        // casts.
        View view = inflater.inflate(LayoutRes.nc_camera_activity_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityContainerBinding bind(@NonNull View view) {
        // Fails on a null view before the cast below can be reached.
        if (view == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        FrameLayout container = (FrameLayout) view;
        // The same FrameLayout fills both fields, so root and container are one view; a root of
        // any other type throws ClassCastException.
        return new ActivityContainerBinding(container, container);
    }

    @NonNull
    public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ActivityContainerBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    public final FrameLayout container;
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public final FrameLayout root;
}
