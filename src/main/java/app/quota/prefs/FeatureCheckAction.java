/*
 * Zero-argument callback, shared through the static instance, that returns the global feature
 * switch's current state as a boxed Boolean.
 */
package app.quota.prefs;

import app.common.core.config.FeatureSwitch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeatureCheckAction extends Lambda implements Function0 {
    public static final FeatureCheckAction instance = new FeatureCheckAction();

    public FeatureCheckAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return checkFeatureEnabled();
    }

    public final boolean checkFeatureEnabled() {
        return FeatureSwitch.isEnabled();
    }
}
