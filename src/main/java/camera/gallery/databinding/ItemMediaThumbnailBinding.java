package camera.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitetec.cameraaccts.R;

/** View binding of one gallery cell: thumbnail and, for videos, the duration. */
public final class ItemMediaThumbnailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView durationText;

    public ItemMediaThumbnailBinding(@NonNull FrameLayout root, @NonNull FrameLayout container, @NonNull ImageView thumbnail, @NonNull TextView durationText) {
        this.root = root;
        this.container = container;
        this.thumbnail = thumbnail;
        this.durationText = durationText;
    }

    @NonNull
    public static ItemMediaThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_media_thumbnail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMediaThumbnailBinding bind(@NonNull View view) {
        return new ItemMediaThumbnailBinding((FrameLayout) view, view.findViewById(R.id.container),
                view.findViewById(R.id.thumbnail), view.findViewById(R.id.duration_text));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
