package ad.flow.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import lib.text.codec.strings.StringCipher;
import support.system.core.util.ScreenUtils;

import camera.base.view.ClickHelper;
import camera.gallery.model.ImageBinding;
import camera.gallery.model.MediaAlbum;
import camera.gallery.model.MediaItem;
import app.book.section.Video;

import runtime.lang.internal.NullChecks;

public final class ThumbnailGridAdapter extends RecyclerView.Adapter<PreviewFragment.MediaGridFragment.MediaViewHolder> {
    public final RecyclerView recyclerView;
    public final MediaAlbum<MediaItem> album;
    public final PreviewFragment.MediaGridFragment fragment;

    public ThumbnailGridAdapter(RecyclerView recyclerView, MediaAlbum<MediaItem> album, PreviewFragment.MediaGridFragment mediaGridFragment) {
        super();
        this.recyclerView = recyclerView;
        this.album = album;
        this.fragment = mediaGridFragment;
    }

    @Override
    public int getItemCount() {
        return this.album.getItems().size();
    }

    @Override
    public void onViewRecycled(PreviewFragment.MediaGridFragment.MediaViewHolder mediaViewHolder) {
        NullChecks.requireParameter(mediaViewHolder, StringCipher.decode(""));
        mediaViewHolder.clearThumbnail();
        super.onViewRecycled(mediaViewHolder);
    }

    @Override
    public PreviewFragment.MediaGridFragment.MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        NullChecks.requireParameter(viewGroup, StringCipher.decode(""));
        PreviewFragment.MediaGridFragment.MediaViewHolder.ViewHolderFactory viewHolderFactory = PreviewFragment.MediaGridFragment.MediaViewHolder.Factory;
        Context context = this.recyclerView.getContext();
        NullChecks.requireValue(context, StringCipher.decode(""));
        return viewHolderFactory.createViewHolder(context);
    }

    @Override
    public void onBindViewHolder(PreviewFragment.MediaGridFragment.MediaViewHolder mediaViewHolder, int i) {
        NullChecks.requireParameter(mediaViewHolder, StringCipher.decode(""));
        // Three square cells per screen width.
        int size = (int) ((float) ScreenUtils.getScreenWidth() / 3);
        View container = mediaViewHolder.getBinding().container;
        NullChecks.requireValue(container, StringCipher.decode(""));
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (layoutParams == null) {
            throw new NullPointerException(StringCipher.decode(""));
        }
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
        layoutParams2.width = size;
        layoutParams2.height = size;
        container.setLayoutParams(layoutParams2);
        MediaItem item = (MediaItem) this.album.getItems().get(i);
        if (item instanceof ImageBinding) {
            View view = mediaViewHolder.getBinding().durationText;
            NullChecks.requireValue(view, StringCipher.decode(""));
            view.setVisibility(8);
            Context context = this.recyclerView.getContext();
            NullChecks.requireValue(context, StringCipher.decode(""));
            mediaViewHolder.loadThumbnail(context, item.getUri(), size, i);
        } else if (item instanceof Video) {
            View view2 = mediaViewHolder.getBinding().durationText;
            NullChecks.requireValue(view2, StringCipher.decode(""));
            view2.setVisibility(0);
            Context context2 = this.recyclerView.getContext();
            NullChecks.requireValue(context2, StringCipher.decode(""));
            mediaViewHolder.loadThumbnail(context2, item.getUri(), size, i);
            mediaViewHolder.getBinding().durationText.setText(PreviewFragment.MediaGridFragment.formatDuration(this.fragment, ((Video) item).getDuration()));
        }
        View view3 = mediaViewHolder.itemView;
        NullChecks.requireValue(view3, StringCipher.decode(""));
        ClickHelper.onClick(view3, new ThumbnailActionDialog(item, this.fragment, this.recyclerView));
    }
}
