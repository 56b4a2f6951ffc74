/*
 * Keeps an even rows-by-columns grid. setBounds and setSpacing only store values, and begin
 * rebuilds the cells and the inner grid lines from them, so callers set both first and then call
 * begin, prepare or update. Cells are inner objects that read the outer spacing and line list, so
 * a cell's getPages reflects the latest begin.
 */
package app.photo.editor.feature.puzzle.model.media;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.transition.AnimationGroup;
import app.ui.transition.Segment;
import app.ui.transition.Shape;

/** A straight collage layout: the bounds cut into rows x columns cells. */
public class BaseBindingFragment implements AnimationGroup {
    private final int rows;
    private final int columns;
    private final RectF bounds = new RectF();
    /**
     * begin empties and refills both lists. Cells go row by row, so index r * columns + c is row
     * r, column c.
     */
    private final List<Cell> cells = new ArrayList<>();
    private final List<Segment> lines = new ArrayList<>();
    private float spacing;
    private float zoom = 1f;
    private int duration;

    public BaseBindingFragment(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public void setDuration(int s) {
        duration = s;
    }

    @Override
    public void setZoom(float progress) {
        zoom = progress;
    }

    @Override
    public String getId() {
        return rows + "x" + columns;
    }

    @Override
    public void setBounds(RectF outRect) {
        bounds.set(outRect);
    }

    @Override
    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public List<Segment> getPageList() {
        // A read-only view of the live list, so it also shows lines rebuilt by a later begin.
        return Collections.unmodifiableList(lines);
    }

    @Override
    public List<Segment> getPages() {
        return getPageList();
    }

    @Override
    public Shape getPage(int index) {
        // Throws IndexOutOfBoundsException until begin has built the cells.
        return cells.get(index);
    }

    @Override
    public int getPageCount() {
        return cells.size();
    }

    @Override
    public void reset() {
        cells.clear();
        lines.clear();
    }

    @Override
    public void begin() {
        reset();
        // For example, bounds 0,0 to 100,100 in a 2x2 grid with spacing 4 give cellW 50. The first
        // cell is then 0,0 to 50,50, inset by 2 on each side to 2,2 to 48,48, which leaves a
        // 4-pixel gap between neighbours.
        float cellW = bounds.width() / columns;
        float cellH = bounds.height() / rows;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                RectF rect = new RectF(bounds.left + c * cellW, bounds.top + r * cellH,
                        bounds.left + (c + 1) * cellW, bounds.top + (r + 1) * cellH);
                rect.inset(spacing / 2, spacing / 2);
                cells.add(new Cell(rect));
            }
        }
        // Only inner lines are made, on the cell edges before inset: rows - 1 horizontal lines
        // across the full width, then columns - 1 vertical lines, so a 2x3 grid has 1 + 2 lines.
        for (int r = 1; r < rows; r++) {
            float y = bounds.top + r * cellH;
            lines.add(new Segment(new PointF(bounds.left, y), new PointF(bounds.right, y)));
        }
        for (int c = 1; c < columns; c++) {
            float x = bounds.left + c * cellW;
            lines.add(new Segment(new PointF(x, bounds.top), new PointF(x, bounds.bottom)));
        }
    }

    @Override
    public void prepare() {
        // Builds only once and keeps cells from an earlier begin even if bounds or spacing changed
        // since; update always rebuilds.
        if (cells.isEmpty()) {
            begin();
        }
    }

    @Override
    public void update() {
        begin();
    }

    /** One rectangular cell of the layout. */
    public final class Cell implements Shape {
        private final RectF rect;
        private float offsetX;
        private float offsetY;
        private float alpha = 1f;

        Cell(RectF rect) {
            this.rect = rect;
        }

        @Override
        public float getOffsetX() {
            return offsetX;
        }

        @Override
        public void setOffsetX(float offsetX) {
            this.offsetX = offsetX;
        }

        @Override
        public float getOffsetY() {
            return offsetY;
        }

        @Override
        public PointF[] getPoints(Segment segment) {
            return new PointF[]{segment.getStart(), segment.getEnd()};
        }

        @Override
        public PointF getCenter() {
            return new PointF(rect.centerX(), rect.centerY());
        }

        @Override
        public float getRadius() {
            return 0f;
        }

        @Override
        public boolean hasChild(Segment segment) {
            PointF s = segment.getStart();
            PointF e = segment.getEnd();
            RectF edge = new RectF(rect);
            // The cell is widened by the spacing so it reaches lines lying in the gaps. A line
            // counts when one of its ends is inside, or when a vertical line's x or a horizontal
            // line's y falls within that range.
            edge.inset(-spacing, -spacing);
            // In a 1x3 row over 0..300 by 0..100 with spacing 4, the first cell spans 2..98 and
            // widens to -2..102, so it touches the line at x 100 but not the one at x 200.
            return edge.contains(s.x, s.y) || edge.contains(e.x, e.y)
                    || (s.x == e.x && s.x >= edge.left && s.x <= edge.right)
                    || (s.y == e.y && s.y >= edge.top && s.y <= edge.bottom);
        }

        @Override
        public boolean containsPoint(float x, float y) {
            return rect.contains(x, y);
        }

        @Override
        public float getWidth() {
            return rect.width();
        }

        @Override
        public float getHeight() {
            return rect.height();
        }

        @Override
        public Path getPath() {
            Path path = new Path();
            path.addRect(rect, Path.Direction.CW);
            return path;
        }

        @Override
        public RectF getBounds() {
            // Returns a copy, so callers cannot move the cell by editing it.
            return new RectF(rect);
        }

        @Override
        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        @Override
        public float getAlpha() {
            return alpha;
        }

        @Override
        public List<Segment> getPages() {
            // Recomputed on every call from the outer lines list.
            List<Segment> touching = new ArrayList<>();
            for (Segment line : lines) {
                if (hasChild(line)) {
                    touching.add(line);
                }
            }
            return touching;
        }
    }
}
