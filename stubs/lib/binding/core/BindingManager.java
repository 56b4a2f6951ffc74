// Stand-in for the binding SDK's entry point (outside SDK, not served): keeps the configuration it was started with.
package lib.binding.core;

import android.app.Application;

import lib.binding.core.config.BindingConfig;

public final class BindingManager {
    public static Application application;
    public static BindingConfig config;

    private BindingManager() {
    }

    public static void init(Application app, BindingConfig cfg) {
        application = app;
        config = cfg;
    }
}
