// Stand-in for the extra-info SDK's provider interface (outside SDK, not served).
package lib.extra.info;

public interface ExtraInfoProvider {
    String getAppKey();

    String getPartnerId();

    String getSource();

    String getPlatform();
}
