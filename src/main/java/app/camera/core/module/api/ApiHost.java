/*
 * Keeps one process-wide server base URL that code can read and replace while running; the field
 * is volatile, so a replacement made on any thread is seen by later reads.
 */
package app.camera.core.module.api;

/** Where the app's own server is; a setting, so that tests point it at 127.0.0.1. */
public final class ApiHost {
    private static volatile String baseUrl = "http://127.0.0.1:18080";

    private ApiHost() {
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
