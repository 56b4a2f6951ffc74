/*
 * Stores the two points as given; PointF is mutable, so changing either point later changes the
 * segment too.
 */
package app.ui.transition;

import android.graphics.PointF;

/** A dividing line of a collage layout, from start to end. */
public class Segment {
    private final PointF start;
    private final PointF end;

    public Segment(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    public PointF getStart() {
        return start;
    }

    public PointF getEnd() {
        return end;
    }
}
