/*
 * Feeds one album into a RecyclerView grid of square thumbnails. Each bind sizes the cell to a
 * third of the screen width, starts the holder's thumbnail load for the item's URI at that size,
 * shows a formatted duration for videos, and attaches a debounced click that opens the matching
 * action dialog. Recycling a holder clears any Glide request it still has running.
 */
package ad.flow.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import lib.text.codec.strings.StringCipher;
import support.system.core.util.ScreenUtils;

import app.ui.base.ClickDebounce;
import app.book.section.Collection2;
import app.book.section.Media;
import app.book.section.Photo;
import app.book.section.Video;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailGridAdapter extends RecyclerView.Adapter<PreviewFragment.MediaGridFragment.MediaViewHolder> {
    public final RecyclerView recyclerView;
    public final Collection2<Media> album;
    public final PreviewFragment.MediaGridFragment fragment;

    public ThumbnailGridAdapter(RecyclerView recyclerView, Collection2<Media> album, PreviewFragment.MediaGridFragment mediaGridFragment) {
        super();
        this.recyclerView = recyclerView;
        this.album = album;
        this.fragment = mediaGridFragment;
    }

    @Override
    public int getItemCount() {
        // The count is read live from the album, so the adapter shows the list as it is whenever
        // it asks.
        return this.album.getItems().size();
    }

    @Override
    public void onViewRecycled(PreviewFragment.MediaGridFragment.MediaViewHolder mediaViewHolder) {
        Intrinsics.checkNotNullParameter(mediaViewHolder, StringCipher.decode(""));
        // Cancels a pending Glide load before the holder is reused for another position.
        mediaViewHolder.clearThumbnail();
        super.onViewRecycled(mediaViewHolder);
    }

    @Override
    public PreviewFragment.MediaGridFragment.MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, StringCipher.decode(""));
        PreviewFragment.MediaGridFragment.MediaViewHolder.ViewHolderFactory viewHolderFactory = PreviewFragment.MediaGridFragment.MediaViewHolder.Factory;
        // Uses the RecyclerView's context rather than the parent argument; the holder is inflated
        // without a parent.
        Context context = this.recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, StringCipher.decode(""));
        return viewHolderFactory.createViewHolder(context);
    }

    @Override
    public void onBindViewHolder(PreviewFragment.MediaGridFragment.MediaViewHolder mediaViewHolder, int position) {
        Intrinsics.checkNotNullParameter(mediaViewHolder, StringCipher.decode(""));
        // Three square cells per screen width.
        int size = (int) ((float) ScreenUtils.getScreenWidth() / 3);
        View container = mediaViewHolder.getBinding().container;
        Intrinsics.checkNotNullExpressionValue(container, StringCipher.decode(""));
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (layoutParams == null) {
            // The container must already have layout params; a missing set stops the bind here.
            throw new NullPointerException(StringCipher.decode(""));
        }
        // Assumes the container sits inside a FrameLayout; other params would make this cast fail.
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
        frameParams.width = size;
        frameParams.height = size;
        container.setLayoutParams(frameParams);
        Media item = this.album.getItems().get(position);
        if (item instanceof Photo) {
            View durationText = mediaViewHolder.getBinding().durationText;
            Intrinsics.checkNotNullExpressionValue(durationText, StringCipher.decode(""));
            // Holders are reused, so photos must hide the duration view that a video may have
            // shown before.
            durationText.setVisibility(View.GONE);
            Context context = this.recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringCipher.decode(""));
            // The cell size is passed on as the thumbnail's requested edge and the position is
            // passed for the stale-result check.
            mediaViewHolder.loadThumbnail(context, item.getUri(), size, position);
        } else if (item instanceof Video) {
            View durationText = mediaViewHolder.getBinding().durationText;
            Intrinsics.checkNotNullExpressionValue(durationText, StringCipher.decode(""));
            // Shown again explicitly because the holder may last have displayed a photo.
            durationText.setVisibility(View.VISIBLE);
            Context context = this.recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringCipher.decode(""));
            mediaViewHolder.loadThumbnail(context, item.getUri(), size, position);
            // Duration in milliseconds, formatted through the fragment.
            mediaViewHolder.getBinding().durationText.setText(PreviewFragment.MediaGridFragment.formatDuration(this.fragment, ((Video) item).getDuration()));
        }
        View itemView = mediaViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, StringCipher.decode(""));
        // A new action is attached on each bind, so the click always refers to the item at the
        // current position.
        ClickDebounce.setClickAction(itemView, new ThumbnailActionDialog(item, this.fragment, this.recyclerView));
    }
}
