/*
 * Holds the views of fragment_image_edit, found by id: an image, three seek bars, and a radio
 * group with three buttons, all under a LinearLayout root. The inflate methods inflate the layout
 * and pass its root to the constructor. The constructor looks each view up once, and callers then
 * use the public fields.
 */
package app.imageedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.book.R;

/** View binding of the enhance page (layout fragment_image_edit): the photo, three sliders and their tabs. */
public final class FragmentImageEditBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView imageView;
    @NonNull public final SeekBar primarySeekBar;
    @NonNull public final SeekBar secondarySeekBar;
    @NonNull public final SeekBar tertiarySeekBar;
    @NonNull public final RadioGroup radioGroup;
    @NonNull public final RadioButton primaryRadio;
    @NonNull public final RadioButton secondaryRadio;
    @NonNull public final RadioButton tertiaryRadio;

    public FragmentImageEditBinding(@NonNull LinearLayout root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, despite the @NonNull fields, so
        // the layout must contain every id looked up below.
        this.imageView = root.findViewById(R.id.imageView);
        this.primarySeekBar = root.findViewById(R.id.primarySeekBar);
        this.secondarySeekBar = root.findViewById(R.id.secondarySeekBar);
        this.tertiarySeekBar = root.findViewById(R.id.tertiarySeekBar);
        this.radioGroup = root.findViewById(R.id.radioGroup);
        this.primaryRadio = root.findViewById(R.id.primaryRadio);
        this.secondaryRadio = root.findViewById(R.id.secondaryRadio);
        this.tertiaryRadio = root.findViewById(R.id.tertiaryRadio);
    }

    @NonNull
    public static FragmentImageEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes have nothing to resolve against until
        // some parent adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so parent only supplies layout parameters. It is
        // added by hand when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_image_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentImageEditBinding((LinearLayout) view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
