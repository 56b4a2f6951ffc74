/*
 * Inflates the camera screen layout and looks up each of its views once in the constructor. The
 * preview, four buttons, zoom slider and four option spinners are kept as final fields next to the
 * root.
 */
package camera.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUISlider;

import ad.flow.card.CameraGridView;
import camera.capture.R;

/** View binding of the camera screen (layout nc_camerax_activity_camera). */
public final class DownloadResult implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final CameraGridView cameraView;
    @NonNull
    public final Button captureButton;
    @NonNull
    public final Button recordButton;
    @NonNull
    public final Button previewButton;
    @NonNull
    public final Button colorButton;
    @NonNull
    public final QMUISlider zoomSlider;
    @NonNull
    public final Spinner lensFacingSpinner;
    @NonNull
    public final Spinner resolutionSpinner;
    @NonNull
    public final Spinner captureModeSpinner;
    @NonNull
    public final Spinner gridSpinner;

    /**
     * The constructor is private, so inflate is the only way to build one; every field is looked
     * up once here, so the layout must contain all ten ids for the fields to be non-null.
     */
    private DownloadResult(@NonNull View root) {
        this.root = root;
        this.cameraView = root.findViewById(R.id.cameraView);
        this.captureButton = root.findViewById(R.id.captureButton);
        this.recordButton = root.findViewById(R.id.recordButton);
        this.previewButton = root.findViewById(R.id.previewButton);
        this.colorButton = root.findViewById(R.id.colorButton);
        this.zoomSlider = root.findViewById(R.id.zoomSlider);
        this.lensFacingSpinner = root.findViewById(R.id.lensFacingSpinner);
        this.resolutionSpinner = root.findViewById(R.id.resolutionSpinner);
        this.captureModeSpinner = root.findViewById(R.id.captureModeSpinner);
        this.gridSpinner = root.findViewById(R.id.gridSpinner);
    }

    @NonNull
    public static DownloadResult inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is attached nowhere and keeps no container layout
        // parameters; the caller attaches getRoot itself, for example through setContentView.
        return new DownloadResult(inflater.inflate(R.layout.nc_camerax_activity_camera, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
