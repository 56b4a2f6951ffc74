/*
 * Tests the template page TaskViewModel as a fragment. It is given a recording Host presenter,
 * attached to a bare FragmentActivity and driven by clicks on its views. Host logs each callback
 * name in call order, and its template field decides whether the page shows the template or the
 * state layout. A separate test opens the static locked dialog and checks that its positive button
 * starts an activity.
 */
package app.ui.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.render.template.TemplateData;
import base.data.ActivityUtils;
import com.mitetec.cameraaccts.R;
import lib.text.codec.strings.StringDecoder;

/** The template page: its title; close and retry reach its presenter. */
@RunWith(RobolectricTestRunner.class)
public class TemplatePageTest {

    /** The presenter the page is given (nothing in the program creates the page). */
    static class Host implements DialogHost {
        /**
         * Names of presenter callbacks in call order; the test compares the whole list.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Left null, the page shows its state layout instead of the template.
         */
        TemplateData template;

        @Override public void onTemplateClick(TemplateData t) { calls.add("click"); }
        @Override public void close() { calls.add("close"); }
        @Override public void onRetry() { calls.add("retry"); }
        @Override public void onShow() { calls.add("show"); }
        @Override public TemplateData getTemplate() { return template; }
        /**
         * Not recorded, so selections never appear in calls.
         */
        @Override public void onItemSelected(TemplateItem item) { }
    }

    private TaskViewModel show(Host host) {
        TaskViewModel page = new TaskViewModel();
        // Presenter and data are set before the fragment is added, so they are in place when its
        // view is built.
        page.presenter = host;
        ActivityUtils data = new ActivityUtils();
        data.name = "Templates";
        page.setData(data);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the add at once, so the page's views exist when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void showsTitleAndSendsCloseAndRetryToPresenter() {
        Host host = new Host();
        host.template = new TemplateData();
        TaskViewModel page = show(host);

        assertEquals("Templates", page.titleView.getText().toString());
        assertEquals(View.VISIBLE, page.titleView.getVisibility());
        assertEquals(View.GONE, page.tabLayout.getVisibility());
        assertEquals(View.GONE, page.stateLayout.getVisibility());
        page.templateView.performClick();
        page.rootView.findViewById(R.id.ji).performClick();
        page.rootView.findViewById(R.id.ape).performClick();
        // "show" comes before any click, from the page being displayed. The rest follow click
        // order: template view, then close (ji), then retry (ape).
        assertEquals(List.of("show", "click", "close", "retry"), host.calls);
    }

    @Test
    public void missingTemplateShowsStateLayoutThatReloads() {
        Host host = new Host();
        TaskViewModel page = show(host);
        assertEquals(View.VISIBLE, page.stateLayout.getVisibility());

        // The template is set before the state layout is clicked, so the reload finds it and hides
        // the layout.
        host.template = new TemplateData();
        page.stateLayout.performClick();
        assertEquals(View.GONE, page.stateLayout.getVisibility());
    }

    @Test
    public void lockedConfirmStartsThePageItNames() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskViewModel.show(activity);
        // The latest dialog is the one that TaskViewModel.show just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's work run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StringDecoder.decode(""),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
