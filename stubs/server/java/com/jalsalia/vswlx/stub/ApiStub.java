package com.jalsalia.vswlx.stub;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's HTTP servers on the stub.ip address (127.0.0.1 by default), ports 80 and 443:
 * the travel API (travel-api.example, trip-api.example, api.travel.example), the user API (api.example)
 * and the HTTP side of the push server (api.push.example, see PushStub). Routes by host and path; every
 * answer is computed from the request and stand-in-data.json. Paths under /img/ on any host give a plain placeholder image.
 */
public final class ApiStub {

    /** One route: the request's parameters (query, form and multipart fields, files as ISO-8859-1 text) to an answer. */
    interface Route {
        Object answer(Map<String, String> p) throws Exception;
    }

    static final Gson GSON = new Gson();
    static final Map<String, Route> ROUTES = new HashMap<>();
    static final Set<String> FAILING = ConcurrentHashMap.newKeySet();
    static final Map<String, Map<String, String>> PROFILES = new ConcurrentHashMap<>();
    static final List<Map<String, String>> FEEDBACK = new CopyOnWriteArrayList<>();
    static final Map<String, byte[]> AVATARS = new ConcurrentHashMap<>();
    static final AtomicInteger UPLOADS = new AtomicInteger();
    // place name -> code, code -> name, and city code -> its province's code (the province row before it in the data)
    static final Map<String, String> CODE = new HashMap<>(), NAME = new HashMap<>(), PROVINCE = new HashMap<>();
    static JsonObject data, version;
    static byte[] placeholder;

    /** Starts the servers and the push stand-in; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (data != null) {
            return;
        }
        try (Reader in = new InputStreamReader(ApiStub.class.getResourceAsStream("/stand-in-data.json"), UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        version = data.getAsJsonObject("version");
        String province = null;
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            CODE.put(str(place, "name"), str(place, "code"));
            NAME.put(str(place, "code"), str(place, "name"));
            if (place.get("isProvince").getAsBoolean()) {
                province = str(place, "code");
            } else if (!place.get("isOffshore").getAsBoolean()) {
                PROVINCE.put(str(place, "code"), province);
            }
        }
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[160 * 120];
        Arrays.fill(pixels, 0xCCCCCC);
        image.setRGB(0, 0, 160, 120, pixels, 0, 160);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        placeholder = png.toByteArray();

        ROUTES.put("travel-api.example/search/get_hot_place_list/v1", p -> ok(places(place -> place.get("isHot").getAsBoolean())));
        ROUTES.put("travel-api.example/search/get_place_list/v1", p -> ok(places(place ->
                place.get("1".equals(p.get("isDest")) ? "isDest" : "isDeparture").getAsBoolean())));
        ROUTES.put("travel-api.example/search/get_all_place_list/v1", p -> ok(places(place -> true)));
        ROUTES.put("trip-api.example/trip/goods/get_goods_list/v1", ApiStub::goodsList);
        ROUTES.put("travel-api.example/goods/get_detail/v1", p -> {
            JsonObject product = product(p.get("productId"));
            return product == null ? error(404, "商品不存在") : ok(product);
        });
        ROUTES.put("travel-api.example/version/check", ApiStub::versionCheck);
        ROUTES.put("api.travel.example/neptune/brand/ad", p -> {
            JsonArray ads = data.getAsJsonObject("ads").getAsJsonArray(p.getOrDefault("zoneId", ""));
            return ok(ads == null ? new JsonArray() : ads);
        });
        ROUTES.put("api.travel.example/trip/index/data/v1", p -> {
            Map<String, Object> home = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> list : data.getAsJsonObject("home").entrySet()) {
                List<JsonObject> products = new ArrayList<>();
                for (JsonElement id : list.getValue().getAsJsonArray()) {
                    products.add(product(id.getAsString()));
                }
                home.put(list.getKey(), products);
            }
            return ok(home);
        });
        ROUTES.put("api.example/neptune/user/get_user_baseinfo/v1", p -> user(p, u -> {
            Map<String, String> base = new LinkedHashMap<>(u);
            base.remove("nickname");
            return ok(base);
        }));
        ROUTES.put("api.example/neptune/user/get_personality_data/v1", p -> user(p, u -> {
            Map<String, Object> personal = new LinkedHashMap<>();
            personal.put("avatar", Map.of("imageUrl", u.get("avatar")));
            personal.put("nickName", Map.of("nickname", u.get("nickname")));
            return ok(personal);
        }));
        ROUTES.put("api.example/neptune/user/update_user_baseinfo/v1", p -> user(p, u -> {
            for (String key : new String[] {"birthday", "mobile", "address", "cityId", "gender"}) {
                if (p.containsKey(key)) {
                    u.put(key, p.get(key));
                }
            }
            if (p.containsKey("nickName")) {
                u.put("nickname", p.get("nickName"));
            }
            return ok(null);
        }));
        ROUTES.put("api.example/neptune/user/update_personality_nickname/v1", p -> user(p, u -> {
            if (p.getOrDefault("nickname", "").isEmpty()) {
                return error(400, "昵称不能为空");
            }
            u.put("nickname", p.get("nickname"));
            return ok(null);
        }));
        ROUTES.put("api.example/neptune/user/upload_user_avatar/v1", p -> user(p, u -> {
            if (!p.containsKey("avatar")) {
                return error(400, "缺少头像文件");
            }
            String path = "/neptune/user/avatar/" + UPLOADS.incrementAndGet();
            AVATARS.put("api.example" + path, p.get("avatar").getBytes(ISO_8859_1));
            u.put("avatar", "https://api.example" + path);
            return ok(null);
        }));
        ROUTES.put("api.example/vtrip/feedback/save/v1", p -> {
            if (p.getOrDefault("content", "").isEmpty()) {
                return error(400, "反馈内容不能为空");
            }
            FEEDBACK.add(Map.of("content", p.get("content"), "email", p.getOrDefault("email", "")));
            return ok(null);
        });
        ROUTES.put("api.push.example/apns/device_reg", PushStub::register);
        ROUTES.put("api.push.example/apns/get_single_msg", PushStub::lastMessage);
        PushStub.start();

        HttpsServer https = HttpsServer.create(new InetSocketAddress(PushStub.IP, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer server : List.of(HttpServer.create(new InetSocketAddress(PushStub.IP, 80), 0), https)) {
            server.createContext("/", ApiStub::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    /** Makes every request to url (scheme and query ignored) answer HTTP 500 until reset(). */
    public static void fail(String url) {
        URI uri = URI.create(url);
        FAILING.add(uri.getHost() + uri.getPath());
    }

    /** Makes version/check announce latest, forced for versions below minVersion, until reset(). */
    public static void latestVersion(String latest, String minVersion) {
        version = version.deepCopy();
        version.addProperty("version", latest);
        version.addProperty("minVersion", minVersion);
    }

    /** Forgets failures, profiles, feedback, avatars, devices and their messages; restores the data's version. */
    public static void reset() {
        FAILING.clear();
        PROFILES.clear();
        FEEDBACK.clear();
        AVATARS.clear();
        version = data.getAsJsonObject("version");
        PushStub.reset();
    }

    /** Feedback stored by feedback/save, oldest first (content, email). */
    public static List<Map<String, String>> feedback() {
        return List.copyOf(FEEDBACK);
    }

    /** The profile kept for a user token (nickname, avatar, birthday, mobile, cityId, address, gender), or null. */
    public static Map<String, String> profile(String userToken) {
        Map<String, String> profile = PROFILES.get(userToken);
        return profile == null ? null : Map.copyOf(profile);
    }

    static void handle(HttpExchange x) {
        try {
            String key = x.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "") + x.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            form(x.getRequestURI().getRawQuery(), p);
            String body = new String(x.getRequestBody().readAllBytes(), ISO_8859_1);
            String type = x.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type.replaceFirst(".*boundary=([^;]*).*", "$1"), p);
            } else {
                form(body, p);
            }
            int status = 200;
            Object answer;
            if (FAILING.contains(key)) {
                status = 500;
                answer = error(500, "服务器错误");
            } else if (x.getRequestURI().getPath().startsWith("/img/")) {
                answer = placeholder;
            } else {
                Route route = ROUTES.get(key);
                answer = route != null ? route.answer(p) : AVATARS.get(key);
                if (answer == null) {
                    status = 404;
                    answer = error(404, "not found");
                }
            }
            byte[] out = answer instanceof byte[] ? (byte[]) answer : GSON.toJson(answer).getBytes(UTF_8);
            x.getResponseHeaders().set("Content-Type", !(answer instanceof byte[]) ? "application/json;charset=utf-8"
                    : out.length > 0 && out[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
            x.sendResponseHeaders(status, out.length);
            x.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                x.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the answer had already begun
            }
        } finally {
            x.close();
        }
    }

    static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
    }

    /** Multipart fields into p: text fields decoded as UTF-8, files kept byte for byte as ISO-8859-1 text. */
    static void multipart(String body, String boundary, Map<String, String> p) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            p.put(name, head.contains("filename=") ? value : new String(value.getBytes(ISO_8859_1), UTF_8));
        }
    }

    static Object goodsList(Map<String, String> p) {
        Set<String> from = set(p.get("fromCities")), to = set(p.get("toCities")), topics = set(p.get("topics"));
        String routeType = p.getOrDefault("routeType", "");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            String destination = CODE.get(str(product, "destination"));
            Set<String> productTopics = set(str(product, "topics"));
            productTopics.retainAll(topics);
            boolean named = false;
            for (String text : to) {
                named |= !NAME.containsKey(text) && (str(product, "destination").contains(text)
                        || NAME.getOrDefault(PROVINCE.get(destination), "").contains(text));
            }
            if ((from.isEmpty() || from.contains(CODE.get(str(product, "departure"))))
                    && (to.isEmpty() || to.contains(destination) || to.contains(PROVINCE.get(destination)) || named)
                    && (routeType.isEmpty() || routeType.equals(str(product, "routeType")))
                    && (topics.isEmpty() || !productTopics.isEmpty())) {
                found.add(product);
            }
        }
        int page = Math.max(1, number(p.get("page"), 1)), count = Math.max(1, number(p.get("count"), 10));
        int first = Math.min((page - 1) * count, found.size());
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("pageNum", page);
        list.put("size", count);
        list.put("total", found.size());
        list.put("productList", found.subList(first, Math.min(first + count, found.size())));
        return ok(list);
    }

    static Object versionCheck(Map<String, String> p) {
        String sent = p.getOrDefault("version", "");
        if (compare(sent, str(version, "version")) >= 0) {
            return ok(null);
        }
        Map<String, Object> latest = new LinkedHashMap<>();
        latest.put("upgrade", compare(sent, str(version, "minVersion")) < 0 ? 1 : 0);
        latest.put("version", str(version, "version"));
        latest.put("features", version.get("features"));
        latest.put("url", str(version, "url"));
        return ok(latest);
    }

    /** Dotted versions compared part by part as numbers ("1.10" > "1.9"); a missing or bad part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(i < x.length ? x[i] : null, 0), number(i < y.length ? y[i] : null, 0));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The signed-in user's profile (made from the data's profile on first use) to the answer; no token answers 401. */
    static Object user(Map<String, String> p, Function<Map<String, String>, Object> answer) {
        String token = p.getOrDefault("userToken", "");
        if (token.isEmpty()) {
            return error(401, "用户未登录");
        }
        return answer.apply(PROFILES.computeIfAbsent(token, t -> {
            Map<String, String> profile = new ConcurrentHashMap<>();
            data.getAsJsonObject("profile").entrySet().forEach(e -> profile.put(e.getKey(), e.getValue().getAsString()));
            return profile;
        }));
    }

    static List<JsonElement> places(Predicate<JsonObject> keep) {
        List<JsonElement> places = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("places")) {
            if (keep.test(e.getAsJsonObject())) {
                places.add(e);
            }
        }
        return places;
    }

    static JsonObject product(String id) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "productId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = error(200, "ok");
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> error(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    static String str(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    static Set<String> set(String csv) {
        Set<String> set = new HashSet<>(Arrays.asList(csv == null ? new String[0] : csv.split(",")));
        set.remove("");
        return set;
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        return tls;
    }
}
