// Stand-in for the app's REST server, which can't be had: serves the paths the app calls from its own
// data held in memory (seeded from data.json beside this file), on 127.0.0.1 only. Every path but
// auth/fetchToken must carry a token it issued and a mac made as TmUrlUtil makes it. The paths of
// each area live in a class of their own beside this one (ExplorePaths, ...), registered here; this
// class keeps the transport, the signing, the files it serves and the helpers the areas share.
package com.zalvalin.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    public static final String DATA_FILE = "stubs/com/zalvalin/stubserver/data.json";
    public static final String CODE_OK = "200";
    public static final String CODE_TOKEN_INVALID = "80010002";
    public static final String CODE_TOKEN_EXPIRED = "80010000";

    interface Handler {
        Object handle(Map<String, String> params) throws Exception;
    }

    /** A reply with an HTTP error status. */
    static class Refusal extends Exception {
        final int status;
        final JsonObject body;

        Refusal(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A file sent in a multipart body. */
    static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Files the app uploaded, by the name under files/ that the replies give them. */
    private final Map<String, byte[]> uploaded = new ConcurrentHashMap<>();
    private final ThreadLocal<List<Upload>> uploads = new ThreadLocal<>();
    final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    final JsonObject data;
    private final String apiId;
    private final String appKey;
    private final long tokenLifetime;

    public StubServer(int port) throws IOException {
        this(port, null);
    }

    /** appKey null: the key set in data.json. */
    public StubServer(int port, String appKey) throws IOException {
        data = loadData();
        JsonObject settings = data.getAsJsonObject("settings");
        apiId = settings.get("api_id").getAsString();
        this.appKey = appKey != null ? appKey : settings.get("app_key").getAsString();
        tokenLifetime = settings.get("token_lifetime").getAsLong();
        addPath("auth/fetchToken", false, this::fetchToken);
        addPath("spot/getCitylist", true, this::getCitylist);
        addPath("login_app/login", false, this::login);
        new ExplorePaths(this);
        new VenuePaths(this);
        new TaskPaths(this);
        new ActionPaths(this);
        new NotePaths(this);
        new MessagePaths(this);
        new AccountPaths(this);
        new MinePaths(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : null);
        server.start();
        System.out.println("stand-in server: " + server.baseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The data the server holds now (tests read and set it). */
    public JsonObject data() {
        return data;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Adds a path; signed paths are answered only for a known, unexpired token and a right mac over
     * every key sent but timestamp, mac and the unsigned keys the path declares. A path ending in
     * "/*" takes any last segment, handed to the handler as "_id".
     */
    void addPath(String path, boolean signed, Handler handler, String... unsignedKeys) {
        handlers.put(path.toLowerCase(), signed ? params -> {
            Map<String, String> checked = new HashMap<>(params);
            checked.remove("_id");
            for (String k : unsignedKeys) checked.remove(k);
            Object refused = checkSigned(checked);
            return refused != null ? refused : handler.handle(params);
        } : handler);
    }

    // ---- handlers ----

    private Object fetchToken(Map<String, String> p) throws Refusal {
        if (!apiId.equals(p.get("api_id")) || !appKey.equals(p.get("api_appkey"))) {
            throw new Refusal(403, reply("403", "api_id或api_appkey错误"));
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = hex(bytes);
        long now = now();
        tokens.put(token, now + tokenLifetime);
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("expires_in", String.valueOf(tokenLifetime));
        t.addProperty("expires_time", String.valueOf(now + tokenLifetime));
        t.addProperty("service_time", String.valueOf(now));
        return t;
    }

    private Object getCitylist(Map<String, String> p) {
        JsonObject cities = data.getAsJsonObject("cities");
        JsonObject result = new JsonObject();
        result.add("nei_area", cities.get("nei_area"));
        result.add("wai_area", cities.get("wai_area"));
        result.add("foot", data.get("foot_filter"));
        return ok(result);
    }

    /** Card number and password; signed with the last six digits of client_time as the key. */
    private Object login(Map<String, String> p) throws Exception {
        String token = p.get("token");
        Long expires = token == null ? null : tokens.get(token);
        if (expires == null || now() > expires) {
            return loginReply(expires == null ? CODE_TOKEN_INVALID : CODE_TOKEN_EXPIRED, "token无效");
        }
        String time = p.get("client_time");
        Map<String, String> signed = new HashMap<>();
        for (String k : new String[]{"l_name", "l_pass", "pt"}) {
            if (p.containsKey(k)) signed.put(k, p.get(k));
        }
        if (time == null || time.length() < 6
                || !mac(canonical(signed), time.substring(time.length() - 6)).equals(p.get("mac"))) {
            return loginReply("4000001", "签名错误");
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("gu_code").getAsString().equals(p.get("l_name"))) {
                if (!user.get("password").getAsString().equals(p.get("l_pass"))) {
                    return loginReply("4000002", "密码错误");
                }
                JsonObject info = user.deepCopy();
                info.remove("password");
                JsonObject o = loginReply(CODE_OK, "");
                o.add("info", info);
                return o;
            }
        }
        return loginReply("4000003", "账号不存在");
    }

    /** The login reply carries the user in info, so its message goes in err_msg alone. */
    private static JsonObject loginReply(String code, String errMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("err_msg", errMsg);
        return o;
    }

    // ---- signing ----

    private Object checkSigned(Map<String, String> params) throws Exception {
        String token = params.get("token");
        Long expires = token == null ? null : tokens.get(token);
        if (expires == null) {
            return reply(CODE_TOKEN_INVALID, "token无效");
        }
        Map<String, String> signed = new HashMap<>(params);
        signed.remove("timestamp");
        signed.remove("mac");
        if (!mac(canonical(signed), token).equals(params.get("mac"))) {
            return reply(CODE_TOKEN_INVALID, "签名错误");
        }
        if (now() > expires) {
            tokens.remove(token);
            return reply(CODE_TOKEN_EXPIRED, "token已过期");
        }
        return null;
    }

    /** key=value pairs sorted by key, values URL-encoded (UTF-8), joined by '&'. */
    static String canonical(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    static String mac(String text, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    // ---- replies ----

    static JsonObject reply(String code, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("ret", CODE_OK.equals(code));
        o.addProperty("info", info);
        o.addProperty("err_msg", CODE_OK.equals(code) ? "" : info);
        return o;
    }

    static JsonObject ok(JsonElement body) {
        JsonObject o = reply(CODE_OK, "成功");
        o.add("data", body);
        return o;
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("files/")) {
            serveFile(ex, path.substring("files/".length()));
            return;
        }
        try {
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            List<Upload> files = new ArrayList<>();
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else {
                params.putAll(parseForm(new String(raw, StandardCharsets.UTF_8)));
            }
            uploads.set(files);
            String key = path.toLowerCase();
            Handler h = handlers.get(key);
            if (h == null && key.contains("/") && handlers.containsKey(key.substring(0, key.lastIndexOf('/')) + "/*")) {
                h = handlers.get(key.substring(0, key.lastIndexOf('/')) + "/*");
                params.put("_id", path.substring(path.lastIndexOf('/') + 1));
            }
            if (h == null) {
                throw new Refusal(404, reply("404", "接口不存在"));
            }
            body = h.handle(params);
        } catch (Refusal r) {
            status = r.status;
            body = r.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = reply("500", String.valueOf(e));
        }
        String text = body instanceof String ? (String) body : gson.toJson(body);
        byte[] out = text.replace(BASE, baseUrl()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (body instanceof String ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** An uploaded file, else the placeholder of its kind (by extension) from files/ beside this class. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = uploaded.get(name);
        if (bytes == null) {
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            InputStream in = StubServer.class.getResourceAsStream("files/placeholder." + ("jpg".equals(ext) || "jpeg".equals(ext) || "gif".equals(ext) ? "png" : ext));
            if (in == null) {
                File f = new File(new File(DATA_FILE).getParentFile(), "files/placeholder." + ext);
                in = f.exists() ? new FileInputStream(f) : null;
            }
            bytes = in == null ? null : readAll(in);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Text parts go to params, file parts (those with a filename) to files. */
    private static void parseMultipart(byte[] raw, String boundary, Map<String, String> params, List<Upload> files) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary.replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(sep))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.add(new Upload(file.group(1), bytes));
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    // ---- helpers the areas share ----

    /** Written in data.json and in replies where the server's own address goes; serve() puts it in. */
    static final String BASE = "{base}/";

    /** The files of the multipart body being answered. */
    List<Upload> uploads() {
        return uploads.get();
    }

    /** Keeps an upload and returns the URL it is served under. */
    String keepUpload(Upload upload) {
        String ext = upload.name.contains(".") ? upload.name.substring(upload.name.lastIndexOf('.')) : "";
        String name = "up/" + hex(randomBytes(8)) + ext;
        uploaded.put(name, upload.bytes);
        return BASE + "files/" + name;
    }

    private byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** The item of data[key] whose field idKey is id, or null. */
    JsonObject find(String key, String idKey, String id) {
        for (JsonElement e : list(key)) {
            if (e.getAsJsonObject().has(idKey) && e.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user the request names by u_id, or null. */
    JsonObject user(Map<String, String> p) {
        return p.get("u_id") == null ? null : find("users", "u_id", p.get("u_id"));
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The page the request asks for (page from 1, size from sizeKey or the default) of items. */
    static JsonArray page(List<JsonObject> items, Map<String, String> p, String sizeKey, int defaultSize) {
        int size = Math.max(1, num(String.valueOf(p.get(sizeKey)), defaultSize));
        int page = Math.max(1, num(String.valueOf(p.get("page")), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) out.add(items.get(i));
        return out;
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Distance in km from the longitude/latitude the request sends to the item's, or null without them. */
    static Double distanceFrom(Map<String, String> p, JsonObject item) {
        try {
            return distanceKm(Double.parseDouble(p.get("latitude")), Double.parseDouble(p.get("longitude")),
                    Double.parseDouble(str(item, "latitude")), Double.parseDouble(str(item, "longitude")));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** One more than the largest numeric id of data[key] (or start when the list is empty). */
    String nextId(String key, String idKey, int start) {
        int max = start - 1;
        for (JsonElement e : list(key)) max = Math.max(max, num(str(e.getAsJsonObject(), idKey), max));
        return String.valueOf(max + 1);
    }

    /**
     * Adds coins and growth to the user's totals and writes each to the points ledger
     * (type "1" coins, "2" growth; amount signed; what it was for; when).
     */
    void reward(JsonObject user, int coins, int growth, String what) {
        int[] amounts = {coins, growth};
        String[] totals = {"coins", "growth"};
        for (int i = 0; i < 2; i++) {
            if (amounts[i] == 0) continue;
            user.addProperty(totals[i], num(str(user, totals[i]), 0) + amounts[i]);
            JsonObject entry = new JsonObject();
            entry.addProperty("u_id", str(user, "u_id"));
            entry.addProperty("type", String.valueOf(i + 1));
            entry.addProperty("amount", amounts[i]);
            entry.addProperty("name", what);
            entry.addProperty("cdate", String.valueOf(now()));
            list("ledger").add(entry);
        }
    }

    /** Whether the user may see the activity: a public one, or one of the user's school. */
    static boolean visibleTo(JsonObject act, JsonObject user) {
        return "1".equals(str(act, "seeRange")) || user != null && str(act, "s_id").equals(str(user, "s_id"));
    }

    /** An activity as the lists show it: its own fields and the counts made from the data. */
    JsonObject actCard(JsonObject act) {
        JsonObject card = act.deepCopy();
        card.remove("venues");
        card.remove("description");
        card.remove("instruction");
        int joined = 0;
        for (JsonElement e : list("signups")) {
            if (str(e.getAsJsonObject(), "sa_id").equals(str(act, "sa_id"))) joined++;
        }
        card.addProperty("partiNum", String.valueOf(num(str(act, "partiNum"), 0) + joined));
        card.addProperty("StaNum", String.valueOf(act.getAsJsonArray("venues").size()));
        card.addProperty("isend", Long.parseLong(str(act, "end_time")) < now() ? 1 : 0);
        return card;
    }

    /** Loads data.json; a key "x_day" (days from now) in an item of a top-level list becomes "x" (epoch s). */
    private static JsonObject loadData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        if (in == null) in = new FileInputStream(DATA_FILE);
        JsonObject data;
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> top : data.entrySet()) {
            if (!top.getValue().isJsonArray()) continue;
            for (JsonElement item : top.getValue().getAsJsonArray()) {
                if (!item.isJsonObject()) continue;
                for (Map.Entry<String, JsonElement> e : new ArrayList<>(item.getAsJsonObject().entrySet())) {
                    if (e.getKey().endsWith("_day")) {
                        item.getAsJsonObject().addProperty(e.getKey().substring(0, e.getKey().length() - 4),
                                String.valueOf(now() + e.getValue().getAsLong() * 86400));
                    }
                }
            }
        }
        return data;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
