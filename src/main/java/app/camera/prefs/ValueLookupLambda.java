package app.camera.prefs;

/**
 * A one-argument function bound to one FilterListViewModel; each call hands that view model and
 * the argument to lookupId and returns the IdHolder it produces.
 */
public final class ValueLookupLambda extends kotlin.jvm.internal.Lambda<IdHolder> implements kotlin.jvm.functions.Function1<Object, IdHolder> {
    public final FilterListViewModel viewModel;

    public ValueLookupLambda(FilterListViewModel filterListViewModel) {
        super(1);
        this.viewModel = filterListViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final IdHolder invoke(Object obj) {
        return FilterListViewModel.lookupId(this.viewModel, obj);
    }
}
