/*
 * Checks the card list activity against a local HTTP server that is started before each test and
 * set as the API base URL by start(). Cards load in the background, so tests poll with await()
 * until the adapter count or a view's visibility reaches the expected state. The tests cover the
 * served list and a refresh, a card click opening the web page, the empty state when nothing comes
 * back, and a refresh that must send no request while the network is down. After each test the
 * activity is closed first and then the server is stopped.
 */
package galreZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.filter.camera.lite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import ad.flow.card.PageLauncher;
import app.camera.core.module.api.ApiHost;
import app.camera.core.module.api.LocalApiServer;

/** The content-card list: cards from the server, refresh, the empty state, and a card's web page. */
@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {
    private LocalApiServer server;
    private ActivityController<CardActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = LocalApiServer.start();
    }

    @After
    public void stop() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private CardActivity open() {
        controller = Robolectric.buildActivity(CardActivity.class).setup();
        return controller.get();
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and running the main looper each time (about five
     * seconds in all), so that background loads can post their results to the UI thread. The final
     * assertion fails if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int shown(CardActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void listsTheServedCardsAndRefreshReloads() throws Exception {
        server.putCard("http://127.0.0.1/a");
        server.putCard("http://127.0.0.1/b");
        server.putCard("http://127.0.0.1/c");
        CardActivity activity = open();
        await(() -> shown(activity) == 3);
        // With cards shown, ivGo is visible and the llRefresh empty state stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivGo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llRefresh).getVisibility());

        server.putCard("http://127.0.0.1/d");
        // onSwipeRefresh is static and takes the activity; the fourth card appears only if it
        // fetches from the server again.
        CardActivity.onSwipeRefresh(activity);
        await(() -> shown(activity) == 4);
    }

    @Test
    public void cardOpensTheWebPageWithItsLink() throws Exception {
        server.putCard("http://127.0.0.1/first");
        CardActivity activity = open();
        await(() -> shown(activity) == 1);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand so that it has a child view to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PageLauncher.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/first", started.intent.getStringExtra(PageLauncher.EXTRA_URL));
        // The page must be started for a result with request code 10004, the code this activity
        // uses.
        assertEquals(10004, started.requestCode);
    }

    @Test
    public void noCardsShowTheEmptyState() throws Exception {
        CardActivity activity = open();
        // With no cards the empty state replaces the list: llRefresh is visible and refreshLayout
        // is gone.
        await(() -> activity.findViewById(R.id.llRefresh).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void networkDownShowsTheEmptyStateAndRefreshWaitsForIt() throws Exception {
        server.putCard("http://127.0.0.1/a");
        // Nothing is expected to listen on port 1, so the first load fails and the empty state
        // shows although the server holds a card.
        ApiHost.setBaseUrl("http://127.0.0.1:1");
        CardActivity activity = open();
        await(() -> activity.findViewById(R.id.llRefresh).getVisibility() == View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the base URL is pointed back at the live server, so any request
        // the refresh did send would be recorded there.
        shadowOf(cm).setActiveNetworkInfo(null);
        ApiHost.setBaseUrl(server.getBaseUrl());
        activity.findViewById(R.id.tvRefresh).performClick();
        // Waits 200 ms and runs the looper so that a refresh which did start would have reached
        // the server.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // The failed first load went to port 1, so any entry here could only come from the
        // refresh; the list must also stay empty.
        assertTrue(server.getRequests().isEmpty());
        assertEquals(0, shown(activity));
    }
}
