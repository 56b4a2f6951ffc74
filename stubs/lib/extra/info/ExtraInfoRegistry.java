// Stand-in for the extra-info SDK (outside SDK, not served): keeps its state and provider.
package lib.extra.info;

import app.common.base.module.DownloadState;

public final class ExtraInfoRegistry {
    public static DownloadState state;
    public static ExtraInfoProvider provider;

    private ExtraInfoRegistry() {
    }

    public static void setState(DownloadState downloadState) {
        state = downloadState;
    }

    public static void setProvider(ExtraInfoProvider extraInfoProvider) {
        provider = extraInfoProvider;
    }
}
