/*
 * Lets the user bend a tone curve by dragging points in a 0–255 by 0–255 curve space drawn inside
 * an inset rectangle. onLayout derives the scale factors that mapToView and mapToCurve use to
 * convert between view pixels and curve values. dispatchTouchEvent grabs or creates a dragged
 * point, keeps curvePoints sorted by x and reports it to the listener on each move and on release.
 * onDraw paints the grid, then the polyline of displayPoints, which only setCurvePointList and
 * reset replace, then thumbs for the end points and controlPoints.
 */
package ad.flow.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitetec.cameraaccts.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.editor.adjust.curve.touch.listener.CurveChangeListener;
import app.model.filter.point.CurvePoint;

/**
 * 自定义曲线调整View
 */
public class CurveEditorView extends View {
    /**
     * Reused across draws; drawCurve only resets and refills it when displayPoints holds at least
     * two points.
     */
    public Path curvePath = new Path();
    public PathEffect dashEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
    public PaintFlagsDrawFilter drawFilter;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 边框宽度
    public float borderWidth;
    // 左右内边距
    public float padding;
    // 上下内边距
    public float edgeInset;

    // 边框颜色
    public int borderColor;

    // 边框填充颜色
    public int fillColor;
    // 路径颜色
    public int curveColor = 0;
    // 路径宽度
    public float curveStrokeWidth;
    // 圆角矩形的半径
    public float cornerRadius;

    // 圆点半径.
    public int thumbRadius;

    // 控制方块
    public Drawable thumb;
    /**
     * Drawn for the control point equal to selectedPoint, and at the raw finger position while a
     * drag is shown.
     */
    public Drawable selectedThumb;

    // 点击范围
    public int hitSlop;

    // 当前点击的坐标点
    public CurvePoint draggedPoint;
    // 上次点击的坐标点
    public CurvePoint selectedPoint = new CurvePoint(-1, -1);

    // 拐点(手动拖拽顶点)的坐标点
    public List<CurvePoint> controlPoints = new ArrayList<CurvePoint>();
    // 曲线点
    public List<CurvePoint> curvePoints = new ArrayList<CurvePoint>();
    // 要显示的曲线点
    public List<CurvePoint> displayPoints = new ArrayList<CurvePoint>();

    // View调整坐标系到MAP坐标系的比例
    public float xInverseStep;
    /**
     * Negative, like yStep, because view y grows downward while curve y grows upward.
     */
    public float yInverseStep;
    // View调整坐标系原点坐标
    public float xOffset;
    public float yOffset;

    // MAP坐标系到View调整坐标系的比例
    public float xStep;
    /**
     * Negative because rectTop is smaller than rectBottom, so a larger curve y moves the point up
     * the screen.
     */
    public float yStep;

    // 0点左上角 坐标系
    public float rectLeft;
    public float rectTop;
    public float rectRight;
    public float rectBottom;

    // 上次点击坐标
    public float lastTouchX, lastTouchY;

    // 中间色阶线
    public Path baselinePath;
    /**
     * Built once on the first curve draw that uses the default colour, then reused.
     */
    public LinearGradient gradient;

    public CurveEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Every event is reported as handled, because the method always returns true. No path here
     * calls invalidate, so the curve on screen changes only through setCurvePointList or reset.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float tX = ev.getX();
        float tY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the rectangle starts no drag, so the later MOVE events are
                // ignored because draggedPoint is null.
                if (tX < rectLeft || tX > rectRight || tY < rectTop || tY > rectBottom) {
                    break;
                }
                // 查询该位置，是否有点.
                // 如果没有，则重新生成一个
                // 如果有，则将之前的删除。并重新生成一个继续使用
                for (CurvePoint point : controlPoints) {
                    // Only the x distance is tested, in curve units, against hitSlop; the first
                    // control point in list order within range is taken. For example, with hitSlop
                    // 12 a touch at curve x 100 grabs a point at x 110 but not one at x 115.
                    CurvePoint htPoint = mapToCurve(tX, tY);
                    if (htPoint.getX() < point.getX() - hitSlop || htPoint.getX() > point.getX() + hitSlop) {
                        continue;
                    }
                    // A copy becomes the dragged point. The grabbed point is removed and only
                    // comes back through ACTION_UP or ACTION_CANCEL.
                    draggedPoint = new CurvePoint(point.getX(), point.getY());
                    //移除已固定的点
                    controlPoints.remove(point);
                    // The loop stops right after the removal, so the list is not changed while it
                    // is still being iterated.
                    break;
                }
                if (draggedPoint == null) {
                    // No point was hit, so a new point starts at the touch position in curve
                    // space.
                    draggedPoint = mapToCurve(tX, tY);
                }
                // This rebuilds the list: the dragged point, the fixed end points, then the
                // untouched control points, sorted by x.
                curvePoints.clear();
                curvePoints.add(draggedPoint);
                // 固定的头尾坐标
                curvePoints.add(new CurvePoint(0f, 0f));
                curvePoints.add(new CurvePoint(255f, 255f));
                curvePoints.addAll(controlPoints);
                Collections.sort(curvePoints, (o1, o2) -> Float.compare(o1.getX(), o2.getX()));
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动时，拖动坐标点
                if (tX < rectLeft || tX > rectRight || tY < rectTop || tY > rectBottom) {
                    break;
                }
                // A drag that began outside the rectangle has no point to move.
                if (draggedPoint == null) {
                    break;
                }
                lastTouchX = tX;
                lastTouchY = tY;
                // With the rectangle from x 20 to 280 and y 20 to 280, a touch at (150, 150) maps
                // to curve (127.5, 127.5).
                CurvePoint realPoint = mapToCurve(tX, tY);
                draggedPoint.setX(realPoint.getX());
                draggedPoint.setY(realPoint.getY());

                // The dragged point was changed in place, so the list is re-sorted by x.
                Collections.sort(curvePoints, (o1, o2) -> Float.compare(o1.getX(), o2.getX()));

                if (listener != null) {
                    // The array shares its CurvePoint objects with curvePoints, so a kept array
                    // also sees later in-place moves of the dragged point.
                    listener.onCurveChanged(getCurvePointList());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 离开，添加拐点.
                if (tX < rectLeft || tX > rectRight || tY < rectTop || tY > rectBottom) {
                    // 不在范围内，则把该点删除
                    curvePoints.remove(draggedPoint);
                    selectedPoint.setX(-1);
                    selectedPoint.setY(-1);
                } else {
                    // The stored control point is a fresh point at the release position, not
                    // draggedPoint. selectedPoint gets the same values, so the exact float
                    // comparison in drawThumbs matches it.
                    CurvePoint addPoint = mapToCurve(tX, tY);
                    addControlPoint(addPoint);
                    // 记录当前点击，处理onDraw的绘制圈
                    selectedPoint.setX(addPoint.getX());
                    selectedPoint.setY(addPoint.getY());
                }

                // 重置值
                lastTouchX = lastTouchY = -1f;
                // Clearing this lets the null check on the next DOWN tell whether a point was
                // grabbed. Setting lastTouchX and lastTouchY to -1 ends the drag drawing in
                // drawThumbs.
                draggedPoint = null;

                if (listener != null) {
                    listener.onCurveFinished(getCurvePointList());
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns a new array each call, ordered as curvePoints is, which is by x after any DOWN or
     * MOVE.
     */
    public CurvePoint[] getCurvePointList() {
        CurvePoint[] pointList = new CurvePoint[curvePoints.size()];
        return curvePoints.toArray(pointList);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The filter is created and set on the canvas only on the first draw.
        if (drawFilter == null) {
            drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(drawFilter);
        }
        // This order puts the curve over the grid and the thumbs over the curve.
        drawBackground(canvas);
        drawCurve(canvas);
        drawThumbs(canvas);
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The scale factors are recomputed only when the bounds change. Every mapping before the
        // first layout uses zeros.
        if (changed) {
            rectLeft = padding;
            rectTop = edgeInset;
            rectRight = getWidth() - padding;
            rectBottom = getHeight() - edgeInset;

            // For a width of 300 with padding 20, the rectangle spans 20 to 280, so xStep is 260 /
            // 255 ≈ 1.02 pixels per curve unit.
            xStep = (rectRight - rectLeft) / 255f;
            yStep = (rectTop - rectBottom) / 255f;

            xInverseStep = 255.0f / (rectRight - rectLeft);
            yInverseStep = 255.0f / (rectTop - rectBottom);

            // 设置原点坐标在View坐标系中的位置
            xOffset = -rectLeft * 255f / (rectRight - rectLeft);
            // Solving rectBottom for curve y 0 gives the offset. With rectTop 20 and rectBottom
            // 280, yOffset is −280·255 / −260 ≈ 274.6, so view y 280 maps to curve y 0.
            yOffset = -rectBottom * 255f / (rectTop - rectBottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCurveColor(int color) {
        this.curveColor = color;
    }

    /**
     * The points are copied into displayPoints, and only these shape the drawn curve; curvePoints
     * and controlPoints stay unchanged.
     */
    public void setCurvePointList(List<CurvePoint> points) {
        displayPoints.clear();
        displayPoints.addAll(points);
        invalidate();
    }

    // 触摸回调
    public CurveChangeListener listener;

    public void setTouchToneListener(CurveChangeListener listener) {
        this.listener = listener;
    }

    // 绘制背景框
    public final void drawBackground(Canvas canvas) {
        // The shared paint's style, width, colour and path effect are changed here, and later draw
        // steps set the ones they need.
        final RectF rect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
        // 填充区背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // 边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // 均分的3条竖线
        paint.setStrokeWidth(borderWidth / 2);
        // Draws the vertical lines at one quarter, one half and three quarters of the width.
        float _1_4_width = (rectRight - rectLeft) / 4;
        float _2_4_width = (rectRight - rectLeft) / 2;
        float _3_4_width = 3 * (rectRight - rectLeft) / 4;

        canvas.drawLine(rectLeft + _1_4_width, rectTop, rectLeft + _1_4_width, rectBottom, paint);
        canvas.drawLine(rectLeft + _2_4_width, rectTop, rectLeft + _2_4_width, rectBottom, paint);
        canvas.drawLine(rectLeft + _3_4_width, rectTop, rectLeft + _3_4_width, rectBottom, paint);

        //色阶下面的黑到白的对角线过渡线
        paint.setPathEffect(dashEffect);
        // The diagonal from bottom-left to top-right is built from the rectangle as it is at the
        // first draw and reused afterwards.
        if (baselinePath == null) {
            baselinePath = new Path();
            baselinePath.moveTo(rectLeft, rectBottom);
            baselinePath.lineTo(rectRight, rectTop);
        }
        canvas.drawPath(baselinePath, paint);
        // 取消配置
        paint.setPathEffect(null);
    }

    // 处理拐点记录
    public final void addControlPoint(CurvePoint point) {
        // Appends without sorting or checking for duplicates. drawThumbs draws every entry.
        controlPoints.add(point);
    }

    // MAP坐标系 转 View坐标系
    public final CurvePoint mapToView(CurvePoint mpPoint) {
        float mpx = mpPoint.getX();
        float mpy = mpPoint.getY();
        // Values above 255 are clamped; values below 0 pass through unchanged.
        mpx = mpx > 255f ? 255f : mpx;
        mpy = mpy > 255f ? 255f : mpy;
        return new CurvePoint(xStep * mpx + rectLeft, rectBottom + yStep * mpy);
    }

    // 绘制曲线路径
    public final void drawCurve(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(curveStrokeWidth);
        // With fewer than two points, whatever path was built before is drawn again.
        if (displayPoints.size() > 1) {
            CurvePoint from = mapToView(displayPoints.get(0));
            curvePath.reset();
            curvePath.moveTo(from.getX(), from.getY());
            for (int i = 1; i < displayPoints.size(); i++) {
                CurvePoint curPoint = mapToView(displayPoints.get(i));
                curvePath.lineTo(curPoint.getX(), curPoint.getY());
            }
        }
        // LUT颜色
        if (curveColor == 0) {
            // A curveColor of 0 selects the gradient between two colour resources instead of a
            // solid colour.
            if (gradient == null) {
                int startColor = getResources().getColor(R.color.hg);
                int endColor = getResources().getColor(R.color.hh);
                // The gradient runs horizontally from view x 0 to rectRight and is clamped beyond
                // those ends.
                gradient = new LinearGradient(0, 0, rectRight, 0, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
            }
            paint.setShader(gradient);
        } else {
            // 非LUT颜色
            paint.setShader(null);
            paint.setColor(curveColor);
        }
        canvas.drawPath(curvePath, paint);

        // The shader is cleared so that the thumbs and later background draws on the shared paint
        // are not tinted.
        if (curveColor == 0) {
            paint.setShader(null);
        }
    }

    // 通过VIEW坐标系 获取MAP坐标系实际点的坐标
    public final CurvePoint mapToCurve(float vx, float vy) {
        // This inverts mapToView. For example, with the rectangle spanning 20 to 280 on both axes,
        // view x 20 gives curve x 0 and view y 20 gives curve y 255.
        return new CurvePoint(xInverseStep * vx + xOffset, yInverseStep * vy + yOffset);
    }

    // 重置
    public void reset() {
        // Restores the identity line and clears the selection. curvePoints is left as it is until
        // the next DOWN rebuilds it.
        displayPoints.clear();
        displayPoints.add(new CurvePoint(0, 0));
        displayPoints.add(new CurvePoint(255, 255));
        controlPoints.clear();
        selectedPoint.setX(-1);
        selectedPoint.setY(-1);
        invalidate();
    }

    // 绘制控制点
    public final void drawThumbs(Canvas canvas) {
        // The drawables are loaded on first draw and kept.
        if (thumb == null) {
            thumb = getResources().getDrawable(R.drawable.ajh);
        }
        if (selectedThumb == null) {
            selectedThumb = getResources().getDrawable(R.drawable.aji);
        }
        // The fixed end points (0,0) and (255,255) are always drawn at the bottom-left and
        // top-right corners of the rectangle.
        thumb.setBounds((int) rectLeft - thumbRadius, (int) rectBottom - thumbRadius, (int) rectLeft + thumbRadius, (int) rectBottom + thumbRadius);
        thumb.draw(canvas);

        thumb.setBounds((int) rectRight - thumbRadius, (int) rectTop - thumbRadius, (int) rectRight + thumbRadius, (int) rectTop + thumbRadius);
        thumb.draw(canvas);

        for (CurvePoint cPoint : controlPoints) {
            CurvePoint tvPoint = mapToView(cPoint);

            // While a drag is in progress, no stored point is highlighted; the finger position
            // gets the highlight below instead.
            if (lastTouchX > 0 && lastTouchY > 0) {
                thumb.setBounds((int) tvPoint.getX() - thumbRadius, (int) tvPoint.getY() - thumbRadius, (int) tvPoint.getX() + thumbRadius, (int) tvPoint.getY() + thumbRadius);
                thumb.draw(canvas);
            } else if (cPoint.getX() == selectedPoint.getX() && cPoint.getY() == selectedPoint.getY()) {
                // Highlights the point set on the last release inside the rectangle.
                selectedThumb.setBounds((int) tvPoint.getX() - thumbRadius, (int) tvPoint.getY() - thumbRadius, (int) tvPoint.getX() + thumbRadius, (int) tvPoint.getY() + thumbRadius);
                selectedThumb.draw(canvas);
            } else {
                thumb.setBounds((int) tvPoint.getX() - thumbRadius, (int) tvPoint.getY() - thumbRadius, (int) tvPoint.getX() + thumbRadius, (int) tvPoint.getY() + thumbRadius);
                thumb.draw(canvas);
            }
        }

        // The highlight follows the raw finger position, not the curve-space point, so it is not
        // clamped by mapToView.
        if (lastTouchX > 0 && lastTouchY > 0) {
            selectedThumb.setBounds((int) lastTouchX - thumbRadius, (int) lastTouchY - thumbRadius, (int) lastTouchX + thumbRadius, (int) lastTouchY + thumbRadius);
            selectedThumb.draw(canvas);
        }
    }

    // 初始位置、坐标系等参数
    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // The thumb radius, the vertical inset and (below) the horizontal padding all come from
        // the same dimension.
        int radius = (int) context.getResources().getDimension(R.dimen.e_);
        this.edgeInset = context.getResources().getDimension(R.dimen.e_);
        // hitSlop uses integer math: a radius of 21 gives 21·48/80 = 1008/80, which truncates to
        // 12.
        thumbRadius = radius;
        // 点击范围为拐点半径的0.6倍
        hitSlop = thumbRadius * 48 / 80;
        // 左右内边距
        padding = this.edgeInset;
        // 圆角半径
        this.cornerRadius = context.getResources().getDimension(R.dimen.et);
        // 边框宽度
        this.borderWidth = context.getResources().getDimension(R.dimen.eb);
        // 路径宽度
        this.curveStrokeWidth = this.borderWidth * 1.5f;
        // 曲线笔
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // 曲线点
        curvePoints.add(new CurvePoint(0f, 0f));
        // The identity end points seed both lists, so the first draw shows a straight diagonal.
        curvePoints.add(new CurvePoint(255f, 255f));
        // 曲线展示点
        displayPoints.add(new CurvePoint(0f, 0f));
        displayPoints.add(new CurvePoint(255f, 255f));
        // 边框颜色
        borderColor = context.getResources().getColor(R.color.f8);
        // 边框填充颜色
        fillColor = context.getResources().getColor(R.color.fk);
    }
}
