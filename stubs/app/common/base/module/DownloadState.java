// Stand-in for the download SDK's state object (outside SDK facade, not served).
package app.common.base.module;

public final class DownloadState {
}
