package camera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import camera.capture.R;

/** View binding of the focus ring shown where the preview was tapped (layout nc_camerax_view_focus). */
public final class ToastUtil implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public ToastUtil(@NonNull FrameLayout root) {
        this.root = root;
    }

    @NonNull
    public static ToastUtil inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.nc_camerax_view_focus, null, false);
        return new ToastUtil((FrameLayout) view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
