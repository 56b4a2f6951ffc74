// Stand-in for the binding SDK's configuration builder (outside SDK, not served).
package lib.binding.core.config;

import app.startup.core.init.StartupMode;

public final class BindingConfigBuilder {
    private boolean enabled;
    private StartupMode mode;

    public BindingConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public BindingConfigBuilder setMode(StartupMode mode) {
        this.mode = mode;
        return this;
    }

    public BindingConfig build() {
        return new BindingConfig(enabled, mode);
    }
}
