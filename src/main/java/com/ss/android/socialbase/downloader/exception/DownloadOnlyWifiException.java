package com.ss.android.socialbase.downloader.exception;

import u41bu443u443u41bu438u443.u443u443u438u443u443u41b.u438u443u443u41bu438.u443u443u443u443u427u438.StringDecoder;

public class DownloadOnlyWifiException extends DownloadRetryNeedlessException {
    public DownloadOnlyWifiException() {
        super(1013, StringDecoder.decode(""));
    }
}
