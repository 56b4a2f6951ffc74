/*
 * Wraps a Kotlin function that supplies the camera grid view, for the lazy holder in
 * BaseBindingFragment.
 */
package camera.capture;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ad.flow.card.CameraGridView;

final class CameraGridSupplier extends Lambda<CameraGridView> implements Function0<CameraGridView> {
    private final Function0<CameraGridView> supplier;

    CameraGridSupplier(Function0<CameraGridView> supplier) {
        // Declares an arity of zero, matching Function0.
        super(0);
        this.supplier = supplier;
    }

    @Override
    public CameraGridView invoke() {
        return supplier.invoke();
    }
}
