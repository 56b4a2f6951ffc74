/*
 * Binds the single-row layout that PhotoAdapter uses. inflate builds the layout detached, and bind
 * finds its one image view by id, throwing with that id's resource name if it is absent. The
 * layout root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.text.codec.strings.StringDecoder;

import app.ui.IdRes;
import app.ui.LayoutRes;

public final class ImageBinding implements ViewBinding {
    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the row's own root; PhotoAdapter passes
        // false as well, leaving attachment to RecyclerView.
        View root = layoutInflater.inflate(LayoutRes.nc_camera_adapter_work, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageBinding bind(@NonNull View view) {
        int resId = IdRes.iv_photo;
        ImageView photo = view.findViewById(resId);
        if (photo == null) {
            throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(resId)));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new ImageBinding((LinearLayout) view, photo);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    public ImageBinding(@NonNull LinearLayout root, @NonNull ImageView photo) {
        this.root = root;
        this.photo = photo;
    }

    @NonNull
    public final ImageView photo;
    @NonNull
    public final LinearLayout root;
}
