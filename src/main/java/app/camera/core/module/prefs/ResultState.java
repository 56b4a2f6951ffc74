/*
 * Holds the outcome of a remote-config fetch as values fixed at construction. Getters expose the
 * success flag, error message, code and data; type, retryable and extra are stored with the rest.
 */
package app.camera.core.module.prefs;

/** The answer of a remote-config fetch. */
public final class ResultState {
    private final boolean success;
    private final String errorMessage;
    private final int code;
    private final int type;
    /**
     * Typed as any CharSequence. FilterListViewModel passes the config's "data" string here, which
     * optString makes "" when the key is absent.
     */
    private final CharSequence data;
    private final Boolean retryable;
    private final Object extra;

    public ResultState(boolean success, String errorMessage, int code, int type, CharSequence data, Boolean retryable,
                       Object extra) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.code = code;
        this.type = type;
        this.data = data;
        this.retryable = retryable;
        this.extra = extra;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public CharSequence getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
