/*
 * A FilterChain preset with a ColorFilter2 followed by a MatrixFilter, so each draw runs color,
 * then matrix, then the chain's own pass. Both are built in initBuffers during base construction,
 * and the getters let callers configure them.
 */
package graphics.filter;

import android.content.res.Resources;

public class DualFilterGroup extends FilterChain {
    public MatrixFilter matrixFilter;
    public ColorFilter2 colorFilter;

    public DualFilterGroup(Resources resources) {
        super(resources);
    }

    public ColorFilter2 getColorFilter() {
        return colorFilter;
    }

    public MatrixFilter getMatrixFilter() {
        return matrixFilter;
    }

    @Override
    public void initBuffers() {
        // super must run first because it creates the vectors that addFilter fills.
        super.initBuffers();
        colorFilter = new ColorFilter2(resources);
        matrixFilter = new MatrixFilter(resources);
        addFilter(colorFilter);
        addFilter(matrixFilter);
    }
}
