// Stand-in for the resource-download SDK (outside SDK, not served): keeps its configuration, state and app info.
package lib.resource.core;

import app.common.base.module.DownloadState;

public final class ResourceLoader {
    public static final ResourceLoader listener = new ResourceLoader();

    public String[] settings = new String[0];
    public DownloadState attached;
    public DownloadState bound;
    public AppInfoProvider appInfoProvider;

    private ResourceLoader() {
    }

    public void configure(String... values) {
        settings = values;
    }

    public void attach(DownloadState state) {
        attached = state;
    }

    public void bind(DownloadState state) {
        bound = state;
    }

    public void setAppInfoProvider(AppInfoProvider provider) {
        appInfoProvider = provider;
    }
}
