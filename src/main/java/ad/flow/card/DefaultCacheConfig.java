/*
 * SpecHolder whose no-argument constructor supplies a fresh CacheConfigSpec each time.
 */
package ad.flow.card;

import app.core.lib.kit.spec.SpecHolder;
import vendor.CacheConfigSpec;

public final class DefaultCacheConfig extends SpecHolder {
    public DefaultCacheConfig() {
        super(new CacheConfigSpec());
    }
}
