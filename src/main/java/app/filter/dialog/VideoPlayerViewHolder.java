/*
 * Builds and drives a video preview panel. It inflates a layout with a video card, a progress bar,
 * close and action buttons, and a horizontal list of media paths, then wires the player's state
 * callbacks to the progress bar and a set of timestamps. The selected index and the media list
 * come from the shared FilterListViewModel instance, which the list and the action button read or
 * write. A click resolves a path to a URI, then selects it, opens it in a player, or offers to
 * remove it when it is not available. The active flag gates the timing methods: playVideo sets it
 * and the first pause clears it.
 */
package app.filter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestListener;

import java.util.List;

import lib.text.codec.strings.StringDecoder;
import app.camera.core.main.analytics.Analytics;
import app.camera.prefs.FilterListViewModel;
import app.camera.core.main.filter.PlayerLauncher;
import app.camera.prefs.TemplateInfo;
import app.camera.core.main.filter.adapter.BaseBindingFragment;
import app.camera.core.main.filter.player.PlayStateListener;
import app.camera.core.main.util.Checks;
import app.camera.core.main.util.UriUtils;
import app.camera.core.widget.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lib.common.util.ActivityUtils;
import lib.common.util.network.NetworkUtils;

import ad.flow.card.ClickState;
import ad.flow.card.PlayVideoView;
import ad.flow.card.VideoCardView;

public final class VideoPlayerViewHolder {
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    /**
     * Assigned once by initViews; read through getRootView, which throws if it is still null.
     */
    public View rootView;
    public BaseBindingFragment adapter;
    public VideoCardView playerView;
    /**
     * headHeight minus bottomHeight becomes the progress bar's top margin while loading.
     */
    public int headHeight;
    public int bottomHeight;
    /**
     * Holds the latest position reported by the player's onProgress callback, not a list index.
     */
    public int selectedPosition;
    public RequestListener<Drawable> requestListener;
    public Function0<Unit> closeAction;

    public ProgressBar progressBar;

    /**
     * While false, recordResumeTime, resetTimers, syncPlaybackState and syncProgress return at
     * once.
     */
    public boolean active;
    /**
     * The timestamps are wall-clock milliseconds, and 0 means not set; resetTimers relies on this.
     */
    public long playStartMillis;
    public long pauseMillis;
    public long lastResumeMillis;

    /**
     * initViews must run before setupPlayer, because setupPlayer reads playerView and would attach
     * no listener while it is still null.
     */
    public VideoPlayerViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this.inflater = inflater;
        this.parent = parent;
        active = true;
        initViews();
        setupPlayer();
    }

    /**
     * Attaches the state listener only when both the card and its play view exist; otherwise the
     * progress bar and timers get no updates.
     */
    public final void setupPlayer() {
        VideoCardView cardView = this.playerView;
        PlayVideoView videoView;
        if (cardView == null) {
            videoView = null;
        } else {
            videoView = cardView.getPlayVideoView();
        }
        if (videoView != null) {
            videoView.setPlayStateListener(new PlayStateListener() {
                @Override
                public void start() {}

                @Override
                public void onProgress(int position) {
                    // The same position also becomes the bar's progress, so both units must agree.
                    selectedPosition = position;
                    if (progressBar != null) {
                        progressBar.setProgress(position);
                    }
                }

                @Override
                public void onError(String err) {
                    // On an error, the progress and duration are read again, provided the holder
                    // is still active.
                    syncPlaybackState();
                }

                @Override
                public void onLoading() {
                    // Shows the bar only when it is hidden, which avoids a needless visibility
                    // change.
                    if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // A null bar yields null params, and instanceof is false for null, so the
                    // margin block is skipped.
                    ViewGroup.LayoutParams layoutParams = progressBar == null ? null : progressBar.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
                        // Example: headHeight 120 and bottomHeight 20 give a top margin of 100;
                        // layout is requested only when the margin actually changes.
                        if (margin.topMargin != headHeight - bottomHeight) {
                            margin.topMargin = headHeight - bottomHeight;
                            if (progressBar != null) {
                                progressBar.requestLayout();
                            }
                        }
                    }

                    // Loading starts a new run, so earlier start, pause and resume stamps are
                    // cleared.
                    resetTimers();
                }

                @Override
                public void onPlaying() {
                    if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // A resume time is recorded only while active.
                    recordResumeTime();
                }

                @Override
                public void onBuffer() {
                    if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPause() {
                    // Only the first pause after playVideo counts: clearing active makes later
                    // pauses, and every timer method, no-ops until the next playVideo call.
                    if (active) {
                        checkResumeState();
                        active = false;
                    }
                }

                @Override
                public void onComplete() {
                    // Runs the interface's default onComplete body, which Java has to call
                    // explicitly through DefaultImpls.
                    PlayStateListener.DefaultImpls.onComplete(this);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onVisibilityChanged(boolean visible) {}

                @Override
                public void onDetachFromWindow() {
                    // When the player leaves the window, progress and duration are read one last
                    // time.
                    syncProgress();
                }
            });
        }
    }

    public final void initViews() {
        // With attachToRoot false, parent only supplies layout params and the caller must add the
        // view itself.
        setRootView(inflater.inflate(com.mitetec.cameraaccts.R.layout.a8h, parent, false));
        playerView = (VideoCardView) getRootView().findViewById(com.mitetec.cameraaccts.R.id.a67);
        progressBar = (ProgressBar) getRootView().findViewById(com.kwad.sdk.R.id.progress_horizontal);

        ((ImageView) getRootView().findViewById(com.mitetec.cameraaccts.R.id.dm)).setOnClickListener(view -> {
            // The close button does nothing until setCloseAction supplies an action.
            Function0<Unit> action = getCloseAction();
            if (action != null) {
                action.invoke();
            }
        });

        ((TextView) getRootView().findViewById(com.mitetec.cameraaccts.R.id.aal)).setOnClickListener(view -> {
            int pos = FilterListViewModel.Companion.getInstance().getSelectedIndex();
            List<String> list = FilterListViewModel.Companion.getInstance().getMediaGroupList();
            // Valid range is 0 to size minus 1; an empty list or an index of -1 fails this check
            // and opens the menu instead.
            if (pos >= 0 && pos <= list.size() - 1) {
                String uri = resolveUri(view.getContext(), list.get(pos));
                if (!Checks.isAvailable(uri)) {
                    // An unavailable item offers deletion and returns early, so no analytics event
                    // is sent and ClickState is not set.
                    showDeleteDialog(pos);
                    return;
                }
                openVideoUrl(uri);
            } else {
                showMoreMenu();
            }

            TemplateInfo templateInfo = FilterListViewModel.Companion.getInstance().getActivityTemplateInfo();
            // 130750 is the mask of arguments left at their defaults
            Analytics.report$default(StringDecoder.decode(""), null, null, null, null, null, StringDecoder.decode(""), null,
                    templateInfo == null ? null : Integer.valueOf(templateInfo.getId()).toString(), null, null, null,
                    null, null, null, null, null, 130750, null);
            // The flag is set only after the open or the menu and the report have run.
            ClickState.INSTANCE.setClicked(true);
        });

        ((ImageView) getRootView().findViewById(com.kwad.sdk.R.id.add)).setOnClickListener(view -> {
            // This button always opens the menu, whatever the current selection.
            showMoreMenu();

            TemplateInfo templateInfo = FilterListViewModel.Companion.getInstance().getActivityTemplateInfo();
            Analytics.report$default(StringDecoder.decode(""), null, null, null, null, null, StringDecoder.decode(""), null,
                    templateInfo == null ? null : Integer.valueOf(templateInfo.getId()).toString(), null, null, null,
                    null, null, null, null, null, 130750, null);
            ClickState.INSTANCE.setClicked(true);
        });

        RecyclerView recyclerView = (RecyclerView) getRootView().findViewById(com.mitetec.cameraaccts.R.id.afx);
        // Stores the new adapter in the field and installs it in one step, so notifyListChanged
        // and the delete dialog reach the same instance.
        recyclerView.setAdapter(this.adapter = new BaseBindingFragment());
        // Orientation 0 is horizontal, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        BaseBindingFragment adapter = this.adapter;
        if (adapter != null) {
            // Two-argument click handler that receives the item's path and its index.
            final class ItemClickAction extends Lambda implements Function2 {
                ItemClickAction() {
                    super(2);
                }

                @Override
                public Object invoke(Object path, Object index) {
                    onItemClick((String) path, ((Number) index).intValue());
                    return Unit.INSTANCE;
                }

                public final void onItemClick(String path, int index) {
                    // Only an available item becomes the selection; the whole list is then redrawn
                    // so the highlight moves.
                    if (Checks.isAvailable(resolveUri(recyclerView.getContext(), path))) {
                        FilterListViewModel.Companion.getInstance().setSelectedIndex(index);
                        notifyListChanged();
                    } else {
                        showDeleteDialog(index);
                    }
                }
            }
            adapter.setOnItemClickListener(new ItemClickAction());
        }
    }

    /**
     * Sets the card's aspect ratio from the template, resets progress to 0 and passes the cover
     * URL on.
     */
    public final void bindInfo(TemplateInfo info, int position) {
        VideoCardView cardView = this.playerView;
        if (cardView != null) {
            cardView.setRatio((float) info.getRatio());
        }

        ProgressBar bar = progressBar;
        if (bar != null) {
            bar.setProgress(0);
        }

        setCoverImage(info.getCoverUrl());
    }

    public final void setCoverImage(String coverUrl) {
        // The listener is created lazily once and reused on later calls.
        if (requestListener == null) {
            requestListener = new NoopImageLoadListener();
        }

        VideoCardView cardView = this.playerView;
        if (cardView != null) {
            cardView.getCoverView();
        }
    }

    public final void setHeadHeight(int height) {
        // Kept here for the loading margin calculation and also forwarded to the card.
        headHeight = height;
        VideoCardView cardView = this.playerView;
        if (cardView != null) {
            cardView.setHeadHeight(height);
        }
    }

    public final void playVideo(String path, int index) {
        // active is set before play, so the callbacks that playback triggers update the timers.
        active = true;
        VideoCardView cardView = this.playerView;
        if (cardView != null) {
            PlayVideoView videoView = cardView.getPlayVideoView();
            if (videoView != null) {
                // mask 4 leaves the third argument at its default
                PlayVideoView.play$default(videoView, path, index, 0.0F, 4, null);
            }
        }
        recordStartTime();
    }

    public final void recordResumeTime() {
        if (!active) {
            return;
        }
        lastResumeMillis = System.currentTimeMillis();
    }

    public final void recordStartTime() {
        playStartMillis = System.currentTimeMillis();
    }

    public final void resetTimers() {
        if (!active) {
            return;
        }

        // A start stamp above 0 means a run was in progress; clearing it also drops the pause
        // stamp.
        if (playStartMillis > 0L) {
            playStartMillis = 0L;
            pauseMillis = 0L;
        }

        if (lastResumeMillis > 0L) {
            lastResumeMillis = 0L;
        }
    }

    public final void checkResumeState() {
        if (!active) {
        }
    }

    /**
     * Returns early when inactive, when there is no play view, or when either progress or duration
     * is null. Duration is fetched separately and then classified as -1, 0 or 1 by sign.
     */
    public final void syncPlaybackState() {
        if (!active) {
            return;
        }
        VideoCardView cardView = this.playerView;
        Long duration = null;
        Long pos;
        PlayVideoView videoView;
        if (cardView != null && (videoView = cardView.getPlayVideoView()) != null) {
            pos = videoView.getCurrentProgress();
        } else {
            pos = null;
        }
        if (pos == null) {
            return;
        }
        VideoCardView cardView1 = this.playerView;
        if (cardView1 != null) {
            PlayVideoView videoView1 = cardView1.getPlayVideoView();
            if (videoView1 != null) {
                duration = videoView1.getDuration();
            }
        }
        if (duration == null) {
            return;
        }
        long durationValue = duration;
        int durationSign = durationValue < 0L ? -1 : durationValue == 0L ? 0 : 1;
    }

    /**
     * Follows the same early-return steps as syncPlaybackState, but runs on detach instead of on
     * error.
     */
    public final void syncProgress() {
        if (!active) {
            return;
        }
        VideoCardView cardView = this.playerView;
        Long duration = null;
        Long pos;
        PlayVideoView videoView;
        if (cardView != null && (videoView = cardView.getPlayVideoView()) != null) {
            pos = videoView.getCurrentProgress();
        } else {
            pos = null;
        }
        if (pos == null) {
            return;
        }
        VideoCardView cardView1 = this.playerView;
        if (cardView1 != null) {
            PlayVideoView videoView1 = cardView1.getPlayVideoView();
            if (videoView1 != null) {
                duration = videoView1.getDuration();
            }
        }
        if (duration == null) {
            return;
        }
        long durationValue = duration;
        int durationSign = durationValue < 0L ? -1 : durationValue == 0L ? 0 : 1;
    }

    public final void showMoreMenu() {
        // The menu is shown only when the root view's context is an Activity; other contexts show
        // nothing.
        if (getRootView().getContext() instanceof Activity) {
            Activity activity = (Activity) getRootView().getContext();
            new MoreMenuDialog(activity).show();
        }
    }

    public final void notifyListChanged() {
        RecyclerView.Adapter<?> adapter = this.adapter;
        if (adapter != null) {
            // A full refresh; the adapter is null only before initViews has assigned it.
            adapter.notifyDataSetChanged();
        }
    }

    public final void openVideoUrl(String url) {
        // Connectivity is checked with the app-wide context, but the player launches from the root
        // view's context; offline, only a toast appears.
        if (NetworkUtils.isAvailable(ActivityUtils.getContext())) {
            PlayerLauncher.open(getRootView().getContext(), StringDecoder.decode(""), url);
        } else {
            showToast(ActivityUtils.getContext().getString(com.mitetec.cameraaccts.R.string.a_c));
        }
    }

    public final void showToast(CharSequence msg) {
        ToastUtils.show(ActivityUtils.getContext(), msg, 0, 17, 0, 0);
    }

    public final void showDeleteDialog(int index) {
        // As with the menu, no dialog appears unless the context is an Activity.
        if (getRootView().getContext() instanceof Activity) {
            Activity activity = (Activity) getRootView().getContext();
            // Confirm action: removes the item and closes the dialog
            final class RemoveItemAction extends Lambda implements Function1 {
                RemoveItemAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object dialog) {
                    removeAndDismiss((Dialog) dialog);
                    return Unit.INSTANCE;
                }

                /**
                 * Captures index from showDeleteDialog, so the item removed is the one that was
                 * clicked, even if the selection changes meanwhile.
                 */
                public final void removeAndDismiss(Dialog dialog) {
                    BaseBindingFragment adapter = VideoPlayerViewHolder.this.adapter;
                    if (adapter != null) {
                        adapter.removeItem(index);
                    }
                    // Dismisses after the removal, and it runs even when there is no adapter.
                    dialog.dismiss();
                }
            }
            RemoveItemAction confirmAction = new RemoveItemAction();
            DismissDialogAction cancelAction = DismissDialogAction.INSTANCE;
            // mask 14 leaves the three text arguments at their defaults
            new ConfirmDialog(activity, null, null, null, confirmAction, cancelAction, 14, null).show();
        }
    }

    public final String resolveUri(Context cxt, String uriString) {
        Uri uri = Uri.parse(uriString);
        // Intrinsics.areEqual is null-safe, so a URI with no scheme falls through and the string
        // is returned unchanged; only a matching scheme is resolved through the context.
        return Intrinsics.areEqual(StringDecoder.decode(""), uri.getScheme())
                ? UriUtils.resolve(cxt, uri)
                : uriString;
    }

    public final void togglePlayback(boolean attach) {
        // true redraws the list and resumes the player; false stamps pauseMillis and pauses. The
        // active flag is unchanged either way.
        if (attach) {
            if (pauseMillis > 0L) {
                long currentTime = System.currentTimeMillis();
            }
            notifyListChanged();
            VideoCardView cardView = this.playerView;
            if (cardView != null) {
                PlayVideoView videoView = cardView.getPlayVideoView();
                if (videoView != null) {
                    videoView.resume();
                }
            }
        } else {
            pauseMillis = System.currentTimeMillis();
            VideoCardView cardView = this.playerView;
            if (cardView != null) {
                PlayVideoView videoView = cardView.getPlayVideoView();
                if (videoView != null) {
                    videoView.pause();
                }
            }
        }
    }

    public final View getRootView() {
        View rootView = this.rootView;
        if (rootView == null) {
            // This call always throws Kotlin's uninitialized-property exception; the throw below
            // only satisfies the compiler's flow analysis.
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        return rootView;
    }

    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public final Function0<Unit> getCloseAction() {
        return closeAction;
    }

    public final void setCloseAction(Function0<Unit> closeAction) {
        this.closeAction = closeAction;
    }

    public final void setMoreAction(Function2<? super View, ? super Integer, Unit> action) {}

    public final void setMultiSelectAction(Function2<? super View, ? super Integer, Unit> action) {}

    public final void setDismissAction(Function0<Unit> action) {}

    public final void setItemLongClickAction(Function2<? super View, ? super Integer, Unit> action) {}
}
