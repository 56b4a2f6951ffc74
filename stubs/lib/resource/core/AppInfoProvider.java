// Stand-in for the resource SDK's app-info provider interface (outside SDK, not served).
package lib.resource.core;

import java.util.List;

public interface AppInfoProvider {
    String getAppId();

    String getAppName();

    String getVersionName();

    List<String> getTags();

    String getChannel();

    String getDeviceId();

    String getUserId();
}
