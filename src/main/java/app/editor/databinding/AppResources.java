/*
 * Binds the crop page's layout to typed fields: the crop view, two mode radio buttons inside a
 * radio group, and the panel for each mode. The first panel holds the radio views radioFree,
 * radio11, radio34, radio43 and radio169; the second holds the rotate and flip buttons. inflate
 * builds the view tree from fragment_crop, and the constructor looks up every field once, so
 * callers reach views through fields instead of repeated findViewById.
 */
package app.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.editor.R;
import widget.CropImageView;

/** View binding of the clipping page (layout fragment_crop): crop view, crop/rotate mode tabs and their panels. */
public final class AppResources implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final CropImageView cropView;
    @NonNull public final RadioGroup modeGroup;
    @NonNull public final RadioButton firstMode;
    @NonNull public final RadioButton secondMode;
    @NonNull public final View firstPanel;
    @NonNull public final View secondPanel;
    @NonNull public final View radioFree;
    @NonNull public final View radio11;
    @NonNull public final View radio34;
    @NonNull public final View radio43;
    @NonNull public final View radio169;
    @NonNull public final View rotateLeftButton;
    @NonNull public final View rotateRightButton;
    @NonNull public final View flipHorizontalButton;
    @NonNull public final View flipVerticalButton;

    public AppResources(@NonNull LinearLayout root) {
        this.root = root;
        // Each lookup searches the whole tree below root. An id missing from the layout would
        // leave that field null despite the annotation.
        this.cropView = root.findViewById(R.id.cropView);
        this.modeGroup = root.findViewById(R.id.modeGroup);
        this.firstMode = root.findViewById(R.id.firstMode);
        this.secondMode = root.findViewById(R.id.secondMode);
        this.firstPanel = root.findViewById(R.id.firstPanel);
        this.secondPanel = root.findViewById(R.id.secondPanel);
        this.radioFree = root.findViewById(R.id.radioFree);
        this.radio11 = root.findViewById(R.id.radio11);
        this.radio34 = root.findViewById(R.id.radio34);
        this.radio43 = root.findViewById(R.id.radio43);
        this.radio169 = root.findViewById(R.id.radio169);
        this.rotateLeftButton = root.findViewById(R.id.rotateLeftButton);
        this.rotateRightButton = root.findViewById(R.id.rotateRightButton);
        this.flipHorizontalButton = root.findViewById(R.id.flipHorizontalButton);
        this.flipVerticalButton = root.findViewById(R.id.flipVerticalButton);
    }

    @NonNull
    public static AppResources inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters from the XML are not applied
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppResources inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view itself afterwards. This way
        // the inflated root is what inflate returns and what gets bound.
        View view = inflater.inflate(R.layout.fragment_crop, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; with null this call would throw.
            parent.addView(view);
        }
        // The cast requires fragment_crop's root element to be a LinearLayout, otherwise it throws
        // ClassCastException.
        return new AppResources((LinearLayout) view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
