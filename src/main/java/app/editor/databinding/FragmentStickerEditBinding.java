/*
 * Binds the sticker page's layout, giving typed access to the photo-with-stickers view and the
 * sticker RecyclerView. inflate builds the tree from fragment_sticker_edit and the constructor
 * looks each child up once. Both fields depend on the layout keeping those ids.
 */
package app.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.editor.R;
import widget.PhotoStickerLayout;

/** View binding of the sticker page (layout fragment_sticker_edit): the photo with its stickers and the sticker list. */
public final class FragmentStickerEditBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final PhotoStickerLayout photoLayout;
    @NonNull public final RecyclerView stickerList;

    public FragmentStickerEditBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.photoLayout = root.findViewById(R.id.photoLayout);
        this.stickerList = root.findViewById(R.id.stickerList);
    }

    @NonNull
    public static FragmentStickerEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, for callers that place the root themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStickerEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached first and attaches afterwards only on request. A true attachToParent
        // therefore needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_sticker_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Throws ClassCastException unless the layout's root element is a LinearLayout.
        return new FragmentStickerEditBinding((LinearLayout) view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
