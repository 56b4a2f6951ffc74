/*
 * Wraps a bound camera and reads its current zoom state; until the camera publishes one, the reads
 * fall back to false and 0.
 */
package camera.capture;

import androidx.camera.core.Camera;
import androidx.camera.core.ZoomState;

/** A camera the controller has bound, as its callers see it: whether it zooms and its zoom now. */
public final class BoundCamera {
    public final Camera camera;

    public BoundCamera(Camera camera) {
        this.camera = camera;
    }

    public final boolean isZoomSupported() {
        ZoomState state = camera.getCameraInfo().getZoomState().getValue();
        // A camera whose maximum and minimum zoom ratios are equal cannot zoom, so it reports
        // false.
        return state != null && state.getMaxZoomRatio() > state.getMinZoomRatio();
    }

    public final float getLinearZoom() {
        ZoomState state = camera.getCameraInfo().getZoomState().getValue();
        return state != null ? state.getLinearZoom() : 0.0F;
    }
}
