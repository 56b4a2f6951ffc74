/*
 * Shows a list of image locations as a scrolling list. onCreateViewHolder inflates one
 * ImageBinding row and wraps it in a PhotoViewHolder, and onBindViewHolder has Glide load the
 * string at the given position into that holder's image view. The adapter keeps the list reference
 * it was given and reads its size and entries on each count and bind.
 */
package app.ui.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import lib.text.codec.strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ImageBinding;

public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<String> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, StringDecoder.decode(""));
        // Every holder this adapter sees comes from onCreateViewHolder, so the cast holds; a
        // holder of any other type would throw ClassCastException.
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        String item = this.items.get(position);
        // Passing the image view to Glide.with ties the request to that view's lifecycle, and
        // loading into a reused view replaces the request it still held for its previous row.
        Glide.with(photoViewHolder.getImage()).load(item).into(photoViewHolder.getImage());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(""));

        // attachToParent is false because RecyclerView attaches rows itself.
        ImageBinding binding = ImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, StringDecoder.decode(""));

        return new PhotoViewHolder(binding);
    }

    public PhotoAdapter(List<String> items) {
        super();
        Intrinsics.checkNotNullParameter(items, StringDecoder.decode(""));

        this.items = items;
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {

        public PhotoViewHolder(ImageBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(PhotoAdapter.this, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(binding, StringDecoder.decode(""));

            ImageView imageView = binding.photo;
            Intrinsics.checkNotNullExpressionValue(imageView, StringDecoder.decode(""));

            this.image = imageView;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public final ImageView image;
    }
}
