/*
 * Draws a page-loading indicator driven by animateProgress, which sorts each reported value into
 * one of three bands. Values up to 80 start a one-second fill of the bar from 0 to 80, and when
 * that fill ends a sliding view starts sweeping across the screen; values from 81 to 99 animate
 * the bar straight to the value; 100 or more queues hideRunnable once, 200 ms later. Each animator
 * is built on first use and reused afterwards. Hiding through setVisibility ends every animation
 * and clears the visible flag that setProgressBarVisible relies on.
 */
package search.resources.progress;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import lib.text.codec.strings.StringDecoder;

public class ProgressView extends FrameLayout {
    /**
     * Target of the fill and progress animators; it must be assigned before use, and while null
     * setProgress, animateProgress and startFillAnimation return without effect.
     */
    public ProgressBar progressBar;
    public View slideView;
    /**
     * Built lazily on first use and then reused, so later calls only retarget or restart them;
     * null means that animator has not been created yet.
     */
    public ObjectAnimator fillAnimator, progressAnimator, slideAnimator;

    /**
     * Posted 200 ms after progress reaches 100, and removed again by cancelHide or by a later
     * value of 80 or less.
     */
    public Runnable hideRunnable;
    /**
     * animating stays true while the fill runs, so repeated low values don't restart it;
     * hidePending keeps hideRunnable from being queued twice.
     */
    public boolean animating, hidePending;
    public boolean visible;
    /**
     * Acts only on a change of state: showing a visible view or hiding a hidden one does nothing,
     * and the hardware layer is kept only while shown.
     */
    public void setProgressBarVisible(boolean visible) {
        if (visible) {
            if (!this.visible) {
                setVisibility(VISIBLE);
                setLayerType(LAYER_TYPE_HARDWARE, null);
            }
            return;
        }

        if (this.visible) {
            // Goes through the overridden setVisibility, which also ends all animations.
            setVisibility(GONE);
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE and GONE both count as hidden and stop the animations.
        if (visibility == VISIBLE) {
            visible = true;
        } else {
            visible = false;
            cancelAnimations();
        }
    }
    public void cancelHide() {
        hidePending = false;
        removeCallbacks(hideRunnable);
    }

    /**
     * end() jumps each animator to its final value rather than stopping where it is; exceptions
     * are swallowed so hiding carries on.
     */
    public final void cancelAnimations() {
        try {
            if (fillAnimator != null) {
                fillAnimator.end();
                animating = false;
            }

            if (progressAnimator != null) {
                progressAnimator.end();
            }

            if (slideAnimator != null) {
                slideAnimator.end();
                if (slideView != null) {
                    slideView.clearAnimation();
                }
            }
            clearAnimation();
        } catch (Exception ignored) {}
    }

    /**
     * Each call restarts the sweep from the beginning: the animator is built once, and an existing
     * one is cancelled before start.
     */
    public final void startSlideAnimation() {
        if (slideView == null) {
            return;
        }
        try {
            if (slideAnimator == null) {
                // Example: on a 1080-pixel-wide screen the sweep runs from 216 to 1080; integer
                // division drops any remainder.
                final int widthPixels = getResources().getDisplayMetrics().widthPixels;
                // slides from a fifth of the screen width to the full width
                slideAnimator = ObjectAnimator.ofFloat(slideView, StringDecoder.decode(""), widthPixels / 5, widthPixels);
                slideAnimator.setDuration(900);
                slideAnimator.setInterpolator(new AccelerateInterpolator());
                slideAnimator.setRepeatMode(ObjectAnimator.RESTART);
                // 100 repeats plus the first run make 101 sweeps of 900 ms, about 91 seconds with
                // the initial 100 ms delay.
                slideAnimator.setRepeatCount(100);
                slideAnimator.setStartDelay(100);
                slideAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (slideView != null) {
                            slideView.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            } else {
                slideAnimator.cancel();
            }
            slideAnimator.start();
        } catch (Exception ignored) {}
    }

    public final void setProgress(final int progress) {
        animateProgress(progress, 200);
    }

    public final void animateProgress(final int progress, final int duration) {
        if (progressBar == null) {
            return;
        }
        // Example: 100 with no hide queued sets hidePending and posts hideRunnable; another 100
        // before it runs queues nothing more.
        if (progress >= 100) {
            if (!hidePending) {
                hidePending = true;
                postDelayed(hideRunnable, 200);
            }
        } else if (progress > 80) {
            if (progressAnimator == null) {
                // With a single target value the animator starts from the bar's current progress,
                // so the bar moves on from wherever the fill left it.
                progressAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(""), progress);
                progressAnimator.setDuration(duration);
                progressAnimator.setInterpolator(new DecelerateInterpolator());
            } else {
                // Cancelled before retargeting, so a new value such as 90 after 85 starts from the
                // current position.
                progressAnimator.cancel();
                progressAnimator.setIntValues(progress);
            }
            progressAnimator.start();
        } else {
            // A value of 80 or less withdraws any queued hide before filling again.
            if (hidePending) {
                removeCallbacks(hideRunnable);
                hidePending = false;
            }
            startFillAnimation(false);
        }
    }

    /**
     * force restarts the fill from 0 even while it runs.
     */
    public final void startFillAnimation(boolean force) {
        if (progressBar == null) {
            return;
        }
        // without force, a running fill animation is left alone
        if (force || !animating) {
            if (fillAnimator == null) {
                fillAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(""), 0, 80);
                fillAnimator.setDuration(1000);
                fillAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                fillAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the flag lets the next low value start a new fill; the slide
                        // sweep then follows.
                        animating = false;
                        startSlideAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Cleared on cancel too, so a cancelled fill doesn't block later ones.
                        animating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            animating = true;
            fillAnimator.start();
        }
    }

    /**
     * Only a Context constructor exists, so instances are built in code rather than inflated from
     * layout attributes.
     */
    protected ProgressView(Context context) {
        super(context);
    }
}
