/*
 * Scheduler callback that, when scheduled work completes, shows the animator's pending item as a
 * toast (unless Settings.isDisabled() is true) and, if the animator's target is an
 * AnimatedIconView, posts a start or stop of that view to the panel's handler with a delay of 200
 * according to the animator's mode.
 */
package app.editor.ui.page.dialog.playback;

import app.common.core.util.async.scheduling.Scheduler;
import app.editor.ui.common.Settings;
import app.editor.ui.page.dialog.playback.widget.AnimatedIconView;

public class PlaybackPanelAnimatorCallback implements Scheduler.Callback
{
    public final PlaybackPanelAnimator animator;

    public PlaybackPanelAnimatorCallback(PlaybackPanelAnimator animator)
    {
        this.animator = animator;
    }

    @Override
    public void onComplete()
    {
        // Check
        if (PlaybackPanelAnimator.getPendingItem(this.animator) != null)
        {
            // GUI
            if (!Settings.isDisabled())
            {
                // String.valueOf turns the pending item into text through its toString.
                app.widget.ui.message.toast.util.ToastUtils.showMessage(String.valueOf(PlaybackPanelAnimator.getPendingItem(this.animator)));
            }
        }

        // Animate
        if (PlaybackPanelAnimator.getTarget(this.animator) instanceof AnimatedIconView)
        {
            // The mode is read inside the posted task, not at completion, so a mode change during
            // the delay decides the action; modes other than 0 and 1 do nothing.
            PlaybackPanel.getHandler(this.animator.panel).postDelayed(() ->
            {
                if (PlaybackPanelAnimator.getMode(this.animator) == 0)
                {
                    ((AnimatedIconView) PlaybackPanelAnimator.getTarget(this.animator)).start();
                }
                else if (PlaybackPanelAnimator.getMode(this.animator) == 1)
                {
                    ((AnimatedIconView) PlaybackPanelAnimator.getTarget(this.animator)).stop();
                }
            }, 200);
        }
    }
}
