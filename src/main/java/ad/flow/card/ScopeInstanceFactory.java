/*
 * Shared no-argument function that hands out the CoroutineScope returned by ScopeHolder.scope().
 * It fetches the scope again on each invoke rather than caching it here.
 */
package ad.flow.card;

import kotlinx.coroutines.CoroutineScope;
import tasks.core.ScopeHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ScopeInstanceFactory extends Lambda<CoroutineScope> implements Function0<CoroutineScope> {
    public static final ScopeInstanceFactory INSTANCE = new ScopeInstanceFactory();

    @Override
    public final CoroutineScope invoke() {
        return ScopeHolder.scope();
    }

    public ScopeInstanceFactory() {
        super(0);
    }
}
