/*
 * Tests the launcher flow. A first launch shows only the privacy dialog. Agreeing replaces the
 * dialog with HomeFragment, stores consent and sets ResultBridge.listener, while two disagrees
 * finish the activity. The policy link and the take-photo tile must start the expected activities.
 * Helpers launch MainActivity and idle the looper, find the dialog among the fragments, find home
 * by its container id, and click a dialog view and then idle. Tests that expect the dialog rely on
 * each test starting without stored consent.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.photo.edit.free.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ad.flow.card.MainActivity;
import lib.bridge.core.ResultBridge;

/** The start: launcher, privacy consent, home page and its tiles. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the dialog fragment commit and show before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static PrivacyDialog privacy(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialog) return (PrivacyDialog) f;
        }
        // Null means no dialog is present, as after agreeing or on a launch with consent already
        // stored.
        return null;
    }

    private static Fragment home(MainActivity activity) {
        // Null until consent, because home is placed in this container only after agreeing.
        return activity.getSupportFragmentManager().findFragmentById(com.mitetec.cameraaccts.R.id.start_main_container);
    }

    private static void click(PrivacyDialog dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        // Idling after the click lets dismissal and fragment transactions finish before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(PrivacyDialog dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartShowsThePrivacyDialogOnly() {
        MainActivity activity = launch();
        PrivacyDialog dialog = privacy(activity);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Title privacy policy dialog", text(dialog, R.id.tv_privacy_title));
        assertEquals("Agree then continue", text(dialog, R.id.btn_privacy_confirm));
        assertNull(home(activity));
    }

    @Test
    public void agreeGoesHomeStartsTheSdksAndIsNotAskedAgain() {
        MainActivity activity = launch();
        // Clearing the listener first means a non-null listener afterwards can only come from
        // agreeing.
        ResultBridge.listener = null;
        click(privacy(activity), R.id.btn_privacy_confirm);
        assertTrue(home(activity) instanceof HomeFragment);
        assertNull(privacy(activity));
        assertTrue(CameraApp.Companion.isPrivacyAgreed());
        assertNotNull(ResultBridge.listener);

        // A second launch in the same test sees the stored consent and goes straight home without
        // asking.
        MainActivity again = launch();
        assertNull(privacy(again));
        assertTrue(home(again) instanceof HomeFragment);
    }

    @Test
    public void firstDisagreeShowsTheSecondNoticeAndTheSecondLeaves() {
        MainActivity activity = launch();
        PrivacyDialog dialog = privacy(activity);
        // The first disagree keeps the activity open and changes the texts of the same dialog
        // instead of dismissing it.
        click(dialog, R.id.btn_privacy_disagree);
        assertFalse(activity.isFinishing());
        assertEquals("Title privacy policy dialog2", text(dialog, R.id.tv_privacy_title));
        assertEquals("Disagree then exit", text(dialog, R.id.btn_privacy_disagree));

        // The second disagree finishes the activity without storing consent.
        click(dialog, R.id.btn_privacy_disagree);
        assertTrue(activity.isFinishing());
        assertFalse(CameraApp.Companion.isPrivacyAgreed());
        assertNull(home(activity));
    }

    @Test
    public void privacyPolicyLinkOpensTheWebPage() {
        MainActivity activity = launch();
        TextView content = privacy(activity).requireView().findViewById(R.id.tv_privacy_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Two clickable spans are expected; the first one is clicked here.
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("ad.flow.card.PageLauncher", next.getComponent().getClassName());
    }

    @Test
    public void recreatedBeforeConsentAsksAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating before consent must show a dialog again, either restored or added anew.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyDialog dialog = privacy(controller.get());
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void takePhotoTileOpensTheCamera() {
        MainActivity activity = launch();
        click(privacy(activity), R.id.btn_privacy_confirm);
        home(activity).requireView().findViewById(R.id.iv_take_photo).performClick();
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ad.flow.card.CameraXActivity", next.getComponent().getClassName());
    }

    @Test
    public void otherScreensOpenTheHomePageThroughTheKotlinDefaultForm() {
        Application app = RuntimeEnvironment.getApplication();
        // Kotlin's default-argument form takes a bit mask of the parameters that use their
        // defaults. Mask 2 sets bit 1, the second parameter, so the passed true is replaced by the
        // default. The final null is the unused marker argument.
        MainActivity.Companion.start$default(MainActivity.Companion, app, true, 2, null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TASK giving 0 shows the default does not clear the
        // task.
        assertEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
