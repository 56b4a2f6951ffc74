package ad.flow.card;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import lib.text.codec.strings.StringCipher;
import support.widget.core.dialog.list.ListDialog;

import camera.gallery.StringIds;
import camera.gallery.model.ImageBinding;
import camera.gallery.model.MediaItem;
import app.book.section.Video;

import runtime.UnitValue;
import runtime.lang.functions.NoArgFunction;
import runtime.lang.internal.LambdaBase;
import runtime.lang.internal.NullChecks;

public final class ThumbnailActionDialog extends LambdaBase implements NoArgFunction {
    public final MediaItem item;
    public final PreviewFragment.MediaGridFragment fragment;
    public final RecyclerView recyclerView;

    public static final void editImage(RecyclerView recyclerView, MediaItem item, DialogInterface dialogInterface, int i) {
        NullChecks.requireParameter(recyclerView, StringCipher.decode(""));
        NullChecks.requireParameter(item, StringCipher.decode(""));
        dialogInterface.dismiss();
        ImageEditActivity.Companion companion = ImageEditActivity.Companion;
        Context context = recyclerView.getContext();
        NullChecks.requireValue(context, StringCipher.decode(""));
        companion.start(context, (ImageBinding) item);
    }

    public static final void viewImage(RecyclerView recyclerView, MediaItem item, DialogInterface dialogInterface, int i) {
        NullChecks.requireParameter(recyclerView, StringCipher.decode(""));
        NullChecks.requireParameter(item, StringCipher.decode(""));
        dialogInterface.dismiss();
        ImagePreviewActivity.Companion companion = ImagePreviewActivity.Companion;
        Context context = recyclerView.getContext();
        NullChecks.requireValue(context, StringCipher.decode(""));
        companion.start(context, (ImageBinding) item);
    }

    public static final void editVideo(RecyclerView recyclerView, MediaItem item, DialogInterface dialogInterface, int i) {
        NullChecks.requireParameter(recyclerView, StringCipher.decode(""));
        NullChecks.requireParameter(item, StringCipher.decode(""));
        dialogInterface.dismiss();
        VideoFilterActivity.Companion companion = VideoFilterActivity.Companion;
        Context context = recyclerView.getContext();
        NullChecks.requireValue(context, StringCipher.decode(""));
        companion.start(context, (Video) item);
    }

    public static final void playVideo(RecyclerView recyclerView, MediaItem item, DialogInterface dialogInterface, int i) {
        NullChecks.requireParameter(recyclerView, StringCipher.decode(""));
        NullChecks.requireParameter(item, StringCipher.decode(""));
        dialogInterface.dismiss();
        VideoPlayerActivity.Companion companion = VideoPlayerActivity.Companion;
        Context context = recyclerView.getContext();
        NullChecks.requireValue(context, StringCipher.decode(""));
        companion.start(context, (Video) item);
    }

    @Override
    public Object invoke() {
        showActions();
        return UnitValue.INSTANCE;
    }

    // Offers view/edit for images and play/edit for videos.
    public final void showActions() {
        MediaItem current = this.item;
        if (current instanceof ImageBinding) {
            ListDialog.Builder builder = new ListDialog.Builder(this.fragment.requireActivity());
            builder.addItem(this.recyclerView.getContext().getString(StringIds.nc_camerax_view_image),
                    (dialog, which) -> viewImage(this.recyclerView, this.item, dialog, which));
            builder.addItem(this.recyclerView.getContext().getString(StringIds.nc_camerax_edit_image),
                    (dialog, which) -> editImage(this.recyclerView, this.item, dialog, which));
            builder.setTitle(StringIds.nc_camerax_please_choose);
            builder.create().show();
        } else if (current instanceof Video) {
            ListDialog.Builder builder = new ListDialog.Builder(this.fragment.requireActivity());
            builder.addItem(this.recyclerView.getContext().getString(StringIds.nc_camerax_play_video),
                    (dialog, which) -> playVideo(this.recyclerView, this.item, dialog, which));
            builder.addItem(this.recyclerView.getContext().getString(StringIds.nc_camerax_edit_video),
                    (dialog, which) -> editVideo(this.recyclerView, this.item, dialog, which));
            builder.setTitle(StringIds.nc_camerax_please_choose);
            builder.create().show();
        }
    }

    public ThumbnailActionDialog(MediaItem item, PreviewFragment.MediaGridFragment mediaGridFragment, RecyclerView recyclerView) {
        super(0);
        this.item = item;
        this.fragment = mediaGridFragment;
        this.recyclerView = recyclerView;
    }
}
