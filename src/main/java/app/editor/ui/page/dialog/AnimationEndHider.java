/*
 * Animation listener that makes a panel host's view gone once an animation ends, while the start
 * and repeat callbacks do nothing.
 */
package app.editor.ui.page.dialog;

import android.view.animation.Animation;

import ad.flow.card.PanelHost;

public class AnimationEndHider implements Animation.AnimationListener {
    /**
     * Set once in the constructor; the host whose view is hidden when the animation ends.
     */
    public final PanelHost host;

    public AnimationEndHider(PanelHost panelHost) {
        host = panelHost;
    }

    // Hides the host's view once the animation has finished (8 == View.GONE)
    @Override
    public void onAnimationEnd(Animation animation) {
        PanelHost.getPanelView(host).setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
