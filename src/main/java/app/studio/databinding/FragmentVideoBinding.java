/*
 * Looks up the video screen's texture view, four seek bars and four buttons by id once and keeps
 * them as final fields, so callers skip repeated lookups. inflate builds the view tree and then
 * calls bind. bind can also wrap a view tree that was inflated elsewhere.
 */
package app.studio.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBinding;
import app.studio.R;

/** View binding of layout/fragment_video.xml. */
public final class FragmentVideoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextureView textureView;
    public final SeekBar contrastSeekBar;
    public final SeekBar brightnessSeekBar;
    public final SeekBar saturationSeekBar;
    public final SeekBar vignetteSeekBar;
    public final Button rotateButton;
    public final Button indexButton;
    public final Button aspectButton;
    public final Button exportButton;

    private FragmentVideoBinding(LinearLayout rootView, TextureView textureView, SeekBar contrastSeekBar, SeekBar brightnessSeekBar, SeekBar saturationSeekBar, SeekBar vignetteSeekBar, Button rotateButton, Button indexButton, Button aspectButton, Button exportButton) {
        this.rootView = rootView;
        this.textureView = textureView;
        this.contrastSeekBar = contrastSeekBar;
        this.brightnessSeekBar = brightnessSeekBar;
        this.saturationSeekBar = saturationSeekBar;
        this.vignetteSeekBar = vignetteSeekBar;
        this.rotateButton = rotateButton;
        this.indexButton = indexButton;
        this.aspectButton = aspectButton;
        this.exportButton = exportButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout attributes on the XML root are not applied.
     */
    public static FragmentVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is inflated without attaching, so the parent's layout parameters still apply,
        // and it is added by hand only when asked. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVideoBinding bind(View rootView) {
        // Every view is required: the first missing id stops the bind with an exception that names
        // it.
        TextureView textureView = find(rootView, R.id.textureView);
        SeekBar contrastSeekBar = find(rootView, R.id.contrastSeekBar);
        SeekBar brightnessSeekBar = find(rootView, R.id.brightnessSeekBar);
        SeekBar saturationSeekBar = find(rootView, R.id.saturationSeekBar);
        SeekBar vignetteSeekBar = find(rootView, R.id.vignetteSeekBar);
        Button rotateButton = find(rootView, R.id.rotateButton);
        Button indexButton = find(rootView, R.id.indexButton);
        Button aspectButton = find(rootView, R.id.aspectButton);
        Button exportButton = find(rootView, R.id.exportButton);
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentVideoBinding((LinearLayout) rootView, textureView, contrastSeekBar, brightnessSeekBar, saturationSeekBar, vignetteSeekBar, rotateButton, indexButton, aspectButton, exportButton);
    }

    private static <V extends View> V find(View rootView, int id) {
        // The return type is unchecked, so a view of the wrong type fails with ClassCastException
        // at the assignment in bind, not here.
        V view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the id into its package:type/name form for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
