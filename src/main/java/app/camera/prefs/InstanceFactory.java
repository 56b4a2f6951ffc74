/*
 * A zero-argument function whose shared INSTANCE builds a new FilterListViewModel on every invoke,
 * so each call gives a separate view model rather than a cached one.
 */
package app.camera.prefs;

import kotlin.jvm.functions.Function0;

public final class InstanceFactory extends kotlin.jvm.internal.Lambda<FilterListViewModel> implements Function0<FilterListViewModel> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final FilterListViewModel invoke() {
        return new FilterListViewModel();
    }
}
