/*
 * A one-argument function bound to one FilterListViewModel; each call forwards that view model and
 * the argument to loadState and returns its LoadStateHelper.
 */
package app.camera.prefs;

public final class ServiceCallLambda extends kotlin.jvm.internal.Lambda<LoadStateHelper> implements kotlin.jvm.functions.Function1<Object, LoadStateHelper> {
    public final FilterListViewModel viewModel;

    public ServiceCallLambda(FilterListViewModel filterListViewModel) {
        super(1);
        this.viewModel = filterListViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final LoadStateHelper invoke(Object it) {
        return FilterListViewModel.loadState(this.viewModel, it);
    }
}
