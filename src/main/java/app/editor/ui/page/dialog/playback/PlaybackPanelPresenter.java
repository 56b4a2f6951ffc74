/*
 * Presenter for the playback panel that tracks a current item and a pending item and sends each
 * selection down one of three paths: an immediate load when the panel is ready, a deferred load
 * through the scheduler for non-local items whose id Scheduler.Formats supports, or an immediate
 * load otherwise. An item becomes currentItem only inside a load's success callback. The
 * Scheduler.Callback built in the constructor is a PlaybackPanelPresenterCallback; it is attached
 * on show and on ready selections, and it finishes deferred loads by reading pendingItem. close()
 * removes the presenter from PresenterRegistry.
 */
package app.editor.ui.page.dialog.playback;

import app.common.core.util.async.scheduling.Scheduler;
import lib.text.codec.strings.StringCodec;
import app.editor.ui.page.dialog.base.Presenter;
import app.editor.ui.page.dialog.base.PresenterRegistry;
import app.editor.ui.page.events.PanelEvents;
import app.editor.ui.page.media.library.model.item.ActivityUtils;

public class PlaybackPanelPresenter implements Presenter
{
    public final PlaybackPanel panel;
    public ActivityUtils currentItem;
    /**
     * Set only by the deferred branch of selectItem and never cleared in this class, so it still
     * holds the last deferred item after that item has loaded.
     */
    public ActivityUtils pendingItem;
    public Scheduler.Callback callback;

    public PlaybackPanelPresenter(PlaybackPanel panel)
    {
        this.panel = panel;
        this.currentItem = null;
        this.pendingItem = null;
        this.callback = new PlaybackPanelPresenterCallback(this);
    }

    public static ActivityUtils getCurrentItem(PlaybackPanelPresenter presenter)
    {
        return presenter.currentItem;
    }

    public static ActivityUtils setCurrentItem(PlaybackPanelPresenter presenter, ActivityUtils item)
    {
        presenter.currentItem = item;
        return item;
    }

    public static ActivityUtils getPendingItem(PlaybackPanelPresenter presenter)
    {
        return presenter.pendingItem;
    }

    @Override
    public void onShow()
    {
        PlaybackPanel.attachCallback(this.panel, this.callback);
        PlaybackPanel.setVisible(this.panel, true);
        PlaybackPanel.setState(this.panel, 6);

        // currentItem is replaced from the panel's args only when both the args and their item are
        // non-null; otherwise the earlier value stays.
        if (PlaybackPanel.getArgs(this.panel) != null && PlaybackPanel.getArgs(this.panel).item != null)
        {
            this.currentItem = PlaybackPanel.getArgs(this.panel).item;
        }
        // The adapter's selected id comes from PlaybackPanel.getCurrent, not from the currentItem
        // assigned just above.
        PlaybackPanel.getAdapter(this.panel).setSelectedId(PlaybackPanel.getCurrent(this.panel).getId());
        PlaybackPanel.getPlayer(this.panel).bind(PlaybackPanel.getLayerSource(this.panel).getLayersList(), PlaybackPanel.getAdapter(this.panel));
        // Each conditional argument is passed as null when the panel getter it checks returns
        // null.
        PanelEvents.show(StringCodec.decode(""), PlaybackPanel.getPresenterHolder(this.panel) != null ? PlaybackPanel.getPresenter(this.panel).currentItem : null, PlaybackPanel.getTrack(this.panel) != null ? PlaybackPanel.getTrackInfo(this.panel).pendingItem : null,  StringCodec.decode(""), null, null, PlaybackPanel.getSubtitle(this.panel) != null ? PlaybackPanel.getSubtitleHolder(this.panel).label : null, PlaybackPanel.getDetail(this.panel) != null ? PlaybackPanel.getDetailInfo(this.panel).callback : null, 0L, 0L);
    }

    @Override
    public void onHide()
    {
        // Hiding stops playback but leaves currentItem and pendingItem unchanged, so a later
        // onShow or selectItem still compares against the old currentItem.
        PlaybackPanel.setLoading(this.panel, true);
        PlaybackPanel.stopPlayback(this.panel);
        PlaybackPanel.setTitle(this.panel, StringCodec.decode(""));
    }

    @Override
    public void selectItem(ActivityUtils item)
    {
        // Check
        if (this.currentItem != null && this.currentItem.getId().equals(item.getId()))
        {
            // Selecting an item whose id equals currentItem's id does nothing, even when it is a
            // different object; item must be non-null because its id is read here. Because
            // currentItem changes only after a successful load, a repeat selection made while that
            // load is outstanding is not filtered.
            return;
        }

        if (PlaybackPanel.getController(this.panel) != null)
        {
            PlaybackPanel.getController(this.panel).onSelectionStart(item);
        }

        // On the ready path the callback is attached again before loading, so the scheduled
        // callback stays in place for the panel.
        if (PlaybackPanel.isReady(this.panel))
        {
            PlaybackPanel.attachCallback(this.panel, this.callback);
            PlaybackPanel.loadItem(this.panel, item, success ->
            {
                if (success)
                {
                    // After success the panel is muted whenever the item is not local; for
                    // example, isLocal() returning false gives setMuted(true).
                    this.currentItem = item;

                    // Playback
                    PlaybackPanel.setMuted(this.panel, !item.isLocal());

                    // Listener
                    if (PlaybackPanel.getListener(this.panel) != null)
                    {
                        PlaybackPanel.getListener(this.panel).notifyItemSet(this.currentItem);
                        // onPlaybackReady is sent only on the ready path and only while the panel
                        // is not seeking; notifyItemSet is sent either way.
                        if (!PlaybackPanel.isSeeking(this.panel))
                        {
                            PlaybackPanel.getListener(this.panel).onPlaybackReady();
                        }
                    }

                    // Set player
                    PlaybackPanel.getPlayer(this.panel).setItem(item);
                }
            });
            // commitPending is called straight after loadItem is called, whether or not the load
            // later succeeds.
            PlaybackPanel.commitPending(this.panel);
        }
        else if (!item.isLocal() && Scheduler.Formats.isSupported(item.getId()))
        {
            // Deferred path: the item is stored as pendingItem, the panel source is set to its id
            // and the callback is scheduled, so PlaybackPanelPresenterCallback performs the load
            // later and currentItem stays as it was until then.
            this.pendingItem = item;

            // Debounce
            PlaybackPanel.setSource(this.panel, item.getId());
            PlaybackPanel.setTitleText(this.panel, StringCodec.decode(""));
            PlaybackPanel.setSubtitleText(this.panel, StringCodec.decode(""));
            PlaybackPanel.scheduleCallback(this.panel, this.callback);
        }
        else
        {
            // Fallback for local items and unsupported ids while the panel is not ready: the same
            // load as the ready path, but without attaching the callback or sending
            // onPlaybackReady.
            PlaybackPanel.loadItem(this.panel, item, success ->
            {
                if (success)
                {
                    this.currentItem = item;

                    // Playback
                    PlaybackPanel.setMuted(this.panel, !item.isLocal());

                    // Listener
                    if (PlaybackPanel.getListener(this.panel) != null)
                    {
                        PlaybackPanel.getListener(this.panel).notifyItemSet(this.currentItem);
                    }

                    // Set player
                    PlaybackPanel.getPlayer(this.panel).setItem(item);
                }
            });
            PlaybackPanel.commitPending(this.panel);
        }
    }

    @Override
    public boolean isReady()
    {
        return PlaybackPanel.isReady(this.panel);
    }

    @Override
    public ActivityUtils getItem()
    {
        // Not a plain getter: it overwrites currentItem with the player's item, and later same-id
        // checks in selectItem compare against that value.
        this.currentItem = PlaybackPanel.getPlayer(this.panel).getItem();
        return this.currentItem;
    }

    @Override
    public void release()
    {
        PlaybackPanel.releasePlayer(this.panel);
    }

    @Override
    public void close()
    {
        // close only unregisters the presenter; the player is released by release(), not here.
        PresenterRegistry.unregister(this);
    }
}
