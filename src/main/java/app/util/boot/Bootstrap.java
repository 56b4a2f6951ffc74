package app.util.boot;

import app.core.module.runtime.StringCache;

public class Bootstrap {
    static {
        StringCache.get("");
        StringCache.get("");
        StringCache.get("");
    }

    public static boolean isActive() {
        return false;
    }
}
