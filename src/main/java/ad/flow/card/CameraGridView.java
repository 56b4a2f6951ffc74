/*
 * Builds a camera preview surface with a grid overlay and a tap-focus indicator stacked on top of
 * each other, and turns touches on it into focus and zoom commands for a CameraX camera. Every
 * touch event goes to three detectors: a pinch detector that multiplies the zoom ratio, a tap
 * detector that animates the indicator at the touch point, and a second tap detector that starts
 * autofocus there. The camera must be supplied through setCamera before focus and zoom do
 * anything; until then those listeners return false. The preview's surface provider is exposed so
 * the caller can attach it to a CameraX Preview use case.
 */
package ad.flow.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.core.ZoomState;
import androidx.camera.view.PreviewView;

import app.ui.util.display.Utils;

import camera.common.databinding.ToastUtil;
import camera.capture.controller.options.GridType;
import camera.common.grid.view.ActivityUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraGridView extends FrameLayout {
    public final PreviewView previewView;
    public final ActivityUtils gridView;

    public final ToastUtil focusBinding;

    public GestureDetector tapDetector;

    public GestureDetector focusDetector;

    public ScaleGestureDetector zoomDetector;

    public Camera camera;

    // Shows the focus indicator at the tapped point and hides it again after the animation.
    private final class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(final MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(final MotionEvent e) {
            // Copies the indicator's current width and height into fresh params so only the
            // margins change here.
            LayoutParams layoutParams = new LayoutParams(CameraGridView.getFocusBinding(CameraGridView.this).getRoot().getLayoutParams());
            // Places the indicator's top-left corner 60 pixels left of and above the touch point,
            // e.g. a tap at (300, 500) puts it at margins (240, 440).
            layoutParams.setMargins((int)e.getX() - 60, (int)e.getY() - 60, 0, 0);
            CameraGridView.getFocusBinding(CameraGridView.this).getRoot().setLayoutParams(layoutParams);
            View root = CameraGridView.getFocusBinding(CameraGridView.this).getRoot();
            root.setVisibility(View.VISIBLE);
            // Shrinks from three times its size down to normal size, pivoting on its own centre.
            ScaleAnimation animation = new ScaleAnimation(3.0F, 1.0F, 3.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(800L);
            CameraGridView.getFocusBinding(CameraGridView.this).getRoot().startAnimation(animation);
            FrameLayout focusView = CameraGridView.getFocusBinding(CameraGridView.this).getRoot();
            CameraGridView owner = CameraGridView.this;
            // Hides the indicator after the same 800 ms the animation lasts, so it disappears as
            // the shrink ends.
            focusView.postDelayed(() -> {
                View focusRoot = CameraGridView.getFocusBinding(owner).getRoot();
                focusRoot.setVisibility(View.GONE);
            }, 800L);
            return true;
        }
    }

    // Starts an autofocus-only metering action at the tapped point.
    private final class FocusTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(final MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(final MotionEvent e) {
            Camera camera = CameraGridView.getCamera(CameraGridView.this);
            if (camera == null) {
                return false;
            } else {
                // Maps the tap's view coordinates to a metering point using the preview's current
                // width and height.
                MeteringPoint point = (new SurfaceOrientedMeteringPointFactory(CameraGridView.getPreviewView(CameraGridView.this).getWidth(), CameraGridView.getPreviewView(CameraGridView.this).getHeight())).createPoint(e.getX(), e.getY());
                // Autofocus only, with auto-cancel disabled so the focus point stays until another
                // action replaces it.
                camera.getCameraControl().startFocusAndMetering((new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)).disableAutoCancel().build());
                return true;
            }
        }
    }

    // Pinch to zoom: scales the current zoom ratio by the gesture's scale factor.
    private final class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(final ScaleGestureDetector detector) {
            Camera camera = CameraGridView.getCamera(CameraGridView.this);
            if (camera == null) {
                return false;
            } else {
                // The zoom state can be null before the camera has published one, in which case
                // the gesture is ignored.
                ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
                Float zoomRatio = zoomState != null?zoomState.getZoomRatio():null;
                if (zoomRatio == null)
                    return false;
                else
                    camera.getCameraControl().setZoomRatio(zoomRatio * detector.getScaleFactor());
                return true;
            }
        }

        public ZoomListener() {
        }
    }

    // Default-argument constructor: set bits 2, 4 and 8 of mask replace attrs, defStyleAttr and defStyleRes with defaults.
    public CameraGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public CameraGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.previewView = new PreviewView(context);
        this.gridView = new ActivityUtils(context);
        this.focusBinding = ToastUtil.inflate(LayoutInflater.from(context));
        // Children are added back to front: preview at the bottom, grid above it, focus indicator
        // on top.
        this.addView(this.previewView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(this.gridView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The indicator gets a fixed square size from Utils.getPx(50.0F) and starts hidden until a
        // tap shows it.
        this.addView(this.focusBinding.getRoot(), Utils.getPx(50.0F), Utils.getPx(50.0F));
        View focusRoot = this.focusBinding.getRoot();
        focusRoot.setVisibility(View.GONE);
        this.tapDetector = new GestureDetector(context, new TapListener());
        this.focusDetector = new GestureDetector(context, new FocusTapListener());
        this.zoomDetector = new ScaleGestureDetector(context, new ZoomListener());
    }

    public CameraGridView(Context context, AttributeSet attrs) {
        // Mask 12 sets bits 4 and 8, so this keeps attrs and passes 0 for defStyleAttr and
        // defStyleRes.
        this(context, attrs, 0, 0, 12, null);
    }

    /**
     * Static accessors the inner listeners use to reach the view's fields.
     */
    public static final Camera getCamera(CameraGridView view) {
        return view.camera;
    }

    public static final PreviewView getPreviewView(CameraGridView view) {
        return view.previewView;
    }

    public static final ToastUtil getFocusBinding(CameraGridView view) {
        return view.focusBinding;
    }

    public final int getGridColor() {
        return this.gridView.getGridColor();
    }

    public final void setGridColor(@ColorInt int value) {
        this.gridView.setGridColor(value);
    }

    /**
     * Focus and zoom stay inactive while this is null.
     */
    public final void setCamera(Camera camera) {
        this.camera = camera;
    }

    public final GridType getGrid() {
        return this.gridView.getGridMode();
    }

    public final void setGrid(GridType value) {
        this.gridView.setGridMode(value);
    }

    /**
     * Hand this to a CameraX Preview so frames are drawn into the internal PreviewView.
     */
    public final Preview.SurfaceProvider getSurfaceProvider() {
        return this.previewView.getSurfaceProvider();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass result is ignored; the view always claims the event.
        super.onTouchEvent(event);
        // Zoom goes first, and all three detectors see the same event, so a single tap both shows
        // the indicator and starts focusing.
        this.zoomDetector.onTouchEvent(event);

        this.tapDetector.onTouchEvent(event);

        this.focusDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view; both tap listeners
        // also return true from onDown for the same reason.
        return true;
    }
}
