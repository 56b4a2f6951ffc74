package app.editor.ui.page.edit.dialog;

import app.editor.ui.page.edit.event.EditDispatcher;
import app.editor.ui.page.edit.event.EditListener;
import app.editor.ui.page.edit.dialog.model.ImageBinding;
import app.editor.ui.page.layer.resource.ResourceLoader;
import lib.text.codec.strings.StringDecoder;
import core.ui.widget.fragment.base.BaseBindingFragment;

public class PageEditCallback implements EditListener {

    public final PlaybackPanel panel;


    public ImageBinding result;

    public PageEditCallback(PlaybackPanel panel) {
        this.panel = panel;
        playbackCallback = new PageConfirmCallback(this);
    }

    @Override
    public void close() {
        PlaybackPanel.getEditor(panel).apply(PlaybackPanel.getPageId(panel), false);
        PlaybackPanel.clearEditState(panel);
        PlaybackPanel.getView(panel).setEditMode(0);
        clearResult();
    }

    @Override
    public void onResult(ImageBinding result) {
        this.result = result;
        PlaybackPanel.getEditor(panel).bind(result, PlaybackPanel.getPageId(panel));
    }

    @Override
    public ImageBinding getCurrentResult() {
        ResourceLoader currentLayer = PlaybackPanel.getView(panel).getHandingLayer();
        if(currentLayer != null) {
            return currentLayer.getInfo().binding;
        }
        return new ImageBinding();
    }

    public BaseBindingFragment.PlaybackCallback playbackCallback;

    @Override
    public void onConfirm() {
        // With code 22013 registered, the edit is handed over to the callback instead of being applied here
        if(BaseBindingFragment.context.contains(String.valueOf(22013))) {

            PlaybackPanel.setEditCode(panel, String.valueOf(22013));
            PlaybackPanel.setEditData(panel, StringDecoder.decode(""));
            PlaybackPanel.setEditCallback(panel, playbackCallback);

            return;
        }
        PlaybackPanel.getEditor(panel).edit(PlaybackPanel.getSessionId(panel), PlaybackPanel.getPageId(panel), result);
        PlaybackPanel.refreshPage(panel);
        PlaybackPanel.clearEditState(panel);
        PlaybackPanel.getView(panel).setEditMode(0);
        clearResult();
    }

    public final void clearResult() {
        result = null;
    }

    @Override
    public void onOpen() {
        PlaybackPanel.getRenderer(panel).load(PlaybackPanel.getPageId(panel));
        PlaybackPanel.getEditor(panel).attach(PlaybackPanel.getView(panel), PlaybackPanel.getRenderer(panel));

        ImageBinding result = getCurrentResult();
        this.result = result;
        if(result != null) {
            this.result = result.copy();
            return;
        }
        this.result = new ImageBinding();
    }

    @Override
    public void dispatch() {
        EditDispatcher.dispatch(this);
    }
}
