/*
 * Ties its own visibility to a two-value state and runs a reload callback when it is tapped in the
 * ERROR state.
 */
package ad.flow.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout shown in place of content that failed to load: visible in the ERROR state, where a
 * tap asks for a reload; gone in the CONTENT state.
 */
public class StateLayout extends FrameLayout {
    public enum LayoutState {
        CONTENT, ERROR
    }

    private Runnable reloadListener;
    /**
     * Starts as CONTENT, but the visibility only follows the state once setLayoutState is called.
     */
    private LayoutState layoutState = LayoutState.CONTENT;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // The state check ignores taps unless ERROR is set, and a missing listener is skipped.
            if (layoutState == LayoutState.ERROR && reloadListener != null) {
                reloadListener.run();
            }
        });
    }

    public void setReloadOnclickListener(Runnable listener) {
        this.reloadListener = listener;
    }

    public void setLayoutState(LayoutState state) {
        this.layoutState = state;
        setVisibility(state == LayoutState.ERROR ? VISIBLE : GONE);
    }
}
