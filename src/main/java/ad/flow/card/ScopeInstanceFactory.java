package ad.flow.card;

import tasks.core.CoroutineScope;
import tasks.core.ScopeHolder;

import runtime.platform.internal.ArityLambda;
import runtime.platform.functions.NoArgFunction;

public final class ScopeInstanceFactory extends ArityLambda<CoroutineScope> implements NoArgFunction<CoroutineScope> {
    public static final ScopeInstanceFactory INSTANCE = new ScopeInstanceFactory();

    @Override
    public final CoroutineScope invoke() {
        return ScopeHolder.scope();
    }

    public ScopeInstanceFactory() {
        super(0);
    }
}
