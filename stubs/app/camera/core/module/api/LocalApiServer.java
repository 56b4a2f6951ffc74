// STAND-IN: the app's own server (not part of the app), as a small HTTP server on 127.0.0.1 that answers its
// callers: image downloads (/image/<name>), uploads (/process), jobs (/search, /result) and the content cards
// (/cards). It processes no image: /process keeps a PNG or JPEG unchanged under a new id, and a job's result
// is the image kept under the job's word, as it was uploaded. Start it, then point ApiHost at getBaseUrl().
package app.camera.core.module.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class LocalApiServer {
    private final ServerSocket socket;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, String> imageInfo = new ConcurrentHashMap<>();
    private final Map<String, String> jobs = new ConcurrentHashMap<>();
    private final List<String> cards = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger ids = new AtomicInteger();
    private volatile boolean running = true;

    private LocalApiServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "LocalApiServer");
        thread.setDaemon(true);
        thread.start();
    }

    public static LocalApiServer start() throws IOException {
        LocalApiServer server = new LocalApiServer();
        ApiHost.setBaseUrl(server.getBaseUrl());
        return server;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public void putImage(String name, byte[] bytes, String info) {
        images.put(name, bytes);
        if (info != null) {
            imageInfo.put(name, info);
        }
    }

    /** Adds a content card that opens the given link. */
    public void putCard(String link) {
        cards.add(link);
    }

    public List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public void stop() throws IOException {
        running = false;
        socket.close();
    }

    private void serve() {
        while (running) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void handle(Socket client) throws IOException {
        InputStream in = new BufferedInputStream(client.getInputStream());
        String requestLine = readLine(in);
        if (requestLine == null || requestLine.isEmpty()) {
            return;
        }
        int length = 0;
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                length = Integer.parseInt(line.substring(colon + 1).trim());
            }
        }
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        String[] parts = requestLine.split(" ");
        String method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        requests.add(method + " " + target);
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> params = parse(q < 0 ? "" : target.substring(q + 1));
        respond(client.getOutputStream(), method, path, params, body);
    }

    private void respond(OutputStream out, String method, String path, Map<String, String> params, byte[] body)
            throws IOException {
        try {
            if (path.startsWith("/image/")) {
                String name = path.substring("/image/".length());
                byte[] bytes = images.get(name);
                if (bytes == null) {
                    write(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
                } else {
                    write(out, 200, "application/octet-stream", bytes, imageInfo.get(name));
                }
            } else if (path.equals("/process") && method.equals("POST")) {
                int type = imageType(body);
                if (type < 0) {
                    json(out, new JSONObject().put("code", 415).put("message", "not an image"));
                } else {
                    String id = "p" + ids.incrementAndGet();
                    images.put(id, body);
                    json(out, new JSONObject().put("code", 0).put("message", id).put("type", type));
                }
            } else if (path.equals("/search") && method.equals("POST")) {
                String word = params.get("word");
                if (word == null || word.trim().isEmpty()) {
                    json(out, new JSONObject().put("code", 604).put("message", "no image"));
                } else {
                    String id = "j" + ids.incrementAndGet();
                    jobs.put(id, word);
                    json(out, new JSONObject().put("code", 0).put("id", id));
                }
            } else if (path.equals("/result")) {
                String id = params.get("id");
                String word = id == null ? null : jobs.get(id);
                if (word == null) {
                    json(out, new JSONObject().put("code", 404).put("message", "no such job"));
                } else {
                    byte[] bytes = images.get(word);
                    if (bytes != null) {
                        images.put(id, bytes);
                    }
                    json(out, new JSONObject().put("code", 0)
                            .put("url", bytes == null ? "" : getBaseUrl() + "/image/" + id).put("data", id));
                }
            } else if (path.equals("/cards")) {
                JSONArray list = new JSONArray();
                for (String link : getCards()) {
                    list.put(new JSONObject().put("content", link));
                }
                write(out, 200, "application/json", list.toString().getBytes(StandardCharsets.UTF_8), null);
            } else {
                write(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (JSONException e) {
            write(out, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private List<String> getCards() {
        synchronized (cards) {
            return new ArrayList<>(cards);
        }
    }

    /** 0 for PNG, 1 for JPEG, -1 for anything else. */
    private static int imageType(byte[] b) {
        if (b.length >= 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return 0;
        }
        if (b.length >= 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            return 1;
        }
        return -1;
    }

    private static void json(OutputStream out, JSONObject json) throws IOException {
        write(out, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static void write(OutputStream out, int status, String type, byte[] body, String info) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(status == 200 ? " OK" : " Error")
                .append("\r\nContent-Type: ").append(type)
                .append("\r\nContent-Length: ").append(body.length)
                .append("\r\nConnection: close\r\n");
        if (info != null) {
            head.append("X-Image-Info: ").append(info).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
        return params;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
