/*
 * A one-argument function holding a view model and an input string; each call runs the string
 * through PhotoProcessor and passes the result, the view model and the argument to loadStateByKey.
 */
package app.camera.prefs;

import app.photo.compress.PhotoProcessor;

public final class KeyedLookupLambda extends kotlin.jvm.internal.Lambda<LoadResult> implements kotlin.jvm.functions.Function1<Object, LoadResult> {
    public final String input;
    public final FilterListViewModel viewModel;

    public KeyedLookupLambda(FilterListViewModel filterListViewModel, String input) {
        super(1);
        this.viewModel = filterListViewModel;
        this.input = input;
    }

    @Override // kotlin.jvm.functions.Function1
    public final LoadResult invoke(Object obj) {
        // The processing happens anew on each invoke, not once at construction.
        return FilterListViewModel.loadStateByKey(this.viewModel, obj, PhotoProcessor.INSTANCE.process(this.input));
    }
}
