/*
 * Loads a list of photo paths in the background and hands it to an EditDisplayAdapter inside
 * photoDisplay, then builds a horizontal strip of picked photos in puzzleList. When the adapter
 * reports a pick, the path is reserved in bitmapsByPath and a message to WeakHandler starts a
 * Glide decode. The finished bitmap is appended to bitmaps and selectedPaths, and a second message
 * posts a refresh of photoAdapter. A removal drops the path from all three collections. loadData
 * is gated by LoginHandler, and onActivityResult retries it once the permission is granted.
 */
package ad.flow.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseActivity;
import app.photo.editor.core.AppExecutors;
import app.photo.editor.core.account.UserSession;
import lib.text.codec.strings.StringDecoder;
import app.photo.editor.feature.permission.LoginHandler;
import app.photo.editor.feature.puzzle.EditDisplayAdapter;
import app.photo.editor.feature.puzzle.Ids;
import app.photo.editor.feature.puzzle.Integers;
import app.photo.editor.feature.puzzle.ItemSpacingDecoration;
import app.photo.editor.feature.puzzle.Layouts;
import app.photo.editor.feature.puzzle.PhotoItem;
import app.photo.editor.feature.puzzle.PhotoLoader;
import app.photo.editor.feature.puzzle.PhotoPuzzleAdapter;
import app.photo.editor.feature.puzzle.PuzzlePages;
import app.photo.editor.feature.puzzle.Strings;
import app.photo.editor.feature.puzzle.TrackerHolder;
import app.ui.transition.AnimationGroup;
import app.photo.editor.feature.puzzle.model.media.BaseBindingFragment;
import app.photo.editor.feature.tracking.PageTracker;
import app.ui.base.ToastUtil;

import kotlin.Unit;

public final class PuzzleActivity extends BaseActivity
        implements EditDisplayAdapter.DownloadResult {

    /**
     * Message codes WeakHandler dispatches on: WHAT_ITEM_CHANGED refreshes the strip after a
     * bitmap arrives, and WHAT_LOAD_BITMAP carries a path in obj to decode.
     */
    private static final int WHAT_ITEM_CHANGED = 0x77;
    private static final int WHAT_LOAD_BITMAP  = 0x78;

    public PhotoDisplayView photoDisplay;
    public EditDisplayAdapter displayAdapter;
    /**
     * Read from a launch extra in onCreate, possibly replaced by parseIntent, and sent with every
     * page-view event.
     */
    public String sourceUri;
    public PhotoPuzzleAdapter photoAdapter;
   public RecyclerView puzzleList;

   /**
    * Decoded thumbnails in the order their loads finished, not the order the photos were picked;
    * photoAdapter renders this list.
    */
   public ArrayList<Bitmap> bitmaps       = new ArrayList<>();
   /**
    * A key exists for every picked path, and its value stays null until the decode lands, so a
    * missing key tells a late Glide callback that the photo was removed meanwhile.
    */
   public ArrayMap<String, Bitmap> bitmapsByPath = new ArrayMap<>();
    /**
     * Grows in step with bitmaps inside onResourceReady, so both lists share the same order; the
     * preview reads its size and first entry.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public View emptyContainer;
    /**
     * Used as both sides of the Glide preload in onPhotoAdded.
     */
    public int screenWidth;

    public WeakHandler handler;
    // 控制权限申请的帮助类，在onActivityResult回调的时候用到
    public LoginHandler permissionHelper = new LoginHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before loadData or any adapter callback, since picks route
        // through it; parseIntent runs last so a matching data URI overrides the extra read here.
        handler = new WeakHandler(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        sourceUri = getIntent().getStringExtra(StringDecoder.decode(""));

        initViews();
        setListeners();
        loadData();
        parseIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent inside parseIntent sees the new intent; the
        // launch extra is not re-read, so sourceUri changes only when the data URI matches.
        setIntent(intent);
        parseIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returns from ImagePreviewActivity, so one visit can log
        // several events.
        trackPageView();
    }

    @Override
    public int getLayoutId() {
        return Layouts.activity_puzzle;
    }

    public final void initViews() {
        photoDisplay = findViewById(Ids.photo_display);
        puzzleList = findViewById(Ids.puzzle_list);
        emptyContainer = findViewById(Ids.fl_empty_container);

        TextView emptyDesc = findViewById(Ids.tv_empty_desc);
        emptyDesc.setText(getString(Strings.select_tip));
        photoAdapter = new PhotoPuzzleAdapter();

        // The adapter is created even when the list view is missing, so setListeners and
        // refreshAdapter can still use it.
        if (puzzleList != null) {
            puzzleList.setAdapter(photoAdapter);
            puzzleList.setLayoutManager(
                    new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            puzzleList.addItemDecoration(new ItemSpacingDecoration(this));

            puzzleList.setHasFixedSize(true);
        }
        // The strip starts hidden behind the empty-state view until the first pick.
        setEmptyVisible(true);
    }

    public final void parseIntent() {
        android.content.Intent intent = getIntent();
        android.net.Uri data = intent == null ? null : intent.getData();
        // Without a data URI, sourceUri keeps whatever it already holds.
        if (data == null) {
            return;
        }
        // Only a scheme equal to the value from StringDecoder swaps sourceUri for a fixed value;
        // any other scheme leaves it alone.
        if (TextUtils.equals(data.getScheme(), StringDecoder.decode(""))) {
            sourceUri = StringDecoder.decode("");
        }
    }

    public final void setListeners() {
        if (photoAdapter != null) {
            photoAdapter.setOnItemClickListener((layout, position) -> openPreview(layout, position));
        }
        if (photoDisplay != null) {
            // The reload button reruns the whole load path, including the permission check and a
            // fresh display adapter.
            photoDisplay.setReloadOnclickListener(view -> loadData());
        }
    }

    private void openPreview(AnimationGroup layout, int position) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        // The extra is 0 when the clicked layout is a BaseBindingFragment and 1 for any other
        // AnimationGroup.
        if (layout instanceof BaseBindingFragment) {
            intent.putExtra(StringDecoder.decode(""), 0);
        } else {
            intent.putExtra(StringDecoder.decode(""), 1);
        }
        // Passes how many photos are loaded and which one was clicked, plus the first loaded path.
        intent.putExtra(StringDecoder.decode(""), selectedPaths.size());
        intent.putExtra(StringDecoder.decode(""), position);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), selectedPaths.get(0));
        startActivity(intent);
    }

    public final void loadData() {
        // 没有权限就先申请权限
        if (permissionHelper.requestPermission(
            this, StringDecoder.decode(""), true)) {
            // When requestPermission returns true, loading stops here; onActivityResult calls
            // loadData again once the permission is no longer denied.
            return;
        }

        if (photoDisplay != null) {
            photoDisplay.setEditDisplayStatus(
                    PhotoDisplayView.Status.LOADING);
        }

        // The query runs on the executor from AppExecutors.background(), and its result or failure
        // reaches onPhotosLoaded on the UI thread.
        Task.call(() -> queryPhotos(this),
                AppExecutors.background())
                .continueWith(task -> onPhotosLoaded(this, task),
                        Task.UI_THREAD_EXECUTOR);
    }

    private static List<String> queryPhotos(PuzzleActivity activity) {
        return PhotoLoader.loadPhotos(activity);
    }

    private static Unit onPhotosLoaded(
            PuzzleActivity activity, Task<List<String>> task) {
        // A finishing activity skips every view update and the result is dropped.
        if (activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        // A thrown query shows ERROR, from which the reload listener can retry.
        if (task.isFaulted()) {
            if (activity.photoDisplay != null) {
                activity.photoDisplay.setEditDisplayStatus(
                        PhotoDisplayView.Status.ERROR);
            }
            return Unit.INSTANCE;
        }

        List<String> photos = task.getResult();
        if (activity.photoDisplay != null) {
            activity.photoDisplay.setFragmentManager(
                    activity.getSupportFragmentManager());
        }
        // Every successful load builds a new adapter and installs it on photoDisplay in place of
        // the previous one.
        activity.displayAdapter = new EditDisplayAdapter();
        if (activity.displayAdapter != null) {
            activity.displayAdapter.setListener(activity);
        }
        if (activity.displayAdapter != null) {
            activity.displayAdapter.setPhotos(photos);
        }
        if (activity.displayAdapter != null) {
            activity.displayAdapter.setMaxCount(
                    activity.getResources().getInteger(Integers.max_pictures_count));
        }
        if (activity.photoDisplay != null) {
            activity.photoDisplay.setEditDisplayAdapter(activity.displayAdapter);
        }

        // An empty query result shows EMPTY; any other result shows CONTENT.
        if (photos.isEmpty()) {
            if (activity.photoDisplay != null) {
                activity.photoDisplay.setEditDisplayStatus(
                        PhotoDisplayView.Status.EMPTY);
            }
        } else {
            if (activity.photoDisplay != null) {
                activity.photoDisplay.setEditDisplayStatus(
                        PhotoDisplayView.Status.CONTENT);
            }
        }
        return Unit.INSTANCE;
    }

    public final void loadBitmap(String path) {
        // Decodes at most 300 by 300 pixels in RGB_565, two bytes per pixel instead of four, so a
        // full-size thumbnail held in bitmaps takes about 180 KB.
        Glide.with(this)
                .asBitmap()
                .load(path)
                .override(300, 300)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        if (!bitmapsByPath.containsKey(path)) {
                            return; // removed while it loaded
                        }
                        // Replacing the null placeholder with the bitmap lets onPhotoRemoved find
                        // and drop it later.
                        bitmapsByPath.put(path, resource);
                        bitmaps.add(resource);
                        selectedPaths.add(path);
                        if (handler != null) {
                            // The refresh goes through the handler and then a view post, so the
                            // adapter update runs on the main thread after the current callback.
                            handler.sendEmptyMessage(WHAT_ITEM_CHANGED);
                        }
                    }
                });
    }

    private static void onImageRefresh(PuzzleActivity activity) {
        activity.scheduleRefresh();
    }

    public final void scheduleRefresh() {
        if (puzzleList != null) {
            // Nothing is scheduled if the list view was not found.
            puzzleList.post(() -> refreshAdapter(this));
        }
    }

    private static void refreshAdapter(PuzzleActivity activity) {
        if (activity.photoAdapter != null) {
            // The page count comes from loaded bitmaps only, so a pick still decoding does not
            // appear in the strip yet.
            int pageCount = PuzzlePages.getPageCount(
                    activity.bitmaps.size());
            activity.photoAdapter.notifyDataSetChanged(pageCount, activity.bitmaps);
        }
    }

    @Override
    public void onPhotoRemoved(PhotoItem item, int position) {
        // While a photo is still decoding, its value is null, so bitmaps loses nothing and only
        // the key is dropped; the pending Glide callback then finds no key and discards its
        // bitmap.
        Bitmap bitmap = bitmapsByPath.remove(item.getPath());
        bitmaps.remove(bitmap);
        selectedPaths.remove(item.getPath());
        // The empty view returns once no loaded bitmap remains.
        setEmptyVisible(bitmaps.size() == 0);
        scheduleRefresh();
    }

    @Override
    public void onPhotoAdded(PhotoItem item, int position) {
        android.os.Message message = android.os.Message.obtain();
        // Decoding is deferred to the handler instead of starting here, and the path travels in
        // obj.
        message.what = WHAT_LOAD_BITMAP;
        message.obj = item.getPath();
        bitmapsByPath.put(item.getPath(), null); // its bitmap comes once loaded
        if (handler != null) {
            handler.sendMessage(message);
        }
        // The strip is shown right away, before the first thumbnail arrives.
        setEmptyVisible(false);
        // Also warms Glide's cache with a screen-width square version of the photo, separate from
        // the 300-pixel thumbnail.
        Glide.with(this).load(item.getPath()).preload(screenWidth, screenWidth);
    }

    @Override
    public void onLimitReached() {
        ToastUtil.show(
                Strings.already_reached_limit);
    }

    public final void setEmptyVisible(boolean visible) {
        if (emptyContainer != null) {
            emptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (puzzleList != null) {
            puzzleList.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 权限授权成功了，那就再继续加载一遍
        if (requestCode == 9000) {
            if (!permissionHelper.isPermissionDenied(this)) {
                loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the map also makes any Glide load that completes after destruction fail the
        // containsKey check and drop its bitmap.
        bitmapsByPath.clear();
        bitmaps.clear();
    }

    public final void trackPageView() {
        TrackerHolder factory = TrackerHolder.INSTANCE;
        PageTracker tracker = factory.getTracker();
        if (tracker != null) {
            // Without a tracker no event is sent; a null sourceUri is sent as an empty string,
            // along with the current user's id.
            tracker.trackEvent(StringDecoder.decode(""),
                    sourceUri == null ? "" : sourceUri,
                    null,
                    null,
                    0,
                    UserSession.get(getApplicationContext())
                            .getUserId(),
                    null);
        }
    }

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed activity alive; a
     * cleared reference turns each message into a no-op.
     */
    public static final class WeakHandler extends Handler {

        public final WeakReference<PuzzleActivity> activity;

        public WeakHandler(PuzzleActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_ITEM_CHANGED) {
                PuzzleActivity target = activity.get();
                if (target != null) {
                    onImageRefresh(target);
                }
            } else if (msg.what == WHAT_LOAD_BITMAP) {
                PuzzleActivity target = activity.get();
                if (target != null) {
                    Object obj = msg.obj;
                    // A WHAT_LOAD_BITMAP message without a path throws instead of loading.
                    if (obj == null) {
                        throw new NullPointerException(
                                StringDecoder.decode(""));
                    }
                    String path = (String) obj;
                    target.loadBitmap(path);
                }
            }
        }
    }
}
