// Stand-in for the shop's server: a small in-memory replacement of the backend behind
// app/network/ApiService.kt, for tests and local runs. This file holds the HTTP side: the public
// API, routing, request parsing, the BaseResponse envelope and the upload store.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public final class ShopServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** A 1x1 grey PNG, served for every catalogue image path (img/...). */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGM4AwAAzgDN1GaQsAAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Accounts accounts = new Accounts();
    private final Catalogue catalogue = Catalogue.load();
    private final Shopping shopping = new Shopping(catalogue);
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>(); // handed-out path -> content type
    private final Map<String, byte[]> uploads = new HashMap<>();     // uploaded path -> bytes
    private final Map<String, Semaphore> holds = new ConcurrentHashMap<>(); // route -> answer held back once

    interface Handler { Object handle(Req r); }

    private ShopServer(int port) throws IOException {
        routes.put("GET api/common/getConfig", catalogue::config);
        routes.put("POST api/common/getUploadUrl", this::uploadUrls);
        routes.put("GET api/onlineGoods/getBannerList", catalogue::banners);
        routes.put("GET api/onlineGoods/getCategoryTwo", catalogue::categories);
        routes.put("GET api/onlineGoods/getGoodsList", catalogue::goodsList);
        routes.put("GET api/onlineGoods/getGoodsInfo", shopping::goodsInfo);
        routes.put("POST api/onlineGoods/addShoppingCart", shopping::addToCart);
        routes.put("GET api/onlineGoods/getShoppingCartList", shopping::cartList);
        routes.put("POST api/onlineGoods/editShoppingCart", shopping::editCart);
        routes.put("POST api/onlineGoods/addPreOrder", shopping::preOrder);
        routes.put("GET api/onlineGoods/getOrderList", shopping::orderList);
        routes.put("POST api/onlineGoods/cancelOrder", shopping::cancelOrder);
        routes.put("GET api/user/getCollectionList", shopping::favouriteList);
        routes.put("POST api/user/addCollection", shopping::addFavourite);
        routes.put("POST api/user/delCollection", shopping::deleteFavourites);
        routes.put("GET api/user/getFootprintList", shopping::footprintList);
        routes.put("POST api/user/delFootprint", shopping::deleteFootprints);
        routes.put("POST api/auth/sendRegisterSms", accounts::sendRegisterSms);
        routes.put("POST api/auth/phoneLogin", accounts::phoneLogin);
        routes.put("POST api/auth/pwdLogin", accounts::passwordLogin);
        routes.put("POST api/auth/phoneRegister", accounts::phoneRegister);
        routes.put("POST api/auth/forgotPassword", accounts::forgotPassword);
        routes.put("GET api/user/sendThisSms", accounts::sendThisSms);
        routes.put("GET api/user/checkThisSms", accounts::checkThisSms);
        routes.put("POST api/user/updatePassword", accounts::updatePassword);
        routes.put("GET api/user/sendUpdatePhoneSms", accounts::sendUpdatePhoneSms);
        routes.put("POST api/user/updatePhone", accounts::updatePhone);
        routes.put("GET api/user/getUserInfo", accounts::userInfo);
        routes.put("GET api/user/getPointsCenter", accounts::pointsCenter);
        routes.put("POST api/user/bindInvite", accounts::bindInvite);
        routes.put("POST api/user/feedback", accounts::feedback);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "shop-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Holds the next answer of route (e.g. "GET api/user/getCollectionList") until the caller releases it. */
    public Semaphore holdNext(String route) {
        Semaphore gate = new Semaphore(0);
        holds.put(route, gate);
        return gate;
    }

    /** The last SMS code "sent" to this phone (any purpose), or null; stands in for reading the phone. */
    public synchronized String lastSmsCode(String phone) { return accounts.lastSmsCode(phone); }

    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9602);
        System.out.println("Shop stub server listening on " + server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                file(ex, method, path);
            } else if (path.startsWith("/img/") && method.equals("GET")) {
                send(ex, 200, "image/png", PIXEL);
            } else {
                Handler handler = routes.get(method + " " + path.substring(1));
                if (handler == null) {
                    send(ex, 404, "text/plain", ("no such endpoint: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Semaphore hold = holds.remove(method + " " + path.substring(1));
                if (hold != null) hold.acquireUninterruptibly();
                Map<String, Object> reply;
                synchronized (this) {
                    try {
                        reply = obj("code", "00000", "message", "success", "data", handler.handle(new Req(ex, accounts)));
                    } catch (Fail f) {
                        reply = obj("code", f.code, "message", f.getMessage(), "data", null);
                    } catch (RuntimeException e) {
                        reply = obj("code", "A0400", "message", "bad request: " + e.getMessage(), "data", null);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** PUT stores bytes at a path handed out by getUploadUrl; GET returns them. */
    private void file(HttpExchange ex, String method, String path) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        int status;
        byte[] out = new byte[0];
        String type = "text/plain";
        synchronized (this) {
            if (method.equals("PUT") && uploadTypes.containsKey(path)) {
                String sent = ex.getRequestHeaders().getFirst("Content-Type");
                if (sent != null && !sent.isBlank()) uploadTypes.put(path, sent);
                uploads.put(path, body);
                status = 200;
            } else if (method.equals("GET") && uploads.containsKey(path)) {
                status = 200;
                out = uploads.get(path);
                type = uploadTypes.get(path);
            } else {
                status = method.equals("PUT") ? 403 : 404;
            }
        }
        send(ex, status, type, out);
    }

    private Object uploadUrls(Req r) {
        r.user();
        JsonArray items = r.array("data");
        if (items.isEmpty()) throw bad("nothing to upload");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String ext = text(item, "extension").replaceAll("[^A-Za-z0-9]", "");
            String type = text(item, "contentType");
            String object = "files/" + UUID.randomUUID().toString().replace("-", "") + (ext.isEmpty() ? "" : "." + ext);
            uploadTypes.put("/" + object, type.isEmpty() ? "application/octet-stream" : type);
            String url = r.base + object;
            out.add(obj("object", object, "objectUrl", url, "uploadUrl", url));
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    // ---------- small helpers shared by the other classes ----------

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** One page of a list, in the shape of GoodsListData / CollectListData / FootListData / GoodsOrderListData. */
    static Map<String, Object> page(List<?> all, int page, int size) {
        page = Math.max(page, 1);
        int from = Math.min((page - 1) * size, all.size());
        int lastPage = Math.max(1, (all.size() + size - 1) / size);
        return obj("currentPage", page, "lastPage", lastPage,
                "list", all.subList(from, Math.min(from + size, all.size())), "total", all.size());
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Fail bad(String message) { return new Fail("A0400", message); }
    static Fail notFound(String message) { return new Fail("A0404", message); }

    /** A checked error: answered as {code, message, data: null}. */
    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    /** One API call: query and form fields, the JSON body, the caller's base URL and token. */
    static final class Req {
        final String base;
        private final Map<String, List<String>> params = new HashMap<>();
        private JsonObject json = new JsonObject();
        private final Accounts.User user;

        Req(HttpExchange ex, Accounts accounts) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            parse(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.isBlank()) json = JsonParser.parseString(body).getAsJsonObject();
            else if (type.contains("form")) parse(body);
            user = accounts.byAuthorization(ex.getRequestHeaders().getFirst("Authorization"));
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        /** First query/form value, "" when absent. */
        String p(String name) {
            List<String> values = params.get(name);
            return values == null ? "" : values.get(0).trim();
        }

        List<String> all(String name) { return params.getOrDefault(name, List.of()); }

        int i(String name, int fallback) {
            String v = p(name);
            return v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        /** An int field of the JSON body, 0 when absent (as the models' defaults). */
        int jsonInt(String key) {
            String v = text(json, key);
            return v.isEmpty() ? 0 : Integer.parseInt(v);
        }

        JsonArray array(String key) {
            JsonElement e = json.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /** The logged-in user; without a valid token the call answers A0230. */
        Accounts.User user() {
            if (user == null) throw new Fail("A0230", "not logged in or login expired");
            return user;
        }

        Accounts.User userOrNull() { return user; }
    }
}
