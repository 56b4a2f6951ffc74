/*
 * When playback starts, this callback marks the session's player active, releasing any pooled
 * player held under its target key, but only if a player exists and the global playback state is
 * not already playing. After 200 ms it runs a task on the panel's handler that notifies the
 * session target. The target's preload runs before onPlaybackStarted, so the preload step comes
 * first when the target implements both interfaces.
 */
package app.editor.core.feature.edit.panel;

import app.editor.core.core.PlaybackState;
import app.editor.core.feature.edit.panel.contract.PlaybackListener;
import app.editor.core.feature.edit.panel.contract.StartupInitializer;
import app.base.core.core.core.ui.BaseBindingFragment;
import app.media.core.activity.player.core.PlayerPool;

/**
 * 播放开始时的回调，延迟 200 毫秒后通知目标。
 */
public class PlaybackStartCallback implements BaseBindingFragment.PlaybackCallback {
    public final PlaybackSession owner;

    public PlaybackStartCallback(PlaybackSession owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // The player is fetched from the session again on each use, so every call reads the
        // session's current player.
        if (PlaybackSession.getPlayer(owner) != null && !PlaybackState.isPlaying()) {
            PlayerPool.release(PlaybackSession.getPlayer(owner).getTargetKey());
            PlaybackSession.getPlayer(owner).setActive(true);
        }

        // The target is looked up when the delayed task runs, not when it is posted, so it
        // reflects the session state 200 ms later.
        PlaybackPanel.getHandler(owner.panel).postDelayed(() -> {
            if (PlaybackSession.getTarget(owner) instanceof StartupInitializer) {
                ((StartupInitializer) PlaybackSession.getTarget(owner)).preload();
            }
            if (PlaybackSession.getTarget(owner) instanceof PlaybackListener) {
                ((PlaybackListener) PlaybackSession.getTarget(owner)).onPlaybackStarted();
            }
        }, 200L);
    }
}
