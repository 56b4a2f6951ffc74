/*
 * Runs a camera screen: once the layout binding exists, onBindingCreated wires capture and record
 * buttons, a preview launcher, a zoom slider, four enum spinners and a grid color picker, then
 * starts the camera or asks for permissions. The lens, resolution and capture mode picked in the
 * spinners live in fields that startCamera passes to cameraController.bindCamera, and each change
 * to one of them calls startCamera again. The grid spinner only redraws cameraView. Zoom flows
 * both ways: slider moves call setZoom with progress divided by tick count, and the zoom state
 * that bindCamera reports back sets the slider's visibility and position. Permission request code
 * 10 links the request made in onBindingCreated to onRequestPermissionsResult, which either starts
 * the camera or closes the screen.
 */
package ad.flow.card;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.QMUISlider;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.util.List;

import lib.text.codec.strings.StringDecoder;

import app.ui.base.BaseBindingActivity;
import app.ui.base.ClickDebounce;
import camera.capture.R;
import camera.capture.BaseBindingFragment;
import camera.capture.controller.options.GridType;
import camera.capture.controller.options.ImageBinding;
import camera.capture.controller.options.LensFacing;
import camera.capture.controller.options.Resolution;
import camera.capture.databinding.DownloadResult;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Camera screen with lens, resolution, capture mode and grid selection.
 */
public final class CameraXActivity extends BaseBindingActivity<DownloadResult> {

    /**
     * Built once by the static block below at class load; hasPermissions checks every entry, and
     * onBindingCreated requests them all together under code 10.
     */
    public static final String[] REQUIRED_PERMISSIONS;

    // The third permission is only requested up to API 28.
    static {
        // Two entries are always present; the list is mutable so that the conditional entry can be
        // appended.
        List<String> permissions = CollectionsKt.mutableListOf(new String[]{StringDecoder.decode(""), StringDecoder.decode("")});
        if (android.os.Build.VERSION.SDK_INT <= 28) {
            permissions.add(StringDecoder.decode(""));
        }

        Object[] array = permissions.toArray(new String[0]);
        if (array == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        REQUIRED_PERMISSIONS = (String[]) array;
    }

    /**
     * lensFacing, resolution and captureMode stay null until onBindingCreated reads their
     * spinners; startCamera throws UninitializedPropertyAccessException if any of them is still
     * null.
     */
    public LensFacing lensFacing;

    /**
     * The supplier lambda defers the getBinding() read until the controller calls it, so this
     * field initializer never touches the binding itself; the check fails if cameraView is null.
     */
    public final BaseBindingFragment cameraController = new BaseBindingFragment(this, this, () -> {
        CameraGridView cameraView = getBinding().cameraView;
        Intrinsics.checkNotNullExpressionValue(cameraView, StringDecoder.decode(""));
        return cameraView;
    });

    public Resolution resolution;

    /**
     * Only drives the grid drawn on cameraView; changing it never calls startCamera.
     */
    public GridType gridType;

    public ImageBinding captureMode;


    /**
     * On capture
     * @param activity Activity
     * @param view View
     */
    public static final void onCaptureClick(CameraXActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        // NoOpAction does nothing when invoked and UriCallback only null-checks the Uri it
        // receives, so this click adds no visible effect beyond what takePhoto itself does.
        activity.cameraController.takePhoto(NoOpAction.INSTANCE, UriCallback.INSTANCE);
    }

    /**
     * On record
     * @param activity Activity
     * @param view View
     */
    public static final void onRecordClick(CameraXActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        // The first callback disables the record button, the second relabels it with the stop text
        // and re-enables it, and the third, which receives a uri, restores the start text and
        // re-enables it; when each one runs is decided inside startRecording.
        activity.cameraController.startRecording(() -> {
            activity.getBinding().recordButton.setEnabled(false);
            return Unit.INSTANCE;
        }, () -> {
            Button button = activity.getBinding().recordButton;
            button.setText(activity.getString(R.string.nc_camerax_stop_capture));
            button.setEnabled(true);
            return Unit.INSTANCE;
        }, uri -> {
            Button button = activity.getBinding().recordButton;
            button.setText(activity.getString(R.string.nc_camerax_start_capture));
            button.setEnabled(true);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(grantResults, StringDecoder.decode(""));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10 matches the code passed to requestPermissions in onBindingCreated; other codes only
        // reach super. grantResults is never read: hasPermissions re-checks every entry, so a
        // partial grant counts as a failure and the activity finishes.
        if (requestCode == 10) {
            if (this.hasPermissions()) {
                this.startCamera();
            } else {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                this.finish();
            }
        }

    }

    @Override
    public void onBindingCreated(DownloadResult binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, StringDecoder.decode(""));
        binding.captureButton.setOnClickListener((view) -> onCaptureClick(this, view));
        binding.recordButton.setOnClickListener((view) -> onRecordClick(this, view));
        Button previewButton = binding.previewButton;
        Intrinsics.checkNotNullExpressionValue(previewButton, StringDecoder.decode(""));
        // Preview opens PreviewActivity through ClickDebounce, while capture and record use plain
        // click listeners.
        ClickDebounce.setClickAction(previewButton, () -> {
            startActivity(new Intent(this, PreviewActivity.class));
            return Unit.INSTANCE;
        });
        // Applied before the grid spinner is built; it is replaced further down by the spinner's
        // current selection.
        binding.cameraView.setGrid(GridType.DEFAULT);
        binding.zoomSlider.setCallback(new QMUISlider.Callback() {
            @Override
            public void onProgressChange(QMUISlider slider, int progress, int tickCount, boolean fromUser) {
                // Maps the slider position to a fraction, for example progress 25 of tickCount 100
                // gives 0.25. fromUser is ignored, so programmatic moves are forwarded the same
                // way as touches.
                cameraController.setZoom((float) progress / (float) tickCount);
            }

            @Override
            public void onTouchDown(QMUISlider slider, int progress, int tickCount, boolean hitThumb) {
            }

            @Override
            public void onTouchUp(QMUISlider slider, int progress, int tickCount) {
            }

            @Override
            public void onStartMoving(QMUISlider slider, int progress, int tickCount) {
            }

            @Override
            public void onStopMoving(QMUISlider slider, int progress, int tickCount) {
            }

            @Override
            public void onLongTouch(QMUISlider slider, int progress, int tickCount) {
            }
        });
        Spinner spinner = binding.lensFacingSpinner;
        // The adapter list is values() in declaration order, which is why the listener can map
        // position straight back through values()[position]; the two must keep the same order.
        List<LensFacing> lensFacings = ArraysKt.toList(LensFacing.values());
        spinner.setAdapter(
                new ArrayAdapter<LensFacing>(this, android.R.layout.simple_list_item_1, android.R.id.text1, lensFacings) {
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(""));
                        View view = super.getDropDownView(position, convertView, parent);
                        ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
                        Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
                        return view;
                    }
                });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each lens change restarts binding with all three current choices.
                lensFacing = LensFacing.values()[position];
                startCamera();
            }
        });
        // Reads the current selection right away so that the startCamera call at the end of this
        // method has a value without waiting for a selection callback.
        this.lensFacing = LensFacing.values()[spinner.getSelectedItemPosition()];
        spinner = binding.resolutionSpinner;
        List<Resolution> resolutions = ArraysKt.toList(Resolution.values());
        spinner.setAdapter(
                new ArrayAdapter<Resolution>(this, android.R.layout.simple_list_item_1, android.R.id.text1, resolutions) {
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(""));
                        View view = super.getDropDownView(position, convertView, parent);
                        ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
                        Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
                        return view;
                    }
                });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as the lens spinner: store the choice, then bind again.
                resolution = Resolution.values()[position];
                startCamera();
            }
        });
        this.resolution = Resolution.values()[spinner.getSelectedItemPosition()];
        spinner = binding.captureModeSpinner;
        List<ImageBinding> captureModes = ArraysKt.toList(ImageBinding.values());
        spinner.setAdapter(
                new ArrayAdapter<ImageBinding>(this, android.R.layout.simple_list_item_1, android.R.id.text1, captureModes) {
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(""));
                        View view = super.getDropDownView(position, convertView, parent);
                        ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
                        Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
                        return view;
                    }
                });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                captureMode = ImageBinding.values()[position];
                startCamera();
            }
        });
        // Filled immediately, like lensFacing and resolution, so that all three fields startCamera
        // checks are set before it can run from this method.
        this.captureMode = ImageBinding.values()[spinner.getSelectedItemPosition()];
        spinner = binding.gridSpinner;
        List<GridType> gridTypes = ArraysKt.toList(GridType.values());
        spinner.setAdapter(
                new ArrayAdapter<GridType>(this, android.R.layout.simple_list_item_1, android.R.id.text1, gridTypes) {
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(""));
                        View view = super.getDropDownView(position, convertView, parent);
                        ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
                        Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
                        return view;
                    }
                });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The grid choice only redraws the view; the camera is not rebound.
                gridType = GridType.values()[position];
                CameraGridView cameraView = binding.cameraView;
                GridType selectedGrid = gridType;
                if (selectedGrid == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                }

                cameraView.setGrid(selectedGrid);
            }
        });
        // Applied at once so that the view shows the spinner's grid rather than the DEFAULT set
        // earlier.
        GridType selectedGridType = GridType.values()[spinner.getSelectedItemPosition()];
        this.gridType = selectedGridType;
        CameraGridView gridView = binding.cameraView;
        if (selectedGridType == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        gridView.setGrid(selectedGridType);
        Button colorButton = binding.colorButton;
        Intrinsics.checkNotNullExpressionValue(colorButton, StringDecoder.decode(""));
        ClickDebounce.setClickAction(colorButton, () -> {
            // The dialog opens at the current grid color. The positive button applies the picked
            // color to cameraView, and the negative button only dismisses the dialog.
            ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this);
            builder.setTitle(getString(R.string.nc_camerax_color_picker_dialog_title));
            builder.setPreferenceName(StringDecoder.decode(""));
            builder.setPositiveButton(getString(R.string.nc_camerax_select),
                    (ColorEnvelopeListener) (envelope, fromUser) -> {
                        Intrinsics.checkNotNullParameter(binding, StringDecoder.decode(""));
                        binding.cameraView.setGridColor(envelope.getColor());
                    });
            builder.setNegativeButton(getString(R.string.nc_camerax_cancel), (dialog, which) -> dialog.dismiss());
            builder.setColorPickerView(new ColorPickerView(this));
            builder.attachAlphaSlideBar(true);
            builder.attachBrightnessSlideBar(true);
            builder.setBottomSpace(12);
            builder.getColorPickerView().setInitialColor(binding.cameraView.getGridColor());
            builder.show();
            return Unit.INSTANCE;
        });
        // With every permission already granted the camera starts now; otherwise startCamera waits
        // until onRequestPermissionsResult confirms the grant.
        if (this.hasPermissions()) {
            this.startCamera();
        } else {
            this.requestPermissions(REQUIRED_PERMISSIONS, 10);
        }

    }

    /**
     * Runs on first start and on every lens, resolution or capture mode change, passing the three
     * stored choices plus a callback that receives the bound camera's zoom state.
     */
    public final void startCamera() {
        BaseBindingFragment controller = this.cameraController;
        ImageBinding captureMode = this.captureMode;
        if (captureMode == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        LensFacing lensFacing = this.lensFacing;
        if (lensFacing == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        Resolution resolution = this.resolution;
        if (resolution == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        // The zoom slider is only shown when the bound camera supports zoom.
        controller.bindCamera(captureMode, lensFacing, resolution, zoom -> {
            Intrinsics.checkNotNullParameter(zoom, StringDecoder.decode(""));
            if (zoom.isZoomSupported()) {
                View slider = getBinding().zoomSlider;
                Intrinsics.checkNotNullExpressionValue(slider, StringDecoder.decode(""));
                slider.setVisibility(View.VISIBLE);
                // Converts linear zoom back to a slider position: 0.25 with tickCount 100 gives
                // 25, and the int cast truncates, so 0.259 also gives 25.
                getBinding().zoomSlider.setCurrentProgress((int) (zoom.getLinearZoom() * getBinding().zoomSlider.getTickCount()));
            } else {
                View slider = getBinding().zoomSlider;
                Intrinsics.checkNotNullExpressionValue(slider, StringDecoder.decode(""));
                slider.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public DownloadResult inflateBinding(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, StringDecoder.decode(""));
        DownloadResult binding = DownloadResult.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(binding, StringDecoder.decode(""));
        return binding;
    }

    /**
     * Returns false at the first permission that is not granted for the base context and true only
     * when every entry is granted; an empty array would yield true.
     */
    public final boolean hasPermissions() {
        String[] permissions = REQUIRED_PERMISSIONS;
        int count = permissions.length;

        for (int i = 0; i < count; ++i) {
            String permission = permissions[i];
            if (ContextCompat.checkSelfPermission(this.getBaseContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

}
