/*
 * Binds the video_player layout, whose root must be a FrameLayout containing the ExoPlayer
 * StyledPlayerView with id player_view. inflate passes through bind, which casts the root and
 * finds the player view once, so screens reach both through final fields.
 */
package app.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mitetec.cameraaccts.R;

/** View binding of the video player screen. */
public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final StyledPlayerView playerView;

    public VideoPlayerBinding(@NonNull FrameLayout root, @NonNull StyledPlayerView playerView) {
        this.root = root;
        this.playerView = playerView;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by addView after inflation rather than by the inflater, which
        // still uses the parent for layout params; attaching needs a non-null parent.
        View view = inflater.inflate(R.layout.video_player, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View view) {
        return new VideoPlayerBinding((FrameLayout) view, view.findViewById(R.id.player_view));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
