/*
 * Wraps pause and resume of the Lottie animation so that a flag records the last call. isPaused
 * reflects only these two methods, not pauses made directly through LottieAnimationView.
 */
package ad.flow.card;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** A Lottie animation that remembers whether it was paused on purpose. */
public class PausableLottieView extends LottieAnimationView {
    private boolean paused;

    public PausableLottieView(Context context) {
        super(context);
    }

    public PausableLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPaused() {
        return paused;
    }

    public void pausePlay() {
        paused = true;
        pauseAnimation();
    }

    public void resumePlay() {
        paused = false;
        resumeAnimation();
    }
}
