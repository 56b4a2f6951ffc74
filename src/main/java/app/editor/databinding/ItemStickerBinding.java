/*
 * Binds one sticker list cell, item_sticker, giving its background view and sticker image as
 * fields. A RecyclerView adapter would typically call inflate with attachToParent false for each
 * cell.
 */
package app.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.editor.R;

/** View binding of one sticker in the sticker list (layout item_sticker). */
public final class ItemStickerBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final View itemBackground;
    @NonNull public final ImageView stickerImage;

    public ItemStickerBinding(@NonNull FrameLayout root) {
        this.root = root;
        this.itemBackground = root.findViewById(R.id.itemBackground);
        this.stickerImage = root.findViewById(R.id.stickerImage);
    }

    @NonNull
    public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the XML layout parameters be generated for it even though the
        // view is not attached here.
        View view = inflater.inflate(R.layout.item_sticker, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent; RecyclerView cells are normally not attached
            // here.
            parent.addView(view);
        }
        // Requires item_sticker's root element to be a FrameLayout.
        return new ItemStickerBinding((FrameLayout) view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
