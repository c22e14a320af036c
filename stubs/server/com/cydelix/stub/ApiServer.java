// Stand-in for the app's backend (https://api.example/v2), which cannot be had: its HTTP server on 127.0.0.1.
package com.cydelix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend, which cannot be had: one HTTP server on 127.0.0.1 answering
 * {@code POST <baseUrl>/client/?method=<name>} (form-urlencoded, or multipart with files under {@code photo[]})
 * with the envelope {state, data, msg, code}. It also serves the images it names (seed images as solid-colour PNG
 * placeholders, uploads as sent) and the web pages of the seed file.
 * State lives in memory, seeded from stubs/server/seed.json.
 */
public final class ApiServer {
    private static final String PREFIX = "/v2";
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Api api;

    private ApiServer(int port, Path seed) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            api = new Api(new Store(seed, "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX));
        } catch (JSONException e) {
            server.stop(0);
            throw new IOException("bad seed file " + seed, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext(PREFIX, this::serve);
        server.start();
    }

    /** Starts on port (0 = any free port) with stubs/server/seed.json, relative to the project root. */
    public static ApiServer start(int port) throws IOException {
        return start(port, Paths.get("stubs/server/seed.json"));
    }

    public static ApiServer start(int port, Path seed) throws IOException {
        return new ApiServer(port, seed);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What AppConfig prefixes to "/client/?method=...". */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + PREFIX;
    }

    /** The code last texted to phone (the server only prints codes to its log), or null when none is pending. */
    public String smsCode(String phone) {
        String code = null;
        synchronized (api) {
            for (JSONObject t : api.s.smsTasks) {
                if (t.optString("phone").equals(phone)) {
                    code = t.optString("code");
                }
            }
        }
        return code;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Args: [port [seed file]]; blocks until the process is killed. */
    public static void main(String[] args) throws Exception {
        ApiServer server = args.length > 1 ? start(Integer.parseInt(args[0]), Paths.get(args[1]))
                : start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(PREFIX.length());
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholder(path.substring(5)));
            } else if (path.startsWith("/upload/")) {
                byte[] bytes = api.s.uploads.get(path.substring(8));
                if (bytes == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
                }
            } else if (!path.equals("/client/") && !path.equals("/client")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if ("page".equals(query.get("ct"))) {
                page(ex, query.getOrDefault("ac", ""), query.getOrDefault("id", ""));
            } else {
                Map<String, String> params = new HashMap<>();
                List<Api.Upload> files = new ArrayList<>();
                readBody(ex, params, files);
                JSONObject reply = api.call(query.getOrDefault("method", ""), params, files);
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A seed page, or the share page of a post or sale; 404 for anything else. */
    private void page(HttpExchange ex, String name, String id) throws IOException {
        String html;
        synchronized (api) {
            html = api.s.seed.optJSONObject("pages") == null ? "" : api.s.seed.optJSONObject("pages").optString(name);
            JSONObject post = Store.find(api.s.posts, "id", id), sale = api.s.sale(id);
            if (name.equals("share") && post != null) {
                html = "<html><body><h3>" + post.optString("title") + "</h3><div>" + post.optString("content")
                        + "</div></body></html>";
            } else if (name.equals("share") && sale != null) {
                JSONObject project = api.s.projectOf(sale);
                html = "<html><body><h3>" + project.optString("name") + " ¥" + sale.optString("real_price")
                        + "</h3><p>" + project.optString("brief") + "</p></body></html>";
            }
        }
        if (html.isEmpty()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- request bodies ----

    static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void readBody(HttpExchange ex, Map<String, String> params, List<Api.Upload> files) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (type == null || !type.toLowerCase().startsWith("multipart/") || at < 0) {
            params.putAll(form(new String(body, StandardCharsets.UTF_8)));
            return;
        }
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headerEnd = indexOf(body, blank, start);
            String headers = new String(body, start, Math.max(headerEnd - start, 0), StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(next - 2, headerEnd + 4));
            Matcher name = NAME.matcher(headers), filename = FILENAME.matcher(headers);
            if (filename.find()) {
                files.add(new Api.Upload(filename.group(1), content));
            } else if (name.find()) {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- images ----

    /** A 120x120 PNG of one colour, taken from the first path segment ("RRGGBB/name.png"); grey if it is none. */
    static byte[] placeholder(String path) throws IOException {
        int rgb;
        try {
            rgb = Integer.parseInt(path.split("/")[0], 16);
        } catch (NumberFormatException e) {
            rgb = 0xbdbdbd;
        }
        int size = 120;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + size * 3];
            for (int x = 0; x < size; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < size; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[] {8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] name = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
