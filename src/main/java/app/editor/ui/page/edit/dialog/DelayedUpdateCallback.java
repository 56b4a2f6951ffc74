package app.editor.ui.page.edit.dialog;

import app.editor.ui.common.EditGuard;
import app.editor.ui.page.edit.dialog.view.Updatable;
import app.shared.core.stats.log.util.EventLogger;
import core.ui.widget.fragment.base.BaseBindingFragment;

public class DelayedUpdateCallback implements BaseBindingFragment.PlaybackCallback {
    public final PageResultListener listener;

    public DelayedUpdateCallback(PageResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlaybackDone() {
        if (!(PageResultListener.getResult(this.listener) == null || EditGuard.isLocked())) {
            EventLogger.log(String.valueOf(PageResultListener.getResult(this.listener)));
        }
        PlaybackPanel.getHandler(this.listener.panel).postDelayed(new Runnable() {

            @Override
            public void run() {
                if (PageResultListener.getTarget(listener) instanceof Updatable) {
                    ((Updatable) PageResultListener.getTarget(listener)).update();
                }
            }
        }, 200L);
    }
}
