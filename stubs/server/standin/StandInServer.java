// Stand-in for the servers the app calls: www.instagram.com (pages, login, graphql, writes), backend.example (app backend; the likes/followers exchange is in Exchange), auth-server.example and the image host of seed.json.
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.*;

/**
 * One HTTPS server on 127.0.0.1:443 answering every host name the app calls, chosen by the Host
 * header. Every answer is computed from one in-memory state (a JSON tree) loaded from seed.json;
 * reset() reloads it. The JVM reaches it through -Djdk.net.hosts.file and trusts it through
 * -Djavax.net.ssl.trustStore, both made by setup.sh.
 */
public class StandInServer implements HttpHandler {

    static final String POSTS_HASH = "a5164aed103f24b03e7b7747a2d94e3c";
    static final String CONTAINER_HASH = "e769aa130647d2354c40ea6a439bfc08";
    static final String REELS_HASH = "7c16654f22c819fb63d1183034a5162f";
    static final String REEL_ITEMS_HASH = "45246d3fe16ccc6577e0bd297a5db1ab";
    static final int MAX_FAILED_LOGINS = 5;
    static final Gson GSON = new Gson();
    static final Charset UTF8 = StandardCharsets.UTF_8;
    static final String NOT_FOUND = "<!DOCTYPE html><html><body><h2>Sorry, this page isn't available.</h2></body></html>";

    private static StandInServer instance;

    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    JsonObject s;

    // ---------------------------------------------------------------- control

    /**
     * Starts the server once per JVM; later calls do nothing. In a test, call it after Robolectric
     * is up: the SSLContext is then built on Conscrypt, which Robolectric installs first.
     */
    public static synchronized void start() throws Exception {
        if (instance != null || "true".equals(System.getProperty("standin.running"))) return;
        StandInServer st = new StandInServer();
        st.load(null);
        st.listen(Integer.getInteger("standin.port", 443));
        instance = st;
        System.setProperty("standin.running", "true");
    }

    /** Back to the seed: the file named by -Dstandin.seed, else standin/seed.json. */
    public static void reset() throws IOException {
        reset(null);
    }

    /** Back to the given seed JSON text (null: the seed file). */
    public static void reset(String seedJson) throws IOException {
        if (instance != null) instance.load(seedJson); else control("reset", seedJson);
    }

    /** The whole current state as JSON text, for a test to read. */
    public static String state() throws IOException {
        if (instance != null) synchronized (instance.lock) { return GSON.toJson(instance.s); }
        return control("state", null);
    }

    public static synchronized void stop() throws IOException {
        if (instance != null) instance.close(); else control("stop", null);
    }

    /** This class loaded again by another class loader (another Robolectric sandbox) reaches the running server over HTTPS. */
    private static String control(String what, String body) throws IOException {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + Integer.getInteger("standin.port", 443) + "/__standin/" + what).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            if (body != null) o.write(body.getBytes(UTF8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), UTF8);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("standin.seed", args[0]);
        start();
        System.out.println("Stand-in servers listening on https://127.0.0.1:" + Integer.getInteger("standin.port", 443) + "/");
        Thread.currentThread().join();
    }

    private void close() {
        server.stop(0);
        instance = null;
        System.clearProperty("standin.running");
    }

    private void listen(int port) throws Exception {
        char[] pass = System.getProperty("standin.storepass", "standin").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin/keystore.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        // Once Robolectric has put Conscrypt first, a server on the JDK's own provider resets every connection.
        SSLContext ctx = Security.getProvider("Conscrypt") != null ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer srv = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 50);
        srv.setHttpsConfigurator(new HttpsConfigurator(ctx));
        srv.createContext("/", this);
        srv.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread, the server's dispatcher thread is a daemon too and keeps no JVM alive.
        Thread starter = new Thread(srv::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        server = srv;
    }

    private void load(String seedJson) {
        synchronized (lock) {
            try {
                String text = seedJson, file = System.getProperty("standin.seed");
                if (text == null && file != null) text = new String(Files.readAllBytes(Paths.get(file)), UTF8);
                if (text == null) {
                    InputStream in = StandInServer.class.getResourceAsStream("seed.json");
                    text = in != null ? new String(in.readAllBytes(), UTF8) : new String(Files.readAllBytes(Paths.get("stubs/server/standin/seed.json")), UTF8);
                }
                s = new JsonParser().parse(text).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in seed not readable", e);
            }
            // What the servers add at run time; the seed holds the rest.
            for (String k : new String[]{"csrf_issued", "purchases", "log"}) if (!s.has(k)) s.add(k, new JsonArray());
            for (String k : new String[]{"pending_2fa", "pending_checkpoint", "failed_logins", "tokens", "devices"}) if (!s.has(k)) s.add(k, new JsonObject());
            for (JsonObject p : all("posts")) for (String k : new String[]{"likes", "comments"}) if (!p.has(k)) p.add(k, new JsonArray());
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static class Req {
        String host, method, path, body;
        Headers headers;
        Map<String, String> query, form, cookies = new HashMap<>();

        Req(HttpExchange x) throws IOException {
            method = x.getRequestMethod();
            headers = x.getRequestHeaders();
            host = String.valueOf(headers.getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            // "//challenge/..." would parse as an authority, so leading slashes are folded first.
            URI uri = URI.create(x.getRequestURI().toString().replaceAll("^/{2,}", "/"));
            path = uri.getPath().replaceAll("/{2,}", "/");
            query = params(uri.getRawQuery());
            body = new String(x.getRequestBody().readAllBytes(), UTF8);
            form = String.valueOf(headers.getFirst("Content-Type")).contains("x-www-form-urlencoded") ? params(body) : new HashMap<>();
            for (String line : headers.getOrDefault("Cookie", new ArrayList<>())) {
                for (String pair : line.split(";")) {
                    if (pair.indexOf('=') > 0) cookies.put(pair.substring(0, pair.indexOf('=')).trim(), pair.substring(pair.indexOf('=') + 1).trim());
                }
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String f(String name) {
            return form.getOrDefault(name, "");
        }

        static Map<String, String> params(String raw) {
            Map<String, String> m = new HashMap<>();
            for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF8));
            }
            return m;
        }
    }

    static class Res {
        int code;
        String type;
        byte[] body;
        List<String[]> headers = new ArrayList<>();

        Res(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        Res header(String name, String value) {
            headers.add(new String[]{name, value});
            return this;
        }

        Res cookie(String name, String value) {
            return header("Set-Cookie", name + "=" + value + "; Domain=.instagram.com; Max-Age=31449600; Path=/; Secure");
        }
    }

    static Res json(int code, JsonElement e) {
        return new Res(code, "application/json; charset=utf-8", GSON.toJson(e).getBytes(UTF8));
    }

    static Res text(int code, String type, String text) {
        return new Res(code, type + "; charset=utf-8", text.getBytes(UTF8));
    }

    static Res fail(int code, String message) {
        return json(code, obj("message", message, "status", "fail"));
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        Res r;
        try {
            Req q = new Req(x);
            synchronized (lock) {
                r = route(q);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = fail(500, String.valueOf(e));
        }
        for (String[] h : r.headers) x.getResponseHeaders().add(h[0], h[1]);
        x.getResponseHeaders().set("Content-Type", r.type);
        x.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        if (r.body.length > 0) try (OutputStream o = x.getResponseBody()) {
            o.write(r.body);
        }
        x.close();
    }

    private Res route(Req q) {
        String h = q.host;
        if (h.equals("www.instagram.com") || h.equals("instagram.com")) return instagram(q);
        if (h.equals("backend.example")) return q.method.equals("POST") && q.form.containsKey("method") ? new Exchange(this, q).run() : backend(q);
        if (h.equals("auth-server.example") && q.path.equals("/script/auth")) return text(200, "application/javascript", str(s, "auth_script"));
        if (h.equals(str(s, "image_host"))) return image(q);
        if (h.equals("localhost") && q.path.equals("/__standin/reset")) load(q.body.isEmpty() ? null : q.body);
        if (h.equals("localhost") && q.path.equals("/__standin/state")) return json(200, s);
        if (h.equals("localhost") && q.path.equals("/__standin/stop")) new Thread(this::close).start();
        if (h.equals("localhost") && q.path.startsWith("/__standin/")) return json(200, obj("status", "ok"));
        return text(404, "text/plain", "not served by the stand-in: " + h + q.path);
    }

    // ---------------------------------------------------------------- JSON and state helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... values) {
        return (JsonArray) el(Arrays.asList(values));
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (!(v instanceof Collection)) return new JsonPrimitive(v.toString());
        JsonArray a = new JsonArray();
        for (Object x : (Collection<?>) v) a.add(el(x));
        return a;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static boolean flag(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    /** Whether the id list o[k] holds id (an absent list is made empty). */
    static boolean holds(JsonObject o, String k, long id) {
        if (!o.has(k)) o.add(k, new JsonArray());
        for (JsonElement e : o.getAsJsonArray(k)) if (e.getAsLong() == id) return true;
        return false;
    }

    List<JsonObject> all(String name) {
        return list(s.getAsJsonArray(name));
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A new event time after every one given before (seed times are past): the app keeps activities unique by timestamp. */
    private long tick() {
        long t = Math.max(now(), num(s, "clock") + 1);
        s.addProperty("clock", t);
        return t;
    }

    String hex(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(Character.forDigit(random.nextInt(16), 16));
        return b.toString();
    }

    JsonObject account(Object idOrName) {
        for (JsonObject a : all("accounts")) {
            if (str(a, "id").equals(String.valueOf(idOrName)) || str(a, "username").equalsIgnoreCase(String.valueOf(idOrName))) return a;
        }
        return null;
    }

    JsonObject post(String id) {
        for (JsonObject p : all("posts")) if (str(p, "id").equals(id)) return p;
        return null;
    }

    private List<JsonObject> postsOf(JsonObject owner) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : all("posts")) if (num(p, "owner") == num(owner, "id")) l.add(p);
        l.sort(Comparator.comparingLong((JsonObject p) -> num(p, "taken_at")).reversed());
        return l;
    }

    boolean edge(String list, long from, long to) {
        for (JsonObject f : all(list)) if (num(f, "from") == from && num(f, "to") == to) return true;
        return false;
    }

    /** Removes from list every item whose field is id (and whose "from" is from, unless from is 0). */
    private void remove(JsonArray list, String field, long id, long from) {
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject f = list.get(i).getAsJsonObject();
            if (num(f, field) == id && (from == 0 || num(f, "from") == from)) list.remove(i);
        }
    }

    private int count(String list, String end, long id) {
        int n = 0;
        for (JsonObject f : all(list)) if (num(f, end) == id) n++;
        return n;
    }

    boolean liked(JsonObject post, long user) {
        for (JsonObject l : list(post.getAsJsonArray("likes"))) if (num(l, "user") == user) return true;
        return false;
    }

    private boolean canSee(JsonObject viewer, JsonObject owner) {
        long v = num(viewer, "id"), o = num(owner, "id");
        return !flag(owner, "is_private") || v == o || edge("follows", v, o);
    }

    String img(String key, long w, long h) {
        return "https://" + str(s, "image_host") + "/img/" + key + "/" + Math.min(w, 1080) + "x" + Math.min(h, 1080) + ".png";
    }

    private String video(String key) {
        return "https://" + str(s, "image_host") + "/vid/" + key + ".mp4";
    }

    // ---------------------------------------------------------------- Instagram: pages

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private Res instagram(Req q) {
        String p = q.path;
        Matcher m;
        JsonObject viewer = viewer(q);
        if (p.equals("/")) return page(q, viewer, obj("FeedPage", arr(obj())), true, "");
        if (p.equals("/accounts/login/")) return csrfPage(q);
        if (p.equals("/accounts/login/ajax/")) return login(q);
        if (p.equals("/accounts/login/ajax/two_factor/")) return twoFactor(q);
        if ((m = match("/challenge/(\\d+)/(\\w+)/?", p)) != null) return challenge(q, m.group(1), m.group(2));
        if (p.equals("/accounts/activity/")) return activityPage(q, viewer);
        if (p.equals("/graphql/query/")) return graphql(q, viewer);
        if ((m = match("/p/([\\w-]+)/?", p)) != null) return postPage(q, viewer, m.group(1));
        if ((m = match("/web/friendships/(\\d+)/(follow|unfollow|block|unblock)/", p)) != null) return friendship(q, m.group(2), Long.parseLong(m.group(1)));
        if ((m = match("/web/likes/(\\w+)/like/", p)) != null) return like(q, m.group(1));
        if (p.equals("/accounts/set_private/")) return setPrivate(q);
        if (p.startsWith("/static/bundles/") && p.contains("ProfilePageContainer")) {
            // The bundle here is one line that pushes only the query id into window.__bundle. The
            // real bundle is a large script, and its query id sits among much other code.
            return text(200, "application/javascript", "(window.__bundle=window.__bundle||[]).push({profilePosts:{pagination:function(e){return e},queryId:\"" + CONTAINER_HASH + "\"}});");
        }
        if ((m = match("/([\\w.]+)/?", p)) != null && account(m.group(1)) != null) return profilePage(q, viewer, account(m.group(1)));
        return text(404, "text/html", NOT_FOUND);
    }

    private JsonObject session(Req q) {
        for (JsonObject x : all("sessions")) if (str(x, "sessionid").equals(q.cookies.get("sessionid"))) return x;
        return null;
    }

    private JsonObject viewer(Req q) {
        JsonObject x = session(q);
        return x == null ? null : account(num(x, "user"));
    }

    /** The account of a write call's session when its X-CSRFToken matches; null when refused. */
    private JsonObject writer(Req q) {
        JsonObject x = session(q);
        String token = q.header("X-CSRFToken");
        if (x == null || token == null || !q.method.equals("POST")) return null;
        return token.equals(str(x, "csrftoken")) || token.equals(q.cookies.get("csrftoken")) ? account(num(x, "user")) : null;
    }

    private Res refused(Req q) {
        if (!q.method.equals("POST")) return fail(405, "method not allowed");
        return fail(403, session(q) == null ? "login_required" : "CSRF token missing or incorrect");
    }

    private JsonObject viewerJson(JsonObject a) {
        return obj("id", str(a, "id"), "username", str(a, "username"), "full_name", str(a, "full_name"), "biography", str(a, "biography"),
                "is_private", flag(a, "is_private"), "has_profile_pic", true,
                "profile_pic_url", img("u" + str(a, "id"), 150, 150), "profile_pic_url_hd", img("u" + str(a, "id"), 320, 320));
    }

    private JsonObject userRef(JsonObject a) {
        return obj("id", str(a, "id"), "username", str(a, "username"), "full_name", str(a, "full_name"),
                "profile_pic_url", img("u" + str(a, "id"), 150, 150), "is_verified", false, "is_private", flag(a, "is_private"));
    }

    /** An HTML page holding window._sharedData in the markup the app's parsers cut it from. */
    private Res page(Req q, JsonObject viewer, JsonObject entryData, boolean profileBundle, String body) {
        Res r = text(200, "text/html", "");
        String csrf = q.cookies.get("csrftoken");
        if (viewer != null) {
            // A logged-in page renews the session's csrftoken and ds_user_id cookies, as the real site does.
            csrf = str(session(q), "csrftoken");
            r.cookie("csrftoken", csrf).cookie("ds_user_id", str(viewer, "id"));
        } else if (csrf == null) {
            csrf = issueCsrf(r);
        }
        // Country and language are always US and en here, whatever the request carries. The real
        // site sets them per visitor.
        JsonObject shared = obj("config", obj("csrf_token", csrf, "viewer", viewer == null ? null : viewerJson(viewer)),
                "country_code", "US", "language_code", "en", "entry_data", entryData);
        r.body = ("<!DOCTYPE html>\n<html lang=\"en\"><head><meta charset=\"utf-8\"><title>Instagram</title>\n"
                + "<script type=\"text/javascript\">window._sharedData = " + GSON.toJson(shared) + ";</script>\n"
                + (profileBundle ? "<script type=\"text/javascript\" src=\"/static/bundles/metro/ProfilePageContainer.js/" + CONTAINER_HASH.substring(0, 12) + ".js\" crossorigin=\"anonymous\"></script>\n" : "")
                + "</head><body>" + body + "</body></html>").getBytes(UTF8);
        return r;
    }

    private String issueCsrf(Res r) {
        String token = hex(32);
        s.getAsJsonArray("csrf_issued").add(token);
        r.cookie("csrftoken", token).cookie("mid", "W" + hex(26));
        return token;
    }

    private Res csrfPage(Req q) {
        if (!q.query.containsKey("__a")) return page(q, null, obj("LoginAndSignupPage", arr(obj())), false, "");
        Res r = json(200, obj());
        r.body = GSON.toJson(obj("config", obj("csrf_token", issueCsrf(r), "viewer", null), "status", "ok")).getBytes(UTF8);
        return r;
    }

    private Res profilePage(Req q, JsonObject viewer, JsonObject a) {
        long id = num(a, "id"), v = num(viewer, "id");
        if (viewer != null && edge("blocks", id, v)) return text(404, "text/html", NOT_FOUND);
        JsonObject user = viewerJson(a);
        user.addProperty("external_url", "");
        // is_verified is always false here and in userRef, as comments_disabled is in mediaNode.
        // The real site reports each account's badge and each post's own setting.
        user.addProperty("is_verified", false);
        user.add("edge_followed_by", obj("count", count("follows", "to", id)));
        user.add("edge_follow", obj("count", count("follows", "from", id)));
        user.addProperty("followed_by_viewer", edge("follows", v, id));
        user.addProperty("follows_viewer", edge("follows", id, v));
        user.addProperty("requested_by_viewer", edge("follow_requests", v, id));
        user.addProperty("blocked_by_viewer", edge("blocks", v, id));
        user.add("edge_owner_to_timeline_media", timeline(a, viewer, null, (int) Math.max(1, num(s, "profile_page_size"))));
        return page(q, viewer, obj("ProfilePage", arr(obj("logging_page_id", "profilePage_" + id, "graphql", obj("user", user)))), true, "");
    }

    /** One page of an account's posts, newest first; the cursor is the last post's id. */
    private JsonObject timeline(JsonObject owner, JsonObject viewer, String after, int first) {
        List<JsonObject> posts = postsOf(owner);
        JsonArray edges = new JsonArray();
        int start = 0, stop = 0;
        if (canSee(viewer, owner)) {
            for (int i = 0; after != null && i < posts.size(); i++) if (str(posts.get(i), "id").equals(after)) start = i + 1;
            stop = Math.min(posts.size(), start + Math.max(first, 0));
            for (int i = start; i < stop; i++) edges.add(obj("node", mediaNode(posts.get(i), viewer)));
        }
        return obj("count", posts.size(), "page_info", obj("has_next_page", stop > 0 && stop < posts.size(),
                "end_cursor", stop > start ? str(posts.get(stop - 1), "id") : null), "edges", edges);
    }

    private JsonObject mediaNode(JsonObject p, JsonObject viewer) {
        String id = str(p, "id"), key = "m" + id, caption = str(p, "caption");
        boolean video = flag(p, "is_video");
        long w = p.has("width") ? num(p, "width") : 1080, h = p.has("height") ? num(p, "height") : 1080;
        JsonArray thumbs = new JsonArray();
        for (int size : new int[]{150, 240, 320, 480, 640}) thumbs.add(obj("src", img(key, size, size), "config_width", size, "config_height", size));
        int likes = p.getAsJsonArray("likes").size();
        JsonObject owner = account(num(p, "owner"));
        JsonObject n = obj("__typename", video ? "GraphVideo" : "GraphImage", "id", id, "shortcode", str(p, "shortcode"),
                "dimensions", obj("height", h, "width", w), "display_url", img(key, w, h), "thumbnail_src", img(key, 640, 640),
                "thumbnail_resources", thumbs, "is_video", video, "taken_at_timestamp", num(p, "taken_at"), "comments_disabled", false,
                "edge_media_to_caption", obj("edges", caption.isEmpty() ? arr() : arr(obj("node", obj("text", caption)))),
                "edge_media_to_comment", obj("count", p.getAsJsonArray("comments").size()),
                "edge_liked_by", obj("count", likes), "edge_media_preview_like", obj("count", likes),
                "owner", obj("id", str(owner, "id"), "username", str(owner, "username")));
        if (video) {
            n.addProperty("video_url", video(key));
            n.addProperty("video_view_count", num(p, "video_views"));
        }
        if (viewer != null) n.addProperty("viewer_has_liked", liked(p, num(viewer, "id")));
        return n;
    }

    private Res postPage(Req q, JsonObject viewer, String shortcode) {
        JsonObject p = null;
        for (JsonObject x : all("posts")) if (str(x, "shortcode").equals(shortcode)) p = x;
        if (p == null) return text(404, "text/html", NOT_FOUND);
        JsonObject n = mediaNode(p, viewer);
        long w = num(n.getAsJsonObject("dimensions"), "width"), h = num(n.getAsJsonObject("dimensions"), "height");
        JsonArray resources = new JsonArray(), comments = new JsonArray(), likers = new JsonArray();
        for (int width : new int[]{640, 750, 1080}) resources.add(obj("src", img("m" + str(p, "id"), width, width * h / w), "config_width", width, "config_height", width * h / w));
        for (JsonObject c : list(p.getAsJsonArray("comments"))) {
            comments.add(obj("node", obj("id", str(c, "id"), "text", str(c, "text"), "created_at", num(c, "at"), "owner", userRef(account(num(c, "user"))))));
        }
        for (JsonObject l : list(p.getAsJsonArray("likes"))) likers.add(obj("node", userRef(account(num(l, "user")))));
        n.add("display_resources", resources);
        n.add("owner", userRef(account(num(p, "owner"))));
        // Every comment goes out in this one page with has_next_page false, however many there
        // are. The real site pages a long comment list.
        n.add("edge_media_to_comment", obj("count", comments.size(), "page_info", obj("has_next_page", false), "edges", comments));
        n.add("edge_media_preview_like", obj("count", likers.size(), "edges", likers));
        return page(q, viewer, obj("PostPage", arr(obj("graphql", obj("shortcode_media", n)))), false, "");
    }

    /** The viewer's activity feed, computed: likes and comments on their posts, new followers, follow requests. */
    private Res activityPage(Req q, JsonObject viewer) {
        if (viewer == null) return text(302, "text/html", "").header("Location", "/accounts/login/?next=/accounts/activity/");
        long me = num(viewer, "id");
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject p : postsOf(viewer)) {
            String id = str(p, "id");
            JsonObject media = obj("id", id, "shortcode", str(p, "shortcode"), "__typename", flag(p, "is_video") ? "GraphVideo" : "GraphImage",
                    "is_video", flag(p, "is_video"), "thumbnail_src", img("m" + id, 150, 150), "display_url", img("m" + id, 640, 640));
            for (JsonObject l : list(p.getAsJsonArray("likes"))) {
                if (num(l, "user") != me) events.add(obj("__typename", "GraphLikeAggregatedStory", "id", "l" + id + "_" + num(l, "user"),
                        "timestamp", num(l, "at"), "type", 1, "user", userRef(account(num(l, "user"))), "media", media));
            }
            for (JsonObject c : list(p.getAsJsonArray("comments"))) {
                if (num(c, "user") != me) events.add(obj("__typename", "GraphCommentMediaStory", "id", "c" + str(c, "id"),
                        "timestamp", num(c, "at"), "type", 2, "text", str(c, "text"), "user", userRef(account(num(c, "user"))), "media", media));
            }
        }
        for (JsonObject f : all("follows")) {
            if (num(f, "to") == me) events.add(obj("__typename", "GraphFollowAggregatedStory", "id", "f" + num(f, "from") + "_" + me,
                    "timestamp", num(f, "at"), "type", 3, "user", userRef(account(num(f, "from")))));
        }
        events.sort(Comparator.comparingLong((JsonObject e) -> num(e, "timestamp")).reversed());
        JsonArray feed = new JsonArray(), requests = new JsonArray();
        for (JsonObject e : events) feed.add(obj("node", e));
        for (JsonObject r : all("follow_requests")) if (num(r, "to") == me) requests.add(obj("node", userRef(account(num(r, "from")))));
        JsonObject user = obj("id", str(viewer, "id"), "activity_feed", obj("timestamp", now(), "edge_web_activity_feed", obj("edges", feed)),
                "edge_follow_requests", obj("edges", requests));
        return page(q, viewer, obj("ActivityFeed", arr(obj("graphql", obj("user", user)))), false, "");
    }

    // ---------------------------------------------------------------- Instagram: graphql

    private Res graphql(Req q, JsonObject viewer) {
        String hash = q.query.getOrDefault("query_hash", "");
        JsonObject v = new JsonParser().parse(q.query.getOrDefault("variables", "{}")).getAsJsonObject();
        if (hash.equals(POSTS_HASH) || hash.equals(CONTAINER_HASH)) {
            JsonObject owner = account(str(v, "id"));
            JsonObject page = owner == null ? null : timeline(owner, viewer, str(v, "after"), v.has("first") ? v.get("first").getAsInt() : 12);
            return json(200, obj("data", obj("user", page == null ? null : obj("edge_owner_to_timeline_media", page)), "status", "ok"));
        }
        if (hash.equals(REELS_HASH)) {
            JsonObject owner = account(str(v, "user_id"));
            JsonArray edges = new JsonArray();
            for (JsonObject r : all("highlights")) {
                if (owner == null || num(r, "owner") != num(owner, "id") || !canSee(viewer, owner)) continue;
                String cover = img("h" + str(r, "id"), 150, 150);
                edges.add(obj("node", obj("__typename", "GraphHighlightReel", "id", str(r, "id"), "title", str(r, "title"), "latest_reel_media", latest(r),
                        "cover_media", obj("thumbnail_src", cover), "cover_media_cropped_thumbnail", obj("url", cover), "owner", userRef(owner))));
            }
            // has_public_story is always false, so no account here has a live story. The real site
            // reports whether the account has one at that moment.
            return json(200, obj("data", obj("user", owner == null ? null : obj("has_public_story", false, "edge_highlight_reels", obj("edges", edges))), "status", "ok"));
        }
        if (hash.equals(REEL_ITEMS_HASH)) {
            JsonArray reels = new JsonArray();
            for (JsonElement id : v.has("highlight_reel_ids") ? v.getAsJsonArray("highlight_reel_ids") : new JsonArray()) {
                for (JsonObject r : all("highlights")) {
                    JsonObject owner = account(num(r, "owner"));
                    if (str(r, "id").equals(id.getAsString()) && canSee(viewer, owner)) reels.add(reel(r, owner));
                }
            }
            return json(200, obj("data", obj("reels_media", reels), "status", "ok"));
        }
        return fail(400, "invalid query_hash");
    }

    private long latest(JsonObject reel) {
        long t = 0;
        for (JsonObject i : list(reel.getAsJsonArray("items"))) t = Math.max(t, num(i, "taken_at"));
        return t;
    }

    private JsonObject reel(JsonObject r, JsonObject owner) {
        JsonArray items = new JsonArray();
        for (JsonObject i : list(r.getAsJsonArray("items"))) {
            boolean video = flag(i, "is_video");
            String key = "s" + str(i, "id"), url = img(key, 608, 1080);
            JsonObject n = obj("__typename", video ? "GraphStoryVideo" : "GraphStoryImage", "id", str(i, "id"), "display_url", url,
                    "display_resources", arr(obj("src", url, "config_width", 608, "config_height", 1080)), "dimensions", obj("height", 1080, "width", 608),
                    "is_video", video, "taken_at_timestamp", num(i, "taken_at"), "expiring_at_timestamp", num(i, "taken_at") + 86400,
                    "owner", userRef(owner));
            if (video) {
                n.add("video_resources", arr(obj("src", video(key), "config_width", 608, "config_height", 1080, "mime_type", "video/mp4", "profile", "MAIN")));
                // Every video item here reports the same five-second length. The real service
                // gives each clip's own duration.
                n.addProperty("video_duration", 5.0);
            }
            items.add(n);
        }
        return obj("__typename", "GraphHighlightReel", "id", str(r, "id"), "title", str(r, "title"), "latest_reel_media", latest(r), "owner", userRef(owner), "items", items);
    }

    // ---------------------------------------------------------------- Instagram: login

    private boolean csrfOk(Req q) {
        String token = q.header("X-CSRFToken");
        if (token == null || token.isEmpty()) return false;
        for (JsonElement e : s.getAsJsonArray("csrf_issued")) if (e.getAsString().equals(token)) return true;
        return token.equals(q.cookies.get("csrftoken"));
    }

    private Res login(Req q) {
        if (!q.method.equals("POST")) return fail(405, "method not allowed");
        if (!csrfOk(q)) return fail(403, "CSRF token missing or incorrect");
        JsonObject a = q.f("username").trim().isEmpty() ? null : account(q.f("username").trim());
        if (a == null) {
            return json(400, obj("message", "The username you entered doesn't belong to an account. Please check your username and try again.",
                    "user", false, "authenticated", false, "status", "fail"));
        }
        JsonObject failed = s.getAsJsonObject("failed_logins");
        String name = str(a, "username");
        // After five wrong passwords this stub refuses the account for good, even with the right
        // password, until reset() reloads the seed or a test edits failed_logins. The real site's
        // rate limit lifts after a wait, as the message below says.
        if (num(failed, name) >= MAX_FAILED_LOGINS) {
            return json(429, obj("message", "Please wait a few minutes before you try again.", "status", "fail", "error_type", "rate_limit_error"));
        }
        if (!q.f("password").equals(str(a, "password"))) {
            failed.addProperty(name, num(failed, name) + 1);
            return json(400, obj("message", "Sorry, your password was incorrect. Please double-check your password.",
                    "user", true, "authenticated", false, "status", "fail", "error_type", "bad_password"));
        }
        failed.remove(name);
        if (a.has("two_factor_code")) {
            String identifier = hex(20), phone = str(a, "phone");
            s.getAsJsonObject("pending_2fa").add(identifier, obj("user", num(a, "id")));
            return json(400, obj("message", "", "user", true, "authenticated", false, "two_factor_required", true,
                    "two_factor_info", obj("username", name, "sms_two_factor_on", true, "totp_two_factor_on", false,
                            "obfuscated_phone_number", phone.substring(Math.max(0, phone.length() - 2)), "two_factor_identifier", identifier,
                            "show_messenger_code_option", false, "show_new_login_screen", true),
                    "phone_verification_settings", obj("max_sms_count", 2, "resend_sms_delay_sec", 60, "robocall_after_max_sms", true, "robocall_count_down_time_sec", 30),
                    "status", "fail", "error_type", "two_factor_required"));
        }
        if (a.has("checkpoint_code")) {
            String token = hex(10);
            s.getAsJsonObject("pending_checkpoint").addProperty(token, num(a, "id"));
            return json(400, obj("message", "checkpoint_required", "user", true, "authenticated", false,
                    "checkpoint_url", "/challenge/" + num(a, "id") + "/" + token + "/", "lock", false, "status", "fail"));
        }
        return loggedIn(a, json(200, obj("authenticated", true, "user", true, "userId", str(a, "id"), "oneTapPrompt", false, "status", "ok")));
    }

    /** A new session for the account; its cookies go out with the given answer. */
    private Res loggedIn(JsonObject a, Res r) {
        String sid = hex(32), csrf = hex(32);
        s.getAsJsonArray("sessions").add(obj("sessionid", sid, "user", num(a, "id"), "csrftoken", csrf, "at", now()));
        r.cookie("csrftoken", csrf).cookie("ds_user_id", str(a, "id")).cookie("mid", "W" + hex(26));
        return r.header("Set-Cookie", "sessionid=" + sid + "; Domain=.instagram.com; HttpOnly; Max-Age=31449600; Path=/; Secure");
    }

    private Res twoFactor(Req q) {
        if (!q.method.equals("POST")) return fail(405, "method not allowed");
        if (!csrfOk(q)) return fail(403, "CSRF token missing or incorrect");
        JsonObject pending = s.getAsJsonObject("pending_2fa");
        JsonObject a = pending.has(q.f("identifier")) ? account(num(pending.getAsJsonObject(q.f("identifier")), "user")) : null;
        if (a == null || !str(a, "username").equalsIgnoreCase(q.f("username").trim())) {
            return json(400, obj("message", "This page is no longer available. Please go back and log in again.", "status", "fail", "error_type", "invalid_identifier"));
        }
        // The code that passes is the seed's two_factor_code, the same on every login, and no SMS
        // is sent. The real site texts a new code for each login.
        if (!q.f("verificationCode").trim().equals(str(a, "two_factor_code"))) {
            return json(400, obj("message", "Please check the security code and try again.", "status", "fail", "error_type", "sms_code_validation_code_invalid"));
        }
        pending.remove(q.f("identifier"));
        return loggedIn(a, json(200, obj("authenticated", true, "user", true, "userId", str(a, "id"), "status", "ok")));
    }

    /** The checkpoint page: the emailed code (checkpoint_code of the seed) logs in and goes on to the home page. */
    private Res challenge(Req q, String userId, String token) {
        JsonObject pending = s.getAsJsonObject("pending_checkpoint"), a = account(userId);
        if (a == null || num(pending, token) != num(a, "id")) return text(404, "text/html", NOT_FOUND);
        String error = "";
        if (q.method.equals("POST") && q.f("security_code").trim().equals(str(a, "checkpoint_code"))) {
            pending.remove(token);
            return loggedIn(a, text(302, "text/html", "")).header("Location", "/");
        }
        if (q.method.equals("POST")) error = "<p class=\"error\">Please check the code we sent you and try again.</p>";
        return page(q, null, obj("Challenge", arr(obj("challengeType", "VerifyEmailCodeForm", "challenge_context", token))), false,
                "<h2>We detected an unusual login attempt</h2><p>Enter the 6-digit code we sent to the email of " + str(a, "username") + ".</p>"
                        + error + "<form method=\"post\"><input name=\"security_code\" type=\"tel\"><button type=\"submit\">Submit</button></form>");
    }

    // ---------------------------------------------------------------- Instagram: writes

    private Res friendship(Req q, String op, long id) {
        JsonObject me = writer(q), target = account(id);
        if (me == null) return refused(q);
        long m = num(me, "id");
        if (target == null) return fail(404, "User not found");
        if (id == m) return fail(400, "You can't follow yourself.");
        JsonArray follows = s.getAsJsonArray("follows"), requests = s.getAsJsonArray("follow_requests");
        switch (op) {
            case "follow":
                if (edge("blocks", id, m) || edge("blocks", m, id)) return fail(400, "Sorry, you can't follow this user.");
                if (edge("follows", m, id)) return json(200, obj("result", "following", "status", "ok"));
                // A private account gets a follow request instead.
                boolean priv = flag(target, "is_private");
                if (!edge(priv ? "follow_requests" : "follows", m, id)) (priv ? requests : follows).add(obj("from", m, "to", id, "at", tick()));
                return json(200, obj("result", priv ? "requested" : "following", "status", "ok"));
            case "unfollow":
                remove(follows, "to", id, m);
                remove(requests, "to", id, m);
                break;
            case "block":
                if (!edge("blocks", m, id)) s.getAsJsonArray("blocks").add(obj("from", m, "to", id, "at", tick()));
                for (JsonArray list : new JsonArray[]{follows, requests}) {
                    remove(list, "to", id, m);
                    remove(list, "to", m, id);
                }
                break;
            default:
                remove(s.getAsJsonArray("blocks"), "to", id, m);
        }
        return json(200, obj("status", "ok"));
    }

    private Res like(Req q, String mediaId) {
        JsonObject me = writer(q), p = post(mediaId);
        if (me == null) return refused(q);
        if (p == null) return fail(404, "Sorry, this photo has been deleted.");
        if (!canSee(me, account(num(p, "owner")))) return fail(403, "Sorry, you can't like this photo.");
        if (!liked(p, num(me, "id"))) p.getAsJsonArray("likes").add(obj("user", num(me, "id"), "at", tick()));
        return json(200, obj("status", "ok"));
    }

    private Res setPrivate(Req q) {
        JsonObject me = writer(q);
        if (me == null) return refused(q);
        boolean priv = Boolean.parseBoolean(q.f("is_private"));
        me.addProperty("is_private", priv);
        // Going public accepts the pending follow requests.
        for (JsonObject r : priv ? new ArrayList<JsonObject>() : all("follow_requests")) {
            if (num(r, "to") == num(me, "id")) s.getAsJsonArray("follows").add(obj("from", num(r, "from"), "to", num(me, "id"), "at", tick()));
        }
        if (!priv) remove(s.getAsJsonArray("follow_requests"), "to", num(me, "id"), 0);
        return json(200, obj("status", "ok"));
    }

    // ---------------------------------------------------------------- images

    private Res image(Req q) {
        Matcher m = match("/img/([a-z])(\\w+)/(\\d+)x(\\d+)\\.png", q.path), v = match("/vid/([a-z])(\\w+)\\.mp4", q.path);
        JsonObject owner = m != null ? imageOwner(m.group(1), m.group(2)) : v != null ? imageOwner(v.group(1), v.group(2)) : null;
        if (owner == null || (v != null && !flag(owner, "is_video"))) return text(404, "text/plain", "no such image");
        // A video is a placeholder too: an MP4 file-type box and nothing else.
        if (v != null) return new Res(200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        // Every image here is one flat colour: the item's color field, else a fixed default. It is
        // drawn at the size named in the path, capped at 1080 on each side. The real image host
        // serves the actual photo, so a test can check sizes and which item an image belongs to,
        // but not what it shows.
        int rgb = Integer.parseInt(owner.has("color") ? str(owner, "color") : "9e9e9e", 16);
        return new Res(200, "image/png", png(Math.min(Integer.parseInt(m.group(3)), 1080), Math.min(Integer.parseInt(m.group(4)), 1080), rgb));
    }

    /** The item an image key names: u account, m post, h highlight reel, s reel item, p popup. */
    private JsonObject imageOwner(String kind, String id) {
        List<JsonObject> items = new ArrayList<>();
        if (kind.equals("u")) items = all("accounts");
        if (kind.equals("m")) items = all("posts");
        if (kind.equals("h")) items = all("highlights");
        if (kind.equals("p")) items = list(s.getAsJsonObject("config").getAsJsonArray("popups"));
        for (JsonObject r : kind.equals("s") ? all("highlights") : new ArrayList<JsonObject>()) items.addAll(list(r.getAsJsonArray("items")));
        for (JsonObject i : items) if (str(i, "id").equals(id)) return i;
        return null;
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) z.write(row);
            }
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF8));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(UTF8));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- app backend

    private Res backend(Req q) {
        String device = q.header("device") == null ? "unknown" : q.header("device");
        JsonObject devices = s.getAsJsonObject("devices");
        if (!devices.has(device)) devices.add(device, obj("first_seen", now()));
        JsonObject d = devices.getAsJsonObject(device), config = s.getAsJsonObject("config");
        switch (q.path) {
            case "/api/app-configuration/":
                return json(200, obj("success", true, "response", config));
            case "/user/get-user-data/":
                JsonObject data = new JsonParser().parse(q.query.getOrDefault("data", "{}")).getAsJsonObject();
                d.add("user", data);
                return json(200, obj("success", true, "response", obj("uid", num(data, "userId"), "app_time", now(), "start_time", num(d, "first_seen"),
                        "language", data.has("language") ? str(data, "language") : "en",
                        "default_section", str(config, "default_section"), "popup_sections_shown", 0)));
            case "/fcm/add-token/":
            case "/fcm/change-token/":
                d.addProperty("fcm_token", q.query.getOrDefault("token", ""));
                d.addProperty("fcm_token_by", q.path.substring(5, q.path.length() - 1)); // add-token or change-token
                break;
            case "/app/log/":
                s.getAsJsonArray("log").add(obj("device", device, "action", q.query.getOrDefault("action", ""), "at", now()));
                break;
            default:
                return json(404, obj("success", false, "message", "not found"));
        }
        return json(200, obj("success", true));
    }
}
