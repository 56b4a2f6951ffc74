/*
 * Binds the image layout, whose root must be a FrameLayout holding a view with id image. Both
 * inflate forms end in bind, which casts the root and looks up the child once, so callers reach
 * the views through the final fields.
 */
package app.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitetec.cameraaccts.R;

/** View binding of the one-photo viewer. */
public final class ImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView image;

    public ImageBinding(@NonNull FrameLayout root, @NonNull ImageView image) {
        this.root = root;
        this.image = image;
    }

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent still supplies layout params; the view is then
        // added by hand when asked, which needs a non-null parent.
        View view = inflater.inflate(R.layout.image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageBinding bind(@NonNull View view) {
        return new ImageBinding((FrameLayout) view, view.findViewById(R.id.image));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
