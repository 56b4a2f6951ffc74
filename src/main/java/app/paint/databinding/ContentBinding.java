/*
 * Binds the views of one inflated fragment_paint layout to typed fields, looking each one up once
 * by id when the binding is built.
 */
package app.paint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ad.flow.card.PenLineView;
import app.paint.R;

/** View binding of the graffiti page (layout fragment_paint). */
public final class ContentBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final PenLineView paintView;
    @NonNull public final RadioButton brushButton;
    @NonNull public final RadioButton eraserButton;
    @NonNull public final View brushOptions;
    @NonNull public final SeekBar brushSizeBar;
    @NonNull public final View colorView;
    @NonNull public final SeekBar eraserSizeBar;

    /**
     * Every view is looked up under root once, so callers use the fields instead of searching the
     * tree again.
     */
    public ContentBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.paintView = root.findViewById(R.id.paintView);
        this.brushButton = root.findViewById(R.id.brushButton);
        this.eraserButton = root.findViewById(R.id.eraserButton);
        this.brushOptions = root.findViewById(R.id.brushOptions);
        this.brushSizeBar = root.findViewById(R.id.brushSizeBar);
        this.colorView = root.findViewById(R.id.colorView);
        this.eraserSizeBar = root.findViewById(R.id.eraserSizeBar);
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets the inflater build the root's layout
        // params from it; attaching is then done by addView. The root must be a LinearLayout, or
        // the cast throws ClassCastException.
        View view = inflater.inflate(R.layout.fragment_paint, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ContentBinding((LinearLayout) view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
