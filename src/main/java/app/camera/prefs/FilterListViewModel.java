/*
 * Loads a category list and per-category pages of filter templates from an HTTP API, writes
 * successful responses to disk with timestamps, and falls back to that disk copy when the network
 * is unavailable or a request fails with something other than a RequestException. refreshList and
 * loadTagsForPage run loadData and loadPage on the IO dispatcher and store what they get in
 * pendingItems and itemsByPage, which startPrefetch walks to preload the first templates of each
 * category. A search history with a selected index lives in memory and is persisted as one joined
 * string in shared preferences. Quota counts are stored by parseUpdateInfo and read back by
 * hasRemainQuota. One shared instance is built lazily, under synchronization, and is reached
 * through Companion.getInstance.
 */
package app.camera.prefs;

import android.app.Application;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.ViewModel;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import base.common.app.ProcessivePipeline;
import base.common.app.network.AspectWrapper;

import lib.text.codec.strings.StringCipher;
import app.filter.camera.feature.cache.MessageDispatch;
import app.filter.camera.feature.config.ApiHost;
import app.filter.camera.feature.filterlist.preload.TemplatePreloader;
import app.filter.camera.feature.net.ReflectionUtils;
import app.filter.camera.feature.net.RequestException;
import app.filter.camera.feature.request.RequestBodyFactory;

/**
 * Although this is a ViewModel, findItemIndex and other callers reach state through
 * companion.getInstance(). The lazily built shared instance therefore holds the lists and the
 * history, not an instance scoped to one screen.
 */
public final class FilterListViewModel extends ViewModel {
    /**
     * URL suffix that buildUrl turns into the category-list endpoint used by loadData.
     */
    public static final String KEY_PREFIX_A;

    /**
     * URL suffix of the per-category page endpoint requested by loadPage.
     */
    public static final String KEY_PREFIX_PAGE;

    /**
     * URL suffix of the quota endpoint requested by loadTemplates.
     */
    public static final String KEY_PREFIX_B;

    /**
     * Preferences file that holds the boolean flags, the persisted history, the list timestamp and
     * the per-page timestamps.
     */
    public static final String PREFS_NAME;

    /**
     * Read with a default of true when unset. disableAutoRefresh only ever writes false here.
     */
    public static final String KEY_AUTO_REFRESH;

    /**
     * Read by isSyncEnabled with a default of true. disableSync writes false.
     */
    public static final String KEY_SYNC_ENABLED;

    /**
     * Read by isTutorialShown with a default of true, and cleared by disableRefresh.
     */
    public static final String KEY_FIRST_LAUNCH;

    /**
     * Key of the history string written by saveHistory and read by loadHistory.
     */
    public static final String KEY_CURRENT_ENTRY;

    /**
     * A second preferences file, separate from PREFS_NAME, that holds only the two quota counters.
     */
    public static final String PREFS_CACHE;
    /**
     * Holds remainCount from the last parsed QuotaInfo. It defaults to 0 when read.
     */
    public static final String KEY_REMAIN_COUNT;
    /**
     * Holds remainTimes from the last parsed QuotaInfo. It defaults to 0 when read.
     */
    public static final String KEY_PREFIX_D;
    /**
     * Storage key of the last non-empty category-list JSON, written by cacheResponse and read by
     * readCachedResponse.
     */
    public static final String KEY_RESPONSE_CACHE;
    /**
     * Format string with one argument, the page number as a string, that gives the storage key for
     * a cached page's JSON.
     */
    public static final String PAGE_CACHE_KEY_FORMAT;
    /**
     * Written by cacheResponse with the time the list JSON was stored.
     */
    public static final String KEY_LAST_UPDATE_TIME;
    /**
     * Format string with one argument, the page number as a string, that gives the preferences key
     * of that page's cache timestamp.
     */
    public static final String PAGE_TIME_KEY_FORMAT;

    public static final Companion companion;

    /**
     * URL suffix used by fetchRemoteConfig. It is exposed through Companion.getKeyPrefixC.
     */
    public static final String KEY_PREFIX_C;

    /**
     * SYNCHRONIZED mode makes concurrent first calls to getInstance create a single instance.
     */
    public static final Lazy<FilterListViewModel> instanceHolder;

    /**
     * In-memory flag behind getShouldRefresh and setShouldRefresh. Unlike KEY_FIRST_LAUNCH, it is
     * not persisted and starts false for each instance.
     */
    public boolean isFirstLaunchCheck;

    public ClassifyDetail selectedItem;
    public TemplateInfo currentEntry;

    public final Application application;
    /**
     * Category briefs from the last refreshList that returned without a RequestException. The
     * contents are replaced as a whole each time, and a list with no entries empties it.
     */
    public final ArrayList<ClassifyBrief> pendingItems;
    /**
     * Maps a category id to its details as loaded by loadTagsForPage. A page that came back with
     * no entries is stored as an empty list rather than left absent.
     */
    public final HashMap<Integer, ArrayList<ClassifyDetail>> itemsByPage;

    /**
     * Newest entries first, because addToHistory inserts new keys at index 0.
     */
    public List<String> history;

    /**
     * -1 means nothing is selected. removeHistoryItem sets -1 when the last entry is removed.
     */
    public int selectedIndex;
    /**
     * Tag sets keyed by the page or tab code given to putSelectedTags. A page never stored reads
     * back as null.
     */
    public final HashMap<Integer, HashSet<String>> selectedTagsByPage;

    public String baseUrl;

    /**
     * Starts at construction time and changes only through setLastUpdateTime.
     */
    public long lastUpdateTime;

    static {
        // Decodes each key and URL suffix once, at class load. The lazy lambda runs only on the
        // first getInstance call, by which time every constant here is assigned.
        StringCipher.decode("");
        StringCipher.decode("");
        KEY_PREFIX_A = StringCipher.decode("");
        KEY_PREFIX_PAGE = StringCipher.decode("");
        StringCipher.decode("");
        StringCipher.decode("");
        KEY_PREFIX_B = StringCipher.decode("");
        PREFS_NAME = StringCipher.decode("");
        KEY_AUTO_REFRESH = StringCipher.decode("");
        KEY_SYNC_ENABLED = StringCipher.decode("");
        KEY_FIRST_LAUNCH = StringCipher.decode("");
        KEY_CURRENT_ENTRY = StringCipher.decode("");
        PREFS_CACHE = StringCipher.decode("");
        KEY_REMAIN_COUNT = StringCipher.decode("");
        KEY_PREFIX_D = StringCipher.decode("");
        KEY_RESPONSE_CACHE = StringCipher.decode("");
        PAGE_CACHE_KEY_FORMAT = StringCipher.decode("");
        KEY_LAST_UPDATE_TIME = StringCipher.decode("");
        PAGE_TIME_KEY_FORMAT = StringCipher.decode("");
        companion = new Companion(null);
        KEY_PREFIX_C = StringCipher.decode("");
        instanceHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new FilterListViewModel());
    }

    public FilterListViewModel() {
        // The application comes from ProcessivePipeline rather than from a constructor argument,
        // which is what lets the no-argument lazy factory build the instance.
        this.application = ProcessivePipeline.getApplication();
        this.pendingItems = new ArrayList<>();
        this.itemsByPage = new HashMap<>();
        this.history = new ArrayList<>();
        // history was created empty on the line before, so the condition is 1, which differs from
        // 0, and the index starts at -1. loadHistory later sets it to 0 if a stored history
        // exists.
        this.selectedIndex = (this.history.isEmpty() ? 1 : 0) != 0 ? -1 : 0;
        this.selectedTagsByPage = new HashMap<>();
        this.baseUrl = StringCipher.decode("");
        this.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Static bridges that the local coroutine and mapper classes below use to call methods and
     * read fields of this instance.
     */
    public static final FilterInfo access$parseFilter(FilterListViewModel viewModel, Object response) {
        return viewModel.parseFilter(response);
    }

    public static final String access$getKeyPrefixC$cp() {
        return KEY_PREFIX_C;
    }

    public static final StringSetOption access$parseResponse(FilterListViewModel viewModel, Object response) {
        return viewModel.parseResponse(response);
    }

    public static final String access$buildUrl(FilterListViewModel viewModel, String urlSuffix) {
        return viewModel.buildUrl(urlSuffix);
    }

    public static final ArrayList access$getPendingItems$p(FilterListViewModel viewModel) {
        return viewModel.pendingItems;
    }

    public static final HashMap access$getItemsByPage$p(FilterListViewModel viewModel) {
        return viewModel.itemsByPage;
    }

    /**
     * loadData declares RequestException. The bridge passes any throwable through sneakyRethrow
     * unchanged, so a caller that catches RequestException still receives the original exception.
     */
    public static final StringSetOption access$loadData(FilterListViewModel viewModel, boolean withConfig) {
        try {
            return viewModel.loadData(withConfig);
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }

    public static final SearchResult access$parseSimpleResponse(FilterListViewModel viewModel, Object response) {
        return viewModel.parseSimpleResponse(response);
    }

    public static final ResultInfo access$parseSearchResult(FilterListViewModel viewModel, Object response,
            String tag) {
        return viewModel.parseSearchResult(response, tag);
    }

    public static final QuotaInfo access$parseUpdateInfo(FilterListViewModel viewModel, Object response) {
        return viewModel.parseUpdateInfo(response);
    }

    public static final ClassifyPage access$parsePageResponse(FilterListViewModel viewModel, Object response,
            int page) {
        return viewModel.parsePageResponse(response, page);
    }

    /**
     * Rethrows whatever loadPage throws unchanged, so the RequestException catch in
     * loadTagsForPage still matches.
     */
    public static final ClassifyPage access$loadPage(FilterListViewModel viewModel, int page) {
        try {
            return viewModel.loadPage(page);
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }

    public static final Lazy<FilterListViewModel> access$getInstanceHolder$cp() {
        return instanceHolder;
    }

    /**
     * Returns null for a page that was never passed to putSelectedTags.
     */
    public final HashSet<String> getSelectedTags(int page) {
        return selectedTagsByPage.get(page);
    }

    public final void disableAutoRefresh() {
        CommonSharedPrefs.putBoolean(PREFS_NAME, application, KEY_AUTO_REFRESH, false);
    }

    public final boolean getShouldRefresh() {
        return isFirstLaunchCheck;
    }

    /**
     * True until disableRefresh writes false to KEY_FIRST_LAUNCH.
     */
    public final boolean isTutorialShown() {
        return CommonSharedPrefs.getBoolean(PREFS_NAME, application, KEY_FIRST_LAUNCH, true);
    }

    public final void disableSync() {
        CommonSharedPrefs.putBoolean(PREFS_NAME, application, KEY_SYNC_ENABLED, false);
    }

    public final TemplateInfo getCurrentEntry() {
        return currentEntry;
    }

    /**
     * Writes the same key that isTutorialShown reads, so isTutorialShown returns false after this
     * call.
     */
    public final void disableRefresh() {
        CommonSharedPrefs.putBoolean(PREFS_NAME, application, KEY_FIRST_LAUNCH, false);
    }

    public final void setShouldRefresh(boolean state) {
        isFirstLaunchCheck = state;
    }

    public final boolean isAutoRefreshEnabled() {
        return CommonSharedPrefs.getBoolean(PREFS_NAME, application, KEY_AUTO_REFRESH, true);
    }

    public final long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Returns null when the page was never loaded or the index is out of range. With three stored
     * items, for example, index 5 throws inside the try and yields null.
     */
    public final ClassifyDetail getCachedItem(int page, int index) {
        ClassifyDetail item = null;
        try {
            ArrayList<ClassifyDetail> items = itemsByPage.get(page);
            if (items != null) {
                item = items.get(index);
            }
        } catch (Exception e) {
            // an index out of range leaves the result null
        }
        return item;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setCurrentEntry(TemplateInfo entry) {
        currentEntry = entry;
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public final ArrayList<ClassifyBrief> getPendingItems() {
        return pendingItems;
    }

    /**
     * Launched in GlobalScope, so the work is not cancelled with the view model. It refreshes the
     * category list without the cached-first path, then loads each category's page in turn and
     * hands up to four templates of that page's first detail to TemplatePreloader.
     */
    public final void startPrefetch() {
        final class PrefetchSuspend extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            /**
             * Locals do not survive a suspension, so the view model and the category iterator are
             * stored in these fields before each suspending call and restored on resume.
             */
            public Object savedViewModel;
            public int label;
            public Object savedIterator;

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = label;
                FilterListViewModel viewModel;
                Iterator briefIterator;
                // state 1 resumes after refreshList, state 2 after loading one category's page
                resume: {
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                // A resume with a label other than 0, 1 or 2 is not a valid state
                                // and fails.
                                throw new IllegalStateException(StringCipher.decode(""));
                            }
                            briefIterator = (Iterator) savedIterator;
                            viewModel = (FilterListViewModel) savedViewModel;
                            // Rethrows the failure if the awaited loadTagsForPage call completed
                            // exceptionally.
                            ResultKt.throwOnFailure(result);
                            break resume;
                        }
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        FilterListViewModel self = FilterListViewModel.this;
                        label = 1;
                        // If refreshList suspends, this method returns now and is entered again
                        // with label 1 and the category list as result.
                        result = self.refreshList(false, this);
                        if (result == suspended) {
                            return suspended;
                        }
                    }
                    // An empty category list, which refreshList also returns on a
                    // RequestException, ends the prefetch with no page loads.
                    ArrayList briefs = (ArrayList) result;
                    if (briefs.isEmpty()) {
                        return Unit.INSTANCE;
                    }
                    viewModel = FilterListViewModel.this;
                    briefIterator = briefs.iterator();
                    if (!briefIterator.hasNext()) {
                        return Unit.INSTANCE;
                    }
                    // The first category is requested before the loop, so that the loop body can
                    // always start from a page result, whether that result came straight back or
                    // arrived through a resume with label 2.
                    int categoryId = ((ClassifyBrief) briefIterator.next()).getId();
                    savedViewModel = viewModel;
                    savedIterator = briefIterator;
                    label = 2;
                    Object pageResult = viewModel.loadTagsForPage(categoryId, this);
                    if (pageResult == suspended) {
                        return suspended;
                    }
                    result = pageResult;
                }
                while (true) {
                    ArrayList details = (ArrayList) result;
                    if (!details.isEmpty()) {
                        // Only the templates of the first ClassifyDetail on each category page are
                        // preloaded.
                        ArrayList<TemplateInfo> templates = ((ClassifyDetail) details.get(0)).getTemplates();
                        if (!templates.isEmpty()) {
                            // preload at most the first four templates of each category
                            int size = templates.size();
                            // count becomes the smaller of the template count and 4. With 7
                            // templates it stays 4, and with 3 it becomes 3.
                            int count = 4;
                            if (size <= 4) {
                                count = templates.size();
                            }
                            if (count > 0) {
                                int index = 0;
                                while (true) {
                                    int next = index + 1;
                                    TemplateInfo template = templates.get(index);
                                    TemplatePreloader.INSTANCE.preload(template);
                                    if (next >= count) {
                                        break;
                                    }
                                    index = next;
                                }
                            }
                        }
                    }
                    // Once no categories are left, the coroutine completes.
                    if (!briefIterator.hasNext()) {
                        return Unit.INSTANCE;
                    }
                    int categoryId = ((ClassifyBrief) briefIterator.next()).getId();
                    savedViewModel = viewModel;
                    savedIterator = briefIterator;
                    label = 2;
                    Object pageResult = viewModel.loadTagsForPage(categoryId, this);
                    if (pageResult == suspended) {
                        // Suspension leaves the loop and returns COROUTINE_SUSPENDED. The state
                        // saved above lets the next resume continue with the following category.
                        break;
                    }
                    result = pageResult;
                }
                return suspended;
            }

            public PrefetchSuspend(Continuation<? super PrefetchSuspend> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new PrefetchSuspend((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                return ((PrefetchSuspend) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Starts the prefetch coroutine with the default context and default start mode.
        BuildersKt.launch$default(GlobalScope.INSTANCE, null, null, new PrefetchSuspend(null), 3, null);
    }

    public final boolean isSyncEnabled() {
        return CommonSharedPrefs.getBoolean(PREFS_NAME, application, KEY_SYNC_ENABLED, true);
    }

    /**
     * Stores the page JSON under a key built from the page number (page 12 formats the pattern
     * with "12") and records the write time, which isPageCacheFresh compares against one hour.
     */
    public final void cachePage(String jsonContent, int page) {
        String key = String.format(PAGE_CACHE_KEY_FORMAT, Arrays.copyOf(new Object[]{String.valueOf(page)}, 1));
        MessageDispatch.writeString(ProcessivePipeline.getApplication(), jsonContent, key);
        String timeKey = String.format(PAGE_TIME_KEY_FORMAT, Arrays.copyOf(new Object[]{String.valueOf(page)}, 1));
        CommonSharedPrefs.putLong(PREFS_NAME, application, timeKey, System.currentTimeMillis());
    }

    /**
     * Posts a body built from name to a fixed endpoint on the IO dispatcher. contentHash goes to
     * the request-building object, and the response is mapped through a mapper object that holds
     * this instance.
     */
    public final Object submitSearch(String name, String contentHash,
            Continuation<? super FilterInfo> continuation) {
        final class FetchConfigSuspend extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super FilterInfo>, Object> {
            public int label;

            @Override
            public final Object invokeSuspend(Object result) {
                try {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    if (label != 0) {
                        throw new IllegalStateException(StringCipher.decode(""));
                    }
                    ResultKt.throwOnFailure(result);
                    return ReflectionUtils.post$default(access$buildUrl(FilterListViewModel.this, StringCipher.decode("")),
                            RequestBodyFactory.INSTANCE.create(name),
                            new FilterListViewModel$14$1(contentHash), null, null,
                            new FilterListViewModel$14$1_(FilterListViewModel.this),
                            false, 88, null);
                } catch (Throwable undeclared) {
                    throw sneakyRethrow(undeclared);
                }
            }

            public FetchConfigSuspend(Continuation<? super FetchConfigSuspend> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new FetchConfigSuspend((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super FilterInfo> continuation) {
                return ((FetchConfigSuspend) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }

            private <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // withContext moves the single-step lambda onto the IO dispatcher and suspends the caller
        // until the post returns.
        return BuildersKt.withContext(Dispatchers.getIO(), new FetchConfigSuspend(null), continuation);
    }

    /**
     * With the network up and withConfig true, the disk copy wins and the server is asked only
     * when no readable copy exists. With withConfig false, the server is asked first and the disk
     * copy is used only if the request fails with something other than a RequestException. With no
     * network, only the disk copy is tried.
     */
    @WorkerThread
    public final StringSetOption loadData(boolean withConfig) throws RequestException {
        StringSetOption response;
        if (AspectWrapper.isNetworkAvailable(ProcessivePipeline.getApplication())) {
            if (withConfig) {
                response = readCachedResponse();
                if (response == null) {
                    final class FallbackListMapper extends Lambda<StringSetOption>
                            implements Function1<Object, StringSetOption> {
                        @Override
                        public final StringSetOption invoke(Object json) {
                            return access$parseResponse(FilterListViewModel.this, json);
                        }

                        public FallbackListMapper() {
                            super(1);
                        }
                    }
                    // parseResponse, reached through the mapper, also writes a non-empty reply to
                    // the cache, so the next cached-first call can skip the network.
                    response = ReflectionUtils.request(buildUrl(KEY_PREFIX_A), FilterListViewModel$16.INSTANCE,
                            new FallbackListMapper());
                }
            } else {
                try {
                    final class ListMapper extends Lambda<StringSetOption>
                            implements Function1<Object, StringSetOption> {
                        @Override
                        public final StringSetOption invoke(Object json) {
                            return access$parseResponse(FilterListViewModel.this, json);
                        }

                        public ListMapper() {
                            super(1);
                        }
                    }
                    response = ReflectionUtils.request(buildUrl(KEY_PREFIX_A), FilterListViewModel$7.INSTANCE,
                            new ListMapper());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A RequestException reaches the caller without the cache being tried. Any
                    // other exception falls back to the disk copy.
                    if (e instanceof RequestException) {
                        throw e;
                    }
                    response = readCachedResponse();
                }
            }
        } else {
            response = readCachedResponse();
        }
        // Example: offline with an empty or unreadable disk copy, readCachedResponse gives null,
        // so the method throws a RequestException with code -994.
        if (response == null) {
            // neither the server nor the cache delivered a list
            throw new RequestException(-994, StringCipher.decode(""));
        }
        return response;
    }

    /**
     * Any exception from the request is swallowed and yields null. On success parseUpdateInfo has
     * already stored both quota counters.
     */
    public final QuotaInfo loadTemplates() {
        QuotaInfo quotaInfo = null;
        try {
            final class QuotaMapper extends Lambda<QuotaInfo> implements Function1<Object, QuotaInfo> {
                @Override
                public final QuotaInfo invoke(Object json) {
                    return access$parseUpdateInfo(FilterListViewModel.this, json);
                }

                public QuotaMapper() {
                    super(1);
                }
            }
            quotaInfo = ReflectionUtils.request(buildUrl(KEY_PREFIX_B), FilterListViewModel$15.INSTANCE,
                    new QuotaMapper());
        } catch (Exception ignored) {
            // a failed request leaves the result null
        }
        return quotaInfo;
    }

    /**
     * Follows the same order as loadData without withConfig: the server first, then the page's
     * disk copy on a failure that is not a RequestException, or when offline.
     */
    @WorkerThread
    public final ClassifyPage loadPage(int page) throws RequestException {
        ClassifyPage classifyPage;
        if (AspectWrapper.isNetworkAvailable(ProcessivePipeline.getApplication())) {
            try {
                final class ClassifyPageMapper extends Lambda<ClassifyPage>
                        implements Function1<Object, ClassifyPage> {
                    @Override
                    public final ClassifyPage invoke(Object json) {
                        return access$parsePageResponse(FilterListViewModel.this, json, page);
                    }

                    public ClassifyPageMapper() {
                        super(1);
                    }
                }
                // The request object receives the page number, and the mapper passes the same
                // number to parsePageResponse, which caches under that page's key.
                classifyPage = ReflectionUtils.request(buildUrl(KEY_PREFIX_PAGE), new FilterListViewModel$9(page),
                        new ClassifyPageMapper());
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof RequestException) {
                    throw e;
                }
                classifyPage = getCachedPage(page);
            }
        } else {
            classifyPage = getCachedPage(page);
        }
        // A missing page means both the network and a fresh disk copy failed. Callers see a
        // RequestException with code -994.
        if (classifyPage == null) {
            throw new RequestException(-994, StringCipher.decode(""));
        }
        return classifyPage;
    }

    public final ClassifyDetail getSelectedItem() {
        return selectedItem;
    }

    /**
     * Returns a page only if it was cached less than an hour ago and its JSON is present,
     * non-blank and parseable by Gson. Every other case yields null.
     */
    public final ClassifyPage getCachedPage(int page) {
        if (isPageCacheFresh(page)) {
            String key = String.format(PAGE_CACHE_KEY_FORMAT, Arrays.copyOf(new Object[]{String.valueOf(page)}, 1));
            // reads at most 10 MB of cached JSON
            String cachedJson = MessageDispatch.readString(ProcessivePipeline.getApplication(), key, 10485760L);
            if (cachedJson != null && !StringsKt.isBlank(cachedJson)) {
                try {
                    return new Gson().fromJson(cachedJson, ClassifyPage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    public final ClassifyPage parsePageResponse(Object response, int page) {
        ClassifyPage classifyPage = null;
        if (response instanceof JSONObject) {
            try {
                classifyPage = new Gson().fromJson(response.toString(), ClassifyPage.class);
            } catch (Exception ignored) {
                // malformed JSON leaves the result null
            }
            // Only pages with total > 0 and a non-empty list are cached, so an empty reply never
            // overwrites an earlier good page on disk.
            if (classifyPage != null && classifyPage.getTotal() > 0 && !classifyPage.getList().isEmpty()) {
                cachePage(response.toString(), page);
            }
        }
        return classifyPage;
    }

    /**
     * Overwrites the single list cache and stamps KEY_LAST_UPDATE_TIME with the current time.
     */
    public final void cacheResponse(String responseJson) {
        MessageDispatch.writeString(ProcessivePipeline.getApplication(), responseJson, KEY_RESPONSE_CACHE);
        CommonSharedPrefs.putLong(PREFS_NAME, application, KEY_LAST_UPDATE_TIME, System.currentTimeMillis());
    }

    /**
     * Every entry gets a trailing ';', so ["b","a"] is stored as "b;a;". loadHistory skips empty
     * and blank pieces when reading it back.
     */
    public final void saveHistory() {
        StringBuilder historyStr = new StringBuilder();
        for (String entry : this.history) {
            historyStr.append(entry).append(";");
        }
        CommonSharedPrefs.putString(PREFS_NAME, application, KEY_CURRENT_ENTRY, historyStr.toString());
    }

    public final void putSelectedTags(int tabCode, HashSet<String> tags) {
        selectedTagsByPage.put(tabCode, tags);
    }

    /**
     * Returns null for anything that is not a JSONObject and for JSON that Gson cannot map.
     */
    public final FilterInfo parseFilter(Object response) {
        FilterInfo filterInfo = null;
        if (response instanceof JSONObject) {
            try {
                filterInfo = new Gson().fromJson(response.toString(), FilterInfo.class);
            } catch (Exception ignored) {
                // malformed JSON leaves the result null
            }
        }
        return filterInfo;
    }

    /**
     * When the host already ends with the decoded string, the suffix is appended directly.
     * Otherwise a "/" is inserted between host and suffix.
     */
    public final String buildUrl(String urlSuffix) {
        String host = ApiHost.getBaseUrl();
        return StringsKt.endsWith$default(host, StringCipher.decode(""), false, 2, null)
                ? Intrinsics.stringPlus(host, urlSuffix) : host + "/" + urlSuffix;
    }

    /**
     * Returns null when nothing is stored, when the stored text is blank, or when Gson fails to
     * parse it.
     */
    public final StringSetOption readCachedResponse() {
        // reads at most 10 MB of cached JSON
        String cachedJson = MessageDispatch.readString(ProcessivePipeline.getApplication(), KEY_RESPONSE_CACHE,
                10485760L);
        if (cachedJson != null && !StringsKt.isBlank(cachedJson)) {
            try {
                return new Gson().fromJson(cachedJson, StringSetOption.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Pieces are appended to whatever history already holds, with no duplicate check.
     * selectedIndex is set to 0 whenever the stored string is non-empty.
     */
    public final void loadHistory() {
        String historyStr = CommonSharedPrefs.getString(PREFS_NAME, application, KEY_CURRENT_ENTRY, "");
        if (historyStr.length() == 0) {
            return;
        }
        Iterator iterator = StringsKt.split$default(historyStr, new String[]{StringCipher.decode("")}, false, 0, 6,
                null).iterator();
        while (iterator.hasNext()) {
            String entry = (String) iterator.next();
            if (entry.length() > 0 && !StringsKt.isBlank(entry)) {
                history.add(entry);
            }
        }
        selectedIndex = 0;
    }

    /**
     * Works on the shared instance's lists rather than this one, and compares every id as a
     * string. For a category whose matching detail has template ids [5, 9, 12], tag "9" returns
     * (1, detail). Any empty argument, or no match, returns null.
     */
    public final Pair<Integer, ClassifyDetail> findItemIndex(String category, String detailId, String tag) {
        if (category.length() > 0 && detailId.length() > 0 && tag.length() > 0) {
            for (ClassifyBrief brief : companion.getInstance().getPendingItems()) {
                if (Intrinsics.areEqual(String.valueOf(brief.getId()), category)) {
                    for (ClassifyDetail classifyDetail : companion.getInstance().getPageItems(brief.getId())) {
                        if (Intrinsics.areEqual(String.valueOf(classifyDetail.getId()), detailId)) {
                            Iterator<TemplateInfo> iterator = classifyDetail.getTemplates().iterator();
                            int index = 0;
                            while (iterator.hasNext()) {
                                TemplateInfo template = iterator.next();
                                int next = index + 1;
                                if (Intrinsics.areEqual(String.valueOf(template.getId()), tag)) {
                                    return new Pair<>(index, classifyDetail);
                                }
                                index = next;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public final void setLastUpdateTime(long time) {
        lastUpdateTime = time;
    }

    /**
     * A key already present only moves the selection to it, without reordering or saving. With
     * ["a","b"], adding "b" selects 1. Adding "c" gives ["c","a","b"] with index 0 and persists
     * the list.
     */
    public final void addToHistory(String key) {
        if (history.contains(key)) {
            selectedIndex = history.indexOf(key);
        } else {
            history.add(0, key);
            selectedIndex = 0;
            saveHistory();
        }
    }

    /**
     * A missing or empty page yields a new empty list. Otherwise the stored list itself is
     * returned, so a caller that changes it changes itemsByPage as well.
     */
    public final ArrayList<ClassifyDetail> getPageItems(int page) {
        ArrayList<ClassifyDetail> items = itemsByPage.get(page);
        return !Intrinsics.areEqual(Boolean.TRUE, items == null ? null : Boolean.valueOf(!items.isEmpty()))
                ? new ArrayList<>() : items;
    }

    public final List<String> getHistory() {
        return history;
    }

    public final void setBaseUrl(String url) {
        baseUrl = url;
    }

    public final void setSelectedItem(ClassifyDetail detail) {
        selectedItem = detail;
    }

    /**
     * A timestamp that was never written reads as 0, so the difference equals the current epoch
     * time, far above 3,600,000 ms, and the page counts as stale.
     */
    public final boolean isPageCacheFresh(int page) {
        String key = String.format(PAGE_TIME_KEY_FORMAT, Arrays.copyOf(new Object[]{String.valueOf(page)}, 1));
        // a cached page stays valid for one hour
        return System.currentTimeMillis() - CommonSharedPrefs.getLong(PREFS_NAME, application, key, 0L) < 3600000L;
    }

    /**
     * Out-of-range indexes are ignored. With [a,b,c,d] and 2 selected, removing 0 moves the
     * selection to 1, removing 2 resets it to 0, and removing 3 leaves it at 2.
     */
    public final void removeHistoryItem(int index) {
        if (index < 0 || index > history.size() - 1) {
            return;
        }
        history.remove(index);
        if (history.isEmpty()) {
            selectedIndex = -1;
            return;
        }
        selectedIndex = (index == selectedIndex) ? 0 : index < selectedIndex ? selectedIndex - 1 : selectedIndex;
        saveHistory();
    }

    /**
     * Runs loadPage on the IO dispatcher and records the page's details under its number in
     * itemsByPage. A RequestException gives an empty result and leaves itemsByPage untouched,
     * while other exceptions reach the caller.
     */
    public final Object loadTagsForPage(int page, Continuation<? super ArrayList<ClassifyDetail>> continuation) {
        final class LoadPageSuspend extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super ArrayList<ClassifyDetail>>, Object> {
            public int label;

            @Override
            public final Object invokeSuspend(Object result) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                if (label != 0) {
                    throw new IllegalStateException(StringCipher.decode(""));
                }
                ResultKt.throwOnFailure(result);
                try {
                    if (false) {
                        throw (RequestException) null;
                    }
                    ClassifyPage classifyPage = access$loadPage(FilterListViewModel.this, page);
                    // Pages with total 0 or an empty list are stored as an empty list, so
                    // getPageItems returns an empty list for them as well.
                    if (classifyPage.getTotal() > 0 && !classifyPage.getList().isEmpty()) {
                        access$getItemsByPage$p(FilterListViewModel.this).put(page, classifyPage.getList());
                        return classifyPage.getList();
                    }
                    access$getItemsByPage$p(FilterListViewModel.this).put(page, new ArrayList<>());
                    return new ArrayList<>();
                } catch (RequestException e) {
                    return new ArrayList<>();
                }
            }

            public LoadPageSuspend(Continuation<? super LoadPageSuspend> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new LoadPageSuspend((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope,
                    Continuation<? super ArrayList<ClassifyDetail>> continuation) {
                return ((LoadPageSuspend) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
        return BuildersKt.withContext(Dispatchers.getIO(), new LoadPageSuspend(null), continuation);
    }

    /**
     * Returns null for anything that is not a JSONObject and for JSON that Gson cannot map.
     */
    public final SearchResult parseSimpleResponse(Object response) {
        SearchResult simpleResponse = null;
        if (response instanceof JSONObject) {
            try {
                simpleResponse = new Gson().fromJson(response.toString(), SearchResult.class);
            } catch (Exception ignored) {
                // malformed JSON leaves the result null
            }
        }
        return simpleResponse;
    }

    /**
     * Both counters are written to PREFS_CACHE before the result is returned. If either getter or
     * write throws, the catch yields null, and a counter written before the failure stays stored.
     */
    public final QuotaInfo parseUpdateInfo(Object response) {
        QuotaInfo updateInfo = null;
        if (response instanceof JSONObject) {
            try {
                QuotaInfo parsed = new Gson().fromJson(response.toString(), QuotaInfo.class);
                CommonSharedPrefs.putInt(PREFS_CACHE, application, KEY_REMAIN_COUNT, parsed.getRemainCount());
                CommonSharedPrefs.putInt(PREFS_CACHE, application, KEY_PREFIX_D, parsed.getRemainTimes());
                updateInfo = parsed;
            } catch (Exception ignored) {
                // malformed JSON leaves the result null
            }
        }
        return updateInfo;
    }

    /**
     * Only a reply with total > 0 and a non-empty list replaces the disk copy, so an empty server
     * list leaves the last good list cached.
     */
    public final StringSetOption parseResponse(Object response) {
        StringSetOption result = null;
        if (response instanceof JSONObject) {
            try {
                result = new Gson().fromJson(response.toString(), StringSetOption.class);
            } catch (Exception ignored) {
                // malformed JSON leaves the result null
            }
            if (result != null && result.getTotal() > 0 && !result.getList().isEmpty()) {
                cacheResponse(response.toString());
            }
        }
        return result;
    }

    /**
     * A check passes when completeness is at least passScore. The count and the limit come from
     * usage and fall back to 0 when usage is absent. Input that is not a JSONObject, or a parse
     * failure, yields a failed result carrying a message from the app's string resources.
     */
    public final ResultInfo parseSearchResult(Object response, String tag) {
        if (response instanceof JSONObject) {
            ResultInfo result;
            try {
                CheckResponse checkResponse = new Gson().fromJson(response.toString(), CheckResponse.class);
                if (checkResponse.completeness() >= checkResponse.passScore()) {
                    UsageInfo usage;
                    UsageInfo usageAgain;
                    result = new ResultInfo(true, null,
                            (usage = checkResponse.getUsage()) == null ? 0 : usage.getCount(),
                            (usageAgain = checkResponse.getUsage()) == null ? 0 : usageAgain.getLimit(), tag, null,
                            checkResponse.getUsage(), 34, null);
                } else {
                    result = new ResultInfo(false, checkResponse.getMessage(), 0, 0, null, null,
                            checkResponse.getUsage(), 60, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = new ResultInfo(false,
                        ProcessivePipeline.getContext().getString(com.mitetec.cameraaccts.R.string.e5), 0, 0,
                        null, null, null, 124, null);
            }
            return result;
        }
        return new ResultInfo(false,
                ProcessivePipeline.getContext().getString(com.mitetec.cameraaccts.R.string.e5), 0, 0, null,
                null, null, 124, null);
    }

    /**
     * Both counters must be positive. Unset counters read as 0, and remain 3 with times 0, for
     * example, gives a minimum of 0 and returns false.
     */
    public final boolean hasRemainQuota() {
        return Math.min(CommonSharedPrefs.getInt(PREFS_CACHE, application, KEY_REMAIN_COUNT, 0),
                CommonSharedPrefs.getInt(PREFS_CACHE, application, KEY_PREFIX_D, 0)) > 0;
    }

    /**
     * Requests a fixed endpoint on the IO dispatcher. The request object carries keyword, and the
     * response goes through a mapper object that holds this instance.
     */
    public final Object submitSearch2(String keyword, Continuation<? super SearchResult> continuation) {
        final class SearchSuspend extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super SearchResult>, Object> {
            public int label;

            @Override
            public final Object invokeSuspend(Object result) {
                try {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    if (label != 0) {
                        throw new IllegalStateException(StringCipher.decode(""));
                    }
                    ResultKt.throwOnFailure(result);
                    return ReflectionUtils.request(access$buildUrl(FilterListViewModel.this, StringCipher.decode("")),
                            new FilterListViewModel$11$1(keyword),
                            new FilterListViewModel$11$1_(FilterListViewModel.this));
                } catch (Throwable undeclared) {
                    throw sneakyRethrow(undeclared);
                }
            }

            public SearchSuspend(Continuation<? super SearchSuspend> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new SearchSuspend((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super SearchResult> continuation) {
                return ((SearchSuspend) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }

            private <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        return BuildersKt.withContext(Dispatchers.getIO(), new SearchSuspend(null), continuation);
    }

    /**
     * Posts a body built from name to the KEY_PREFIX_C endpoint on the IO dispatcher. The response
     * mapper receives both this instance and name.
     */
    public final Object fetchRemoteConfig(String name, Continuation<? super ResultInfo> continuation) {
        final class FetchRemoteConfigSuspend extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super ResultInfo>, Object> {
            public int label;

            @Override
            public final Object invokeSuspend(Object result) {
                try {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    if (label != 0) {
                        throw new IllegalStateException(StringCipher.decode(""));
                    }
                    ResultKt.throwOnFailure(result);
                    return ReflectionUtils.post$default(access$buildUrl(FilterListViewModel.this,
                            FilterListViewModel.companion.getKeyPrefixC()),
                            RequestBodyFactory.INSTANCE.create(name),
                            FilterListViewModel$3$1.INSTANCE, null, null,
                            new FilterListViewModel$3$1_(FilterListViewModel.this, name), false, 88, null);
                } catch (Throwable undeclared) {
                    throw sneakyRethrow(undeclared);
                }
            }

            public FetchRemoteConfigSuspend(Continuation<? super FetchRemoteConfigSuspend> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new FetchRemoteConfigSuspend((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super ResultInfo> continuation) {
                return ((FetchRemoteConfigSuspend) (Object) create(scope, continuation))
                        .invokeSuspend(Unit.INSTANCE);
            }

            private <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        return BuildersKt.withContext(Dispatchers.getIO(), new FetchRemoteConfigSuspend(null), continuation);
    }

    /**
     * Calls loadData on the IO dispatcher. A non-empty list replaces pendingItems and is returned.
     * An empty list clears pendingItems. A RequestException returns an empty list and leaves
     * pendingItems unchanged.
     */
    public final Object refreshList(boolean withUpdateInfo,
            Continuation<? super ArrayList<ClassifyBrief>> continuation) {
        final class RefreshListSuspend extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super ArrayList<ClassifyBrief>>, Object> {
            public int label;

            @Override
            public final Object invokeSuspend(Object result) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                if (label != 0) {
                    throw new IllegalStateException(StringCipher.decode(""));
                }
                ResultKt.throwOnFailure(result);
                try {
                    if (false) {
                        throw (RequestException) null;
                    }
                    StringSetOption response = access$loadData(FilterListViewModel.this, withUpdateInfo);
                    if (response.getTotal() > 0 && !response.getList().isEmpty()) {
                        access$getPendingItems$p(FilterListViewModel.this).clear();
                        access$getPendingItems$p(FilterListViewModel.this).addAll(response.getList());
                        return response.getList();
                    }
                    access$getPendingItems$p(FilterListViewModel.this).clear();
                    access$getPendingItems$p(FilterListViewModel.this).addAll(new ArrayList());
                    return new ArrayList<>();
                } catch (RequestException e) {
                    return new ArrayList<>();
                }
            }

            public RefreshListSuspend(Continuation<? super RefreshListSuspend> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new RefreshListSuspend((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope,
                    Continuation<? super ArrayList<ClassifyBrief>> continuation) {
                return ((RefreshListSuspend) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
        return BuildersKt.withContext(Dispatchers.getIO(), new RefreshListSuspend(null), continuation);
    }

    /**
     * Runs the FilterListViewModel$12 lambda with templates through withContext and returns its
     * result to the caller.
     */
    public final Object saveItems(ArrayList<TemplateInfo> templates,
            Continuation<? super ArrayList<TemplateInfo>> continuation) {
        return BuildersKt.withContext(Dispatchers.иууЛи(), new FilterListViewModel$12(templates, null), continuation);
    }

    /**
     * Generic erasure turns the cast into a no-op, so any Throwable, checked or not, is thrown
     * without being declared. The return type lets callers write "throw sneakyRethrow(e)" and
     * satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public final String getKeyPrefixC() {
            return FilterListViewModel.access$getKeyPrefixC$cp();
        }

        /**
         * Every call returns the same lazily created instance, built on first use.
         */
        public final FilterListViewModel getInstance() {
            return (FilterListViewModel) FilterListViewModel.access$getInstanceHolder$cp().getValue();
        }

        /**
         * Extra constructor taking a DefaultConstructorMarker. The static initializer calls it
         * with null, and it only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
