package ad.flow.card;

import tasks.core.CoroutineScope;

import runtime.coroutines.ImageBinding;
import runtime.coroutines.impl.base.SuspendLambda;
import runtime.coroutines.intrinsics.BaseBindingFragment;
import runtime.platform.functions.LoadStateHelper;
import runtime.ContentBinding;
import runtime.VoidResult;
import lib.text.codec.strings.StringDecoder;

public final class RunAfterLoadContinuation extends SuspendLambda implements LoadStateHelper<CoroutineScope, ImageBinding<? super VoidResult>, Object> {
    public int label;
    public final AppStore appStore;

    public RunAfterLoadContinuation(AppStore appStore, ImageBinding<? super RunAfterLoadContinuation> completion) {
        super(2, (ImageBinding) completion);
        this.appStore = appStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        BaseBindingFragment.binding();
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        } else {
            ContentBinding.throwOnFailure(result);
            AppStore.loadAfterStart(this.appStore);
            return VoidResult.instance;
        }
    }

    @Override
    public final ImageBinding<VoidResult> create(Object value, ImageBinding<?> completion) {
        return (ImageBinding<VoidResult>) (ImageBinding) (new RunAfterLoadContinuation(this.appStore, (ImageBinding) completion));
    }

    @Override
    public final Object invoke(CoroutineScope scope, ImageBinding<? super VoidResult> completion) {
        return ((RunAfterLoadContinuation) (Object) this.create(scope, completion)).invokeSuspend(VoidResult.instance);
    }
}
