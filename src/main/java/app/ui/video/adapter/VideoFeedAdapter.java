/*
 * Shows a RecyclerView list of video items, each row holding a title, subtitle, cover image, a
 * video and three buttons. Binding happens in two stages: onBindViewHolder only records the item
 * and position in the holder, while the texts, click handlers and video are set up when the row
 * attaches to the window and stopped when it detaches. Once the player is prepared, setupPlayer
 * scales and starts the video and hides the cover when the first frame renders; on completion the
 * video restarts with looping on. Button taps send an action code from 1 to 3 and the row position
 * to the caller's listener.
 */
package app.ui.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.cameraaccts.R;

import java.util.List;

import ad.flow.card.FeedVideoView;

import global.context.holder.AppContext;
import common.base.core.util.activity.ActivityUtils;
import lib.text.codec.strings.StringCipher;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.ui.video.model.VideoItem;

public final class VideoFeedAdapter extends RecyclerView.Adapter<VideoFeedAdapter.VideoViewHolder> {
    public final List<VideoItem> items;
    public final Context context;
    public final Function2<Integer, Integer, Unit> actionListener;
    public int playingPosition;

    public VideoFeedAdapter(Context context, List<VideoItem> items, Function2<? super Integer, ? super Integer, Unit> actionListener) {
        this.context = context;
        this.items = items;
        // The unchecked cast narrows the wildcard type so the field can be stored; the dispatch
        // methods only ever invoke it with two Integers.
        this.actionListener = (Function2<Integer, Integer, Unit>) actionListener;
    }

    public static final boolean isDebug() {
        return DEBUG;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row is inflated from the same layout and viewType is ignored, so all items share
        // one holder shape.
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.a91, viewGroup, false));
    }

    @Override
    public void onViewDetachedFromWindow(VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Playback stops as soon as the row leaves the window, so off-screen rows do not keep
        // playing; the returned position is used only for the log.
        int position = holder.releaseVideo();
        // DEBUG is fixed to false in the static block, so these log calls never run.
        if (DEBUG) Log.e(TAG, Intrinsics.stringPlus(StringCipher.decode(""), position));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        if (DEBUG) Log.e(TAG, Intrinsics.stringPlus(StringCipher.decode(""), position));
        // Only the data is stored here; RecyclerView binds a holder before attaching it, so
        // bindVideo finds item already set.
        holder.bindItem(items.get(position), position);
    }

    @Override
    public void onViewAttachedToWindow(VideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Texts, clicks and video are set up again on each attach, because releaseVideo stopped
        // playback on the last detach; a row scrolling back in loads its video again.
        int position = holder.bindVideo(context, playingPosition, actionListener);
        if (DEBUG) Log.e(TAG, Intrinsics.stringPlus(StringCipher.decode(""), position));
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoItem item;
        public final TextView titleView;
        public final TextView subtitleView;
        public final FeedVideoView videoView;
        public final ImageView thumbnail;
        public final TextView firstButton;
        public final TextView secondButton;
        public final TextView thirdButton;
        /**
         * Written by bindItem; the click handlers read it at tap time, so a recycled holder
         * reports its newest position.
         */
        public int position;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.b8q);
            thumbnail = itemView.findViewById(R.id.r_);
            titleView = itemView.findViewById(com.kwad.sdk.R.id.title);
            subtitleView = itemView.findViewById(R.id.m2);
            firstButton = itemView.findViewById(R.id.aac);
            thirdButton = itemView.findViewById(R.id.adf);
            secondButton = itemView.findViewById(R.id.q7);
        }

        public final int bindVideo(Context context, int playingPosition, Function2<? super Integer, ? super Integer, Unit> actionListener) {
            // Each view comes from findViewById and may be null if the layout lacks that id, so
            // every use is guarded.
            if (titleView != null)
                titleView.setText(AppContext.getContext().getString(item.getTitleRes()));
            if (subtitleView != null)
                subtitleView.setText(AppContext.getContext().getString(item.getDescriptionRes()));
            // The code identifies the button: tapping secondButton on row 4 calls actionListener
            // with (2, 4).
            if (firstButton != null)
                firstButton.setOnClickListener((v) -> dispatchFirstAction(actionListener, this, v));
            if (secondButton != null)
                secondButton.setOnClickListener((v) -> dispatchSecondAction(actionListener, this, v));
            if (thirdButton != null)
                thirdButton.setOnClickListener((v) -> dispatchThirdAction(actionListener, this, v));

            try {
                if (videoView != null) videoView.setVisibility(View.VISIBLE);
                if (thumbnail != null) thumbnail.setImageResource(item.getCoverRes());
                // Built from the decoded prefix, the package name, a slash and the raw resource
                // id; for package "x.y" and id 42 this gives the prefix followed by "x.y/42".
                String uri = (StringCipher.decode("") + context.getPackageName()) + '/' + item.getVideoRes();
                if (videoView != null) videoView.setVideoPath(uri);

                // Playback does not start here; it waits for the prepared callback, which runs
                // setupPlayer.
                if (videoView != null)
                    videoView.setOnPreparedListener((player) -> setupPlayer(context, this, player));

                if (videoView != null) videoView.setOnCompletionListener(VideoViewHolder::loopVideo);

            } catch (Exception ignore) {
            }
            return position;
        }

        public final void bindItem(VideoItem item, int position) {
            if (isDebug())
                Log.e(StringCipher.decode(""), Intrinsics.stringPlus(StringCipher.decode(""), position));
            this.item = item;
            this.position = position;
        }

        public final int releaseVideo() {
            if (isDebug())
                Log.e(StringCipher.decode(""), Intrinsics.stringPlus(StringCipher.decode(""), position));
            // The cover is shown before the video is hidden, so a reattached row displays the
            // image until its first frame renders again.
            if (thumbnail != null) thumbnail.setVisibility(View.VISIBLE);
            if (videoView != null) videoView.setVisibility(View.INVISIBLE);
            if (videoView != null) videoView.pause();
            if (videoView != null) videoView.stopPlayback();
            return position;
        }

        public static final void dispatchFirstAction(Function2 actionListener, VideoViewHolder holder, View v) {
            actionListener.invoke(1, holder.position);
        }

        public static final void dispatchSecondAction(Function2 actionListener, VideoViewHolder holder, View v) {
            actionListener.invoke(2, holder.position);
        }

        public static final void dispatchThirdAction(Function2 actionListener, VideoViewHolder holder, View v) {
            actionListener.invoke(3, holder.position);
        }

        /**
         * Runs on completion: it starts the video over and turns looping on, so later repeats need
         * no further callbacks.
         */
        public static final void loopVideo(MediaPlayer mediaPlayer) {
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        }

        // Hides the cover image once the first video frame is rendered.
        public static final boolean onVideoInfo(VideoViewHolder holder, MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && holder.thumbnail != null)
                holder.thumbnail.setVisibility(View.GONE);
            // Returning true marks every info event as handled, not only the rendering-start
            // event.
            return true;
        }

        public static final void setupPlayer(Context context, VideoViewHolder holder, MediaPlayer mediaPlayer) {
            try {
                // If the context is an Activity that ActivityUtils reports inactive, the player is
                // left unstarted.
                if (context instanceof Activity && ActivityUtils.isInactive(context)) return;

                // Fills the view while keeping the aspect ratio and crops whatever edges do not
                // fit.
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

                // The info listener is attached only after preparation, just before start, so the
                // cover is hidden by the first rendered frame.
                holder.videoView.setOnInfoListener((mp, what, extra) -> onVideoInfo(holder, mp, what, extra));

                holder.videoView.start();
            } catch (Exception ignore) {
            }
        }
    }

    public static final String TAG = StringCipher.decode("");
    public static final boolean DEBUG;

    static {
        // This is the only assignment of DEBUG; isDebug and every logging check read this value.
        DEBUG = false;
    }
}
