/*
 * Robolectric tests for GiftActivity running under the CameraApp application. Each test resets the
 * click throttle before it runs and turns ad fill off after it ends. It opens the activity with
 * one string extra and then calls showGiftContent and loadRewardAd directly. Ad outcomes are
 * steered through ContentBinding.setFill and observed through the circle progress bar, toasts and
 * started activities.
 */
package ad.flow.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.filter.camera.lite.R;
import com.photo.edit.free.CameraApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.main.core.feature.ads.ContentBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class GiftActivityTest {

    @Before
    public void freshThrottle() {
        // lastClickTime is static, so it carries across tests; zeroing it keeps an earlier test's
        // click from throttling the next one.
        GiftActivity.lastClickTime = 0;
    }

    @After
    public void noFill() {
        // Fill is global state as well; resetting it keeps the fill turned on in
        // closedAdHidesTheSpinnerAndGivesNoReward from leaking into later tests.
        ContentBinding.setFill(false);
    }

    /** All the gate's extras are read under one key while the strings stay hidden: "portrait" is every one. */
    private static GiftActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class).putExtra("", "portrait");
        return Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CircleProgressBar spinner(GiftActivity activity) {
        return activity.findViewById(R.id.circle_progress_bar);
    }

    @Test
    public void startOpensTheNextScreenWithTheExtras() {
        GiftActivity activity = open();

        // Setup alone already starts DefaultNextActivity and finishes the gate, carrying the extra
        // over unchanged.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DefaultNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("portrait", next.getStringExtra(""));
        assertTrue(activity.isFinishing());
        // Building the next screen from that intent checks that it launches with its extras
        // present.
        assertNotNull(Robolectric.buildActivity(DefaultNextActivity.class, next).setup().get().getIntent().getExtras());
    }

    @Test
    public void offerShowsTheDefaultGift() {
        GiftActivity activity = open();
        activity.showGiftContent();

        // The offer fills the title and content with the default gift texts and shows the
        // animation and content views.
        assertEquals("x3", ((TextView) activity.findViewById(R.id.tvGiftTitle)).getText().toString());
        assertEquals("asa", ((TextView) activity.findViewById(R.id.tvGiftContent)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lottieView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvContent).getVisibility());
    }

    @Test
    public void noFillHidesTheSpinnerAndTellsTheUser() {
        GiftActivity activity = open();
        activity.showGiftContent();
        // Pops the intent started during setup, so the later null check sees only what the ad flow
        // starts.
        shadowOf(activity).getNextStartedActivity();
        activity.loadRewardAd();
        // The spinner shows as soon as loading starts; the idle then delivers the load result.
        assertTrue(spinner(activity).isShowing());
        idle();

        assertFalse(spinner(activity).isShowing());
        // With fill off the load fails: the spinner hides, the toast ad0 appears, and no reward
        // screen starts.
        assertEquals("ad0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closedAdHidesTheSpinnerAndGivesNoReward() {
        // With fill on the ad shows as a dialog, and dismissing that dialog acts as the user
        // closing the ad.
        ContentBinding.setFill(true);
        GiftActivity activity = open();
        activity.showGiftContent();
        shadowOf(activity).getNextStartedActivity();
        activity.loadRewardAd();
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        assertFalse(spinner(activity).isShowing());
        // Closing the ad before it finishes gives no reward, so nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backWhileLoadingCancelsTheAd() {
        GiftActivity activity = open();
        activity.showGiftContent();
        activity.loadRewardAd();
        // Toasts are cleared first, so any toast raised by back or by the cancelled load would be
        // caught.
        ShadowToast.reset();
        activity.onBackPressed();
        idle();

        // Back during loading hides the spinner, and the cancelled load shows no failure toast.
        assertFalse(spinner(activity).isShowing());
        assertNull(ShadowToast.getLatestToast());
    }
}
