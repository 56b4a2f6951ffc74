/*
 * Shared no-argument function that builds a new, separate StateHolder on every invoke, so callers
 * never share state through this factory.
 */
package ad.flow.card;

import shared.data.util.common.state.StateHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class StateFlowFactory extends Lambda<StateHolder> implements Function0<StateHolder> {
    public static final StateFlowFactory INSTANCE = new StateFlowFactory();
    @Override
    public final StateHolder invoke() {
        return new StateHolder();
    }

    public StateFlowFactory() {
        super(0);
    }
}
