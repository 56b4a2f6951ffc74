/*
 * Completion callback for the presenter's scheduled work that loads the presenter's pendingItem
 * into the panel. If the panel is ready it marks the item as loading and loads it; if not, it
 * shows the item's id as a toast and enables the item unless Settings.isDisabled() is true, then
 * loads it anyway. On success both paths notify the listener, make the item current and hand it to
 * the player, and both call commitPending after loadItem is called.
 */
package app.editor.ui.page.dialog.playback;

import app.common.core.util.async.scheduling.Scheduler;
import app.editor.ui.common.Settings;

public class PlaybackPanelPresenterCallback implements Scheduler.Callback
{
    public final PlaybackPanelPresenter presenter;

    public PlaybackPanelPresenterCallback(PlaybackPanelPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onComplete()
    {
        // When pendingItem is null nothing happens, whether or not the panel is ready.
        if (PlaybackPanel.isReady(this.presenter.panel))
        {
            if (PlaybackPanelPresenter.getPendingItem(this.presenter) != null)
            {
                // Status
                PlaybackPanelPresenter.getPendingItem(this.presenter).setLoading(true);

                PlaybackPanel.loadItem(this.presenter.panel, PlaybackPanelPresenter.getPendingItem(this.presenter), success ->
                {
                    if (success)
                    {
                        if (PlaybackPanel.getListener(this.presenter.panel) != null)
                        {
                            // pendingItem is read again inside the success callback, so if
                            // selectItem defers another item before this runs, that newer item is
                            // the one notified, made current and given to the player.
                            PlaybackPanel.getListener(this.presenter.panel).notifyItemSet(PlaybackPanelPresenter.getPendingItem(this.presenter));
                        }

                        // Set current
                        PlaybackPanelPresenter.setCurrentItem(this.presenter, PlaybackPanelPresenter.getPendingItem(this.presenter));

                        // Set player
                        PlaybackPanel.getPlayer(this.presenter.panel).setItem(PlaybackPanelPresenter.getPendingItem(this.presenter));
                    }
                });
                PlaybackPanel.commitPending(this.presenter.panel);
            }
        }
        else if (PlaybackPanelPresenter.getPendingItem(this.presenter) != null)
        {
            // Only the toast and setEnabled depend on Settings; the load below runs either way.
            if (!Settings.isDisabled())
            {
                // GUI
                app.widget.ui.message.toast.util.ToastUtils.showMessage(PlaybackPanelPresenter.getPendingItem(this.presenter).getId());

                // Status
                PlaybackPanelPresenter.getPendingItem(this.presenter).setEnabled(true);
            }

            PlaybackPanel.loadItem(this.presenter.panel, PlaybackPanelPresenter.getPendingItem(this.presenter), success ->
            {
                if (success)
                {
                    if (PlaybackPanel.getListener(this.presenter.panel) != null)
                    {
                        PlaybackPanel.getListener(this.presenter.panel).notifyItemSet(PlaybackPanelPresenter.getPendingItem(this.presenter));
                    }

                    // Set current
                    PlaybackPanelPresenter.setCurrentItem(this.presenter, PlaybackPanelPresenter.getPendingItem(this.presenter));

                    // Set player
                    PlaybackPanel.getPlayer(this.presenter.panel).setItem(PlaybackPanelPresenter.getPendingItem(this.presenter));
                }
            });
            PlaybackPanel.commitPending(this.presenter.panel);
        }
    }
}
