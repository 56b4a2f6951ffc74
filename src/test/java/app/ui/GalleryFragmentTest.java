/*
 * Tests the "My works" gallery screen under Robolectric against an in-memory MediaStore images
 * table. Before each test a fresh provider is registered, and after it the provider is shut down.
 * Rows are inserted through the application's content resolver. The gallery is then hosted in
 * FragmentHostActivity and read back through its binding to check the list order, the empty view
 * and the back button. Rows carry only a relative path and a date added. The adapter must hold the
 * app-folder rows newest first and leave out rows stored in other folders.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import ad.flow.card.FragmentHostActivity;
import app.ui.adapter2.PhotoAdapter;
import app.ui.binding.MyWorkBinding;
import common.config.internal.app.AppConfig;
import lib.text.codec.strings.StringDecoder;

/** "My works": the images saved in the app's Pictures folder, or the empty view. */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

    /** MediaStore's images table as a device keeps it; queries run as SQL. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Created in onCreate and closed in shutdown, so each test works on a new, empty table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path opens an in-memory database with no file, so nothing carries over from
            // one test to the next.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, relative_path TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored, so every MediaStore images uri reads this one table. Selection,
            // arguments and sort order go straight into SQL, which lets the fragment's own filter
            // and ordering run for real.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the insert uri, e.g. the first row gives
            // EXTERNAL_CONTENT_URI followed by /1. The tests compare the adapter's items with
            // these exact strings.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public void shutdown() {
            db.close();
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deleting changes nothing and reports zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updating changes nothing and reports zero rows.
            return 0;
        }
    }

    private MediaProvider media;
    private Uri oldImage;
    private Uri newImage;

    @Before
    public void mediaStore() {
        // Registering under MediaStore.AUTHORITY routes the resolver's MediaStore calls to this
        // provider, and each test gets a new instance.
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void closeMediaStore() {
        media.shutdown();
    }

    /**
     * The folder rows get dates 100 and 200, so newImage is the newer one. The DCIM row gets 300,
     * the newest of all, so it would come first if the folder filter were not applied.
     */
    private void saveTwoImagesAndOneElsewhere() {
        // where ActivityUtils.saveBitmap puts them: Pictures/ and the app's folder
        String saved = "Pictures/" + AppConfig.getFolderName() + "/";
        oldImage = save(saved, 100);
        newImage = save(saved, 200);
        save("DCIM/Camera/", 300);
    }

    private Uri save(String folder, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Permission is granted before the activity is built, so the fragment already has it at its
     * first check.
     */
    private MyWorkBinding openMyWorks(boolean granted) {
        if (granted) {
            // the permission as the fragment names it
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode(""));
        }
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class).setup().get();
        // Idling runs the pending fragment transactions and posted work before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the gallery is the host's first fragment; with no fragments, get(0) throws.
        GalleryFragment gallery = (GalleryFragment) host.getSupportFragmentManager().getFragments().get(0);
        return gallery.getBinding();
    }

    @Test
    public void showsTheSavedImagesNewestFirstAndBackCloses() {
        saveTwoImagesAndOneElsewhere();
        MyWorkBinding b = openMyWorks(true);

        assertEquals(View.GONE, b.emptyView.getVisibility());
        assertEquals(View.VISIBLE, b.saveFour.getVisibility());
        PhotoAdapter adapter = (PhotoAdapter) b.recycle.getAdapter();
        // Dates 200 then 100 give newImage before oldImage, and the DCIM row is absent.
        assertEquals(Arrays.asList(newImage.toString(), oldImage.toString()), adapter.items);

        b.back.performClick();
        // Clicking back must finish the host activity, not just pop the fragment.
        assertTrue(((FragmentHostActivity) b.getRoot().getContext()).isFinishing());
    }

    @Test
    public void showsEmptyViewWithoutPermission() {
        saveTwoImagesAndOneElsewhere();
        MyWorkBinding b = openMyWorks(false);

        assertEquals(View.VISIBLE, b.emptyView.getVisibility());
        assertEquals(View.GONE, b.saveFour.getVisibility());
        // Without permission no query result is bound, so the list keeps no adapter.
        assertNull(b.recycle.getAdapter());
    }

    /**
     * Checks that restoring saved state does not add a second gallery on top of the restored one.
     */
    @Test
    public void recreatedScreenKeepsOneGallery() {
        ActivityController<FragmentHostActivity> host = Robolectric.buildActivity(FragmentHostActivity.class).setup();
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int galleries = 0;
        for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof GalleryFragment) galleries++;
        }
        assertEquals(1, galleries);
    }

    @Test
    public void showsEmptyViewWhenNoneSaved() {
        // Only a row outside the app folder exists, so the filtered query is empty even though the
        // table is not.
        save("DCIM/Camera/", 300);
        MyWorkBinding b = openMyWorks(true);

        assertEquals(View.VISIBLE, b.emptyView.getVisibility());
        assertNull(b.recycle.getAdapter());
    }
}
