// Stand-in for the likes and followers exchange (https://backend.example/api.php and https://backend.example/followers/api.php): the method=... form calls of the likes module, answered from StandInServer's state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static standin.StandInServer.arr;
import static standin.StandInServer.flag;
import static standin.StandInServer.holds;
import static standin.StandInServer.list;
import static standin.StandInServer.num;
import static standin.StandInServer.obj;
import static standin.StandInServer.str;

/**
 * One exchange call. A URL whose path names "follow" is the followers exchange, any other the likes
 * exchange; each has its own device tokens and balance, over one list of orders. Exchange accounts
 * are the Instagram user ids that user.auth binds a device token to.
 */
final class Exchange {

    private final StandInServer srv;
    private final StandInServer.Req q;
    private final JsonObject s;
    private final boolean followers;
    private final String kind, balance;

    Exchange(StandInServer srv, StandInServer.Req q) {
        this.srv = srv;
        this.q = q;
        this.s = srv.s;
        this.followers = q.path.contains("follow");
        this.kind = followers ? "followers" : "likes";
        this.balance = kind + "_balance";
    }

    StandInServer.Res run() {
        String method = q.f("method");
        // A state's "broken" list names the calls that get a server error page (and are logged) instead.
        if (s.has("broken") && s.getAsJsonArray("broken").toString().contains("\"" + method + "\"")) {
            s.getAsJsonArray("log").add(obj("action", method, "at", srv.now()));
            return StandInServer.text(500, "text/html", "<html><body>Internal Server Error</body></html>");
        }
        if (method.equals("app.init")) return appInit();
        JsonObject tokens = s.getAsJsonObject("tokens");
        JsonObject dev = tokens.has(q.f("device_hash")) ? tokens.getAsJsonObject(q.f("device_hash")) : null;
        if (dev == null || !str(dev, "mode").equals(kind)) return error("unknown device_hash");
        if (method.equals("user.auth")) return userAuth(dev);
        long uid = num(dev, "user_id");
        if (uid == 0) return error("not authorized: user.auth first");
        JsonObject me = account(uid);
        // The likes exchange names the order calls photo.*, the followers exchange order.*.
        String op = followers && method.startsWith("photo.") ? "" : method;
        if (followers && method.matches("order\\.(get|follow|add)")) op = method.replace("order.", "photo.").replace("follow", "like");
        switch (op) {
            case "balance.get":
                return ok(obj("balance", num(me, balance)));
            case "user.data":
                s.getAsJsonArray("log").add(obj("device", q.f("device_id"), "action", method, "at", srv.now()));
                me.add("instagram", obj("user_name", q.f("user_name"), "is_private", q.f("is_private"), "followers", q.f("insta_followers"),
                        "follows", q.f("insta_follows"), "posts", q.f("insta_posts"), "at", srv.now()));
                return ok(obj("status", "ok"));
            case "likes.buy":
                return buy(me);
            case "orders.get":
                return ok(orders(uid));
            case "order.stop":
                return stop(me, uid);
            case "photo.get":
                return ok(next(uid));
            case "photo.like":
                return earn(me, uid);
            case "photo.add":
                return create(me, uid);
        }
        return error("unknown method " + method);
    }

    private StandInServer.Res ok(Object resp, Object... extra) {
        JsonObject body = obj("resp", resp, "time", srv.now(), "day", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        for (int i = 0; i < extra.length; i += 2) body.add((String) extra[i], StandInServer.el(extra[i + 1]));
        return StandInServer.json(200, body);
    }

    private StandInServer.Res error(String message) {
        return StandInServer.json(200, obj("error", obj("code", 1, "msg", message), "time", srv.now()));
    }

    private JsonObject account(long uid) {
        for (JsonObject a : list(s.getAsJsonArray("exchange_accounts"))) if (num(a, "user_id") == uid) return a;
        JsonObject a = obj("user_id", uid, "likes_balance", 0, "followers_balance", 0);
        s.getAsJsonArray("exchange_accounts").add(a);
        return a;
    }

    /** app.init: one token per device and exchange, kept across calls so user.auth's binding stays. */
    private StandInServer.Res appInit() {
        if (q.f("device_id").isEmpty()) return error("device_id missing");
        JsonObject tokens = s.getAsJsonObject("tokens");
        String token = null;
        for (String t : tokens.keySet()) {
            if (str(tokens.getAsJsonObject(t), "device_id").equals(q.f("device_id")) && str(tokens.getAsJsonObject(t), "mode").equals(kind)) token = t;
        }
        boolean isNew = token == null;
        if (isNew) tokens.add(token = srv.hex(32), obj("device_id", q.f("device_id"), "mode", kind, "user_id", 0));
        JsonObject dev = tokens.getAsJsonObject(token);
        dev.addProperty("android_token", q.f("android_token"));
        dev.addProperty("locale", q.f("locale"));
        long uid = num(dev, "user_id");
        return ok(obj("app_token", token, "balance", String.valueOf(uid == 0 ? 0 : num(account(uid), balance)),
                "likes_limit", 500, "likes_hour_limit", "60", "is_new", isNew ? 1 : 0, "repost_time", 0, "video_data_status", 0,
                "user_id", uid, "account_id", uid, "test_account", flag(srv.account(uid), "test_account") ? 1 : 0,
                "ads_status", 0, "ads_id", 0, "ads_url", "", "ads_banner", "", "ads_button_id", 0, "ads_button_status", 0, "ads_button_banner", "",
                "ads_button_popup_img", "", "ads_button_url", "", "ads_video_data", arr(), "ads_step_show", 3, "ads_step_current", 0,
                "app_data", obj("update_type", "none", "update_text", "", "update_version_min", "41", "update_version_max", "41", "update_url", "", "current_version", 41)));
    }

    private StandInServer.Res userAuth(JsonObject dev) {
        JsonObject insta = q.f("user_id").isEmpty() ? null : srv.account(q.f("user_id"));
        if (insta == null || !str(insta, "username").equalsIgnoreCase(q.f("user_name"))) return error("no such Instagram user");
        dev.addProperty("user_id", num(insta, "id"));
        return ok(obj("status", "ok", "user_id", num(insta, "id"), "balance", num(account(num(insta, "id")), balance)));
    }

    private JsonObject order(String id) {
        for (JsonObject o : list(s.getAsJsonArray("orders"))) if (str(o, "id").equals(id)) return o;
        return null;
    }

    /** The account whose post (likes) or profile (followers) the order promotes. */
    private JsonObject target(JsonObject o) {
        if (!str(o, "kind").equals("likes")) return srv.account(str(o, "target"));
        JsonObject p = srv.post(str(o, "photo_id"));
        return p == null ? null : srv.account(num(p, "owner"));
    }

    private String state(JsonObject o) {
        if (str(o, "state").equals("canceled")) return "canceled";
        if (num(o, "done") >= num(o, "cnt")) return "compleate";
        return target(o) == null || flag(target(o), "is_private") ? "freezed" : "current";
    }

    private String picture(JsonObject o) {
        return str(o, "kind").equals("likes") ? srv.img("m" + str(o, "photo_id"), 640, 640) : srv.img("u" + str(o, "target"), 320, 320);
    }

    /** An order as photo.get / order.get give it; cnt is what is done, likes what was ordered (as orders.get). */
    private JsonObject item(JsonObject o) {
        JsonObject i = obj("id", str(o, "id"), "user_id", num(o, "owner"), "cnt", num(o, "done"), "likes", num(o, "cnt"), "photo_url", picture(o),
                "time", num(o, "created"), "views", o.getAsJsonArray("seen").size(), "type", followers ? 2 : 1);
        if (followers) {
            i.addProperty("follower_id", str(target(o), "id"));
            i.addProperty("user_name", str(target(o), "username"));
        } else {
            i.addProperty("photo_id", str(o, "photo_id"));
            i.addProperty("shortcode", str(srv.post(str(o, "photo_id")), "shortcode"));
            i.addProperty("locale", str(o, "lang"));
            i.addProperty("sex", 0);
        }
        return i;
    }

    /** Whether the user has really liked the order's post, or follows its account, on the Instagram side. */
    private boolean done(JsonObject o, long uid) {
        if (followers) return srv.edge("follows", uid, num(target(o), "id"));
        return srv.post(str(o, "photo_id")) != null && srv.liked(srv.post(str(o, "photo_id")), uid);
    }

    /** The next order this user may do: someone else's, running, not seen by this user, not already liked or followed. */
    private JsonArray next(long uid) {
        for (JsonObject o : list(s.getAsJsonArray("orders"))) {
            if (str(o, "kind").equals(kind) && num(o, "owner") != uid && !holds(o, "seen", uid) && state(o).equals("current")
                    && num(target(o), "id") != uid && !done(o, uid)) return arr(item(o));
        }
        return arr();
    }

    /**
     * photo.like / order.follow: the order is marked seen for the user; with skip "0" the like or
     * follow is looked up on the Instagram side, and only when it is there is the user credited one
     * unit and the order advanced. The answer is the next order.
     */
    private StandInServer.Res earn(JsonObject me, long uid) {
        JsonObject o = order(q.f("order_id"));
        boolean credited = o != null && str(o, "kind").equals(kind) && "0".equals(q.f("skip")) && state(o).equals("current")
                && !holds(o, "done_by", uid) && done(o, uid);
        if (o != null && !holds(o, "seen", uid)) o.getAsJsonArray("seen").add(uid);
        if (credited) {
            o.getAsJsonArray("done_by").add(uid);
            o.addProperty("done", num(o, "done") + 1);
            me.addProperty(balance, num(me, balance) + 1);
        }
        return ok(next(uid), "credited", credited, "balance", num(me, balance));
    }

    /** photo.add / order.add: a new order, paid from the balance at one unit per like or follower. */
    private StandInServer.Res create(JsonObject me, long uid) {
        int need;
        try {
            need = Integer.parseInt(q.f(followers ? "need_followers" : "need_likes").trim());
        } catch (NumberFormatException e) {
            need = 0;
        }
        JsonObject t = followers ? srv.account(q.f("follower_id").isEmpty() ? q.f("user_name") : q.f("follower_id")) : null;
        JsonObject o = followers ? obj("kind", "followers", "target", num(t, "id")) : obj("kind", "likes", "photo_id", q.f("photo_id"));
        if (target(o) == null) return ok(obj("status", "error", "msg", followers ? "account not found" : "photo not found"));
        if (need <= 0) return ok(obj("status", "error", "msg", "bad count"));
        if (flag(target(o), "is_private")) return ok(obj("status", "error", "msg", "the profile is private"));
        if (num(me, balance) < need) return ok(obj("status", "error", "msg", "not enough balance", "balance", num(me, balance), "need", need));
        long id = 5000;
        for (JsonObject x : list(s.getAsJsonArray("orders"))) id = Math.max(id, Long.parseLong(str(x, "id")));
        me.addProperty(balance, num(me, balance) - need);
        for (Object[] kv : new Object[][]{{"id", String.valueOf(id + 1)}, {"owner", uid}, {"cnt", need}, {"done", 0}, {"lang", q.f("lang")},
                {"state", "current"}, {"created", srv.now()}, {"seen", arr()}, {"done_by", arr()}}) {
            o.add((String) kv[0], StandInServer.el(kv[1]));
        }
        s.getAsJsonArray("orders").add(o);
        return ok(obj("status", "ok", "order_id", String.valueOf(id + 1), "balance", num(me, balance)));
    }

    private JsonObject orders(long uid) {
        JsonObject r = obj("current", arr(), "compleate", arr(), "freezed", arr(), "canceled", arr());
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : list(s.getAsJsonArray("orders"))) if (num(o, "owner") == uid && str(o, "kind").equals(kind)) mine.add(o);
        Collections.reverse(mine);
        for (JsonObject o : mine) {
            r.getAsJsonArray(state(o)).add(obj("id", str(o, "id"), "cnt", num(o, "done"), "likes", num(o, "cnt"),
                    "photo_id", followers ? str(o, "target") : str(o, "photo_id"), "photo_url", picture(o)));
        }
        return r;
    }

    /** order.stop: what is not yet done goes back to the balance. */
    private StandInServer.Res stop(JsonObject me, long uid) {
        JsonObject o = order(q.f("order_id"));
        if (o == null || num(o, "owner") != uid || !str(o, "kind").equals(kind)) return ok(obj("status", "error", "msg", "no such order"));
        if (!state(o).equals("current") && !state(o).equals("freezed")) return ok(obj("status", "error", "msg", "the order is " + state(o)));
        long refund = num(o, "cnt") - num(o, "done");
        o.addProperty("state", "canceled");
        me.addProperty(balance, num(me, balance) + refund);
        return ok(obj("status", "ok", "refund", refund, "balance", num(me, balance)));
    }

    /** likes.buy: a store purchase, reported once, credits its pack (seed "products") to this exchange's balance. */
    private StandInServer.Res buy(JsonObject me) {
        String product = q.f("productId"), token = q.f("purchaseToken");
        JsonObject products = s.getAsJsonObject("products"), r = obj("purchaseToken", token, "productId", product, "status", "error");
        boolean used = false;
        for (JsonObject p : list(s.getAsJsonArray("purchases"))) used |= str(p, "token").equals(token);
        if (used || token.isEmpty()) r.addProperty("status", "used");
        if (used || token.isEmpty() || !products.has(product) || !product.contains(kind)) return ok(r);
        s.getAsJsonArray("purchases").add(obj("token", token, "product", product, "user_id", num(me, "user_id"), "at", srv.now()));
        me.addProperty(balance, num(me, balance) + products.get(product).getAsLong());
        r.addProperty("status", "ok");
        r.addProperty("likes", String.valueOf(products.get(product).getAsLong()));
        return ok(r);
    }
}
