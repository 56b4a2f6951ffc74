package ad.flow.card;

import tasks.core.CoroutineScope;

import runtime.coroutines.ImageBinding;
import runtime.coroutines.impl.base.SuspendLambda;
import runtime.coroutines.intrinsics.BaseBindingFragment;
import runtime.platform.functions.LoadStateHelper;
import runtime.ContentBinding;
import runtime.VoidResult;
import lib.text.codec.strings.StringDecoder;

public final class ClearAndRefreshContinuation extends SuspendLambda implements LoadStateHelper<CoroutineScope, ImageBinding<? super VoidResult>, Object> {
    public int label;
    public final AppStore appStore;

    @Override
    public final Object invoke(CoroutineScope obj, ImageBinding<? super VoidResult> obj2) {
        return ((ClearAndRefreshContinuation) (Object) create(obj, obj2)).invokeSuspend(VoidResult.instance);
    }

    @Override
    public final ImageBinding<VoidResult> create(Object obj, ImageBinding<?> completion) {
        return (ImageBinding<VoidResult>) (ImageBinding) new ClearAndRefreshContinuation(this.appStore, (ImageBinding) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseBindingFragment.binding();
        if (this.label == 0) {
            ContentBinding.throwOnFailure(obj);
            this.appStore.refresh();
            return VoidResult.instance;
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    public ClearAndRefreshContinuation(AppStore appStore, ImageBinding<? super ClearAndRefreshContinuation> imageBinding) {
        super(2, (ImageBinding) imageBinding);
        this.appStore = appStore;
    }
}
