// Stand-in for the app's backend (https://api.example/v2), which cannot be had: its in-memory state, seeded from stubs/server/seed.json.
package com.cydelix.stub;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The replacement server's memory: the seed data (cities, categories, shops, doctors, projects, sales, banners,
 * users, posts) and everything the calls change. Records are plain JSONObjects; the item builders below turn them
 * into the shapes the app reads (api.md §1).
 */
final class Store {
    final String base;
    final JSONObject seed;
    final List<JSONObject> cities, categories, sellers, doctors, projects, sales, activities;
    final List<JSONObject> users, orders, diaries, posts;
    final List<JSONObject> addresses = new ArrayList<>(), coupons = new ArrayList<>(), details = new ArrayList<>(),
            recharges = new ArrayList<>(), comments = new ArrayList<>(), messages = new ArrayList<>(),
            notices = new ArrayList<>(), smsTasks = new ArrayList<>(), pwdTasks = new ArrayList<>(),
            feedback = new ArrayList<>();
    /** "uid|target" praise marks, "uid|kind|target" collect marks (insertion order = time), "from|to" follows. */
    final Set<String> praises = new HashSet<>(), collects = new LinkedHashSet<>(), follows = new LinkedHashSet<>();
    final Set<String> usedCards = new HashSet<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private long seq = 100000;

    Store(Path seedFile, String base) throws IOException, JSONException {
        this.base = base;
        seed = new JSONObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
        cities = list("cities");
        categories = list("categories");
        sellers = list("sellers");
        doctors = list("doctors");
        projects = list("projects");
        sales = list("sales");
        activities = list("activities");
        users = list("users");
        orders = list("orders");
        diaries = list("diaries");
        posts = list("posts");
        for (JSONObject u : users) {
            JSONArray granted = u.optJSONArray("coupons");
            for (int i = 0; granted != null && i < granted.length(); i++) {
                addCoupon(u.getString("uid"), granted.getJSONObject(i));
            }
            u.remove("coupons");
        }
    }

    /** A copy of a seed list; a negative time in it counts back from now (seconds). */
    private List<JSONObject> list(String key) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = seed.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = new JSONObject(array.getJSONObject(i).toString());
            for (String time : new String[] {"ct", "pay_time", "finish_time", "time"}) {
                if (o.optLong(time) < 0) {
                    o.put(time, now() + o.getLong(time));
                }
            }
            out.add(o);
        }
        return out;
    }

    // ---- ids, time, money, urls ----

    String nextId() {
        return String.valueOf(++seq);
    }

    String nextOrderId() {
        return String.valueOf(2025000000000000L + ++seq);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    /** Seed images and pages are stored as paths under the base url; uploads and outside links are absolute. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return base + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    JSONArray urls(JSONArray paths) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; paths != null && i < paths.length(); i++) {
            out.put(url(paths.getString(i)));
        }
        return out;
    }

    /** "a|b|c" from other.imgUrl results into an array; empty parts are dropped. */
    static JSONArray split(String joined) {
        JSONArray out = new JSONArray();
        for (String part : joined.split("\\|")) {
            if (!part.trim().isEmpty()) {
                out.put(part.trim());
            }
        }
        return out;
    }

    static JSONObject find(List<JSONObject> list, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JSONObject o : list) {
            if (value.equals(o.optString(key))) {
                return o;
            }
        }
        return null;
    }

    static List<JSONObject> all(List<JSONObject> list, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) {
            if (value.equals(o.optString(key))) {
                out.add(o);
            }
        }
        return out;
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    // ---- users ----

    JSONObject user(String uid) {
        return find(users, "uid", uid);
    }

    JSONObject userByPhone(String phone) {
        return find(users, "phone", phone);
    }

    JSONObject userByToken(String uid, String token) {
        JSONObject u = user(uid);
        return u != null && token != null && !token.isEmpty() && token.equals(u.optString("token")) ? u : null;
    }

    BigDecimal balance(JSONObject user) {
        return money(user.optString("balance", "0"));
    }

    /** Moves money in or out of the wallet and writes the balance detail record. */
    void changeBalance(JSONObject user, BigDecimal delta, int type, String remark) throws JSONException {
        user.put("balance", balance(user).add(delta).toPlainString());
        details.add(new JSONObject().put("id", nextId()).put("uid", user.getString("uid"))
                .put("money", (delta.signum() >= 0 ? "+" : "") + delta.toPlainString())
                .put("type", type).put("remark", remark).put("ct", now()));
    }

    void addCoupon(String uid, JSONObject template) throws JSONException {
        long st = now();
        coupons.add(new JSONObject().put("couponId", nextId()).put("uid", uid).put("name", template.optString("name"))
                .put("money", money(template.optString("money")).toPlainString())
                .put("condition", money(template.optString("condition")).toPlainString())
                .put("st", st).put("et", st + template.optLong("days", 30) * 86400).put("used", 0));
    }

    void notice(String uid, String title, String content, String pic) throws JSONException {
        notices.add(new JSONObject().put("msg_id", nextId()).put("uid", uid).put("title", title)
                .put("content", content).put("pic", pic).put("time", now()).put("read", 0));
    }

    /** A community message for `to`: type 1 praise, 2 comment or reply, 3 follow. */
    void message(String to, int type, String from, String ownerUid, String commentId, JSONObject post,
                 String content) throws JSONException {
        if (to.equals(from)) {
            return;
        }
        messages.add(new JSONObject().put("msg_id", nextId()).put("to", to).put("type", type).put("uid", ownerUid)
                .put("from_uid", from).put("comment_id", commentId)
                .put("ties_id", post == null ? "" : post.getString("id"))
                .put("ties_type", post == null ? 0 : post.optInt("type"))
                .put("content", content).put("time", now()).put("read", 0));
    }

    // ---- catalogue lookups ----

    JSONObject city(String code) {
        JSONObject c = find(cities, "code", code);
        return c != null ? c : find(cities, "code", seed.optString("default_city"));
    }

    JSONObject category(String cateId) throws JSONException {
        for (JSONObject c : categories) {
            if (c.optString("cate_id").equals(cateId)) {
                return c;
            }
            JSONArray child = c.optJSONArray("child");
            for (int i = 0; child != null && i < child.length(); i++) {
                if (child.getJSONObject(i).optString("cate_id").equals(cateId)) {
                    return child.getJSONObject(i);
                }
            }
        }
        return null;
    }

    JSONObject sale(String saleId) {
        return find(sales, "sale_id", saleId);
    }

    JSONObject projectOf(JSONObject sale) {
        return find(projects, "project_id", sale.optString("project_id"));
    }

    JSONObject sellerOf(JSONObject sale) {
        return find(sellers, "seller_id", sale.optString("seller_id"));
    }

    String cateName(JSONObject project) throws JSONException {
        JSONObject c = project == null ? null : category(project.optString("cate_id"));
        return c == null ? "" : c.optString("name");
    }

    JSONObject attr(JSONObject sale, String attrId) throws JSONException {
        JSONArray attrs = sale.optJSONArray("attrs");
        for (int i = 0; attrs != null && i < attrs.length(); i++) {
            if (attrs.getJSONObject(i).optString("attr_id").equals(attrId)) {
                return attrs.getJSONObject(i);
            }
        }
        return null;
    }

    static boolean paid(JSONObject order) {
        return order.optLong("pay_time") > 0;
    }

    /** Seeded sales plus the paid orders of this sale (and of this attr, when given). */
    int sold(JSONObject sale, String attrId) {
        int n = attrId == null ? sale.optInt("sales") : 0;
        for (JSONObject o : orders) {
            if (o.optString("sale_id").equals(sale.optString("sale_id")) && paid(o)
                    && (attrId == null || attrId.equals(o.optString("attr_id")))) {
                n++;
            }
        }
        return n;
    }

    /** The mean score of the diaries written about a seller's sales, or the seeded score when there are none. */
    String sellerScore(JSONObject seller) {
        double sum = 0;
        int n = 0;
        for (JSONObject d : diaries) {
            JSONObject sale = sale(d.optString("sale_id"));
            if (sale != null && sale.optString("seller_id").equals(seller.optString("seller_id"))
                    && !d.optString("score").isEmpty()) {
                sum += Double.parseDouble(d.optString("score"));
                n++;
            }
        }
        return n == 0 ? seller.optString("score") : String.format("%.1f", sum / n);
    }

    int sellerSold(JSONObject seller) {
        int n = 0;
        for (JSONObject sale : all(sales, "seller_id", seller.optString("seller_id"))) {
            n += sold(sale, null);
        }
        return n;
    }

    static int distance(JSONObject seller, String lat, String lng) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat)), lo1 = Math.toRadians(Double.parseDouble(lng));
            double la2 = Math.toRadians(seller.getDouble("lat")), lo2 = Math.toRadians(seller.getDouble("lng"));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                    + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return (int) (2 * 6371000 * Math.asin(Math.sqrt(h)));
        } catch (RuntimeException | JSONException e) {
            return 0;
        }
    }

    // ---- item shapes ----

    /** P for one sale: clicking it opens the project detail. */
    JSONObject saleItem(JSONObject sale) throws JSONException {
        JSONObject project = projectOf(sale);
        JSONArray pic = sale.optJSONArray("pic");
        return new JSONObject().put("project_id", project.getString("project_id")).put("sale_id", sale.getString("sale_id"))
                .put("name", project.optString("name")).put("real_price", sale.optString("real_price"))
                .put("origin_price", sale.optString("origin_price", project.optString("origin_price")))
                .put("pic", url(pic != null && pic.length() > 0 ? pic.getString(0) : project.optString("pic")))
                .put("sales", String.valueOf(sold(sale, null)));
    }

    /** P for a project without a chosen shop (empty sale_id opens the shop picker), priced from its cheapest sale. */
    JSONObject projectItem(JSONObject project) throws JSONException {
        BigDecimal low = null;
        int sold = 0;
        for (JSONObject sale : all(sales, "project_id", project.getString("project_id"))) {
            sold += sold(sale, null);
            BigDecimal price = money(sale.optString("real_price"));
            if (sale.optInt("on_sale") == 1 && (low == null || price.compareTo(low) < 0)) {
                low = price;
            }
        }
        return new JSONObject().put("project_id", project.getString("project_id")).put("sale_id", "")
                .put("name", project.optString("name"))
                .put("real_price", low == null ? project.optString("origin_price") : low.toPlainString())
                .put("origin_price", project.optString("origin_price")).put("pic", url(project.optString("pic")))
                .put("sales", String.valueOf(sold));
    }

    /** S, with the B keys too (the beautician list decodes the same items). */
    JSONObject shopItem(JSONObject seller, String saleId, String lat, String lng) throws JSONException {
        return new JSONObject().put("store_id", seller.getString("seller_id")).put("sale_id", saleId)
                .put("name", seller.optString("name")).put("pic", url(seller.optString("pic")))
                .put("brief", seller.optString("brief")).put("address", seller.optString("address"))
                .put("distance", distance(seller, lat, lng)).put("sales", String.valueOf(sellerSold(seller)))
                .put("score", sellerScore(seller));
    }

    /** B: a doctor, opening the first sale he treats. */
    JSONObject doctorItem(JSONObject doctor) throws JSONException {
        List<JSONObject> own = all(sales, "doctor_id", doctor.getString("doctor_id"));
        int sold = 0;
        for (JSONObject sale : own) {
            sold += sold(sale, null);
        }
        return new JSONObject().put("id", doctor.getString("doctor_id"))
                .put("sale_id", own.isEmpty() ? "" : own.get(0).getString("sale_id"))
                .put("name", doctor.optString("name")).put("pic", url(doctor.optString("pic")))
                .put("brief", doctor.optString("brief")).put("sales", String.valueOf(sold))
                .put("score", doctor.optString("score"));
    }

    /** BI: a doctor on the shop homepage. */
    JSONObject doctorInfo(JSONObject doctor) throws JSONException {
        return new JSONObject().put("doctor_id", doctor.getString("doctor_id")).put("doctor_name", doctor.optString("name"))
                .put("head_pic", url(doctor.optString("pic"))).put("phone", doctor.optString("phone"))
                .put("brief", doctor.optString("brief")).put("score", doctor.optString("score"))
                .put("store_id", doctor.optString("seller_id"))
                .put("good_project", new JSONArray(doctor.optJSONArray("good_project") == null ? "[]"
                        : doctor.getJSONArray("good_project").toString()))
                .put("other_pic", urls(doctor.optJSONArray("other_pic")));
    }

    JSONObject cityItem(JSONObject city) throws JSONException {
        return new JSONObject().put("name", city.optString("name")).put("head", city.optString("head"))
                .put("code", city.optString("code"));
    }

    /** U, or null for an unknown author. */
    JSONObject userMini(String uid) throws JSONException {
        JSONObject u = user(uid);
        if (u == null) {
            return null;
        }
        return new JSONObject().put("uid", u.getString("uid")).put("nickname", u.optString("nickname"))
                .put("user_img", url(u.optString("user_img"))).put("sex", u.optString("sex"))
                .put("birth", u.optString("birth")).put("city", u.optString("city"));
    }

    /** The diary a type-1 entry belongs to. */
    JSONObject diaryOf(JSONObject post) {
        return find(diaries, "diary_id", post.optString("diary_id"));
    }

    List<JSONObject> entries(JSONObject diary) {
        return all(posts, "diary_id", diary.optString("diary_id"));
    }

    String diaryScore(JSONObject diary) {
        return diary.optString("score").isEmpty() ? "0.0" : diary.optString("score");
    }

    String tag(JSONObject post) throws JSONException {
        if (post.optInt("type") == 1) {
            JSONObject sale = sale(diaryOf(post).optString("sale_id"));
            return sale == null ? "" : cateName(projectOf(sale));
        }
        if (post.optInt("type") == 2) {
            JSONObject c = category(post.optString("cate_id"));
            return c == null ? "" : c.optString("name");
        }
        return post.optString("tag");
    }

    int commentCount(String targetId) {
        return all(comments, "target_id", targetId).size();
    }

    int praiseCount(String targetId) {
        int n = 0;
        for (String mark : praises) {
            if (mark.endsWith("|" + targetId)) {
                n++;
            }
        }
        return n;
    }

    static String collectKind(int type) {
        return type <= 3 ? "post" : String.valueOf(type);
    }

    /** C: a diary entry, topic or hot post with its author and counts. */
    JSONObject postItem(JSONObject post) throws JSONException {
        JSONObject item = new JSONObject().put("id", post.getString("id")).put("uid", post.optString("uid"))
                .put("type", post.optInt("type")).put("title", post.optString("title"))
                .put("content", post.optString("content")).put("tag", tag(post))
                .put("comment_num", String.valueOf(commentCount(post.getString("id"))))
                .put("praise", String.valueOf(praiseCount(post.getString("id")))).put("ct", post.optLong("ct"))
                .put("pic", urls(post.optJSONArray("pic"))).put("pic_m", urls(post.optJSONArray("pic")))
                .put("day", post.has("day") ? String.valueOf(post.optInt("day")) : "")
                .put("score", post.optInt("type") == 1 ? diaryScore(diaryOf(post)) : "");
        JSONObject author = userMini(post.optString("uid"));
        if (author != null) {
            for (String key : new String[] {"nickname", "user_img", "sex", "birth", "city"}) {
                item.put(key, author.getString(key));
            }
        }
        return item;
    }

    /** CM: a comment with its replies, names as they are now. */
    JSONObject commentItem(JSONObject comment) throws JSONException {
        JSONObject item = userMini(comment.optString("uid"));
        if (item == null) {
            item = new JSONObject().put("uid", comment.optString("uid"));
        }
        JSONArray replies = new JSONArray();
        JSONArray stored = comment.getJSONArray("reply");
        for (int i = 0; i < stored.length(); i++) {
            JSONObject r = stored.getJSONObject(i);
            JSONObject from = user(r.optString("uid")), to = user(r.optString("to_uid"));
            replies.put(new JSONObject().put("uid", r.optString("uid")).put("to_uid", r.optString("to_uid"))
                    .put("uid_nick_name", from == null ? "" : from.optString("nickname"))
                    .put("to_uid_nick_name", to == null ? "" : to.optString("nickname"))
                    .put("content", r.optString("content")));
        }
        return item.put("comment_id", comment.getString("comment_id")).put("content", comment.optString("content"))
                .put("ct", comment.optLong("ct")).put("reply", replies);
    }

    JSONObject addressItem(JSONObject a) throws JSONException {
        return new JSONObject().put("id", a.getString("id")).put("name", a.optString("name"))
                .put("phone", a.optString("phone")).put("area", a.optString("area"))
                .put("address", a.optString("address")).put("is_default", a.optInt("is_default"));
    }

    JSONObject couponItem(JSONObject c) throws JSONException {
        return new JSONObject().put("couponId", c.getString("couponId")).put("name", c.optString("name"))
                .put("money", c.optString("money")).put("condition", c.optString("condition"))
                .put("st", c.optLong("st")).put("et", c.optLong("et"));
    }

    /** "-100" (unlimited) for a lifetime card, else the attr's treatments; none are left once finished. */
    String surplusTimes(JSONObject order) throws JSONException {
        JSONObject sale = sale(order.optString("sale_id"));
        JSONObject attr = attr(sale, order.optString("attr_id"));
        int times = attr != null ? attr.optInt("num", 1) : sale.optInt("order_type") == 1 ? -100 : 1;
        return times == -100 ? "-100" : order.optInt("status") == 6 ? "0" : String.valueOf(times);
    }

    /** The time the order last changed state: finished, paid or placed. */
    static long lastTime(JSONObject order) {
        return Math.max(order.optLong("ct"), Math.max(order.optLong("pay_time"), order.optLong("finish_time")));
    }

    /** O: an order with its project, seller, money, refund and diary fields. */
    JSONObject orderItem(JSONObject order) throws JSONException {
        JSONObject sale = sale(order.optString("sale_id"));
        JSONObject project = projectOf(sale), seller = sellerOf(sale);
        JSONObject attr = attr(sale, order.optString("attr_id"));
        JSONObject diary = find(diaries, "order_id", order.getString("orderId"));
        return new JSONObject().put("orderId", order.getString("orderId")).put("projectName", project.optString("name"))
                .put("attrName", attr == null ? "" : attr.optString("name"))
                .put("projectPic", saleItem(sale).getString("pic")).put("cateName", cateName(project))
                .put("saleId", sale.getString("sale_id"))
                .put("money", money(order.optString("money")).doubleValue())
                .put("price", money(order.optString("price")).doubleValue())
                .put("discount", money(order.optString("discount", "0")).toPlainString())
                .put("isHome", order.optInt("is_home")).put("status", order.optInt("status"))
                .put("refund", order.optInt("refund")).put("sellerId", seller.getString("seller_id"))
                .put("sellerName", seller.optString("name")).put("sellerPic", url(seller.optString("pic")))
                .put("sellerTel", seller.optString("tel")).put("sellerType", seller.optInt("type", 1))
                .put("orderType", sale.optInt("order_type")).put("address", order.optString("address"))
                .put("contact", order.optString("contact")).put("phone", order.optString("phone"))
                .put("lastTime", lastTime(order)).put("score", diary == null ? "" : diary.optString("score"))
                .put("refundMoney", order.optString("refund_money")).put("refundReason", order.optString("refund_reason"))
                .put("refundRemark", order.optString("refund_remark"))
                .put("surplusTimes", surplusTimes(order))
                .put("startPic", diary == null ? new JSONArray() : urls(diary.optJSONArray("start_pic")));
    }
}
