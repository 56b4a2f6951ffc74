package com.ss.android.socialbase.downloader.exception;

import lib.text.codec.strings.StringDecoder;

/**
 * Pause download to wait a reserve wifi be retried
 */
public class DownloadPauseReserveWifiException extends DownloadRetryNeedlessException {


    public DownloadPauseReserveWifiException() {
        super(1013, StringDecoder.decode(""));
    }
}
