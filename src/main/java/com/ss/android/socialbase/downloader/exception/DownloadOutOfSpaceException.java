package com.ss.android.socialbase.downloader.exception;

import lib.text.codec.strings.StringDecoder;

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
