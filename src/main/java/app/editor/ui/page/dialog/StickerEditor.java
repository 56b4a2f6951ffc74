/*
 * Drives the sticker page of the playback panel, reaching all panel state through static
 * PlaybackPanel accessors on one shared panel. onShow records the selected sticker, the edit mode
 * and the background mask. selectItem applies a sticker either after a result screen or after a
 * confirmation. close and applyEdit then either restore the recorded state or commit the new one.
 * hasPendingChange compares the current selection with what onShow recorded, so onShow must run
 * before the other calls.
 */
package app.editor.ui.page.dialog;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.List;

import app.editor.ui.page.edit.base.EditPage;
import app.editor.ui.page.edit.model.DownloadResult;
import app.editor.ui.page.edit.model.BaseBindingFragment;
import app.editor.ui.page.edit.model.ActivityUtils;
import app.editor.ui.page.edit.dialog.layer.Layer;
import app.editor.ui.page.render.layers.ResourceLoader;
import app.editor.ui.page.render.layers.StartupInitializer;
import app.editor.ui.page.render.layers.LoginHandler;
import app.editor.ui.page.data.sticker.model.item.StickerItem;
import app.editor.ui.page.state.EmptyState;
import lib.text.codec.strings.StringDecoder;
import app.editor.ui.util.NetworkChecker;
import app.analytics.core.event.log.api.Tracker;
import app.common.lib.core.base.playback.Playback;
import app.graphics.geom.Bounds;

public class StickerEditor implements EditPage {
    /**
     * Background mask bound to the repository's default item at onShow, or null when the sticker
     * view had none; it is written back into the edit state's result on close or apply.
     */
    public BaseBindingFragment savedBackgroundMask;
    public final PlaybackPanel panel;
    /**
     * Sticker on the panel selection when the page opened; it is put back by close when a change
     * is discarded.
     */
    public StickerItem pendingSticker;
    /**
     * True only when the panel mode was 2 at onShow and the selection held an item.
     */
    public boolean isEditMode;
    /**
     * Set when a confirmChange callback accepts a sticker; it makes hasPendingChange report a
     * change whatever the selection is.
     */
    public boolean isApplied;
    public StickerItem currentItem;
    public StickerItem selectedItem;
    /**
     * Runs after the result screen opened by selectItem; it returns at once while selectedItem is
     * still null, which holds until selectItem takes the download path.
     */
    public Playback.PlaybackCallback resultListener = new Playback.PlaybackCallback() {
        @Override
        public void onDone() {
            if (selectedItem == null) return;
            // When offline, the item is tracked by id and marked loaded before confirmation is
            // requested.
            if (!NetworkChecker.isOnline()) {
                Tracker.track(selectedItem.getId());
                selectedItem.setLoaded(true);
            }
            PlaybackPanel.confirmChange(panel, selectedItem, confirmed -> {
                if (confirmed) {
                    PlaybackPanel.getStickerRepository(panel).getItems().add(selectedItem);
                    StickerEditor.this.isApplied = true;
                    StickerEditor.this.currentItem = selectedItem;
                }
            });
            // Called right after asking for confirmation, without waiting for the answer, so
            // listeners are notified whether or not the change is confirmed.
            PlaybackPanel.notifyChanged(panel);
        }

    };

    public StickerEditor(PlaybackPanel panel) {
        this.panel = panel;
        this.pendingSticker = null;
        this.isEditMode = false;
        this.isApplied = false;
        this.currentItem = null;
        this.selectedItem = null;
    }

    @Override
    public void onShow() {
        isEditMode = PlaybackPanel.getMode(panel) == 2;
        if (PlaybackPanel.getSelection(panel) != null &&
                PlaybackPanel.getSelection(panel).item != null) {
            pendingSticker = PlaybackPanel.getSelection(panel).item;
        } else {
            // Without a selected item there is nothing to edit, so edit mode is turned off even if
            // the panel mode was 2.
            pendingSticker = null;
            isEditMode = false;
        }
        if (!isEditMode) {
            // Outside edit mode, the layer manager is pointed at the repository's id and the edit
            // state reloads the renderer's layers.
            PlaybackPanel.getLayerManager(panel).setCurrentId(PlaybackPanel.getStickerRepository(panel).getId());
            PlaybackPanel.getEditState(panel).load(
                    PlaybackPanel.getRenderer(panel).getLayersList(),
                    PlaybackPanel.getLayerManager(panel));
        }
        ResourceLoader mask = PlaybackPanel.getRenderer(panel).getStickerView().getBackgroundLayerMask();
        if (mask != null) {
            savedBackgroundMask = BaseBindingFragment.binding(mask, PlaybackPanel.getStickerRepository(panel).getDefaultItem());
        } else {
            savedBackgroundMask = null;
        }
        // Reset on each showing so a confirmation from an earlier visit is not counted as a
        // pending change; getCurrentItem then refills currentItem from the edit state.
        isApplied = false;
        currentItem = null;
        StickerItem current = getCurrentItem();
        if (current != null) {
            // An unlocked current sticker makes the panel read-only, and a locked one makes it
            // editable.
            PlaybackPanel.setReadOnly(panel, !current.isLocked());
        }
    }

    @Override
    public void close() {
        // While the panel is busy, closing commits through applyEdit instead; that method does its
        // own cleanup but skips updateToolbar.
        if (PlaybackPanel.isBusy(panel)) {
            applyEdit();
            return;
        }
        // In edit mode, the renderer, edit state, sticker layout, layer list and background mask
        // are all reset before any preview is added back.
        if (isEditMode) {
            PlaybackPanel.getRenderer(panel).reset();
            PlaybackPanel.getEditState(panel).result = DownloadResult.workQueue();
            PlaybackPanel.setEditState(panel, new EmptyState());
            PlaybackPanel.getRenderer(panel).getStickerLayout().clearLayout();
            PlaybackPanel.getLayerManager(panel).getItems().clear();
            PlaybackPanel.getRenderer(panel).getStickerView().setBackgroundLayerMask(null);
            Bitmap bitmap = null;
            String path = null;
            // The preview bitmap is paired with its url as the source; when that bitmap is null,
            // the fallback bitmap is paired with the local path.
            if (PlaybackPanel.getPendingPreview(panel) != null) {
                bitmap = PlaybackPanel.getPendingPreview(panel).getBitmap();
                if (bitmap == null) {
                    bitmap = PlaybackPanel.getPendingPreview(panel).getFallbackBitmap();
                    path = PlaybackPanel.getPendingPreview(panel).path;
                } else {
                    path = PlaybackPanel.getPendingPreview(panel).url;
                }
            }
            // Only a non-null bitmap yields a new layer; its bounds come from the layer manager
            // and its binding is added to the edit state's results.
            if (bitmap != null) {
                LoginHandler layer = PlaybackPanel.getLayerManager(panel).createLayer(PlaybackPanel.getRenderer(panel), 1, bitmap);
                layer.getProperties().source = path;
                BaseBindingFragment item = BaseBindingFragment.binding(layer,
                        PlaybackPanel.getLayerManager(panel).buildLayer(layer).getBounds());
                PlaybackPanel.getEditState(panel).addResult(item);
            }
            PlaybackPanel.setDisplayedSticker(panel, null);
            PlaybackPanel.getEditState(panel).setSelection(null);
            // History is committed after the layers are rebuilt and the selection is cleared.
            PlaybackPanel.getHistory(panel).commit();
        } else {
            // Outside edit mode, nothing happens unless the selection differs from what onShow
            // saw; in that case the original sticker and saved mask are put back and the panel is
            // restored from the edit state's items.
            if (hasPendingChange()) {
                if (PlaybackPanel.getSelection(panel) != null) {
                    PlaybackPanel.getSelection(panel).item = pendingSticker;
                }
                DownloadResult restored = PlaybackPanel.getEditState(panel).result;
                restored.mask = savedBackgroundMask;
                List<BaseBindingFragment> items = PlaybackPanel.getEditState(panel).items;
                PlaybackPanel.restoreState(panel, restored, items);
            }

        }
        PlaybackPanel.clearEditing(panel);
        PlaybackPanel.getRenderer(panel).setEditMode(0);
        PlaybackPanel.updateToolbar(panel);
        PlaybackPanel.setSelectedSticker(panel, null);
    }

    @Override
    public void onLayerSelected(Layer layer) {
        panel.selectLayer(layer, 0);
    }

    @Override
    public void selectItem(StickerItem item) {
        // Choosing the already applied item again does nothing; items are compared by id.
        if (currentItem != null && currentItem.getId().equals(item.getId())) return;
        // An unlocked item whose id is in Playback.downloadedIds goes through a status message and
        // the result screen, and resultListener applies it afterwards; any other item asks for
        // confirmation straight away.
        if (!item.isLocked() && Playback.downloadedIds.contains(item.getId())) {
            selectedItem = item;
            PlaybackPanel.setSelectedId(panel, item.getId());
            PlaybackPanel.setStatus(panel, StringDecoder.decode("FQ9UJTICH006GBU="));
            PlaybackPanel.showResult(panel, resultListener);
        } else {
            PlaybackPanel.confirmChange(panel, item, confirmed -> {
                if (confirmed) {
                    isApplied = true;
                    currentItem = item;
                    PlaybackPanel.setReadOnly(panel, !item.isLocked());
                    PlaybackPanel.getStickerRepository(panel).getItems().add(currentItem);
                }
            });
            PlaybackPanel.notifyChanged(panel);
        }
    }

    /**
     * Example: pendingSticker id "a" with a selected item of id "b" gives true; a selection whose
     * item is null also gives true, since null differs from "a"; no selection gives false; with no
     * pendingSticker, any selection counts as a change.
     */
    public final boolean hasPendingChange() {
        if (isApplied) return true;
        if (pendingSticker == null) {
            return PlaybackPanel.getSelection(panel) != null;
        }
        if (PlaybackPanel.getSelection(panel) != null) {
            String selectedId = PlaybackPanel.getSelection(panel).item == null ? null : PlaybackPanel.getSelection(panel).item.getId();
            return !TextUtils.equals(selectedId, pendingSticker.getId());
        }
        return false;
    }

    @Override
    public StickerItem getCurrentItem() {
        // Not a plain getter: each call overwrites currentItem with the edit state's current item.
        currentItem = PlaybackPanel.getEditState(panel).getCurrent();
        return currentItem;
    }

    @Override
    public void applyEdit() {
        PlaybackPanel.setLoading(panel, false);
        // Commits only outside edit mode, with a real change and a selection; the selection check
        // also keeps the createTask arguments below from reading a null selection.
        if (!isEditMode && hasPendingChange() && PlaybackPanel.getSelection(panel) != null) {
            PlaybackPanel.setCurrentSticker(panel, PlaybackPanel.getSelection(panel).pending);
            PlaybackPanel.getEditState(panel).result.mask = savedBackgroundMask;
            Bounds currentSticker = PlaybackPanel.getStickerRepository(panel).getDefaultItem();
            ResourceLoader bgLayer = PlaybackPanel.getLayerManager(panel).findLayer(currentSticker);
            if (bgLayer != null) {
                // The found layer must be a StartupInitializer, or the cast throws
                // ClassCastException.
                StartupInitializer bgInit = (StartupInitializer) bgLayer;
                // The background layer is paused and then resumed, while each sticker handler
                // below is resumed and then paused.
                bgInit.pause();
                bgInit.resume();
            }
            for (ResourceLoader layer : PlaybackPanel.getRenderer(panel).getLayersList()) {
                if (layer instanceof LoginHandler) {
                    LoginHandler stickerHandler = (LoginHandler) layer;
                    // Every LoginHandler among the renderer's layers is detached, including those
                    // that have no initializer.
                    stickerHandler.detach();
                    StartupInitializer init = stickerHandler.getInitializer();
                    if (init != null) {
                        init.resume();
                        init.pause();
                    }
                }
            }
            // The task is built from the edit state, renderer, view size, selected sticker and
            // default item, and it is set on the edit state before the layers refresh.
            ActivityUtils task = ActivityUtils.createTask(
                    PlaybackPanel.getEditState(panel),
                    panel.getContext(),
                    PlaybackPanel.getRenderer(panel),
                    PlaybackPanel.getViewSize(panel),
                    PlaybackPanel.getSelection(panel).item,
                    PlaybackPanel.getStickerRepository(panel).getDefaultItem(),
                    PlaybackPanel.getLayerManager(panel));
            PlaybackPanel.getEditState(panel).setTask(task);
            PlaybackPanel.updateLayers(panel);
        } else if (isEditMode && PlaybackPanel.getSelection(panel) != null) {
            PlaybackPanel.discardPending(panel);
        }
        // This is the same cleanup that close does, but without updateToolbar.
        PlaybackPanel.clearEditing(panel);
        PlaybackPanel.getRenderer(panel).setEditMode(0);
        PlaybackPanel.setSelectedSticker(panel, null);
    }
}
