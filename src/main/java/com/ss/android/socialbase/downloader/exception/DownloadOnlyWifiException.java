/*
 * A download error with code 1013, typed as one that needs no retry.
 */
package com.ss.android.socialbase.downloader.exception;

import lib.text.codec.strings.StringDecoder;

public class DownloadOnlyWifiException extends DownloadRetryNeedlessException {
    public DownloadOnlyWifiException() {
        // Code 1013 is also used by DownloadPauseReserveWifiException, so the code alone doesn't
        // tell them apart.
        super(1013, StringDecoder.decode(""));
    }
}
