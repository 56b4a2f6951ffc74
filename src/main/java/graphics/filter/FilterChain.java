/*
 * Runs a list of filters in order, each output texture feeding the next, then draws the last
 * result with its own program. Filters added after setup wait in pendingFilters and are created
 * and sized at the next draw, on the drawing thread. initProgram creates every filter and empties
 * the pending list, and onSizeChanged passes each new size to all filters.
 */
package graphics.filter;

import android.content.res.Resources;

import java.util.Vector;

public class FilterChain extends DefaultFilter {
    public Vector<BaseFilter> pendingFilters;
    public Vector<BaseFilter> filters;

    public FilterChain(Resources resources) {
        super(resources);
    }

    /**
     * The filter goes into both lists. If create has not yet run, initProgram creates it later and
     * drops it from pending.
     */
    public synchronized void addFilter(BaseFilter baseFilter) {
        filters.add(baseFilter);
        pendingFilters.add(baseFilter);
    }

    // create and size filters added since the last draw
    public final void flushPending(int width, int height) {
        for (BaseFilter pendingFilter : pendingFilters) {
            pendingFilter.create();
            pendingFilter.onOutputSizeChanged(width, height);
        }
        pendingFilters.removeAllElements();
    }

    @Override
    public void onDraw(int textureId) {
        if (pendingFilters.size() > 0) {
            // Uses the chain's last stored size, which is 0 by 0 if no size change has arrived
            // yet.
            flushPending(width, height);
        }

        for (int i = 0; i < filters.size(); i++) {
            // For filters A and B and input t: a = A.process(t), b = B.process(a), then the chain
            // draws b.
            textureId = filters.get(i).process(textureId);
        }
        super.onDraw(textureId);
    }

    @Override
    public int process(int inputTexId) {
        if (pendingFilters.size() > 0) {
            flushPending(width, height);
        }

        for (int i = 0; i < filters.size(); i++) {
            inputTexId = filters.get(i).process(inputTexId);
        }
        // The chain's own program draws the last output into its runner and returns that texture.
        return super.process(inputTexId);
    }

    @Override
    public void initBuffers() {
        super.initBuffers();
        filters = new Vector<>();
        pendingFilters = new Vector<>();
    }

    @Override
    public synchronized void initProgram() {
        super.initProgram();
        for (BaseFilter filter : filters) {
            filter.create();
        }
        // All filters were just created, so none stay pending. Their sizes come from
        // onSizeChanged.
        pendingFilters.clear();
    }

    @Override
    public synchronized void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        for (BaseFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
    }
}
