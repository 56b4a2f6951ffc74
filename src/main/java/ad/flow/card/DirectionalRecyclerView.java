/*
 * A RecyclerView that intercepts a drag only when the dominant direction of movement matches an
 * axis its layout manager can scroll, leaving other drags to its children. The DOWN position is
 * stored and compared with each MOVE. When passThrough is set, a DOWN is fed to the parent logic
 * as an UP copy. Exceptions from the parent intercept logic are swallowed and the touch is not
 * intercepted.
 */
package ad.flow.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.editor.adjust.scroll.ScrollStateListener;

public final class DirectionalRecyclerView extends RecyclerView {
    public DirectionalRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new ScrollStateListener(this));
    }

    /**
     * Static setter for the pass-through flag, which only the next ACTION_DOWN reads.
     */
    public static final void setPassThrough(final DirectionalRecyclerView rec, final boolean state) {
        rec.passThrough = state;
    }

    public float lastTouchX;
    public float lastTouchY;

    public boolean passThrough;

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final LayoutManager lm = getLayoutManager();
        // Without a layout manager there are no axes to compare, so the parent logic decides
        // directly.
        if (lm == null) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (final Exception e) {
                /*Swallow*/
            }
            return false;
        }
        boolean shouldScroll = true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The starting point for the direction test on later MOVE events.
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                if (passThrough) {
                    // Feed an UP copy so an ongoing scroll stops instead of intercepting
                    final MotionEvent temp = MotionEvent.obtain(ev);
                    temp.setAction(MotionEvent.ACTION_UP);
                    try {
                        return super.onInterceptTouchEvent(temp);
                    } catch (final Exception e) {
                        /*Swallow*/
                    } finally {
                        // The copy is recycled after the parent logic has returned, whether or not
                        // it threw.
                        temp.recycle();
                    }
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float dx = Math.abs(ev.getX() - lastTouchX);
                final float dy = Math.abs(ev.getY() - lastTouchY);
                // When the horizontal and vertical distances are equal, the horizontal scroll
                // check is used.
                shouldScroll = (dy > dx) ? lm.canScrollVertically() : lm.canScrollHorizontally();
                break;
            }
        }
        // UP, CANCEL and other actions keep shouldScroll true and go straight to the parent logic.
        if (shouldScroll) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (final Exception e) {
                /*Swallow*/
            }
        }
        return false;
    }
}
