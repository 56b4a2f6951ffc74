/*
 * Robolectric tests for the PreviewFragment gallery. Each test registers FakeMediaStore, seeds two
 * images under one path and one video under another, then builds the gallery with or without its
 * permission. awaitAlbums polls until the pager adapter exists; tests then read its albums, open a
 * grid cell's menu with clickFirstCell, choose an entry with pick, and check the started intent,
 * sometimes building the target activity from it. The last two tests call MediaViewHolder's static
 * thumbnail helpers directly, with no gallery running.
 */
package ad.flow.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.book.section.Collection2;
import app.book.section.Media;
import app.book.section.Photo;
import app.book.section.Video;
import camera.gallery.ViewIds;
import lib.text.codec.strings.StringCipher;
import lib.text.codec.strings.StringDecoder;

/**
 * The gallery over a MediaStore holding two images and one video. MediaStore is a small provider under
 * its authority that answers each query with the columns asked for, filled in order from its rows.
 * The column names, like the permission and the intent keys, are hidden strings: until they are known
 * every column read lands on the first column, the item id, so each item makes its own album, and the
 * permission is held only when the test grants it under the name the gallery uses.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /** The permission the gallery asks for, named as the gallery names it. */
    private static final String PERMISSION = StringCipher.decode("");

    /**
     * setupContentProvider in fillMediaStore creates a new instance for every test, so both row
     * lists start empty.
     */
    public static final class FakeMediaStore extends ContentProvider {
        /** The columns each row keeps, in the order the loaders' projections list them. */
        static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION};
        final List<Object[]> images = new ArrayList<>();
        final List<Object[]> videos = new ArrayList<>();

        private List<Object[]> rows(Uri uri) {
            // The video content URI has a video path segment and the images URI does not, so one
            // provider serves both collections.
            return uri.getPathSegments().contains("video") ? videos : images;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection as its columns and copies each row by
            // position: the i-th requested column gets the row's i-th stored value, whatever its
            // name. For a three-column projection, row 11 yields its id, date added and date
            // modified; a projection longer than COLUMNS leaves the extra cells null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows(uri)) {
                Object[] values = new Object[projection.length];
                System.arraycopy(row, 0, values, 0, Math.min(row.length, values.length));
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Values are read by name into COLUMNS order, and a missing or null key stores null,
            // as DURATION does for images.
            Object[] row = new Object[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                row[i] = values.get(COLUMNS[i]);
            }
            rows(uri).add(row);
            // _ID is required here, because getAsLong returns null without it and unboxing that
            // null throws.
            return ContentUris.withAppendedId(uri, values.getAsLong(MediaStore.MediaColumns._ID));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // delete and update change nothing and report zero rows; the tests never edit the
            // store.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Seeds one row through the ContentResolver so it reaches FakeMediaStore.insert. Both dates
     * are a fixed base plus the id, so they grow with the id, and BUCKET_ID is the path's
     * hashCode, so items sharing a path share a bucket.
     */
    private static void insert(Uri collection, long id, String path, long size, Long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns._ID, id);
        values.put(MediaStore.MediaColumns.DATE_ADDED, 1700000000L + id);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, 1700000000L + id);
        values.put(MediaStore.MediaColumns.BUCKET_ID, path.hashCode());
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, path);
        values.put(MediaStore.MediaColumns.SIZE, size);
        // For images a null duration is passed, which stores null under DURATION.
        values.put(MediaStore.MediaColumns.DURATION, duration);
        RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
    }

    @Before
    public void fillMediaStore() {
        // The provider has to be registered before the inserts below, which resolve through
        // MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // Ids 11 and 12 share DCIM/Camera/, and 21 is the only video, in Movies/; all three go to
        // the volume named by StringDecoder.decode.
        insert(MediaStore.Images.Media.getContentUri(StringDecoder.decode("")), 11, "DCIM/Camera/", 2048, null);
        insert(MediaStore.Images.Media.getContentUri(StringDecoder.decode("")), 12, "DCIM/Camera/", 4096, null);
        insert(MediaStore.Video.Media.getContentUri(StringDecoder.decode("")), 21, "Movies/", 9000, 65000L);
    }

    private PreviewFragment openGallery(boolean grant) {
        if (grant) {
            // The grant happens before setup, so the gallery's permission check during creation
            // finds it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        }
        // Robolectric builds PreviewFragment as an activity and runs it through to resumed.
        return Robolectric.buildActivity(PreviewFragment.class).setup().get();
    }

    /** Runs the main looper until the albums, loaded on the IO dispatcher, reach the pager. */
    private static PreviewPagerAdapter awaitAlbums(PreviewFragment gallery) throws InterruptedException {
        // Up to 500 rounds of idling and a 10 ms sleep, about 5 seconds; if no adapter arrives,
        // the method returns null.
        for (int i = 0; i < 500 && gallery.getBinding().viewPager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Also runs delayed UI-thread tasks, so work posted along with the adapter finishes before
        // the tests read it.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        return (PreviewPagerAdapter) gallery.getBinding().viewPager.getAdapter();
    }

    private static List<Uri> uris(PreviewPagerAdapter adapter) {
        List<Uri> uris = new ArrayList<>();
        // Flattens the albums in adapter order and each album's items in their order, giving the
        // sequence that listsTheImagesThenTheVideoAsTabs compares.
        for (Collection2<? extends Media> album : adapter.items) {
            for (Media item : album.getItems()) {
                uris.add(item.getUri());
            }
        }
        return uris;
    }

    /** Opens the album at the given tab and clicks its first cell; gives back the dialog that shows. */
    private Dialog clickFirstCell(PreviewFragment gallery, PreviewPagerAdapter adapter, int tab) {
        // Passing false skips the page animation, so the tab becomes current at once.
        gallery.getBinding().viewPager.setCurrentItem(tab, false);
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        // instantiateItem returns the page fragment for that tab, which is cast to
        // MediaGridFragment to reach its grid.
        Fragment page = (Fragment) adapter.instantiateItem(gallery.getBinding().viewPager, tab);
        RecyclerView grid = ((PreviewFragment.MediaGridFragment) page).getBinding().recyclerView;
        // The grid is measured and laid out by hand at 1080 by 1920 so that it has child views to
        // click; without this, getChildAt(0) would be null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        // The most recently shown dialog is taken to be the cell's menu.
        return ShadowDialog.getLatestDialog();
    }



    private static Intent pick(Dialog dialog, String label, PreviewFragment gallery) {
        // The menu must close once an entry is chosen, and the intent it started is popped from
        // the shadow's record.
        MenuItems.item(dialog, label).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        return shadowOf(gallery).getNextStartedActivity();
    }

    @Test
    public void listsTheImagesThenTheVideoAsTabs() throws Exception {
        PreviewFragment gallery = openGallery(true);
        PreviewPagerAdapter adapter = awaitAlbums(gallery);
        assertNotNull(adapter);
        Uri images = MediaStore.Images.Media.getContentUri(StringDecoder.decode(""));
        Uri videos = MediaStore.Video.Media.getContentUri(StringDecoder.decode(""));
        List<Uri> expected = new ArrayList<>();
        // Expected order is images before the video, lower id first, each URI being its collection
        // URI plus the id.
        expected.add(Uri.withAppendedPath(images, "11"));
        expected.add(Uri.withAppendedPath(images, "12"));
        expected.add(Uri.withAppendedPath(videos, "21"));
        assertEquals(expected, uris(adapter));
        // The last album holds the video, read back as a Video.
        assertTrue(adapter.items.get(adapter.getCount() - 1).getItems().get(0) instanceof Video);
        // The tab layout must show one tab per album.
        assertEquals(adapter.getCount(), gallery.getBinding().tabLayout.getTabCount());
    }

    @Test
    public void photoCellViewOpensTheViewerThatShowsIt() throws Exception {
        PreviewFragment gallery = openGallery(true);
        PreviewPagerAdapter adapter = awaitAlbums(gallery);
        Dialog dialog = clickFirstCell(gallery, adapter, 0);
        // Looks up the edit entry on the same menu before view image is picked; the result is
        // discarded.
        MenuItems.item(dialog, "edit image");
        Intent intent = pick(dialog, "view image", gallery);
        assertEquals(ImagePreviewActivity2.class.getName(), intent.getComponent().getClassName());
        Photo photo = intent.getParcelableExtra(ImagePreviewActivity2.EXTRA_DATA);
        // The parcelled Photo must equal the first item of the first album, which is the cell that
        // was clicked.
        assertEquals(adapter.items.get(0).getItems().get(0), photo);

        ImagePreviewActivity2 viewer = Robolectric.buildActivity(ImagePreviewActivity2.class, intent).setup().get();
        // Glide tags the target view with its request under glide_custom_view_target_tag, so a
        // non-null tag shows that a load was started.
        Object request = viewer.getBinding().image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertNotNull("Glide loads the photo into the viewer", request);
        // The request's private model field holds what was passed to Glide's load; it is read by
        // reflection and compared with the photo's URI.
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(photo.getUri(), model.get(request));
    }

    @Test
    public void photoCellEditOpensThePhotoEditorWithIt() throws Exception {
        PreviewFragment gallery = openGallery(true);
        PreviewPagerAdapter adapter = awaitAlbums(gallery);
        Intent intent = pick(clickFirstCell(gallery, adapter, 0), "edit image", gallery);
        assertEquals("ad.flow.card.PhotoEditActivity", intent.getComponent().getClassName());
        // The editor receives the same Photo under the extra key from StringDecoder.decode.
        assertEquals(adapter.items.get(0).getItems().get(0), intent.getParcelableExtra(StringDecoder.decode("")));
    }

    @Test
    public void videoCellPlayOpensThePlayerOnItsUri() throws Exception {
        PreviewFragment gallery = openGallery(true);
        PreviewPagerAdapter adapter = awaitAlbums(gallery);
        // The last tab is the video album.
        int last = adapter.getCount() - 1;
        Intent intent = pick(clickFirstCell(gallery, adapter, last), "play video", gallery);
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        Video video = intent.getParcelableExtra(VideoPlayerActivity.EXTRA_DATA);
        assertEquals(adapter.items.get(last).getItems().get(0), video);

        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        StyledPlayerView view = player.get().getBinding().playerView;
        Player exo = view.getPlayer();
        assertNotNull(exo);
        // ExoPlayer's current media item must point at the video's URI.
        assertEquals(video.getUri(), exo.getCurrentMediaItem().playbackProperties.uri);
        // Taking the player activity through pause, stop and destroy must release the player,
        // leaving the view with none attached.
        player.pause().stop().destroy();
        assertNull(view.getPlayer());
    }

    @Test
    public void videoCellEditOpensTheVideoFilterWithIt() throws Exception {
        PreviewFragment gallery = openGallery(true);
        PreviewPagerAdapter adapter = awaitAlbums(gallery);
        int last = adapter.getCount() - 1;
        Intent intent = pick(clickFirstCell(gallery, adapter, last), "edit video", gallery);
        assertEquals("ad.flow.card.VideoFilterActivity", intent.getComponent().getClassName());
        assertEquals(adapter.items.get(last).getItems().get(0), intent.getParcelableExtra(StringDecoder.decode("")));
    }

    @Test
    public void permissionRefusedShowsNothingAndCloses() {
        PreviewFragment gallery = openGallery(false);
        // Without the grant, idling lets the refusal path run: the gallery closes and never builds
        // a pager adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.isFinishing());
        assertNull(gallery.getBinding().viewPager.getAdapter());
    }

    @Test
    public void lateThumbnailForARecycledCellIsDropped() {
        // The holder is built on its own through its Factory, outside any RecyclerView.
        PreviewFragment.MediaGridFragment.MediaViewHolder holder = PreviewFragment.MediaGridFragment.MediaViewHolder.Factory
                .createViewHolder(org.robolectric.RuntimeEnvironment.getApplication());
        // Tag 3 marks the holder as bound to position 3; applyThumbnail compares its position
        // argument with this tag.
        holder.getBinding().thumbnail.setTag(ViewIds.nc_camerax_list_thumbnail, 3);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Position 2 does not match the tag, so the bitmap is dropped and the thumbnail stays
        // empty; position 3 matches, so the very same bitmap is set.
        PreviewFragment.MediaGridFragment.MediaViewHolder.applyThumbnail(holder, 2, bitmap);
        assertNull(holder.getBinding().thumbnail.getDrawable());
        PreviewFragment.MediaGridFragment.MediaViewHolder.applyThumbnail(holder, 3, bitmap);
        assertSame(bitmap, ((android.graphics.drawable.BitmapDrawable) holder.getBinding().thumbnail.getDrawable()).getBitmap());
    }

    @Test
    public void thumbnailOfARemovedImageIsSkipped() {
        PreviewFragment.MediaGridFragment.MediaViewHolder holder = PreviewFragment.MediaGridFragment.MediaViewHolder.Factory
                .createViewHolder(RuntimeEnvironment.getApplication());
        Uri removed = Uri.withAppendedPath(MediaStore.Images.Media.getContentUri(StringDecoder.decode("")), "99");
        // Id 99 was never inserted, so decoding finds nothing and must leave the thumbnail empty
        // without throwing.
        PreviewFragment.MediaGridFragment.MediaViewHolder.decodeThumbnail(RuntimeEnvironment.getApplication(), removed, 96, holder, 0);
        assertNull(holder.getBinding().thumbnail.getDrawable());
    }
}
