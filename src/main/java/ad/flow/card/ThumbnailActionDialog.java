/*
 * Click action for one grid cell: when invoked it opens a menu dialog whose choices depend on
 * whether the item is a Photo or a Video. Each choice dismisses the dialog and then starts a
 * screen for the item through that screen's launcher: image view or image edit for photos,
 * playback or filter editing for videos. The static handlers cast the item to the type the menu
 * was built for, so they are correct only when reached from the matching branch of showActions.
 */
package ad.flow.card;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import lib.text.codec.strings.StringCipher;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog.MenuDialogBuilder;

import camera.gallery.StringIds;
import app.book.section.Media;
import app.book.section.Photo;
import app.book.section.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailActionDialog extends Lambda implements Function0 {
    public final Media item;
    public final PreviewFragment.MediaGridFragment fragment;
    public final RecyclerView recyclerView;

    /**
     * Reached only from the Photo branch, which makes the Photo cast hold.
     */
    public static final void editImage(RecyclerView recyclerView, Media item, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(recyclerView, StringCipher.decode(""));
        Intrinsics.checkNotNullParameter(item, StringCipher.decode(""));
        // Dismisses before the launch so the menu is not left open behind the new screen.
        dialogInterface.dismiss();
        PhotoEditActivity.Launcher companion = PhotoEditActivity.launcher;
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, StringCipher.decode(""));
        companion.start(context, (Photo) item);
    }

    /**
     * Reached only from the Photo branch; it uses the RecyclerView's context to start the viewer.
     */
    public static final void viewImage(RecyclerView recyclerView, Media item, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(recyclerView, StringCipher.decode(""));
        Intrinsics.checkNotNullParameter(item, StringCipher.decode(""));
        dialogInterface.dismiss();
        ImagePreviewActivity2.Companion companion = ImagePreviewActivity2.Companion;
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, StringCipher.decode(""));
        companion.start(context, (Photo) item);
    }

    /**
     * Reached only from the Video branch, which makes the Video cast hold.
     */
    public static final void editVideo(RecyclerView recyclerView, Media item, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(recyclerView, StringCipher.decode(""));
        Intrinsics.checkNotNullParameter(item, StringCipher.decode(""));
        dialogInterface.dismiss();
        VideoFilterActivity.ActivityLauncher companion = VideoFilterActivity.Companion;
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, StringCipher.decode(""));
        companion.start(context, (Video) item);
    }

    /**
     * Reached only from the Video branch; it dismisses the menu and then starts playback.
     */
    public static final void playVideo(RecyclerView recyclerView, Media item, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(recyclerView, StringCipher.decode(""));
        Intrinsics.checkNotNullParameter(item, StringCipher.decode(""));
        dialogInterface.dismiss();
        VideoPlayerActivity.Companion companion = VideoPlayerActivity.Companion;
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, StringCipher.decode(""));
        companion.start(context, (Video) item);
    }

    @Override
    public Object invoke() {
        showActions();
        return Unit.INSTANCE;
    }

    // Offers view/edit for images and play/edit for videos.
    public final void showActions() {
        // An item that is neither Photo nor Video opens no dialog at all.
        Media current = this.item;
        if (current instanceof Photo) {
            // requireActivity throws if the fragment has been detached by the time the cell is
            // clicked.
            MenuDialogBuilder builder = new MenuDialogBuilder(this.fragment.requireActivity());
            builder.addItem(this.recyclerView.getContext().getString(StringIds.nc_camerax_view_image),
                    (dialog, which) -> viewImage(this.recyclerView, this.item, dialog, which));
            builder.addItem(this.recyclerView.getContext().getString(StringIds.nc_camerax_edit_image),
                    (dialog, which) -> editImage(this.recyclerView, this.item, dialog, which));
            builder.setTitle(StringIds.nc_camerax_please_choose);
            builder.create().show();
        } else if (current instanceof Video) {
            MenuDialogBuilder builder = new MenuDialogBuilder(this.fragment.requireActivity());
            builder.addItem(this.recyclerView.getContext().getString(StringIds.nc_camerax_play_video),
                    (dialog, which) -> playVideo(this.recyclerView, this.item, dialog, which));
            builder.addItem(this.recyclerView.getContext().getString(StringIds.nc_camerax_edit_video),
                    (dialog, which) -> editVideo(this.recyclerView, this.item, dialog, which));
            builder.setTitle(StringIds.nc_camerax_please_choose);
            builder.create().show();
        }
    }

    public ThumbnailActionDialog(Media item, PreviewFragment.MediaGridFragment mediaGridFragment, RecyclerView recyclerView) {
        // Arity 0 matches Function0.
        super(0);
        this.item = item;
        this.fragment = mediaGridFragment;
        this.recyclerView = recyclerView;
    }
}
