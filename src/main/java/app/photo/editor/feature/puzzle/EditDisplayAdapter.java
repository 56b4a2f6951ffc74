/*
 * Shows image paths as square thumbnails and keeps a picked flag for each photo. A tap goes
 * through toggle(), which flips the flag, keeps selectedCount in step, redraws that cell and tells
 * the listener. Once selectedCount reaches maxCount, further picks only report the limit.
 * setPhotos replaces the whole list and clears the count.
 */
package app.photo.editor.feature.puzzle;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** The photo grid of the collage picker: a tap picks or drops a photo, up to the maximum count. */
public final class EditDisplayAdapter extends RecyclerView.Adapter<EditDisplayAdapter.Holder> {

    /** Told of each photo picked or dropped, and of a pick over the limit. */
    public interface DownloadResult {
        void onPhotoRemoved(PhotoItem item, int position);

        void onPhotoAdded(PhotoItem item, int position);

        void onLimitReached();
    }

    private final List<PhotoItem> items = new ArrayList<>();
    private DownloadResult listener;
    /**
     * No limit until setMaxCount is called.
     */
    private int maxCount = Integer.MAX_VALUE;
    /**
     * Number of items with their flag set; toggle() is the only code that changes flags, so the
     * count stays in step with them.
     */
    private int selectedCount;

    public void setListener(DownloadResult listener) {
        this.listener = listener;
    }

    public void setPhotos(List<String> paths) {
        items.clear();
        // New PhotoItems start unpicked, so the count starts again from 0.
        selectedCount = 0;
        for (String path : paths) {
            items.add(new PhotoItem(path));
        }
        notifyDataSetChanged();
    }

    /**
     * Lowering the limit keeps the photos already picked; new picks are refused while the count is
     * at or above it.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public PhotoItem getItem(int position) {
        return items.get(position);
    }

    /** Picks or drops the photo at the position, as a tap on it does. */
    public void toggle(int position) {
        // With maxCount 3 and three photos picked, tapping an unpicked photo only calls
        // onLimitReached. Tapping a picked one drops the count to two, after which a new pick goes
        // through. Dropping is never refused.
        PhotoItem item = items.get(position);
        if (item.isSelected()) {
            item.setSelected(false);
            selectedCount--;
            notifyItemChanged(position);
            if (listener != null) {
                listener.onPhotoRemoved(item, position);
            }
        } else if (selectedCount >= maxCount) {
            if (listener != null) {
                listener.onLimitReached();
            }
        } else {
            item.setSelected(true);
            selectedCount++;
            notifyItemChanged(position);
            if (listener != null) {
                listener.onPhotoAdded(item, position);
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        // Each cell is a square one third of the screen width, so 1080 px gives 360 × 360.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
        frame.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(frame, image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PhotoItem item = items.get(position);
        Glide.with(holder.image).load(item.getPath()).into(holder.image);
        // A picked photo is dimmed by a black overlay with alpha 96 out of 255; an unpicked cell
        // has no foreground.
        holder.itemView.setForeground(item.isSelected()
                ? new android.graphics.drawable.ColorDrawable(Color.argb(96, 0, 0, 0)) : null);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not at bind time, so a tap after the
            // list shifts hits the right item; NO_POSITION is ignored.
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                toggle(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the ImageView so that binding need not search the frame for it.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView, ImageView image) {
            super(itemView);
            this.image = image;
        }
    }
}
