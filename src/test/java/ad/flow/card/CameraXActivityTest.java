/*
 * Robolectric tests that build CameraXActivity with or without the camera permissions and drive
 * its spinners, buttons and touch input. CameraX binds its use cases off the main thread, so tests
 * that inspect the controller's imageCapture or videoCapture first poll through awaitProvider.
 * View-only checks just idle the main looper so posted selection callbacks run. Each spinner is
 * set by enum ordinal, so spinner order has to match the enum's declaration order.
 */
package ad.flow.card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import androidx.camera.core.ImageCapture;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.skydoves.colorpickerview.ColorPickerView;

import camera.capture.BaseBindingFragment;
import camera.capture.controller.options.GridType;
import camera.capture.controller.options.ImageBinding;
import camera.capture.controller.options.LensFacing;
import camera.capture.controller.options.Resolution;

/** The camera screen: its permissions, its pickers and what they change in the controller and the grid overlay. */
@RunWith(RobolectricTestRunner.class)
public class CameraXActivityTest {

    /**
     * Permissions are granted on the application shadow before setup, so the check made while
     * setup drives the activity through create, start and resume already sees them.
     */
    private static CameraXActivity start(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(CameraXActivity.REQUIRED_PERMISSIONS);
        }
        ActivityController<CameraXActivity> controller = Robolectric.buildActivity(CameraXActivity.class).setup();
        return controller.get();
    }

    /** Runs the main looper until the controller's camera provider has answered (CameraX starts on its own threads). */
    private static void awaitProvider(BaseBindingFragment controller) throws InterruptedException {
        // Stops when either use case appears or after 200 rounds of 50 ms, about 10 seconds; on
        // timeout it returns quietly and the caller's assertions report the failure.
        for (int i = 0; i < 200 && controller.imageCapture == null && controller.videoCapture == null; i++) {
            Thread.sleep(50);
            // Idling after each sleep runs the callbacks that CameraX posts back to the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void asksForTheCameraPermissionsWhenNotGranted() {
        CameraXActivity activity = start(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // 10 is the request code the activity uses; refusedPermissionShowsAMessageAndCloses feeds
        // the same code back.
        assertEquals(10, request.requestCode);
        assertArrayEquals(CameraXActivity.REQUIRED_PERMISSIONS, request.requestedPermissions);
    }

    @Test
    public void refusedPermissionShowsAMessageAndCloses() {
        CameraXActivity activity = start(false);
        int[] refused = new int[CameraXActivity.REQUIRED_PERMISSIONS.length];
        // -1 equals PackageManager.PERMISSION_DENIED, so every permission reads as refused.
        java.util.Arrays.fill(refused, -1);
        activity.onRequestPermissionsResult(10, CameraXActivity.REQUIRED_PERMISSIONS, refused);
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedBindsAPhotoCaptureWithThePickedFlashMode() throws Exception {
        CameraXActivity activity = start(true);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // setSelection only posts the item-selected callback; the idle below delivers it before
        // resolution is read.
        activity.getBinding().resolutionSpinner.setSelection(Resolution.AUTO.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Resolution.AUTO, activity.resolution);
        awaitProvider(activity.cameraController);
        assertNotNull(activity.cameraController.imageCapture);
        // With AUTO picked, the bound ImageCapture has to report FLASH_MODE_AUTO.
        assertEquals(ImageCapture.FLASH_MODE_AUTO, activity.cameraController.imageCapture.getFlashMode());
    }

    @Test
    public void modeAndLensPickersRebindTheController() throws Exception {
        CameraXActivity activity = start(true);
        awaitProvider(activity.cameraController);
        // Switching to VIDEO rebinds the controller: the photo use case is dropped, leaving
        // imageCapture null, and a video use case is bound in its place.
        activity.getBinding().captureModeSpinner.setSelection(ImageBinding.VIDEO.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ImageBinding.VIDEO, activity.captureMode);
        awaitProvider(activity.cameraController);
        assertNull(activity.cameraController.imageCapture);
        assertNotNull(activity.cameraController.videoCapture);
        // Changing the lens keeps VIDEO mode, so the rebind must again produce a videoCapture.
        activity.getBinding().lensFacingSpinner.setSelection(LensFacing.FRONT.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LensFacing.FRONT, activity.lensFacing);
        awaitProvider(activity.cameraController);
        assertNotNull(activity.cameraController.videoCapture);
    }

    @Test
    public void gridPickerChangesTheOverlay() {
        CameraXActivity activity = start(true);
        // The overlay starts on GridType.DEFAULT before anything is picked.
        assertEquals(GridType.DEFAULT, activity.getBinding().cameraView.getGrid());
        activity.getBinding().gridSpinner.setSelection(GridType.GOLDEN_RATIO.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        // Both the camera view's stored grid and its gridView's mode are checked, so the pick has
        // to reach the drawn overlay and not only the field.
        assertEquals(GridType.GOLDEN_RATIO, activity.getBinding().cameraView.getGrid());
        assertEquals(GridType.GOLDEN_RATIO, activity.getBinding().cameraView.gridView.getGridMode());
    }

    @Test
    public void tapShowsTheFocusRingForAMoment() {
        CameraGridView view = start(true).getBinding().cameraView;
        long now = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point count as a tap; both events share
        // the same down time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100F, 100F, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100F, 100F, 0));
        assertEquals(View.VISIBLE, view.focusBinding.getRoot().getVisibility());
        // idleFor advances the looper clock by 800 ms and runs the delayed task that hides the
        // ring, so the ring's timeout must be at most 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(View.GONE, view.focusBinding.getRoot().getVisibility());
    }

    @Test
    public void colourPickerRecoloursTheGrid() throws Exception {
        CameraXActivity activity = start(true);
        activity.getBinding().colorButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The colour button shows an AlertDialog that holds a ColorPickerView, found by walking
        // the dialog's view tree.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 0xFFFF0000 is opaque red; selectByHsvColor moves the picker to it as a user drag would.
        findPicker(dialog.getWindow().getDecorView()).selectByHsvColor(0xFFFF0000);
        // The positive button commits the picked colour, and the idle delivers any work it posts
        // before the grid colour is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFF0000, activity.getBinding().cameraView.getGridColor());
    }

    /**
     * Depth-first search that returns the first ColorPickerView found, or null when the tree has
     * none.
     */
    private static ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void previewOpensTheResultScreen() {
        CameraXActivity activity = start(true);
        activity.getBinding().previewButton.performClick();
        // getNextStartedActivity pops the intent that startActivity recorded; the preview screen
        // itself is never launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("ad.flow.card.PreviewActivity", next.getComponent().getClassName());
    }

    @Test(expected = IllegalStateException.class)
    public void zoomOutsideZeroToOneIsRefused() {
        // 1.5 lies outside the 0 to 1 zoom range, and setZoom is expected to throw
        // IllegalStateException for it.
        start(true).cameraController.setZoom(1.5F);
    }
}
