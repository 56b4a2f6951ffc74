// Stand-in for the binding SDK's configuration (outside SDK, not served).
package lib.binding.core.config;

import app.startup.core.init.StartupMode;

public final class BindingConfig {
    public final boolean enabled;
    public final StartupMode mode;

    BindingConfig(boolean enabled, StartupMode mode) {
        this.enabled = enabled;
        this.mode = mode;
    }
}
