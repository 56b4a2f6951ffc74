/*
 * Drives the photo picker, the processing screen and the result screen against a LocalApiServer
 * that each test starts and stops. The server records the requests it receives, so tests can check
 * which calls were made. Storage permissions are granted before each test and denied where a test
 * needs them missing. Work happens off the main thread, so await polls a condition while giving
 * the main looper time. Some tests call static steps of ImagePreviewActivity and PreviewActivity
 * directly on an activity that was only created.
 */
package ad.flow.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.ExecutionException;
import java.util.function.BooleanSupplier;

import app.camera.core.module.api.ApiClient;
import app.camera.core.module.api.LocalApiServer;
import app.camera.core.module.prefs.LoadStateHelper;
import app.filter.dialog.ImageChoiceDialog;
import app.filter.dialog.ImageDialogFragment;
import com.mitetec.cameraaccts.R;
import com.photo.edit.free.CameraApp;

/** Photo picker -> processing -> result, against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class PhotoFlowTest {
    /**
     * A 4x4 PNG built once with the JVM's ImageIO rather than Android's Bitmap; a new TYPE_INT_RGB
     * image is all black.
     */
    static final byte[] PNG = png();

    static byte[] png() {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB),
                    "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private LocalApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalApiServer.start();
        app = RuntimeEnvironment.getApplication();
        // Grants both the newer READ_MEDIA_IMAGES, from API 33, and the older storage permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // Each test gets its own server; this stops the one setUp started.
        server.stop();
    }

    private File writePng(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }

    /**
     * Up to 500 rounds of a 10 ms sleep plus 100 ms of main-looper time: about 5 s of real time
     * and 50 s of looper time. The final check fails with "timed out" if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** MediaStore's images, as a provider that lists the paths a test put in. */
    public static final class FakeMediaStore extends ContentProvider {
        /**
         * One DATA column; each provider instance keeps its own rows, which grow with every
         * insert.
         */
        final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores projection, selection and sort, and hands back the same cursor every call,
            // so callers share its position.
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the DATA path is kept, and the returned Uri is the table Uri passed in.
            rows.addRow(new Object[]{values.getAsString(MediaStore.Images.Media.DATA)});
            return uri;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void pickerListsMediaStorePhotosAndOpensProcessingWithTheChosenPath() throws Exception {
        File photo = writePng("a.png");
        FakeMediaStore store = new FakeMediaStore();
        // Binds the provider to MediaStore's authority, so the app's image queries are answered by
        // it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
        // Adds the test photo's path as the one row the picker will list.
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        shadowOf(app).grantPermissions("");

        PuzzleActivity activity = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
        // Waits for the folder grid to show, then expects exactly one entry.
        await(() -> activity.photoDisplay.getGrid().getVisibility() == View.VISIBLE);
        assertEquals(1, activity.displayAdapter.getItemCount());

        // Measured and laid out by hand so the RecyclerView has child views to click; it adds item
        // views only during layout.
        activity.photoDisplay.getGrid().measure(1080, 1920);
        activity.photoDisplay.getGrid().layout(0, 0, 1080, 1920);
        activity.photoDisplay.getGrid().getChildAt(0).performClick();
        // Picking the entry loads its photos in the background; the test waits until they arrive.
        await(() -> activity.photoAdapter.getItemCount() > 0);
        activity.puzzleList.measure(1080, 400);
        activity.puzzleList.layout(0, 0, 1080, 400);
        // Tapping the first photo starts processing with its path.
        activity.puzzleList.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        // The chosen file's absolute path is passed on unchanged.
        assertEquals(photo.getAbsolutePath(), next.getStringExtra(""));
    }

    @Test
    public void pickerWithANamelessPermissionListsNothing() {
        PuzzleActivity activity = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
        // No adapter and no permission request: the picker stops before listing anything.
        assertNull(activity.displayAdapter);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void processingWithoutStoragePermissionEndsWithoutResult() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = writePng("g.png");
        Intent intent = new Intent(app, ImagePreviewActivity.class).putExtra("", photo.getAbsolutePath());
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();

        // Without the permission, the screen finishes at once, the server sees no request, and the
        // started intent carries -1.
        assertTrue(activity.isFinishing());
        assertTrue(server.getRequests().isEmpty());
        assertEquals(-1, shadowOf(activity).getNextStartedActivity().getIntExtra("", 0));
    }

    @Test
    public void processingALocalImageOpensTheResultScreen() throws Exception {
        File photo = writePng("b.png");
        Intent intent = new Intent(app, ImagePreviewActivity.class).putExtra("", photo.getAbsolutePath());
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        // Processing finishes the screen when done, so waiting for it to finish waits for the
        // whole job.
        await(activity::isFinishing);

        // The image went to the server as POST /process.
        assertTrue(server.getRequests().contains("POST /process"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        // Success carries 0 and failure -1. Each check passes the other value as default, so a
        // missing extra fails the assertion.
        assertEquals(0, next.getIntExtra("", -1));
    }

    @Test
    public void processingAFileThatIsNoImageEndsWithoutResult() throws Exception {
        File notImage = new File(app.getCacheDir(), "c.png");
        try (FileOutputStream out = new FileOutputStream(notImage)) {
            // Text bytes with a .png name, which cannot decode as an image.
            out.write("text".getBytes());
        }
        Intent intent = new Intent(app, ImagePreviewActivity.class).putExtra("", notImage.getAbsolutePath());
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        await(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        // An undecodable file still leads to the result screen, marked with -1.
        assertEquals(-1, next.getIntExtra("", 0));
    }

    @Test
    public void aUrlIsDownloadedThroughTheServer() throws Exception {
        server.putImage("d", PNG, null);
        // create() only, so nothing starts on its own; the test sets the image fields and calls
        // decodeBitmap itself, on the test thread.
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class).create().get();
        activity.imageUrl = server.getBaseUrl() + "/image/d";
        activity.imageIndex = 0;

        assertNotNull(ImagePreviewActivity.decodeBitmap(activity));
        // The image was fetched from the server rather than read from disk.
        assertTrue(server.getRequests().contains("GET /image/d"));
    }

    @Test
    public void aUrlWithAPresetFilterRunsUpToTheGpu() throws Exception {
        // Unlike the previous test, the image is stored with a JSON value giving width and height,
        // and imageIndex is 1.
        server.putImage("h", PNG, "{\"width\":4,\"height\":4}");
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class).create().get();
        activity.imageUrl = server.getBaseUrl() + "/image/h";
        activity.imageIndex = 1;
        // Catches Throwable, not Exception, because failing on a missing GL device may surface as
        // an Error.
        Throwable deviceCall = null;
        try {
            ImagePreviewActivity.decodeBitmap(activity);
        } catch (Throwable e) {
            deviceCall = e;
        }
        // No GL device here: the EGL surface of GPUImage's PixelBuffer is as far as it goes.
        assertNotNull(deviceCall);
        boolean reached = false;
        for (StackTraceElement frame : deviceCall.getStackTrace()) {
            // Any frame in PixelBuffer shows decoding got as far as GPU rendering.
            reached |= frame.getClassName().equals("jp.co.cyberagent.android.gpuimage.PixelBuffer");
        }
        assertTrue(reached);
        assertTrue(server.getRequests().contains("GET /image/h"));
    }

    /**
     * Nothing is stored under "missing", so decodeBitmap must fail, with the failure surfacing as
     * ExecutionException.
     */
    @Test(expected = ExecutionException.class)
    public void aFailedDownloadFails() throws Exception {
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class).create().get();
        activity.imageUrl = server.getBaseUrl() + "/image/missing";
        ImagePreviewActivity.decodeBitmap(activity);
    }

    @Test
    public void aFailedDownloadEndsWithoutResult() throws Exception {
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class).create().get();
        shadowOf(activity).getNextStartedActivity(); // started without an image, it already ended once
        activity.imageUrl = server.getBaseUrl() + "/image/missing";
        // fetchBitmap takes a Kotlin callback; this one does nothing and returns Unit.
        activity.fetchBitmap(() -> kotlin.Unit.INSTANCE);
        // peekNextStartedActivity leaves the intent in the queue for the next line to take.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        // A failed download also ends on the result screen, marked with -1.
        assertEquals(-1, next.getIntExtra("", 0));
    }

    private PreviewActivity result() {
        // A fresh result screen with no extras, set up to resumed.
        return Robolectric.buildActivity(PreviewActivity.class, new Intent(app, PreviewActivity.class)).setup().get();
    }

    @Test
    public void resultBackSkipAndChangeImage() {
        PreviewActivity back = result();
        assertEquals(View.VISIBLE, back.findViewById(R.id.vu).getVisibility());
        back.findViewById(R.id.iv_back).performClick();
        assertTrue(back.isFinishing());

        // Each action gets its own screen, since each click finishes the one it is on.
        PreviewActivity skip = result();
        skip.findViewById(R.id.b7o).performClick();
        assertEquals("app://route/", shadowOf(skip).getNextStartedActivity().getData().toString());
        assertTrue(skip.isFinishing());

        PreviewActivity change = result();
        change.findViewById(R.id.b7k).performClick();
        assertEquals(PuzzleActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(change.isFinishing());
    }

    @Test
    public void aFinishedJobOpensTheAppWithItsResult() throws Exception {
        // Uploads the PNG through ApiClient directly; the job id comes back in the response's
        // message field.
        String id = ApiClient.call("POST", "/process", PNG).optString("message");
        PreviewActivity activity = result();
        // search looks up the job; the test then waits for the screen to finish.
        activity.getViewModel().search("camera", id);
        await(activity::isFinishing);

        Intent route = shadowOf(activity).getNextStartedActivity();
        // Two intents follow in order: first one carrying a value that starts with j, then
        // MainActivity. Progress ends at 100.
        assertTrue(route.getStringExtra("").startsWith("j"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Integer.valueOf(100), activity.getViewModel().getProgress().getValue());
    }

    @Test
    public void aJobWithoutResultOffersTheChoiceDialog() throws Exception {
        PreviewActivity activity = result();
        // An id the server never received, so the job has no result.
        activity.getViewModel().search("camera", "never uploaded");
        // Waits until the choice dialog exists and has created its view, so its buttons can be
        // found.
        await(() -> activity.loadingDialog != null && activity.loadingDialog.getView() != null);

        ImageChoiceDialog dialog = activity.loadingDialog;
        dialog.getView().findViewById(R.id.txt_later).performClick();
        assertTrue(activity.isFinishing());
        // Later records first_run_done in the startup preferences before leaving, then starts the
        // route and MainActivity in that order.
        assertTrue(activity.getSharedPreferences("startup", 0).getBoolean("first_run_done", false));
        assertEquals("app://route/", shadowOf(activity).getNextStartedActivity().getData().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choiceDialogChangeImageOpensThePicker() {
        PreviewActivity activity = result();
        // Calling handleState with null shows the choice dialog without running any job; idling
        // lets the dialog create its view.
        PreviewActivity.handleState(activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.loadingDialog.getView().findViewById(R.id.txt_change_image).performClick();
        assertEquals(PuzzleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Change image opens the picker but, unlike later, keeps the result screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void countDialogConfirmLeavesTheResultScreen() {
        Intent intent = new Intent(app, PreviewActivity.class).putExtra("", true);
        // create() only; with the true extra the screen builds its count dialog, and idling lets
        // it attach.
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, intent).create();
        PreviewActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageDialogFragment count = activity.exitDialog;
        assertNotNull(count);

        // Opens the confirm dialog directly, then presses its positive button.
        count.showConfirmDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(confirm.isShowing());
        // Confirming closes the dialog, finishes the screen and starts the route intent.
        assertTrue(activity.isFinishing());
        assertEquals("app://route/", shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
