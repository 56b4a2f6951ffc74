/*
 * Holds the immutable result of one processing request. On success, message and type come from the
 * server reply and errorMessage is null. On failure, message is null, type is -1 and errorMessage
 * gives the reason.
 */
package app.ui.common.feature.viewmodel;

/** The server's answer to an image handed in for processing. */
public final class DownloadResult {
    private final boolean success;
    private final String message;
    private final int type;
    private final String errorMessage;

    public DownloadResult(boolean success, String message, int type, String errorMessage) {
        this.success = success;
        this.message = message;
        this.type = type;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returned as a CharSequence, though the stored field is a String.
     */
    public CharSequence getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
