package com.ss.android.socialbase.downloader.exception;

import u41bu443u443u41bu438u443.u443u443u438u443u443u41b.u438u443u443u41bu438.u443u443u443u443u427u438.StringDecoder;

public class DownloadOutOfSpaceException extends BaseException {

    public final long avaliableSpaceBytes;
    public final long requiredSpaceBytes;

    /**
     * Constructor.
     *
     * @param avaliableSpaceBytes the real available space bytes to use.
     * @param requiredSpaceBytes the required space bytes to store the downloading
     *        file.
     */
    public DownloadOutOfSpaceException(long avaliableSpaceBytes, long requiredSpaceBytes) {
        super(1006, String.format(StringDecoder.decode(""), String.valueOf(requiredSpaceBytes), String.valueOf(avaliableSpaceBytes)));
        this.avaliableSpaceBytes = avaliableSpaceBytes;
        this.requiredSpaceBytes = requiredSpaceBytes;
    }

    public long getAvaliableSpaceBytes() {
        return avaliableSpaceBytes;
    }

    public long getRequiredSpaceBytes() {
        return requiredSpaceBytes;
    }
}
