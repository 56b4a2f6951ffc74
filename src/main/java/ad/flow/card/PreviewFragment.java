/*
 * Shows an activity that asks for one permission and, once it is fully granted, starts a
 * PreviewLoadCoroutine on its main scope to fill a tabbed view pager with albums. Denial or
 * partial grant ends the activity instead. Each tab is a MediaGridFragment that reads its album
 * from the arguments bundle that start() writes, then hands it to a ThumbnailGridAdapter in a
 * three-column grid. MediaViewHolder loads thumbnails in one of two ways: on API 29 and up it
 * decodes them through the ContentResolver on a shared thread pool and posts them back to the UI
 * thread, and below that it uses Glide. Cancelling the scope in onDestroy stops a load still in
 * progress.
 */
package ad.flow.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import lib.text.codec.strings.StringCipher;
import support.permission.core.PermissionRequest;
import support.permission.core.PermissionCallback;
import support.system.core.util.ThreadUtils;

import app.ui.base.BaseBindingActivity;
import app.ui.base.BaseBindingFragment;
import camera.gallery.ViewIds;
import camera.gallery.databinding.ActivityPreviewBinding;
import camera.gallery.databinding.FragmentMediaGridBinding;
import camera.gallery.databinding.ItemMediaThumbnailBinding;
import app.book.section.Collection2;
import app.book.section.Media;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewFragment extends BaseBindingActivity<ActivityPreviewBinding> {
    /**
     * Main-thread scope that owns the album load, so the loader's final view updates run on the UI
     * thread.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    /**
     * Static accessor that lets the anonymous permission callback reach the scope.
     */
    public static final CoroutineScope getScope(PreviewFragment previewFragment) {
        return previewFragment.scope;
    }

    @Override
    public void onDestroy() {
        // Cancels before teardown so a load still pending never goes on to set an adapter on the
        // views of a destroyed activity.
        CoroutineScopeKt.cancel(this.scope, null);
        super.onDestroy();
    }

    @Override
    public ActivityPreviewBinding inflateBinding(LayoutInflater layoutInflater) {
        // Inflates without a parent view; the base class is expected to attach the root.
        Intrinsics.checkNotNullParameter(layoutInflater, StringCipher.decode(""));
        ActivityPreviewBinding binding = ActivityPreviewBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(binding, StringCipher.decode(""));
        return binding;
    }

    @Override
    public void onBindingCreated(ActivityPreviewBinding binding, Bundle bundle) {
        Intrinsics.checkNotNullParameter(binding, StringCipher.decode(""));
        // Nothing is loaded until this request resolves; the callback either starts the load or
        // finishes the activity, so the screen never stays open without the permission.
        PermissionRequest permissionRequest = PermissionRequest.of(this);
        permissionRequest.permission(StringCipher.decode(""));
        permissionRequest.request(new PermissionCallback() {
            @Override
            public void onDenied(List<String> denied, boolean never) {
                PreviewFragment.this.finish();
            }

            @Override
            public void onGranted(List<String> granted, boolean all) {
                // Albums are only loaded once every requested permission was granted.
                if (all) {
                    // The coroutine is handed the binding so it can put the combined album list
                    // into the view pager once both lists are in.
                    BuildersKt.launch(PreviewFragment.getScope(PreviewFragment.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewLoadCoroutine(PreviewFragment.this, binding, null));
                } else {
                    PreviewFragment.this.finish();
                }
            }
        });
    }

    public static final class MediaGridFragment extends BaseBindingFragment<FragmentMediaGridBinding> {
        /**
         * Key the album is read back under; the key start() writes with must decode to the same
         * string, or requireArguments() yields null.
         */
        public static final String EXTRA_DATA = StringCipher.decode("");
        public static final MediaGridFragmentFactory Companion = new MediaGridFragmentFactory(null);

        /**
         * Static bridge the adapter uses to format a video duration through this fragment's
         * formatMillis.
         */
        public static final String formatDuration(MediaGridFragment mediaGridFragment, long millis) {
            return mediaGridFragment.formatMillis(millis);
        }

        @Override
        public void onBindingCreated(FragmentMediaGridBinding binding, Bundle bundle) {
            Intrinsics.checkNotNullParameter(binding, StringCipher.decode(""));
            // Fails fast with a null check if the fragment was created without going through
            // start().
            Collection2 album = requireArguments().getParcelable(EXTRA_DATA);
            Intrinsics.checkNotNull(album);
            RecyclerView recyclerView = binding.recyclerView;
            // Three vertical columns; the adapter sizes every cell to a third of the screen width
            // to match.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(new ThumbnailGridAdapter(recyclerView, album, this));
        }

        @Override
        public FragmentMediaGridBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(layoutInflater, StringCipher.decode(""));
            FragmentMediaGridBinding binding = FragmentMediaGridBinding.inflate(layoutInflater);
            Intrinsics.checkNotNullExpressionValue(binding, StringCipher.decode(""));
            return binding;
        }

        public static final class MediaGridFragmentFactory {
            public MediaGridFragmentFactory() {
            }

            /**
             * Marker overload that only delegates, used for the static Companion instance.
             */
            public MediaGridFragmentFactory(DefaultConstructorMarker marker) {
                this();
            }

            public final MediaGridFragment start(Collection2<? extends Media> album) {
                Intrinsics.checkNotNullParameter(album, StringCipher.decode(""));
                MediaGridFragment mediaGridFragment = new MediaGridFragment();
                // Wraps the album in a one-entry bundle so it survives fragment re-creation,
                // unlike a constructor argument.
                mediaGridFragment.setArguments(BundleKt.bundleOf(TuplesKt.to(StringCipher.decode(""), album)));
                return mediaGridFragment;
            }
        }

        // Splits milliseconds into hours, minutes and seconds; the hours are left out when zero.
        public final String formatMillis(long millis) {
            // Hours are taken from the remainder within one day, so they wrap at 24. For 3,725,000
            // ms: hours 1, minutes 2 (125,000 / 60,000), seconds 5. For 90,000,000 ms (25 h):
            // hours 1.
            long dayRemainder = millis % 86400000;
            long hourMillis = 3600000;
            long hours = dayRemainder / hourMillis;
            long hourRemainder = millis % hourMillis;
            long minuteMillis = 60000;
            long minutes = hourRemainder / minuteMillis;
            long seconds = millis % minuteMillis / 1000;
            String hourText;
            // Values under 10 are joined to a prefix string; values of 10 and up are plain decimal
            // text.
            if (hours < 10L) {
                hourText = Intrinsics.stringPlus(StringCipher.decode(""), hours);
            } else {
                hourText = "" + hours;
            }
            String minuteText;
            if (minutes < 10L) {
                minuteText = Intrinsics.stringPlus(StringCipher.decode(""), minutes);
            } else {
                minuteText = "" + minutes;
            }
            String secondText;
            if (seconds < 10L) {
                secondText = Intrinsics.stringPlus(StringCipher.decode(""), seconds);
            } else {
                secondText = "" + seconds;
            }
            // A duration of exactly 24 h gives hours 0 after the day wrap, so it is shown as
            // minutes and seconds only.
            return hours != 0L ? hourText + ":" + minuteText + ":" + secondText : minuteText + ":" + secondText;
        }

        public static final class MediaViewHolder extends RecyclerView.ViewHolder {
            public static final ViewHolderFactory Factory = new ViewHolderFactory(null);
            /**
             * One pool sized to the processor count, shared by every holder for the life of the
             * process.
             */
            public static final ExecutorService executor = ThreadUtils.newFixedPool(Runtime.getRuntime().availableProcessors());
            public final ItemMediaThumbnailBinding binding;

            public MediaViewHolder(ItemMediaThumbnailBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public final ItemMediaThumbnailBinding getBinding() {
                return this.binding;
            }

            // From API 29 thumbnails are decoded on the executor; the position tag lets late results be dropped.
            public final void loadThumbnail(Context context, Uri uri, int size, int position) {
                Intrinsics.checkNotNullParameter(context, StringCipher.decode(""));
                Intrinsics.checkNotNullParameter(uri, StringCipher.decode(""));
                if (Build.VERSION.SDK_INT >= 29) {
                    // The tag holds the latest position asked of this holder, so a rebind before
                    // the decode ends overwrites it and the stale result is refused in
                    // applyThumbnail.
                    this.binding.thumbnail.setTag(ViewIds.nc_camerax_list_thumbnail, Integer.valueOf(position));
                    executor.execute(() -> decodeThumbnail(context, uri, size, this, position));
                } else {
                    // The Glide request is bound to the view, which lets clearThumbnail cancel it
                    // when the holder is recycled.
                    Glide.with(this.binding.thumbnail).load(uri).into(this.binding.thumbnail);
                }
            }

            /**
             * Runs on the pool thread, so it must not touch views directly.
             */
            public static final void decodeThumbnail(Context context, Uri uri, int size, MediaViewHolder mediaViewHolder, int position) {
                try {
                    Intrinsics.checkNotNullParameter(context, StringCipher.decode(""));
                    Intrinsics.checkNotNullParameter(uri, StringCipher.decode(""));
                    Intrinsics.checkNotNullParameter(mediaViewHolder, StringCipher.decode(""));
                    // Asks the resolver for a thumbnail of the requested square size; this call
                    // blocks, which is why it runs off the UI thread.
                    Bitmap bitmap = context.getContentResolver().loadThumbnail(uri, new Size(size, size), null);
                    Intrinsics.checkNotNullExpressionValue(bitmap, StringCipher.decode(""));
                    // Views may only be changed on the UI thread, so the bitmap is posted back
                    // along with the position it was made for.
                    ThreadUtils.runOnUiThread(() -> applyThumbnail(mediaViewHolder, position, bitmap));
                } catch (Exception skipped) {
                    // A thumbnail that cannot be decoded (the file was removed or is corrupt) is left out.
                } catch (Throwable thrown) {
                    // Throwables that are not Exceptions, such as Errors, are passed on unchanged
                    // instead of being swallowed.
                    throw rethrow(thrown);
                }
            }

            // Sets the bitmap only if the holder still shows the position it was decoded for.
            public static final void applyThumbnail(MediaViewHolder mediaViewHolder, int position, Bitmap bitmap) {
                Intrinsics.checkNotNullParameter(mediaViewHolder, StringCipher.decode(""));
                Intrinsics.checkNotNullParameter(bitmap, StringCipher.decode(""));
                // The tag is read back as text and parsed, because it was stored as a boxed
                // Integer.
                if (position == Integer.parseInt(mediaViewHolder.getBinding().thumbnail.getTag(ViewIds.nc_camerax_list_thumbnail).toString())) {
                    mediaViewHolder.getBinding().thumbnail.setImageBitmap(bitmap);
                }
            }

            public static final class ViewHolderFactory {
                public ViewHolderFactory() {
                }

                public ViewHolderFactory(DefaultConstructorMarker marker) {
                    this();
                }

                public final MediaViewHolder createViewHolder(Context context) {
                    Intrinsics.checkNotNullParameter(context, StringCipher.decode(""));
                    // Inflated with no parent, so the grid's layout params come from the item's
                    // own root.
                    ItemMediaThumbnailBinding binding = ItemMediaThumbnailBinding.inflate(LayoutInflater.from(context));
                    Intrinsics.checkNotNullExpressionValue(binding, StringCipher.decode(""));
                    return new MediaViewHolder(binding);
                }
            }

            public final void clearThumbnail() {
                // Only the Glide path has a request to cancel; on API 29 and up stale bitmaps are
                // filtered by the position tag instead.
                if (Build.VERSION.SDK_INT < 29) {
                    Glide.with(this.binding.thumbnail).clear(this.binding.thumbnail);
                }
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to the type parameter is unchecked, so the original throwable is thrown
                // as it is and the return type only satisfies the caller's throw.
                throw (T) thrown;
            }
        }
    }
}
