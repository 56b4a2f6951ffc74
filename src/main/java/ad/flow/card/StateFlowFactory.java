package ad.flow.card;

import shared.data.util.common.state.StateHolder;

import runtime.platform.internal.ArityLambda;
import runtime.platform.functions.NoArgFunction;

public final class StateFlowFactory extends ArityLambda<StateHolder> implements NoArgFunction<StateHolder> {
    public static final StateFlowFactory INSTANCE = new StateFlowFactory();
    @Override
    public final StateHolder invoke() {
        return new StateHolder();
    }

    public StateFlowFactory() {
        super(0);
    }
}
