/*
 * Fetches the card list over HTTP on one background thread and delivers it to the attached
 * CardListView on the main thread. attachView and detachView set which view receives results.
 * loadCards queues a fetch, and fetchCards does the request and the JSON parsing, turning any
 * failure into an empty list.
 */
package app.main.module.feature.list.ui;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.camera.core.module.api.ApiHost;
import app.data.source.model.entity.ContentBinding;
import app.main.module.feature.card.contract.view.CardListView;
import app.ui.base.BaseActivity;

/**
 * Loads the content cards from the app's server (ApiHost)
 * off the main thread and hands them to the bound view; a failed load gives no cards.
 */
public final class CardPresenter implements BaseActivity.Presenter {
    /**
     * One thread, so loads run one at a time in the order they were requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CardListView view;

    @Override
    public void attachView(Object view) {
        // The argument must implement CardListView, or the cast throws ClassCastException.
        this.view = (CardListView) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void loadCards(boolean force) {
        executor.execute(() -> {
            List<ContentBinding> cards = fetchCards();
            // The view is checked when the result arrives on the main looper, not at request time,
            // so a view detached in the meantime receives nothing.
            main.post(() -> {
                if (view != null) view.onCardsLoaded(cards);
            });
        });
    }

    static List<ContentBinding> fetchCards() {
        try {
            // A plain GET of the base URL plus /cards, with connecting and reading each limited to
            // 5000 ms.
            URL url = new URL(ApiHost.getBaseUrl() + "/cards");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // getInputStream throws IOException for an HTTP error status, which ends in the empty
            // list below.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                // The whole body is decoded as UTF-8 and must be a JSON array of objects, each
                // with a string content. For example, [{"content":"a"},{"content":"b"}] gives two
                // cards, while one entry without content fails the whole load.
                JSONArray array = new JSONArray(new String(body.toByteArray(), StandardCharsets.UTF_8));
                List<ContentBinding> cards = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    cards.add(new ContentBinding(array.getJSONObject(i).getString("content")));
                }
                return cards;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            // To the view, a failed load looks the same as a server that has no cards.
            return Collections.emptyList();
        }
    }
}
