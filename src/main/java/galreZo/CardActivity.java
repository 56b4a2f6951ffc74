/*
 * Shows a refreshable list of content cards and opens a chosen card's content in a launched page.
 * onCreate creates and binds a CardPresenter, wires the views in initViews, then calls loadData,
 * which asks the presenter for cards. The cards come back through the CardListView callback
 * onCardsLoaded. The refreshing flag is shared between these steps: it picks the loading indicator
 * to show and later hide (the swipe spinner or the circle progress bar). The static helpers give
 * ResourceLoaderCallback and the view listeners access to this activity's tag, debug flag and
 * openContent.
 */
package galreZo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.filter.camera.lite.R;

import java.util.List;

import app.core.module.page.entry.PageEntry;
import app.core.module.page.entry.PageErrorHandler;
import app.core.module.page.entry.PageResultHandler;
import app.core.module.request.launch.PageRequest;
import app.data.source.model.entity.ContentBinding;
import lib.text.codec.strings.StringDecoder;
import app.core.base.support.track.Analytics;
import app.main.module.feature.card.contract.view.CardListView;
import app.main.module.feature.list.ui.CardAdapter;
import app.main.module.feature.list.ui.CardPresenter;
import app.main.module.feature.util.NetworkUtil;
import app.ui.base.BaseActivity;
import ad.flow.card.CircleProgressBar;
import ad.flow.card.PageLauncher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardActivity extends BaseActivity implements CardListView {
    /**
     * True only while a swipe-to-refresh load is pending; onCardsLoaded resets it to false.
     */
    public boolean refreshing;
    public CardPresenter presenter;
    /**
     * Gates the Log.d calls in openContent, onCardsLoaded and ResourceLoaderCallback.
     */
    public boolean debug;
    public final String tag = StringDecoder.decode("");
    /**
     * Holds the CardAdapter, built once on the first getCardAdapter call, which normally happens
     * in initViews.
     */
    public final Lazy adapterDelegate;

    public CardActivity() {
        // Creates the list adapter on first access; item clicks go to ResourceLoaderCallback.
        final class AdapterInitializer extends Lambda<CardAdapter>
                implements Function0<CardAdapter> {
            @Override
            public final CardAdapter invoke() {
                return new CardAdapter(new ResourceLoaderCallback(CardActivity.this));
            }

            public AdapterInitializer() {
                super(0);
            }
        }
        adapterDelegate = LazyKt.lazy(new AdapterInitializer());
    }

    public static final String getTag(CardActivity activity) {
        return activity.tag;
    }

    public static final void openCardContent(CardActivity activity, String content) {
        activity.openContent(content);
    }

    /**
     * Reloads and tracks only when NetworkUtil reports a network; otherwise the click does
     * nothing.
     */
    public static final void onRefreshClick(CardActivity activity, View view) {
        if (NetworkUtil.isAvailable()) {
            activity.loadData(true);
            Analytics.track(StringDecoder.decode(""), null,
                    null, StringDecoder.decode(""), null, null, null, null, null, null,
                    null, null, null, null, null, null, null, 131062, null);
        }
    }

    public static final void onSwipeRefresh(CardActivity activity) {
        // Set before loadData so that loadData skips the circle progress bar, and onCardsLoaded
        // stops the swipe spinner instead.
        activity.refreshing = true;
        activity.loadData(true);
        Analytics.track(StringDecoder.decode(""), null, null,
                StringDecoder.decode(""), null, null, null, null, null, null, null,
                null, null, null, null, null, null, 131062, null);
    }

    public static final boolean isDebug(CardActivity activity) {
        return activity.debug;
    }

    public static final void onGoClick(CardActivity activity, View view) {
        // Opens the first adapter item; if getItem(0) returns null, openContent is called with
        // null content.
        ContentBinding firstItem = activity.getCardAdapter().getItem(0);
        activity.openContent(firstItem == null ? null : firstItem.getContent());
        String eventName = StringDecoder.decode("");
        String eventPage = StringDecoder.decode("");
        // The item is read a second time so that the tracked event carries the same content that
        // was opened.
        ContentBinding trackedItem = activity.getCardAdapter().getItem(0);
        Analytics.track(eventName, null, null, eventPage, null, null, null, null,
                trackedItem != null ? trackedItem.getContent() : null, null, null,
                null, null, null, null, null, null, 130806, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracking runs after super.onBackPressed, so the event is still recorded as the activity
        // finishes.
        Analytics.track(StringDecoder.decode(""), null, null,
                StringDecoder.decode(""), null, null, null, null, null, null, null, null,
                null, null, null, null, null, 131062, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter must be stored before loadData runs, because loadData does nothing while
        // presenter is null.
        CardPresenter cardPresenter = new CardPresenter();
        bindPresenter(cardPresenter);
        presenter = cardPresenter;
        initViews();
        // This first load is not forced and shows the circle progress bar, since refreshing is
        // still false.
        loadData(false);
        Analytics.trackPage(StringDecoder.decode(""), null, null, null,
                null, null, null, null, null, null, null, null, 4094, null);
    }

    /**
     * Builds a PageRequest with one PageEntry that carries the content, asks for the title and
     * progress to be shown, and uses request code 10004. It launches the request through
     * PageLauncher from this activity; a null content value goes into the entry unchanged.
     */
    public final void openContent(String content) {
        if (debug) {
            Log.d(tag,
                    Intrinsics.stringPlus(StringDecoder.decode(""),
                    content));
        }
        PageLauncher.Companion launcher = PageLauncher.companion;
        PageRequest.Builder builder = new PageRequest.Builder();
        builder.addEntry(new PageEntry(StringDecoder.decode(""),
                StringDecoder.decode(""), 0, content));
        builder.setShowTitle(true);
        builder.setShowProgress(true);
        builder.setRequestCode(10004);
        builder.setSource(StringDecoder.decode(""));
        builder.setResultHandler(new PageResultHandler());
        builder.setErrorHandler(new PageErrorHandler());
        launcher.launch(this, builder.build());
    }

    /**
     * Each view is looked up and null-checked on its own, so a layout that lacks one of these ids
     * just skips that wiring.
     */
    public final void initViews() {
        SwipeRefreshLayout layout = findViewById(R.id.refreshLayout);
        if (layout != null) {
            layout.setOnRefreshListener(() -> onSwipeRefresh(this));
            layout.setColorSchemeResources(com.mitetec.cameraaccts.R.color.fn);
        }
        TextView refreshButton = findViewById(R.id.tvRefresh);
        if (refreshButton != null) {
            refreshButton.setOnClickListener(clicked -> onRefreshClick(this, clicked));
        }
        ImageView goButton = findViewById(R.id.ivGo);
        if (goButton != null) {
            goButton.setOnClickListener(clicked -> onGoClick(this, clicked));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The first call to getCardAdapter here creates the lazy adapter along with its click
            // callback.
            recyclerView.setAdapter(getCardAdapter());
        }
    }

    @Override
    public void onCardsLoaded(List<ContentBinding> list) {
        if (debug) {
            Log.d(tag,
                    Intrinsics.stringPlus(StringDecoder.decode(""),
                    Integer.valueOf(list.size())));
        }
        // Hides whichever indicator loadData chose: the swipe spinner after a pull-to-refresh, the
        // circle progress bar otherwise.
        if (refreshing) {
            SwipeRefreshLayout layout = findViewById(R.id.refreshLayout);
            if (layout != null) {
                layout.setRefreshing(false);
            }
        } else {
            CircleProgressBar progressView = findViewById(R.id.circleProgressBar);
            if (progressView != null) {
                progressView.hide();
            }
        }
        refreshing = false;
        // A non-empty list replaces the adapter data and shows the list and the go button.
        if (!list.isEmpty()) {
            LinearLayout layout = findViewById(R.id.llRefresh);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            ViewGroup group = findViewById(R.id.refreshLayout);
            if (group != null) {
                group.setVisibility(View.VISIBLE);
            }
            ImageView view = findViewById(R.id.ivGo);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            getCardAdapter().setData(list);
        } else if (getCardAdapter().getItemCount() == 0) {
            LinearLayout layout = findViewById(R.id.llRefresh);
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            ViewGroup group = findViewById(R.id.refreshLayout);
            if (group != null) {
                group.setVisibility(View.GONE);
            }
            ImageView view = findViewById(R.id.ivGo);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes force straight to the presenter. The circle progress bar is shown only for loads that
     * are not swipe refreshes, because the swipe layout shows its own spinner.
     */
    public final void loadData(boolean force) {
        CardPresenter presenter = this.presenter;
        if (presenter != null) {
            if (!refreshing) {
                CircleProgressBar progressView = findViewById(R.id.circleProgressBar);
                if (progressView != null) {
                    progressView.show();
                }
            }
            presenter.loadCards(force);
        }
    }

    /**
     * Casts the lazy value, which is always the CardAdapter built by the constructor's
     * initializer.
     */
    public final CardAdapter getCardAdapter() {
        return (CardAdapter) adapterDelegate.getValue();
    }

    @Override
    public int getLayoutId() {
        return com.mitetec.cameraaccts.R.layout.ai;
    }
}
