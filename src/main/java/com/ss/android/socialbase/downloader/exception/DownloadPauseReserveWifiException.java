package com.ss.android.socialbase.downloader.exception;

import u41bu443u443u41bu438u443.u443u443u438u443u443u41b.u438u443u443u41bu438.u443u443u443u443u427u438.StringDecoder;

/**
 * Pause download to wait a reserve wifi be retried
 */
public class DownloadPauseReserveWifiException extends DownloadRetryNeedlessException {


    public DownloadPauseReserveWifiException() {
        super(1013, StringDecoder.decode(""));
    }
}
