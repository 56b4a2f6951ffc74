/*
 * Holds a finished job's url and data, each stored as "" when given null, so neither getter ever
 * answers null.
 */
package app.camera.core.module.prefs;

/** A finished processing job: the result image's URL and the data the next screen is opened with. */
public final class LoadStateHelper {
    private final String url;
    private final String data;

    public LoadStateHelper(String url, String data) {
        this.url = url == null ? "" : url;
        this.data = data == null ? "" : data;
    }

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }
}
