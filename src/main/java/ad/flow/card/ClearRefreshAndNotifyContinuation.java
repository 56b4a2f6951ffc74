package ad.flow.card;

import tasks.core.CoroutineScope;

import runtime.coroutines.ImageBinding;
import runtime.coroutines.impl.base.SuspendLambda;
import runtime.coroutines.intrinsics.BaseBindingFragment;
import runtime.platform.functions.LoadStateHelper;
import runtime.ContentBinding;
import runtime.VoidResult;
import lib.text.codec.strings.StringDecoder;

public final class ClearRefreshAndNotifyContinuation extends SuspendLambda implements LoadStateHelper<CoroutineScope, ImageBinding<? super VoidResult>, Object> {

    public int label;
    public final AppStore appStore;

    public ClearRefreshAndNotifyContinuation(AppStore appStore, ImageBinding<? super ClearRefreshAndNotifyContinuation> imageBinding) {
        super(2, (ImageBinding) imageBinding);
        this.appStore = appStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseBindingFragment.binding();
        if (this.label == 0) {
            ContentBinding.throwOnFailure(obj);
            AppStore.loadAfterStart(this.appStore);
            this.appStore.refresh();
            return VoidResult.instance;
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    @Override
    public final ImageBinding<VoidResult> create(Object obj, ImageBinding<?> completion) {
        return (ImageBinding<VoidResult>) (ImageBinding) new ClearRefreshAndNotifyContinuation(this.appStore, (ImageBinding) completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, ImageBinding<? super VoidResult> completion) {
        return ((ClearRefreshAndNotifyContinuation) (Object) create(coroutineScope, completion)).invokeSuspend(VoidResult.instance);
    }
}
