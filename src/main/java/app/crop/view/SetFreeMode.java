/*
 * Zero-argument action for the free-mode button in CropFragment; each call switches the crop view
 * to FREE mode and returns Unit, leaving the bitmap unchanged.
 */
package app.crop.view;

import app.editor.databinding.AppResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import widget.CropImageView;

public final class SetFreeMode extends Lambda implements Function0 {
    /**
     * Kept so the action reaches the crop view of the fragment that created it.
     */
    public final AppResources binding;

    @Override
    public Object invoke() {
        applyMode();
        return Unit.INSTANCE;
    }

    public final void applyMode() {
        binding.cropView.setCropMode(CropImageView.CropMode.FREE);
    }

    public SetFreeMode(AppResources binding) {
        super(0);
        this.binding = binding;
    }
}
