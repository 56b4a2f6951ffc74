/*
 * Playback callback that, when playback finishes, records a tracking event and hands the follow-up
 * work to the owning PageEditCallback's panel.
 */
package app.editor.ui.page.dialog;

import app.analytics.core.event.log.api.Tracker;
import app.common.lib.core.base.playback.Playback;

public class PageEditCallback$1 implements Playback.PlaybackCallback {
    public final PageEditCallback this$0;

    public PageEditCallback$1(PageEditCallback this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDone() {
        Tracker.track(String.valueOf(22013));
        // The layer work is posted 200 ms later on the panel's view, so it runs after onDone
        // returns: the item is loaded into the selected layer, layers refresh, editing is cleared
        // with renderer mode 0, and then the callback is completed.
        PlaybackPanel.getView(this.this$0.panel).postDelayed(() -> {
            PlaybackPanel.getDownloader(this.this$0.panel).load(PlaybackPanel.getEditState(this.this$0.panel), PlaybackPanel.getSelectedLayer(this.this$0.panel), PageEditCallback.getItem(this.this$0));
            PlaybackPanel.updateLayers(this.this$0.panel);
            PlaybackPanel.clearEditing(this.this$0.panel);
            PlaybackPanel.getRenderer(this.this$0.panel).setEditMode(0);
            PageEditCallback.complete(this.this$0);
        }, 200L);
    }
}
