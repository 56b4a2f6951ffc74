/*
 * Plays one video. Companion.start sends a Video in an Intent. onBindingCreated builds an
 * ExoPlayer for the video's URI, starts playback and attaches the player to the player view. The
 * lifecycle overrides split by API level: on 23 and below the view is paused and resumed in
 * onPause and onResume, and above 23 in onStop and onStart. onDestroy stops and releases the
 * player and detaches it from the view. Key events reach the player view before the activity's
 * default handling.
 */
package ad.flow.card;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import lib.text.codec.strings.StringDecoder;

import app.ui.base.BaseBindingActivity;
import app.book.section.Video;
import app.book.databinding.VideoPlayerBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoPlayerActivity extends BaseBindingActivity<VideoPlayerBinding> {
    public static final String EXTRA_DATA = StringDecoder.decode("");
    public static final Companion Companion = new Companion(null);

    @Override
    public VideoPlayerBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
        VideoPlayerBinding binding = VideoPlayerBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, StringDecoder.decode(""));
        return binding;
    }

    @Override
    public void onBindingCreated(VideoPlayerBinding videoPlayerBinding, Bundle bundle) {
        Intrinsics.checkNotNullParameter(videoPlayerBinding, StringDecoder.decode(""));
        // A missing Video extra makes checkNotNull throw, ending setup before any player is
        // created.
        Video video = getIntent().getParcelableExtra(EXTRA_DATA);
        Intrinsics.checkNotNull(video);
        StyledPlayerView styledPlayerView = videoPlayerBinding.playerView;
        // Focus on the player view lets it receive the key events that dispatchKeyEvent routes to
        // it.
        styledPlayerView.requestFocus();
        // Each activity instance builds and owns its own player; the only place it is released is
        // onDestroy, reached through the view's getPlayer.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();
        player.setMediaItem(MediaItem.fromUri(video.getUri()));
        player.prepare();
        player.play();
        styledPlayerView.setPlayer(player);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Above API 23 this branch is skipped and pausing waits until onStop, so the view keeps
        // running while the activity is paused but still visible.
        if (Build.VERSION.SDK_INT <= 23) {
            getBinding().playerView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > 23) {
            getBinding().playerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes on API 23 and below, and at any API level when the view currently has no player
        // attached.
        if (Build.VERSION.SDK_INT <= 23 || getBinding().playerView.getPlayer() == null) {
            getBinding().playerView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT > 23) {
            getBinding().playerView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Player player = getBinding().playerView.getPlayer();
        if (player != null) {
            // Stopping before release ends playback; release then frees the player's resources,
            // and the instance must not be used afterwards.
            player.stop();
            player.release();
        }
        // Clearing the view's player leaves the view without a reference to the released instance.
        getBinding().playerView.setPlayer(null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, StringDecoder.decode(""));
        // The player view gets the first chance to consume the key; only when it returns false
        // does the activity's default dispatch run.
        return getBinding().playerView.dispatchKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Wraps the Video as a Parcelable extra and starts this activity from the given context;
         * both arguments must be non-null.
         */
        public final void start(Context context, Video video) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(video, StringDecoder.decode(""));
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra(StringDecoder.decode(""), video);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
