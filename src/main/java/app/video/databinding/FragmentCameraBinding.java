/*
 * Finds the camera screen's texture view, filter spinner and four buttons in the inflated layout
 * and keeps them as fields next to the LinearLayout root. A binding is created through inflate,
 * which calls bind, or by calling bind directly on an existing view.
 */
package app.video.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.viewbinding.ViewBinding;
import app.video.R;

/** View binding of layout/fragment_camera.xml. */
public final class FragmentCameraBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextureView textureView;
    public final Spinner filterSpinner;
    public final Button rotateButton;
    public final Button modeButton;
    public final Button cropButton;
    public final Button exportButton;

    private FragmentCameraBinding(LinearLayout rootView, TextureView textureView, Spinner filterSpinner, Button rotateButton, Button modeButton, Button cropButton, Button exportButton) {
        this.rootView = rootView;
        this.textureView = textureView;
        this.filterSpinner = filterSpinner;
        this.rotateButton = rotateButton;
        this.modeButton = modeButton;
        this.cropButton = cropButton;
        this.exportButton = exportButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCameraBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root takes no layout parameters from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    public static FragmentCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate never attaches the root itself; it is added separately only when asked.
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCameraBinding bind(View rootView) {
        TextureView textureView = find(rootView, R.id.textureView);
        Spinner filterSpinner = find(rootView, R.id.filterSpinner);
        Button rotateButton = find(rootView, R.id.rotateButton);
        Button modeButton = find(rootView, R.id.modeButton);
        Button cropButton = find(rootView, R.id.cropButton);
        Button exportButton = find(rootView, R.id.exportButton);
        // The root must be the layout's LinearLayout; any other root type makes the cast throw
        // ClassCastException.
        return new FragmentCameraBinding((LinearLayout) rootView, textureView, filterSpinner, rotateButton, modeButton, cropButton, exportButton);
    }

    private static <V extends View> V find(View rootView, int id) {
        V view = rootView.findViewById(id);
        if (view == null) {
            // A missing view fails at once with its resource name instead of leaving a null field,
            // so every field is non-null after bind returns.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
