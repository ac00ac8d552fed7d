// Stand-in for the app's REST server, which can't be had: serves the paths the app calls from its own
// data held in memory (seeded from data.json beside this file), on 127.0.0.1 only. Every path but
// auth/fetchToken must carry a token it issued and a mac made as TmUrlUtil makes it.
package com.zalvalin.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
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
import java.util.HashMap;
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

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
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

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Adds a path; signed paths are answered only for a known, unexpired token and a right mac. */
    void addPath(String path, boolean signed, Handler handler) {
        handlers.put(path.toLowerCase(), signed ? params -> {
            Object refused = checkSigned(params);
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
        try {
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            params.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            Handler h = handlers.get(ex.getRequestURI().getPath().replaceFirst("^/+", "").toLowerCase());
            if (h == null) {
                throw new Refusal(404, reply("404", "接口不存在"));
            }
            body = h.handle(params);
        } catch (Refusal r) {
            status = r.status;
            body = r.body;
        } catch (Exception e) {
            status = 500;
            body = reply("500", String.valueOf(e));
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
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

    private static JsonObject loadData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        if (in == null) in = new FileInputStream(DATA_FILE);
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
