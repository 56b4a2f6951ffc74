// Stand-in for the download SDK's result type (outside SDK facade, not served).
package app.common.base.module.download;

public final class DownloadResult {
}
