/*
 * Runs PhotoEditActivity under Robolectric with native graphics, so bitmaps are really drawn and
 * pixels can be read. Each tool test writes a solid-colour PNG, starts the editor on it, checks
 * that the menu dialog lays out all five options, clicks one and takes the tool fragment found
 * under the activity's fragment tag. choose stores the activity and its controller in fields that
 * later steps, such as saving or destroying, use. Pixel checks compare against the photo's fill
 * colour, and a test ContentProvider under the media authority receives saved images.
 */
package ad.flow.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.book.BitmapProvider;
import app.book.section.Photo;
import app.camera.effects.OverlayFilterGroup;
import app.crop.view.CropFragment;
import app.editor.databinding.AppResources;
import app.imageedit.adjust.ImageEditFragment;
import app.imageedit.databinding.FragmentImageEditBinding;
import app.paint.databinding.ContentBinding;
import app.paint.editor.ui.PaintFragment;
import app.sticker.editor.StickerEditFragment;
import app.ui.databinding.LoginHandler;
import app.ui.filter.picker.FilterFragment;

/** The photo editor: the tool menu, each tool on a photo file, and saving the result to MediaStore. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.photo.edit.free.CameraApp.class)
public class PhotoEditActivityTest {
    /**
     * Opaque mid grey used as the photo fill; countNot counts pixels that differ from it.
     */
    private static final int GRAY = Color.rgb(128, 128, 128);

    private Context context;
    private PhotoEditActivity activity;
    private ActivityController<PhotoEditActivity> controller;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * PNG is lossless, so every decoded pixel equals color exactly. Each call overwrites photo.png
     * in the cache, and the Photo carries its file Uri and length.
     */
    private Photo photoFile(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Photo(0, 0, "photo", 0L, file.length(), Uri.fromFile(file), 0L);
    }

    /** Starts the editor on the photo, checks the menu, picks the option and returns the tool it opened. */
    private Fragment choose(Photo photo, String option) {
        Intent intent = new Intent(context, PhotoEditActivity.class).putExtra(PhotoEditActivity.extraPhoto, photo);
        // setup() brings the editor to resumed, by which point the tool menu dialog is showing.
        controller = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup();
        activity = controller.get();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        View decor = menu.getWindow().getDecorView();
        // the menu takes a width and lays its items out: a zero-wide dialog shows nothing
        assertTrue(menu.findViewById(android.R.id.content).getWidth() > 0);
        for (String name : new String[]{"option effect", "option sticker", "option clipping", "option graffiti", "option enhance"}) {
            View text = MenuItems.findText(decor, name);
            assertNotNull(name, text);
            // Every option, not only the chosen one, needs a nonzero size, proving layout ran for
            // the whole menu.
            assertTrue(name, text.getWidth() > 0 && text.getHeight() > 0);
        }
        View item = MenuItems.findText(decor, option);
        // Climbs from the label to the clickable row, as MenuItems.item does.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
        // Choosing a tool closes the menu.
        assertFalse(menu.isShowing());
        return activity.getSupportFragmentManager().findFragmentByTag(PhotoEditActivity.fragmentTag);
    }


    /**
     * Depth-first search returning the first view in child order that is an instance of type, or
     * null.
     */
    private static <T extends View> T findType(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Advances the main looper's clock by one second, so delayed posts run too, not only those
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int countNot(Bitmap bitmap, int color) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Exact comparison including alpha, so a pixel one step off counts.
                if (bitmap.getPixel(x, y) != color) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void effectListsTheEffectsAndSetsTheChosenFilter() throws Exception {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // Declares GL ES 2.0 support, with the major version in the upper 16 bits, before the
        // editor starts.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        FilterFragment fragment = (FilterFragment) choose(photoFile(300, 200, GRAY), "option effect");
        LoginHandler binding = fragment.getBinding();
        RecyclerView list = binding.recyclerView;
        assertEquals(18, list.getAdapter().getItemCount());
        // the first effect (no effect) starts selected
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(app.ui.R.id.label);
        // Selection shows as the label's background colour, so the test reads it from a
        // ColorDrawable.
        assertEquals(context.getColor(app.ui.R.color.nc_base_color_15114A), ((android.graphics.drawable.ColorDrawable) first.getBackground()).getColor());
        list.scrollToPosition(11);
        // Scrolls and idles first, because findViewHolderForAdapterPosition returns null for a
        // position that has no bound view.
        idle();
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        // Rise renders with its own overlay maps; drawing it needs a GL device, which stops here
        assertTrue(binding.image.getFilter() instanceof OverlayFilterGroup);
    }

    @Test
    public void recreatedAfterAChoiceKeepsTheToolAndAsksNothing() throws Exception {
        Intent intent = new Intent(context, PhotoEditActivity.class).putExtra(PhotoEditActivity.extraPhoto, photoFile(300, 200, GRAY));
        ActivityController<PhotoEditActivity> controller = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup();
        // Picks clipping by its label, with no layout checks.
        MenuItems.item(ShadowDialog.getLatestDialog(), "option clipping").performClick();
        idle();
        // recreate() destroys the activity and builds a new one from saved state.
        controller.recreate();
        idle();
        // The new activity must not show the menu again and must restore the crop tool.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag(PhotoEditActivity.fragmentTag)
                instanceof CropFragment);
    }

    @Test
    public void stickerIsDrawnOverThePhoto() throws Exception {
        StickerEditFragment fragment = (StickerEditFragment) choose(photoFile(300, 300, GRAY), "option sticker");
        // Before any sticker, the output bitmap is the unchanged grey photo.
        assertEquals(0, countNot(fragment.getBitmap(), GRAY));
        RecyclerView list = fragment.getBinding().stickerList;
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // One tap adds exactly one sticker view.
        assertEquals(1, fragment.getStickerViews().size());
        Bitmap result = fragment.getBitmap();
        assertEquals(300, result.getWidth());
        // The output keeps the photo's width, and over 500 pixels now differ from grey, so the
        // sticker was drawn into it.
        assertTrue(countNot(result, GRAY) > 500);
    }

    @Test
    public void clippingCropsToTheRatioAndRotates() throws Exception {
        CropFragment fragment = (CropFragment) choose(photoFile(300, 200, GRAY), "option clipping");
        AppResources binding = fragment.getBinding();
        Bitmap free = fragment.getBitmap();
        // Free ratio keeps the whole 300x200 photo.
        assertEquals(300, free.getWidth());
        assertEquals(200, free.getHeight());
        binding.radio11.performClick();
        Bitmap square = fragment.getBitmap();
        // 1:1 takes the short side: 300x200 gives a 200x200 frame.
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        binding.secondMode.performClick();
        // The second mode shows the panel with the rotate button.
        assertEquals(View.VISIBLE, binding.secondPanel.getVisibility());
        binding.rotateRightButton.performClick();
        binding.radio169.performClick();
        Bitmap wide = fragment.getBitmap();
        // the photo now stands 200 wide and 300 high: 16:9 takes its whole width
        assertEquals(200, wide.getWidth());
        // 200 * 9 / 16 is 112.5, which rounds to 113; the tolerance of 1 accepts 112 too.
        assertEquals(Math.round(200 * 9 / 16f), wide.getHeight(), 1);
    }

    @Test
    public void clippingFrameFollowsTheDrag() throws Exception {
        CropFragment fragment = (CropFragment) choose(photoFile(300, 200, GRAY), "option clipping");
        View crop = fragment.getBinding().cropView;
        // the photo is fitted to the view's width, the frame starts on its whole area
        float scale = crop.getWidth() / 300f;
        // Vertical offset of the photo inside the view: half of the space the fitted photo leaves
        // free.
        float top = (crop.getHeight() - 200 * scale) / 2f;
        long now = SystemClock.uptimeMillis();
        // The drag starts at the frame's top-left corner and ends 100 photo pixels right and 50
        // down, so the frame shrinks from 300x200 to 200x150.
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, top, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100 * scale, top + 50 * scale, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100 * scale, top + 50 * scale, 0));
        Bitmap cropped = fragment.getBitmap();
        // A tolerance of 1 allows for rounding between view and photo coordinates.
        assertEquals(200, cropped.getWidth(), 1);
        assertEquals(150, cropped.getHeight(), 1);
    }

    @Test
    public void graffitiPaintsTheStrokeOnThePhoto() throws Exception {
        PaintFragment fragment = (PaintFragment) choose(photoFile(300, 200, GRAY), "option graffiti");
        ContentBinding binding = fragment.getBinding();
        View canvas = binding.paintView;
        assertEquals(0, countNot(fragment.getBitmap(), GRAY));
        long now = SystemClock.uptimeMillis();
        // The stroke runs across the canvas's vertical middle, stopping 20 pixels from each side.
        float y = canvas.getHeight() / 2f;
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, canvas.getWidth() - 20f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, canvas.getWidth() - 20f, y, 0));
        Bitmap painted = fragment.getBitmap();
        int brush = context.getColor(app.paint.R.color.nc_base_color_5d5d5d);
        // stamps of the brush blend at 8 bits: a channel may round by one
        for (int shift = 0; shift < 32; shift += 8) {
            // Checks the four channels in turn, from shift 0 (blue) up to shift 24 (alpha). Pixel
            // (150, 100) is the middle of the 300x200 photo, on the stroke.
            assertEquals(brush >>> shift & 0xff, painted.getPixel(150, 100) >>> shift & 0xff, 1);
        }
        // the eraser wipes the paint off again
        binding.eraserButton.performClick();
        // Event times continue after the first stroke, so this is a new, later gesture.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_DOWN, 20f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, canvas.getWidth() - 20f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, canvas.getWidth() - 20f, y, 0));
        // After erasing, the pixel is exactly grey again, with no tolerance.
        assertEquals(GRAY, fragment.getBitmap().getPixel(150, 100));
    }

    @Test
    public void graffitiColourComesFromThePicker() throws Exception {
        PaintFragment fragment = (PaintFragment) choose(photoFile(300, 200, GRAY), "option graffiti");
        // The colour swatch opens an AlertDialog holding a colour picker.
        fragment.getBinding().colorView.performClick();
        idle();
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        com.skydoves.colorpickerview.ColorPickerView wheel = findType(picker.getWindow().getDecorView(), com.skydoves.colorpickerview.ColorPickerView.class);
        // selectByHsvColor moves the wheel to red; the positive button then applies it.
        wheel.selectByHsvColor(Color.RED);
        idle();
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, fragment.getBrushColor());
        // Both the brush and the swatch's background now hold red.
        assertEquals(Color.RED, ((android.graphics.drawable.ColorDrawable) fragment.getBinding().colorView.getBackground()).getColor());
    }

    /**
     * Polls up to 100 times, 20 ms apart (about 2 s), until the tool hands out a different bitmap
     * object. The comparison is by identity, so a bitmap changed in place is not seen. It then
     * drains the main looper so a result posted back is applied, and returns the current bitmap
     * even if the wait ran out.
     */
    private static Bitmap awaitChange(BitmapProvider tool, Bitmap before) throws InterruptedException {
        for (int i = 0; i < 100 && tool.getBitmap() == before; i++) {
            Thread.sleep(20);
        }
        idle();
        return tool.getBitmap();
    }

    @Test
    public void enhanceAppliesSaturationBrightnessAndContrast() throws Exception {
        // A strong red fill (R 200, G 40, B 40), so removing saturation visibly changes it.
        ImageEditFragment fragment = (ImageEditFragment) choose(photoFile(60, 40, Color.rgb(200, 40, 40)), "option enhance");
        FragmentImageEditBinding binding = fragment.getBinding();
        Bitmap original = fragment.getBitmap();
        binding.primarySeekBar.setProgress(0);
        // setProgress does not call onStopTrackingTouch, so the test calls it to start the
        // adjustment.
        fragment.onStopTrackingTouch(binding.primarySeekBar);
        Bitmap gray = awaitChange(fragment, original);
        int pixel = gray.getPixel(30, 20);
        // Zero saturation leaves the channels equal within 1, that is, a grey.
        assertEquals(Color.red(pixel), Color.green(pixel), 1);
        assertEquals(Color.green(pixel), Color.blue(pixel), 1);
        // brightness adds to the grey result: each setting keeps the others
        binding.secondaryRadio.performClick();
        assertEquals(View.VISIBLE, binding.secondarySeekBar.getVisibility());
        // The checks below expect this position to add about 50 to each channel of the grey pixel.
        binding.secondarySeekBar.setProgress(178);
        fragment.onStopTrackingTouch(binding.secondarySeekBar);
        int brighter = awaitChange(fragment, gray).getPixel(30, 20);
        assertEquals(Color.red(pixel) + 50, Color.red(brighter), 2);
        // Red rises by 50 within 2 and blue still matches red, so saturation stayed zero while
        // brightness changed.
        assertEquals(Color.red(brighter), Color.blue(brighter), 1);
        assertEquals(binding.imageView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, true);
    }

    @Test
    public void enhancePreviewDoneAfterTheUserLeftIsDropped() throws Exception {
        ImageEditFragment fragment = (ImageEditFragment) choose(photoFile(60, 40, Color.rgb(200, 40, 40)), "option enhance");
        // The activity is paused, stopped and destroyed before the preview steps run.
        controller.pause().stop().destroy();
        // the worker's step once the preview is computed, then the step it posts to the main thread
        ImageEditFragment.processPreview(fragment, fragment.colorAdjuster.MODE_SATURATION);
        // There is no assertion: the test passes if neither step throws on the destroyed fragment.
        ImageEditFragment.showPreview(fragment, fragment.getBitmap());
    }

    /** MediaStore's images table: gives each insert one entry and counts the updates. */
    public static final class MediaStoreProvider extends ContentProvider {
        /**
         * Every insert returns this one Uri; the test attaches an output stream to it to capture
         * the written file.
         */
        static final Uri ENTRY = Uri.parse("content://media/external/images/media/1");
        /**
         * Static so the test can read it without the provider instance; the test resets it before
         * use since it outlives any one provider.
         */
        static int updates;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ENTRY;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updates++;
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void saveWritesTheToolBitmapThroughMediaStore() throws Exception {
        // Registers the provider under the authority MediaStore uses, so inserts and updates from
        // the app reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MediaStoreProvider.updates = 0;
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Bytes the app writes through openOutputStream on ENTRY land in this buffer.
        shadowOf(context.getContentResolver()).registerOutputStream(MediaStoreProvider.ENTRY, written);
        CropFragment fragment = (CropFragment) choose(photoFile(300, 200, GRAY), "option clipping");
        // A 1:1 crop gives 200x200, so the saved size shows it is the tool's bitmap and not the
        // 300x200 original.
        fragment.getBinding().radio11.performClick();
        activity.getBinding().save.performClick();
        idle();
        // Decodes what was written to check the saved image's size.
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
        // the entry stops being pending once the file is written, and the user hears of it
        assertEquals(1, MediaStoreProvider.updates);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
