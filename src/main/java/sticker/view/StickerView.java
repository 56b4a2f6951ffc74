/*
 * Displays a bitmap sticker as its own view that the user can drag, rotate and scale. While edit
 * mode is on, it also draws a white outline, a delete button on the top-left corner and a control
 * button on the bottom-right corner. setSticker is the central step: updateCorners rotates the
 * scaled corners with rotatePoint, measures their bounding box and uses intersect to centre it,
 * the matrix repeats that scale, rotation and shift for drawing, and updateLayout places the
 * padded view around center. On ACTION_DOWN, onTouchEvent hit-tests the buttons: delete is
 * reported to the listener, control starts rotate-and-scale, and any other point starts a drag and
 * toggles edit mode.
 */
package sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import lib.text.codec.strings.StringDecoder;
import lib.image.core.core.ImageBinding;

import app.camera.CameraXResourceIds;
import app.camera.app.TextResources;

public class StickerView extends View {
    /**
     * The corners are in view-local pixels: the rotated outline shifted into its bounding box and
     * inset by the padding, so onDraw and hitTest can use them directly.
     */
    public Point pointTopLeft;     // 左上
    public Point pointTopRight;    // 右上
    public Point pointBottomRight; // 右下
    public Point pointBottomLeft;  // 左下
    public Matrix matrix = new Matrix();
    /**
     * Bounding box of the rotated, scaled bitmap without padding; updateCorners sets it and
     * updateLayout adds twice the padding on each axis.
     */
    public int width;
    public int height;
    public float scale;            // 图片缩放倍数
    /**
     * Set by updateCorners to move the rotated outline's centre onto its bounding box centre;
     * setSticker reuses it in the matrix translation.
     */
    public int translateX;         // 图片偏移量
    public int translateY;
    public Bitmap sourceBitmap;    // 贴图
    public Bitmap deleteBitmap;    // 删除按钮图片
    public Bitmap controlBitmap;   // 控制按钮图片
    public int deleteResId;        // 删除按钮
    public int controlResId;       // 控制按钮
    public Point controlButtonPoint;   // 贴子控制按钮的 view 位置
    public Point deleteButtonPoint;    // 贴子关闭按钮的 view 位置
    /**
     * 0 means no gesture; ACTION_UP and pointer events reset it.
     */
    public int touchMode = 0;      // 1: 拖动, 4: 旋转缩放
    public float rotation;
    /**
     * Both points are in parent coordinates (touch position plus offsetX/offsetY), so they stay
     * steady while layout moves the view during a drag.
     */
    public PointF downPoint = new PointF();
    public PointF movePoint = new PointF();
    public final Paint paint;
    /**
     * Half the delete bitmap's size; each side of the view is widened by it so corner-centred
     * buttons are not clipped, and hitTest uses paddingX as the button radius.
     */
    public int paddingX = 0;
    public int paddingY = 0;
    public boolean stickEditMode = true;           // 贴图编辑模式
    /**
     * Sticker centre in parent coordinates; dragging mutates this same Point object.
     */
    public Point center;       // 贴图中心点
    public int stickerId;      // 贴图的 id
    public OnStickerListener onStickerListener;

    public interface OnStickerListener {
        void onStickerAction(int stickerId, int action, StickerView view);
    }

    public StickerView(Context context, int stickerId){
        super(context);
        this.stickerId = stickerId;
        // The ids must be set before initSticker decodes them.
        deleteResId = CameraXResourceIds.nc_camerax_edit_del;
        controlResId = CameraXResourceIds.nc_camerax_edit_control;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        initSticker();
    }

    public void initSticker(){
        sourceBitmap = TextResources.toBitmap(ImageBinding.getImage());
        deleteBitmap = BitmapFactory.decodeResource(getResources(), deleteResId);
        controlBitmap = BitmapFactory.decodeResource(getResources(), controlResId);
        // Padding must be set before setSticker, since updateCorners and the matrix translation
        // both add it.
        paddingX = deleteBitmap.getWidth() / 2;
        paddingY = deleteBitmap.getHeight() / 2;
        // 设置贴图中心点
        setSticker(sourceBitmap, new Point(200,200), 30, 0.5f);
    }

    // 设置贴图
    public void setSticker(Bitmap bitmap, Point center, float rotation, float scale) {
        // updateCorners has to run first, because the matrix translation below reads the
        // translateX/translateY it writes.
        sourceBitmap = bitmap;
        this.center = center;
        this.rotation = rotation;
        this.scale = scale;
        updateCorners(0, 0, (int)(sourceBitmap.getWidth() * scale), (int)(sourceBitmap.getHeight() * scale), rotation);
        matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The modulo keeps the degrees within (-360, 360), while the rotation field keeps the
        // unreduced sum.
        matrix.postRotate(rotation % 360.0f,
                sourceBitmap.getWidth() * scale / 2.0f, sourceBitmap.getHeight() * scale / 2.0f);
        matrix.postTranslate(translateX + paddingX, translateY + paddingY);
        updateLayout(width, height, this.center.x - width / 2, this.center.y - height / 2);
    }

    public void setStickEditMode(boolean change) {
        stickEditMode = change;
    }

    public boolean getStickEditMode() {
        return stickEditMode;
    }

    public void setOnStickerListener(OnStickerListener listener) {
        onStickerListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        paint.setStrokeWidth(2);
        if (stickEditMode) {    // 编辑模式
            canvas.drawLine(pointTopLeft.x, pointTopLeft.y,
                    pointTopRight.x, pointTopRight.y, paint);
            canvas.drawLine(pointTopRight.x, pointTopRight.y,
                    pointBottomRight.x, pointBottomRight.y, paint);
            canvas.drawLine(pointBottomRight.x, pointBottomRight.y,
                    pointBottomLeft.x, pointBottomLeft.y, paint);
            canvas.drawLine(pointBottomLeft.x, pointBottomLeft.y,
                    pointTopLeft.x, pointTopLeft.y, paint);

            // Both buttons are offset by the delete bitmap's half-size, so the control bitmap sits
            // centred on its corner only if it has the same size.
            canvas.drawBitmap(deleteBitmap, deleteButtonPoint.x - paddingX
                    , deleteButtonPoint.y - paddingY, paint);
            canvas.drawBitmap(controlBitmap, controlButtonPoint.x - paddingX
                    , controlButtonPoint.y - paddingY, paint);
        }
        canvas.drawBitmap(sourceBitmap, matrix, paint);
        // Re-laying out after each draw keeps the bounds in step with center and with the
        // width/height from the latest setSticker or setCenter.
        updateLayout(width, height, this.center.x - width / 2, this.center.y - height / 2);
    }

    public void updateLayout(int w, int h, int l, int t) {
        // Subtracting the padding while adding twice it to the size keeps the box centred.
        // Example: center.x 540, width 200 and paddingX 20 give l = 540 - 100 - 20 = 420 and right
        // = 420 + 200 + 40 = 660.
        l -= paddingX;
        t -= paddingY;
        // Records the view's left/top in the parent so onTouchEvent can turn view-local touches
        // into parent coordinates.
        offsetX = l;
        offsetY = t;
        layout(l, t, l + w + 2 * paddingX, t + h + 2 * paddingY);
    }

    public void updateCorners(int left, int top, int right, int bottom, float rotation) {
        Point topLeft = new Point(left, top);
        Point topRight = new Point(right, top);
        Point bottomRight = new Point(right, bottom);
        Point bottomLeft = new Point(left, bottom);
        Point mid = new Point((left + right) / 2, (top + bottom) / 2);
        pointTopLeft = rotatePoint(mid, topLeft, rotation);
        pointTopRight = rotatePoint(mid, topRight, rotation);
        pointBottomRight = rotatePoint(mid, bottomRight, rotation);
        pointBottomLeft = rotatePoint(mid, bottomLeft, rotation);

        int maxX = pointTopLeft.x;
        maxX = Math.max(maxX, pointTopRight.x);
        maxX = Math.max(maxX, pointBottomRight.x);
        maxX = Math.max(maxX, pointBottomLeft.x);
        int viewWidth = maxX;

        int minX = pointTopLeft.x;
        minX = Math.min(minX, pointTopRight.x);
        minX = Math.min(minX, pointBottomRight.x);
        minX = Math.min(minX, pointBottomLeft.x);
        viewWidth -= minX;

        int maxY = pointTopLeft.y;
        maxY = Math.max(maxY, pointTopRight.y);
        maxY = Math.max(maxY, pointBottomRight.y);
        maxY = Math.max(maxY, pointBottomLeft.y);
        int viewHeight = maxY;

        int minY = pointTopLeft.y;
        minY = Math.min(minY, pointTopRight.y);
        minY = Math.min(minY, pointBottomRight.y);
        minY = Math.min(minY, pointBottomLeft.y);
        viewHeight -= minY;

        // The diagonals cross at the rotated midpoint, and translate moves it to the box centre.
        // Example, 100x60: at 0 degrees the crossing is (50,30), the box 100x60 and translate
        // (0,0); at 90 degrees the box is 60x100, so translate is (30-50, 50-30) = (-20, 20).
        Point crossing = intersect(pointBottomLeft, pointTopRight, pointTopLeft, pointBottomRight);
        translateX = viewWidth / 2 - crossing.x;
        translateY = viewHeight / 2 - crossing.y;

        pointTopLeft.x += translateX + paddingX;
        pointTopRight.x += translateX + paddingX;
        pointBottomRight.x += translateX + paddingX;
        pointBottomLeft.x += translateX + paddingX;

        pointTopLeft.y += translateY + paddingY;
        pointTopRight.y += translateY + paddingY;
        pointBottomRight.y += translateY + paddingY;
        pointBottomLeft.y += translateY + paddingY;

        width = viewWidth;
        height = viewHeight;

        // Each button shares a Point object with its corner.
        deleteButtonPoint = this.pointTopLeft;
        controlButtonPoint = this.pointBottomRight;
    }


    // 直线 p1p2 与直线 p3p4 的交点
    public Point intersect(Point p1, Point p2, Point p3, Point p4) {
        Point point = new Point(0, 0);

        // Returns p3 + t*(p4 - p3) with t = numerator / denominator, a ratio of 2D cross products.
        // Example: p1 (0,60), p2 (100,0), p3 (0,0), p4 (100,60) give -6000 / -12000 = 0.5, so
        // (50,30). Parallel lines make the denominator zero.
        int dx12 = p2.x - p1.x;
        int dy12 = p2.y - p1.y;
        int dx34 = p4.x - p3.x;
        int dy34 = p4.y - p3.y;
        double numerator = (p1.x - p3.x) * dy12 - (p1.y - p3.y) * dx12;
        double denominator = dy12 * dx34 - dx12 * dy34;
        point.x = (int) (p3.x + dx34 * numerator / denominator);
        point.y = (int) (p3.y + dy34 * numerator / denominator);

        return point;
    }


    public static Point rotatePoint(Point originPoint, Point oldPoint, float rotationAngle) {
        // oldPoint is changed in place to be relative to originPoint; updateCorners always passes
        // fresh Points. A point equal to the origin returns the originPoint object itself.
        oldPoint.x = oldPoint.x - originPoint.x;
        oldPoint.y = oldPoint.y - originPoint.y;

        Point newPoint = new Point();

        double originDistance = Math.sqrt((double) (oldPoint.x * oldPoint.x + oldPoint.y * oldPoint.y));
        if (oldPoint.x == 0 && oldPoint.y == 0) {   // 原点不变
            return originPoint;
        }
        double originArcsin = 0;

        // Each branch yields the polar angle in [0, 2π) from +x toward +y; with y pointing down on
        // screen, a positive rotationAngle turns clockwise, as Matrix.postRotate does. Example:
        // (-10,0) falls in the second branch, giving π/2 + asin(1) = π.
        if (oldPoint.x >= 0 && oldPoint.y >= 0)     // 第一象限
            originArcsin = Math.asin(oldPoint.y / originDistance);
        else if (oldPoint.x < 0 && oldPoint.y >= 0) // 第二象限
            originArcsin = Math.PI / 2 + Math.asin(Math.abs(oldPoint.x) / originDistance);
        else if (oldPoint.x < 0 && oldPoint.y < 0)  // 第三象限
            originArcsin = Math.PI + Math.asin(Math.abs(oldPoint.y) / originDistance);
        else if (oldPoint.x >= 0 && oldPoint.y < 0) // 第四象限
            originArcsin = Math.PI * 3 / 2 + Math.asin(oldPoint.x / originDistance);
        double arcsin = toDegrees(originArcsin) + rotationAngle;
        arcsin = toRadians(arcsin);
        // Rounding to whole pixels can move each corner by up to half a pixel.
        newPoint.x = (int) Math.round(originDistance * Math.cos(arcsin));
        newPoint.y = (int) Math.round(originDistance * Math.sin(arcsin));
        newPoint.x = newPoint.x + originPoint.x;
        newPoint.y = newPoint.y + originPoint.y;
        return newPoint;
    }

    public static double toRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    public static double toDegrees(double radians) {
        return radians * 180 / Math.PI;
    }


    public int offsetX, offsetY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // downPoint is stored in parent coordinates, but hitTest gets raw view-local
                // values because the corners are local.
                downPoint.set(event.getX() + offsetX, event.getY() + offsetY);
                if (hitTest((int) event.getX(), (int) event.getY()) == 2) {
                    touchMode = 4;

                } else if (hitTest((int) event.getX(), (int) event.getY()) == 1){
                    System.out.println(StringDecoder.decode("") + event.getX() + StringDecoder.decode("") + event.getY()) ;
                    // touchMode stays unchanged here, and a listener must have been set or this
                    // call throws NullPointerException.
                    onStickerListener.onStickerAction(stickerId, 1, this);
                } else {
                    touchMode = 1;
                    // Every tap on the body toggles the outline and buttons.
                    setStickEditMode(!stickEditMode);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            // A second finger or any lifted pointer ends the gesture, so later moves do nothing
            // until the next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 4) {
                    movePoint.set(event.getX() + offsetX, event.getY() + offsetY);
                    // scale1 is the unscaled half diagonal and scale2 the finger's distance from
                    // the centre, so their ratio puts the control corner under the finger.
                    // Example: a 300x400 bitmap gives 250, and a finger 125 px away gives scale
                    // 0.5.
                    float scale1 = (float) Math.sqrt((double) ((sourceBitmap.getWidth() * sourceBitmap.getWidth()
                            + sourceBitmap.getHeight() * sourceBitmap.getHeight()) / 4.0f));
                    float scale2 = (float) Math.sqrt((double) ((movePoint.x - center.x) * (movePoint.x - center.x)
                            + (movePoint.y - center.y) * (movePoint.y - center.y)));
                    float newScale = scale2 / scale1;
                    double l1 = distance(downPoint.x, downPoint.y, center.x, center.y);
                    double l2 = distance(movePoint.x, movePoint.y, downPoint.x, downPoint.y);
                    double l3 = distance(movePoint.x, movePoint.y, center.x, center.y);
                    // The law of cosines gives the unsigned angle between the previous and current
                    // finger positions about the centre; rounding can push cosb slightly outside
                    // [-1, 1], so it is clamped.
                    double cosb = (l1 * l1 + l3 * l3 - l2 * l2) / (2.0 * l1 * l3);
                    // At the centre the angle is undefined (0/0): no rotation then.
                    if (cosb > 1 || Double.isNaN(cosb)) {
                        System.out.println(StringDecoder.decode("") + newScale + StringDecoder.decode("") + cosb);
                        cosb = 1;
                    } else if (cosb < -1) {
                        cosb = -1;
                    }
                    float angleA = (float) (Math.acos(cosb) / Math.PI * 180);
                    float down_x = downPoint.x - center.x;
                    float down_y = downPoint.y - center.y;
                    float move_x = movePoint.x - center.x;
                    float move_y = movePoint.y - center.y;

                    // These branches pick the sign. Relative to the centre, (10,0) to (10,1) keeps
                    // angleA positive (clockwise on screen), while (10,0) to (10,-1) takes the
                    // final else and negates it.
                    if (down_x == 0) {
                        if ((move_x > 0 && down_y >= 0 && move_y >= 0) || (move_x < 0 && down_y < 0 && move_y < 0))
                            angleA = -angleA;
                    } else if (move_x == 0) {
                        if ((down_x < 0 && down_y >= 0 && move_y >= 0) || (down_x > 0 && down_y < 0 && move_y < 0))
                            angleA = -angleA;
                    } else if ((down_y / down_x) < (move_y / move_x)) {
                        if ((down_x < 0 && move_x > 0 && down_y >= 0 && move_y >= 0) || (move_x < 0 && down_x > 0 && down_y < 0 && move_y < 0))
                            angleA = -angleA;
                    } else {
                        if ((move_x < 0 && down_x > 0 && down_y >= 0 && move_y >= 0) || (move_x > 0 && down_x < 0 && down_y < 0 && move_y < 0)) ;
                        else
                            angleA = -angleA;
                    }

                    // Moving downPoint forward means each event adds only the turn since the
                    // previous event.
                    this.downPoint.x = movePoint.x;
                    this.downPoint.y = movePoint.y;

                    // Only an exact zero is raised to 0.1; any value of 3 or more is capped at 3.
                    if (newScale == 0)
                        newScale = 0.1f;
                    else if (newScale >= 3)
                        newScale = 3f;

                    setSticker(sourceBitmap, center, rotation + angleA, newScale);
                }

                if (touchMode == 1) {
                    movePoint.set(event.getX() + offsetX, event.getY() + offsetY);
                    // The drag only moves center; width, height and rotation stay as they are.
                    center.x += (movePoint.x - downPoint.x);
                    center.y += (movePoint.y - downPoint.y);
                    downPoint.x = movePoint.x;
                    downPoint.y = movePoint.y;
                    setCenter(center);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setCenter(Point center) {
        this.center = center;
        updateLayout(width, height, this.center.x - width / 2, this.center.y - height / 2);
    }

    public final float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public void setBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        // Reloads the buttons and padding, as initSticker does, then places the sticker upright at
        // scale 1, centred at half the screen width and a third of its height; a 1080x2340 display
        // gives (540, 780).
        deleteBitmap = BitmapFactory.decodeResource(getResources(), deleteResId);
        controlBitmap = BitmapFactory.decodeResource(getResources(), controlResId);
        paddingX = deleteBitmap.getWidth() / 2;
        paddingY = deleteBitmap.getHeight() / 2;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenwidth = dm.widthPixels;
        int screenheight = dm.heightPixels;
        screenwidth = screenwidth / 2;
        screenheight = screenheight * 1 / 3;

        // 设置贴图中心点
        setSticker(sourceBitmap, new Point(screenwidth, screenheight), 0, 1.0f);
    }

    // 返回 1: 删除按钮, 2: 控制按钮, 0: 其他区域
    public int hitTest(int x, int y) {
        int dx = x - deleteButtonPoint.x;
        int dy = y - deleteButtonPoint.y;
        int distance = dx * dx + dy * dy;

        int dx1 = x - controlButtonPoint.x;
        int dy1 = y - controlButtonPoint.y;
        int distance1 = dx1 * dx1 + dy1 * dy1;
        System.out.println(StringDecoder.decode("") + distance + StringDecoder.decode("") + distance1
                + StringDecoder.decode("") + x + StringDecoder.decode("") + y);
        // Both tests use the delete bitmap's half-width as radius, and the delete button is
        // checked first, so it wins where the circles overlap.
        if (distance < paddingX * paddingX) {
            return 1;
        } else if (distance1 < paddingX * paddingX) {
            return 2;
        }
        return 0;
    }
}
