/*
 * Builds query strings and makes blocking HTTP calls against the base URL from ApiHost, returning
 * the parsed JSON body. A call succeeds only on HTTP 200 with a code field of 0 or no code field
 * at all. Other statuses and codes become ApiException, and unparsable bodies become IOException.
 */
package app.camera.core.module.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Blocking calls to the app's server: JSON answers whose "code" is 0 on success. */
public final class ApiClient {
    private ApiClient() {
    }

    public static String query(Map<String, String> params) {
        StringBuilder out = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Example: a map of a to 'x y' and b to null gives '?a=x+y&b='. An empty map gives
                // an empty string, and the order follows the map's iteration.
                out.append(out.length() == 0 ? '?' : '&').append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    /**
     * Blocks on network I/O, so it must run off the Android main thread.
     */
    public static JSONObject call(String method, String pathAndQuery, byte[] body) throws IOException, ApiException {
        HttpURLConnection conn = (HttpURLConnection) new URL(ApiHost.getBaseUrl() + pathAndQuery).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setRequestMethod(method);
        try {
            if (body != null) {
                conn.setDoOutput(true);
                // The body is sent as raw bytes, not as JSON.
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ApiException(status, "HTTP " + status);
            }
            JSONObject json = new JSONObject(new String(readAll(conn.getInputStream()), "UTF-8"));
            // A missing code counts as 0, so a 200 answer without it is treated as success.
            int code = json.optInt("code", 0);
            if (code != 0) {
                throw new ApiException(code, json.optString("message"));
            }
            return json;
        } catch (JSONException e) {
            throw new IOException("bad answer", e);
        } finally {
            // Runs on every path out of the try block, including thrown exceptions, so the
            // connection is released.
            conn.disconnect();
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        // The try-with-resources closes the given stream, so callers cannot read from it
        // afterwards.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
