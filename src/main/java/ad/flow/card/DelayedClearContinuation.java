package ad.flow.card;

import tasks.core.CoroutineScope;
import tasks.core.VipGoodsRepository;

import runtime.coroutines.ImageBinding;
import runtime.coroutines.impl.base.SuspendLambda;
import runtime.coroutines.intrinsics.BaseBindingFragment;
import runtime.platform.functions.LoadStateHelper;
import runtime.ContentBinding;
import runtime.VoidResult;
import lib.text.codec.strings.StringDecoder;

public final class DelayedClearContinuation extends SuspendLambda implements LoadStateHelper<CoroutineScope, ImageBinding<? super VoidResult>, Object> {
    public int label;
    public final AppStore appStore;

    public DelayedClearContinuation(AppStore appStore, ImageBinding<? super DelayedClearContinuation> completion) {
        super(2, (ImageBinding) completion);
        this.appStore = appStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = BaseBindingFragment.binding();
        switch(this.label) {
            case 0:
                ContentBinding.throwOnFailure(result);
                this.label = 1;
                // waits 200 ms; returns early if the call suspends
                if (VipGoodsRepository.instance(200L, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ContentBinding.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(""));
        }
        AppStore.clearDelayed(this.appStore);
        return VoidResult.instance;
    }

    @Override
    public final ImageBinding<VoidResult> create(Object value, ImageBinding<?> completion) {
        return (ImageBinding<VoidResult>) (ImageBinding) (new DelayedClearContinuation(this.appStore, (ImageBinding) completion));
    }

    @Override
    public final Object invoke(CoroutineScope scope, ImageBinding<? super VoidResult> completion) {
        return ((DelayedClearContinuation) (Object) this.create(scope, completion)).invokeSuspend(VoidResult.instance);
    }
}
