// Stand-in for the publisher's platform server and the Flute config/log server: a small JDK HTTP
// server run in-process on 127.0.0.1 for the tests and the README's run. It keeps real state
// (accounts, tokens, pending orders, ads, switches, files) and records every request body.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HTTP on http://127.0.0.1:18080, HTTPS on https://127.0.0.1:18443 (self-signed key standin.p12
 * from the class path, password "standin"; start() makes HttpsURLConnection's default socket
 * factory trust it). Both ports serve the same routes. Platform routes take a JSON POST body and
 * answer JSON with "isSuc" and "msg"; the SDK's common fields include deviceId, openId, token.
 * <pre>
 * POST /sdk/login     {type 2|3|4|5, deviceId}  the account of (type, device), made on first use;
 *                     answers openId, a new token, provider = type
 * POST /sdk/switch    same as login (the account of the new login type)
 * POST /sdk/bind      {type, token, deviceId}   binds (type, device) to the token's account; fails
 *                     when not logged in or when (type, device) belongs to another account
 * POST /sdk/logout    {token}                   ends the session
 * POST /sdk/pay       {productId, openId, ...}  ALWAYS unpaid: isSuc false, the order kept pending
 * POST /sdk/pending   {openId}                  "skus": product ids of that account's pending orders
 * POST /sdk/server    {serverId}                "server": the entry given to putServer, else isSuc false
 * POST /sdk/servers                             "servers": all putServer entries
 * POST /sdk/ip                                  "ip": the caller's address
 * POST /sdk/ads                                 "msg": the putAd entries
 * POST /sdk/adswitch  {name}                    "msg": "1" (default) or "0", see setSwitch
 * POST /sdk/event, /sdk/diagnosis               recorded, isSuc true
 * GET  /faq...                                  a small HTML page
 * GET|POST /flute/open...                       {"debugmode","sendlog","logserver","confserver"}
 * POST /flute/log                               recorded, {"code":0}
 * GET  any path given to putFile                the file's bytes; unknown paths answer 404
 * </pre>
 * requests(path) gives the recorded bodies of a path (for a GET: its query string). State lives in
 * a map kept in the system properties, so every Robolectric sandbox's copy of this class shares it.
 */
public class StandInServer {

    private static final char[] PASS = "standin".toCharArray();
    @SuppressWarnings("unchecked")
    private static final Map<String, Object> S = (Map<String, Object>) System.getProperties()
            .computeIfAbsent("standin.state", k -> new ConcurrentHashMap<String, Object>());

    public static synchronized void start() {
        if (S.containsKey("started")) {
            return;
        }
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = StandInServer.class.getResourceAsStream("/standin.p12")) {
                ks.load(in, PASS);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, PASS);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tmf.init(ks);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 18443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer server : new HttpServer[]{http, https}) {
                server.createContext("/", StandInServer::handle);
                server.start();
            }
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
            S.put("started", Boolean.TRUE);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** Bodies received on path, oldest first. */
    public static List<String> requests(String path) {
        return new ArrayList<>(list("req:" + path));
    }

    /** Forgets recorded requests and all state (accounts, orders, ads, switches, servers, files, modes). */
    public static void clear() {
        S.keySet().removeIf(k -> !k.equals("started"));
    }

    /** For a test's own use: the pending orders of this product count as paid. */
    public static void markPaid(String productId) {
        List<String[]> pending = st("pending", CopyOnWriteArrayList::new);
        pending.removeIf(order -> order[1].equals(productId));
    }

    /** An ad-list entry as FGMovieDataManager.parseData reads it (category, adv_name, to_name, show_name, url, adv_info{video,img}). */
    public static void putAd(JSONObject entry) {
        list("ads").add(entry.toString());
    }

    public static void setSwitch(String videoName, String value) {
        map("switch").put(videoName, value);
    }

    /** A game server entry, keyed by its "serverId". */
    public static void putServer(JSONObject server) {
        map("servers").put(server.optString("serverId"), server.toString());
    }

    public static void putFile(String path, byte[] data) {
        StandInServer.<Map<String, byte[]>>st("files", ConcurrentHashMap::new).put(path, data);
    }

    public static void setFluteModes(boolean debug, boolean sendLog) {
        map("flute").put("debugmode", String.valueOf(debug));
        map("flute").put("sendlog", String.valueOf(sendLog));
    }

    @SuppressWarnings("unchecked")
    private static <T> T st(String key, Supplier<T> make) {
        return (T) S.computeIfAbsent(key, k -> make.get());
    }

    private static Map<String, String> map(String name) {
        return st(name, ConcurrentHashMap::new);
    }

    private static List<String> list(String name) {
        return st(name, CopyOnWriteArrayList::new);
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) != -1; ) {
                in.write(buf, 0, n);
            }
            String body = in.toString("UTF-8");
            boolean get = "GET".equals(ex.getRequestMethod());
            list("req:" + path).add(get ? String.valueOf(ex.getRequestURI().getRawQuery()) : body);
            byte[] file = StandInServer.<Map<String, byte[]>>st("files", ConcurrentHashMap::new).get(path);
            if (file != null) {
                reply(ex, 200, "application/octet-stream", file);
            } else if (path.startsWith("/flute/open")) {
                reply(ex, 200, "application/json", new JSONObject()
                        .put("debugmode", Boolean.parseBoolean(map("flute").get("debugmode")))
                        .put("sendlog", Boolean.parseBoolean(map("flute").get("sendlog")))
                        .put("logserver", "http://127.0.0.1:18080/flute/log")
                        .put("confserver", "http://127.0.0.1:18080/flute/conf").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/flute/log")) {
                reply(ex, 200, "application/json", "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
            } else if (get && path.startsWith("/faq")) {
                reply(ex, 200, "text/html; charset=utf-8", "<html><body><h1>FAQ</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                JSONObject res = get ? null : platform(path, body.trim().isEmpty() ? new JSONObject() : new JSONObject(body), ex);
                if (res == null) {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, "application/json", res.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            try {
                reply(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    private static JSONObject platform(String path, JSONObject req, HttpExchange ex) throws Exception {
        int type = req.optInt("type");
        String device = req.optString("deviceId");
        String openId = map("tokens").get(req.optString("token"));
        switch (path) {
            case "/sdk/login":
            case "/sdk/switch":
                if (type < 2 || type > 5) {
                    return answer(false, "unknown login type " + type);
                }
                if (device.isEmpty()) {
                    return answer(false, "no device id");
                }
                String account = map("ids").computeIfAbsent(type + ":" + device, k -> "u" + UUID.randomUUID().toString().substring(0, 8));
                String token = UUID.randomUUID().toString();
                map("tokens").put(token, account);
                return answer(true, "login ok").put("openId", account).put("token", token).put("provider", type);
            case "/sdk/bind":
                if (openId == null) {
                    return answer(false, "not logged in");
                }
                if (type < 2 || type > 5 || device.isEmpty()) {
                    return answer(false, "cannot bind login type " + type);
                }
                String owner = map("ids").putIfAbsent(type + ":" + device, openId);
                if (owner != null && !owner.equals(openId)) {
                    return answer(false, "this login is already bound to another account");
                }
                return answer(true, "bound").put("openId", openId).put("token", req.optString("token")).put("provider", type);
            case "/sdk/logout":
                return map("tokens").remove(req.optString("token")) != null ? answer(true, "logged out") : answer(false, "not logged in");
            case "/sdk/pay": {
                String product = req.optString("productId");
                if (product.isEmpty()) {
                    return answer(false, "no product id");
                }
                String order = "o" + UUID.randomUUID().toString().substring(0, 8);
                StandInServer.<List<String[]>>st("pending", CopyOnWriteArrayList::new).add(new String[]{req.optString("openId"), product, order});
                return answer(false, "payment not completed").put("orderId", order).put("productId", product);
            }
            case "/sdk/pending": {
                JSONArray skus = new JSONArray();
                for (String[] order : StandInServer.<List<String[]>>st("pending", CopyOnWriteArrayList::new)) {
                    if (order[0].equals(req.optString("openId"))) {
                        skus.put(order[1]);
                    }
                }
                return answer(true, "ok").put("skus", skus);
            }
            case "/sdk/server": {
                String server = map("servers").get(req.optString("serverId"));
                return server == null ? answer(false, "no such server") : answer(true, "ok").put("server", new JSONObject(server));
            }
            case "/sdk/servers": {
                JSONArray servers = new JSONArray();
                for (String server : map("servers").values()) {
                    servers.put(new JSONObject(server));
                }
                return answer(true, "ok").put("servers", servers);
            }
            case "/sdk/ip":
                return answer(true, "ok").put("ip", ex.getRemoteAddress().getAddress().getHostAddress());
            case "/sdk/ads": {
                JSONArray ads = new JSONArray();
                for (String ad : list("ads")) {
                    ads.put(new JSONObject(ad));
                }
                return new JSONObject().put("isSuc", true).put("msg", ads);
            }
            case "/sdk/adswitch":
                return answer(true, map("switch").getOrDefault(req.optString("name"), "1"));
            case "/sdk/event":
            case "/sdk/diagnosis":
                return answer(true, "ok");
            default:
                return null;
        }
    }

    private static JSONObject answer(boolean isSuc, String msg) throws Exception {
        return new JSONObject().put("isSuc", isSuc).put("msg", msg);
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] out) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
