/*
 * Stand-in for the app's backend (not part of the app): a small HTTP server on 127.0.0.1 that answers
 * the form-encoded and multipart POSTs of api.DemoApi by path, with JSON in the shape the app's
 * entities parse ({"success", "message", "code", "entity"}). Its data starts from seed.json and lives
 * in memory for the run. The tests start it on port 0 and point constant.Address at url(); so does
 * the start command. Each area of the app registers its paths from a Routes class of its own.
 * Uploaded files are kept in memory and served back by GET under files/, as are the seed's own files
 * (plain placeholders in files/ beside seed.json); a "{server}/" in the seed or in a reply stands
 * for url(), so seed addresses follow the port the server got.
 */
package com.talrivel.saas.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    /** The code the app reads as "not logged in / user gone". */
    public static final int NOT_LOGGED_IN = 10002;

    public interface Route {
        Object handle(Req req);
    }

    /** One request: its form fields (multipart text parts too) and uploaded files. */
    public static class Req {
        public final Map<String, String> fields = new HashMap<>();
        public final List<byte[]> files = new ArrayList<>();
        /** Request headers, names in lower case. */
        public final Map<String, String> headers = new HashMap<>();
        public String path;

        public String get(String key) {
            return fields.get(key);
        }

        public String get(String key, String def) {
            String v = fields.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public long getLong(String key) {
            try {
                return Long.parseLong(get(key, "0").trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The seed data, changed in place as the run goes on. */
    public final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server with every area's paths; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        AccountRoutes.register(s);
        OrderRoutes.register(s);
        InfoRoutes.register(s);
        CourseRoutes.register(s);
        DownloadRoutes.register(s);
        CommunityRoutes.register(s);
        ExamRoutes.register(s);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Route route) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, route);
    }

    /** Keeps an uploaded file and returns the address it is served from. */
    public synchronized String saveFile(byte[] content, String ext) {
        String name = "files/" + (files.size() + 1) + "." + ext;
        files.put(name, content);
        return url() + name;
    }

    /** One more than the largest "id" in the array (1 for an empty one): the id of a new row. */
    public static long nextId(JsonArray rows) {
        long max = 0;
        for (JsonElement e : rows) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    /** The row of the array whose "id" is id, or null. */
    public static JsonObject byId(JsonArray rows, String id) {
        if (rows == null || id == null) return null;
        for (JsonElement e : rows) {
            if (str(e.getAsJsonObject(), "id").equals(id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user's "purchases" hold goods of this type ("COURSE", "EXAM", "QUESTION" ...) and id. */
    public static boolean purchased(JsonObject d, String userId, String type, String id) {
        JsonElement list = d.has("purchases") ? d.getAsJsonObject("purchases").get(userId) : null;
        if (list == null || !list.isJsonArray()) return false;
        for (JsonElement p : list.getAsJsonArray()) {
            if (type.equals(str(p.getAsJsonObject(), "type")) && id.equals(str(p.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    /** The field as text; "" when the row or the field is missing or null. */
    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The array under key, or an empty one when there is none. */
    public static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** One page of ten rows in the shape the paged lists parse: the rows and whether more follow. */
    public static Map<String, Object> page(List<JsonObject> rows, int page) {
        int from = Math.max(0, (page - 1) * 10), to = Math.min(rows.size(), from + 10);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<>(rows.subList(Math.min(from, to), to)));
        m.put("hasNextPage", to < rows.size());
        return m;
    }

    /** The time now as the entities show it. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- replies in the shape the entities parse ----

    public static Map<String, Object> ok(Object entity) {
        return reply(true, 0, "操作成功", entity);
    }

    public static Map<String, Object> ok(String message, Object entity) {
        return reply(true, 0, message, entity);
    }

    public static Map<String, Object> fail(String message) {
        return reply(false, 1, message, null);
    }

    public static Map<String, Object> fail(int code, String message) {
        return reply(false, code, message, null);
    }

    private static Map<String, Object> reply(boolean success, int code, String message, Object entity) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("code", code);
        m.put("message", message);
        m.put("entity", entity);
        return m;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), req);
        }
        parseForm(ex.getRequestURI().getRawQuery(), req);
        Route route = routes.get(req.path);
        String text;
        int status = 200;
        byte[] file;
        synchronized (this) {
            file = files.get(req.path);
        }
        if (file == null && req.path.matches("files/[\\w-]+\\.\\w+")) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/" + req.path)) {
                file = in == null ? null : readAll(in);
            }
        }
        if (file != null) {
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        if (route == null) {
            status = 404;
            text = gson.toJson(fail("未知接口: " + req.path));
        } else {
            // The reply may hold parts of the live data, so it is written out under the same lock.
            synchronized (this) {
                try {
                    Object reply = route.handle(req);
                    text = reply instanceof String ? (String) reply : gson.toJson(reply);
                } catch (RuntimeException e) {
                    status = 500;
                    text = gson.toJson(fail("服务器错误: " + e));
                }
            }
        }
        byte[] out = text.replace("{server}/", url()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        if (DownloadRoutes.isMedia(req.path)) {
            // Lesson media: the body follows on a thread of its own once a hold ends (DownloadRoutes).
            Thread later = new Thread(() -> {
                DownloadRoutes.awaitRelease(this);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                } catch (IOException e) {
                    // the download was dropped meanwhile
                }
            });
            later.setDaemon(true);
            later.start();
            return;
        }
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void parseForm(String s, Req req) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            req.fields.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts become fields, parts with a file name become files. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("filename=")) {
                req.files.add(value.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name.find()) {
                req.fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
