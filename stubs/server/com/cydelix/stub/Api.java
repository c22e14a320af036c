// Stand-in for the app's backend (https://api.example/v2), which cannot be had: the table of its methods.
package com.cydelix.stub;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The methods the app calls (api.md §3), as a table of method name to handler. Each answer is computed from the
 * Store and the params sent; calls marked as needing a login fail with code 308 without a valid uid/token.
 */
final class Api {
    interface Handler {
        Object handle(Call c) throws JSONException;
    }

    /** A refused call: its msg is shown by the app, code 308 makes it sign out. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One uploaded file of a multipart request. */
    static final class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** One request: its params, uploaded files and the signed-in user (null when signed out). */
    static final class Call {
        final Map<String, String> params;
        final List<Upload> files;
        final JSONObject user;

        Call(Map<String, String> params, List<Upload> files, JSONObject user) {
            this.params = params;
            this.files = files;
            this.user = user;
        }

        /** Missing, empty and "null" are the same. */
        String str(String key) {
            String v = params.get(key);
            return v == null || v.equals("null") ? "" : v;
        }

        String need(String key, String msg) {
            if (str(key).trim().isEmpty()) {
                throw fail(msg);
            }
            return str(key);
        }

        String phone(String key) {
            if (!str(key).matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            return str(key);
        }

        int num(String key, int fallback) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String uid() {
            return user == null ? "" : user.optString("uid");
        }
    }

    static ApiError fail(String msg) {
        return new ApiError(400, msg);
    }

    private static final int PAGE_SIZE = 10;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> loginOnly = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    final Store s;

    Api(Store store) {
        s = store;
        on("user.sendSmsCode", false, this::sendSmsCode);
        on("user.reg", false, this::reg);
        on("user.login", false, this::login);
        on("user.checkPwd", true, this::checkPwd);
        on("user.editPhone", true, this::editPhone);
        on("user.findPwd", false, this::findPwd);
        on("user.modifyUserInfo", true, this::modifyUserInfo);
        on("user.My", true, this::my);
        on("user.updateDeviceToken", true, this::updateDeviceToken);
        on("other.cityOpen", false, this::cityOpen);
        on("other.home", false, this::home);
        on("other.tel", false, c -> new JSONObject().put("tel", s.seed.optString("tel")));
        on("other.version", false, c -> new JSONObject(s.seed.getJSONObject("version").toString()));
        on("other.imgUrl", true, this::imgUrl);
        on("msg.readNum", false, this::readNum);
        on("msg.community", true, this::msgCommunity);
        on("msg.activity", false, this::msgActivity);
        on("msg.notify", true, this::msgNotify);
        on("search.hotSearch", false, this::hotSearch);
        on("search.Search", false, this::search);
        on("coupon.couponAndCardList", true, c -> couponLists(c, null));
        on("coupon.couponAndCardListByPrice", true, c -> couponLists(c, Store.money(c.need("price", "缺少订单金额"))));
        on("coupon.cardExchange", true, this::cardExchange);
        on("balance.userBalance", true, c -> new JSONObject().put("balance", s.balance(c.user).toPlainString()));
        on("balance.balanceDetail", true, this::balanceDetail);
        on("balance.makePay", true, this::makePay);
        on("pay.checkIsPay", true, this::checkIsPay);
        on("project.allAndCate", false, this::allAndCate);
        on("project.listsByCate", false, this::listsByCate);
        on("project.category", false, this::category);
        on("project.sellerByProject", false, this::sellerByProject);
        on("project.info", false, this::info);
        on("project.sellerInfo", false, this::sellerInfo);
        on("project.sellerDoctorList", false, this::sellerDoctorList);
        on("project.listsBySeller", false, this::listsBySeller);
        on("project.address", true, this::addressList);
        on("project.saveAddress", true, this::saveAddress);
        on("project.defaultAddress", true, this::defaultAddress);
        on("project.delAddress", true, this::delAddress);
        on("project.previewOrder", true, this::previewOrder);
        on("project.makeOrder", true, this::makeOrder);
        on("project.payOrder", true, this::payOrder);
        on("project.commonOrderList", true, this::orderList);
        on("project.commonOrderDetail", true, this::orderDetail);
        on("project.commonOrderCancel", true, this::orderCancel);
        on("project.commonOrderDelete", true, this::orderDelete);
        on("project.VipOrderList", true, this::vipOrderList);
        on("project.CommonOrderRefund", true, this::refundable);
        on("project.CommonUnServeOrderRefund", true, this::unservedRefund);
        on("project.CommonServedOrderRefund", true, this::servedRefund);
        on("project.CommonOrderRefundInfo", true, this::refundInfo);
        on("project.afterSale", true, this::afterSale);
        on("project.comment", true, this::diaryStart);
        on("project.commentAdd", true, this::diaryAdd);
        on("community.ties", false, this::ties);
        on("community.coptic", false, this::coptic);
        on("community.commentInfo", false, this::commentInfo);
        on("community.topicInfo", false, c -> postInfo(c, 2));
        on("community.copticInfo", false, c -> postInfo(c, 3));
        on("community.tiesCommentList", false, this::commentList);
        on("community.tiesComment", true, this::addComment);
        on("community.tiesReply", true, this::addReply);
        on("community.praise", true, this::praise);
        on("community.collect", true, this::collect);
        on("community.myCollect", true, this::myCollect);
        on("community.concern", true, this::concern);
        on("community.concernList", false, this::concernList);
        on("community.home", false, this::userHome);
        on("community.homeTies", false, this::userTies);
        on("community.myTies", true, this::userTies);
        on("community.postTopic", true, this::postTopic);
        on("community.delTies", true, this::delTies);
        on("community.relateComment", false, this::relateComment);
        on("community.sellerOrderComment", false, this::sellerOrderComment);
        on("community.Feedback", false, this::feedback);
    }

    private void on(String method, boolean login, Handler handler) {
        handlers.put(method, handler);
        if (login) {
            loginOnly.add(method);
        }
    }

    /** The envelope {state, data, msg, code} for one call. */
    synchronized JSONObject call(String method, Map<String, String> params, List<Upload> files) {
        JSONObject reply = new JSONObject();
        try {
            try {
                Handler handler = handlers.get(method);
                if (handler == null) {
                    throw new ApiError(404, "接口不存在: " + method);
                }
                Call c = new Call(params, files, s.userByToken(params.get("uid"), params.get("token")));
                if (c.user == null && loginOnly.contains(method)) {
                    throw new ApiError(308, "请先登录");
                }
                Object data = handler.handle(c);
                reply.put("state", 1).put("data", data == null ? new JSONObject() : data).put("msg", "").put("code", 0);
            } catch (ApiError e) {
                reply.put("state", 0).put("data", "").put("msg", e.getMessage()).put("code", e.code);
            } catch (JSONException | RuntimeException e) {
                reply.put("state", 0).put("data", "").put("msg", "服务器错误: " + e).put("code", 500);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    private static JSONArray page(List<JSONObject> items, int page) {
        JSONArray out = new JSONArray();
        for (int i = (Math.max(page, 1) - 1) * PAGE_SIZE; i < items.size() && out.length() < PAGE_SIZE; i++) {
            out.put(items.get(i));
        }
        return out;
    }

    private static int pageOf(Call c) {
        return c.num("page", 1);
    }

    // ---- user ----

    private Object sendSmsCode(Call c) throws JSONException {
        String phone = c.phone("phone");
        String task = c.str("task");
        boolean known = s.userByPhone(phone) != null;
        if (!task.equals("reg") && !task.equals("edit_phone") && !task.equals("find_pwd")) {
            throw fail("未知的短信类型");
        }
        if (known && !task.equals("find_pwd")) {
            throw fail("该手机号已注册");
        }
        if (!known && task.equals("find_pwd")) {
            throw fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        JSONObject t = new JSONObject().put("task_id", s.nextId()).put("phone", phone).put("task", task).put("code", code);
        s.smsTasks.add(t);
        System.out.println("[SMS] to " + phone + " (" + task + "): " + code);
        return new JSONObject().put("task_id", t.getString("task_id"));
    }

    /** Checks the SMS code sent to phone for task (by task_id when given, else the latest) and uses it up. */
    private void checkCode(Call c, String phone, String task) {
        String taskId = c.str("task_id");
        JSONObject found = null;
        for (JSONObject t : s.smsTasks) {
            if (t.optString("phone").equals(phone) && t.optString("task").equals(task)
                    && (taskId.isEmpty() || t.optString("task_id").equals(taskId))) {
                found = t;
            }
        }
        if (found == null || !found.optString("code").equals(c.str("code"))) {
            throw fail("验证码错误");
        }
        s.smsTasks.remove(found);
    }

    private static String password(Call c) {
        if (c.str("password").length() < 6) {
            throw fail("密码至少6位");
        }
        return c.str("password");
    }

    private static String birth(String birth) {
        if (!birth.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            throw fail("请选择正确的出生日期");
        }
        return birth;
    }

    private static String sex(String sex) {
        if (!sex.equals("1") && !sex.equals("2")) {
            throw fail("请选择性别");
        }
        return sex;
    }

    private Object loginReply(JSONObject u, Call c) throws JSONException {
        if (!c.str("open_id").isEmpty()) {
            u.put("open_id", c.str("open_id"));
        }
        u.put("token", String.format("%016x%016x", random.nextLong(), random.nextLong()));
        JSONObject def = null;
        for (JSONObject a : Store.all(s.addresses, "uid", u.getString("uid"))) {
            def = a.optInt("is_default") == 1 ? a : def;
        }
        return new JSONObject().put("user_info", new JSONObject().put("uid", u.getString("uid"))
                .put("token", u.getString("token")).put("nickname", u.optString("nickname"))
                .put("sex", u.optString("sex")).put("birth", u.optString("birth")).put("phone", u.optString("phone"))
                .put("user_img", s.url(u.optString("user_img")))
                .put("address", def == null ? "" : def.optString("area") + " " + def.optString("address"))
                .put("city", u.optString("city")).put("brief", u.optString("brief")));
    }

    private Object reg(Call c) throws JSONException {
        String phone = c.phone("phone");
        if (s.userByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        String password = password(c);
        String sex = sex(c.str("sex"));
        String birth = birth(c.str("birth"));
        String city = c.need("city", "请选择城市");
        checkCode(c, phone, "reg");
        JSONObject u = new JSONObject().put("uid", s.nextId()).put("phone", phone).put("password", password)
                .put("nickname", "用户" + phone.substring(7)).put("sex", sex).put("birth", birth).put("city", city)
                .put("user_img", "").put("brief", "").put("balance", "0.00");
        s.users.add(u);
        return loginReply(u, c);
    }

    private Object login(Call c) throws JSONException {
        JSONObject u = s.userByPhone(c.phone("phone"));
        if (u == null) {
            throw fail("该手机号未注册");
        }
        if (!u.optString("password").equals(c.str("password"))) {
            throw fail("密码错误");
        }
        return loginReply(u, c);
    }

    private Object checkPwd(Call c) throws JSONException {
        if (!c.user.optString("password").equals(c.str("password"))) {
            throw fail("密码错误");
        }
        JSONObject t = new JSONObject().put("task_pwd_id", s.nextId()).put("uid", c.uid());
        s.pwdTasks.add(t);
        return new JSONObject().put("task_pwd_id", t.getString("task_pwd_id"));
    }

    private Object editPhone(Call c) throws JSONException {
        String phone = c.phone("phone");
        JSONObject proof = Store.find(s.pwdTasks, "task_pwd_id", c.str("task_pwd_id"));
        if (proof == null || !proof.optString("uid").equals(c.uid())) {
            throw fail("请先验证登录密码");
        }
        if (s.userByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        checkCode(c, phone, "edit_phone");
        s.pwdTasks.remove(proof);
        c.user.put("phone", phone);
        return new JSONObject().put("phone", phone);
    }

    private Object findPwd(Call c) throws JSONException {
        String phone = c.phone("phone");
        JSONObject u = s.userByPhone(phone);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        String password = password(c);
        checkCode(c, phone, "find_pwd");
        u.put("password", password);
        return new JSONObject();
    }

    private Object modifyUserInfo(Call c) throws JSONException {
        Map<String, String> changes = new HashMap<>();
        for (String key : new String[] {"nickname", "brief", "sex", "birth", "city", "user_img"}) {
            if (c.params.containsKey(key)) {
                changes.put(key, c.str(key));
            }
        }
        if (changes.isEmpty()) {
            throw fail("没有要修改的资料");
        }
        if (changes.containsKey("nickname") && changes.get("nickname").trim().isEmpty()) {
            throw fail("昵称不能为空");
        }
        if (changes.containsKey("sex")) {
            sex(changes.get("sex"));
        }
        if (changes.containsKey("birth")) {
            birth(changes.get("birth"));
        }
        if (changes.containsKey("city") && changes.get("city").trim().isEmpty()) {
            throw fail("请选择城市");
        }
        for (Map.Entry<String, String> e : changes.entrySet()) {
            c.user.put(e.getKey(), e.getValue());
        }
        return s.userMini(c.uid());
    }

    private Object my(Call c) throws JSONException {
        int[] counts = new int[7];
        int afterSale = 0;
        for (JSONObject o : myOrders(c)) {
            if (inLists(o)) {
                counts[o.optInt("status")]++;
            }
            afterSale += o.optInt("refund") > 0 ? 1 : 0;
        }
        return new JSONObject().put("myOrder", new JSONObject().put("unPay", String.valueOf(counts[1]))
                .put("unServe", String.valueOf(counts[3])).put("inServe", String.valueOf(counts[4]))
                .put("served", String.valueOf(counts[6])).put("afterSale", afterSale));
    }

    private Object updateDeviceToken(Call c) throws JSONException {
        c.user.put("device_token", c.need("device_token", "缺少device_token")).put("device_type", c.str("device_type"));
        return new JSONObject();
    }

    // ---- other ----

    private Object cityOpen(Call c) throws JSONException {
        List<JSONObject> sorted = new ArrayList<>(s.cities);
        sorted.sort(Comparator.comparing(o -> o.optString("head")));
        JSONArray list = new JSONArray();
        for (JSONObject city : sorted) {
            list.put(s.cityItem(city));
        }
        return new JSONObject().put("default", s.cityItem(s.city(s.seed.optString("default_city"))))
                .put("list", list);
    }

    private Object home(Call c) throws JSONException {
        List<JSONObject> local = Store.all(s.sellers, "city", c.need("code", "请选择城市"));
        Set<String> ids = new HashSet<>();
        for (JSONObject seller : local) {
            ids.add(seller.getString("seller_id"));
        }
        List<JSONObject> offered = new ArrayList<>();
        for (JSONObject sale : s.sales) {
            if (ids.contains(sale.optString("seller_id")) && sale.optInt("on_sale") == 1) {
                offered.add(sale);
            }
        }
        offered.sort(Comparator.comparingInt((JSONObject sale) -> s.sold(sale, null)).reversed());
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject sale : offered) {
            items.add(s.saleItem(sale));
        }
        JSONObject data = new JSONObject().put("project", page(items, pageOf(c)));
        if (pageOf(c) > 1) {
            return data;
        }
        JSONArray categories = new JSONArray(), doctors = new JSONArray(), shops = new JSONArray();
        for (JSONObject cate : s.categories) {
            categories.put(new JSONObject().put("cate_id", cate.getString("cate_id")).put("name", cate.optString("name"))
                    .put("pic", s.url(cate.optString("pic"))));
        }
        for (JSONObject doctor : s.doctors) {
            if (ids.contains(doctor.optString("seller_id"))) {
                doctors.put(s.doctorItem(doctor));
            }
        }
        List<JSONObject> shopItems = new ArrayList<>();
        for (JSONObject seller : local) {
            shopItems.add(s.shopItem(seller, "", c.str("lat"), c.str("lng")));
        }
        shopItems.sort(Comparator.comparingInt(o -> o.optInt("distance")));
        for (JSONObject shop : shopItems) {
            shops.put(shop);
        }
        return data.put("banner", links("banner")).put("category", categories).put("pic_nav", links("pic_nav"))
                .put("ym_doctor", doctors).put("ym_store", shops);
    }

    private JSONArray links(String key) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray stored = s.seed.getJSONArray(key);
        for (int i = 0; i < stored.length(); i++) {
            JSONObject link = stored.getJSONObject(i);
            out.put(new JSONObject().put("pic", s.url(link.optString("pic"))).put("type", link.optInt("type"))
                    .put("value", link.optString("value")).put("url", s.url(link.optString("url"))));
        }
        return out;
    }

    private Object imgUrl(Call c) throws JSONException {
        if (c.files.isEmpty()) {
            throw fail("上传图片失败,请选择图片");
        }
        JSONArray urls = new JSONArray();
        for (Upload file : c.files) {
            String name = s.nextId() + (file.name.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
            s.uploads.put(name, file.bytes);
            urls.put(s.url("upload/" + name));
        }
        return urls;
    }

    // ---- msg ----

    private List<JSONObject> activitiesNewestFirst() {
        List<JSONObject> list = new ArrayList<>(s.activities);
        list.sort(Comparator.comparingLong((JSONObject a) -> a.optLong("time")).reversed());
        return list;
    }

    private Object readNum(Call c) throws JSONException {
        List<JSONObject> acts = activitiesNewestFirst();
        int community = 0, notify = 0, activity = 0;
        if (c.user != null) {
            for (JSONObject m : Store.all(s.messages, "to", c.uid())) {
                community += m.optInt("read") == 0 ? 1 : 0;
            }
            for (JSONObject n : Store.all(s.notices, "uid", c.uid())) {
                notify += n.optInt("read") == 0 ? 1 : 0;
            }
            for (JSONObject a : acts) {
                activity += a.optLong("time") > c.user.optLong("activity_read") ? 1 : 0;
            }
        }
        return new JSONObject().put("activity_last_id", acts.isEmpty() ? "" : acts.get(0).optString("msg_id"))
                .put("community", community).put("notify", notify).put("activity", activity)
                .put("total", community + notify + activity);
    }

    private Object msgCommunity(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject m : Store.newestFirst(Store.all(s.messages, "to", c.uid()))) {
            m.put("read", 1);
            JSONObject from = s.userMini(m.optString("from_uid"));
            JSONObject item = new JSONObject(m.toString());
            item.remove("to");
            item.remove("read");
            items.add(item.put("nickname", from == null ? "" : from.optString("nickname"))
                    .put("user_img", from == null ? "" : from.optString("user_img")));
        }
        return page(items, pageOf(c));
    }

    private Object msgActivity(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject a : activitiesNewestFirst()) {
            items.add(new JSONObject().put("msg_id", a.optString("msg_id")).put("title", a.optString("title"))
                    .put("content", a.optString("content")).put("url", s.url(a.optString("url")))
                    .put("pic", s.url(a.optString("pic"))).put("time", a.optLong("time")));
        }
        if (c.user != null && !items.isEmpty()) {
            c.user.put("activity_read", items.get(0).optLong("time"));
        }
        return page(items, pageOf(c));
    }

    private Object msgNotify(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject n : Store.newestFirst(Store.all(s.notices, "uid", c.uid()))) {
            n.put("read", 1);
            items.add(new JSONObject().put("msg_id", n.getString("msg_id")).put("uid", n.optString("uid"))
                    .put("title", n.optString("title")).put("content", n.optString("content"))
                    .put("pic", s.url(n.optString("pic"))).put("time", n.optLong("time")));
        }
        return page(items, pageOf(c));
    }

    // ---- search ----

    private Object hotSearch(Call c) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray words = s.seed.optJSONArray("hot_search");
        for (int i = 0; words != null && i < words.length(); i++) {
            out.put(new JSONObject().put("name", words.getString(i)));
        }
        return out;
    }

    private Object search(Call c) throws JSONException {
        String keyword = c.need("keyword", "请输入搜索内容").trim();
        List<JSONObject> items = new ArrayList<>();
        int type = c.num("type", 1);
        if (type == 2) {
            for (JSONObject seller : s.sellers) {
                if ((seller.optString("name") + seller.optString("brief") + seller.optString("address")).contains(keyword)) {
                    items.add(s.shopItem(seller, "", c.str("current_lat"), c.str("current_lng")));
                }
            }
        } else if (type == 3) {
            for (JSONObject doctor : s.doctors) {
                if ((doctor.optString("name") + doctor.optString("brief") + doctor.optJSONArray("good_project"))
                        .contains(keyword)) {
                    items.add(s.doctorItem(doctor));
                }
            }
        } else {
            for (JSONObject project : s.projects) {
                if ((project.optString("name") + s.cateName(project) + project.optString("brief")).contains(keyword)) {
                    items.add(s.projectItem(project));
                }
            }
        }
        return page(items, pageOf(c));
    }

    // ---- coupon, balance, pay ----

    /** can_use/un_use; for a price (picker mode) only unused coupons, split by whether they fit that price now. */
    private Object couponLists(Call c, BigDecimal price) throws JSONException {
        JSONArray canUse = new JSONArray(), unUse = new JSONArray();
        long now = Store.now();
        for (JSONObject coupon : Store.newestFirst(Store.all(s.coupons, "uid", c.uid()))) {
            boolean current = coupon.optInt("used") == 0 && now >= coupon.optLong("st") && now <= coupon.optLong("et");
            if (price == null) {
                (current ? canUse : unUse).put(s.couponItem(coupon));
            } else if (coupon.optInt("used") == 0) {
                boolean fits = current && Store.money(coupon.optString("condition")).compareTo(price) <= 0;
                (fits ? canUse : unUse).put(s.couponItem(coupon));
            }
        }
        return new JSONObject().put("can_use", canUse).put("un_use", unUse);
    }

    private Object cardExchange(Call c) throws JSONException {
        String code = c.need("cardId", "请输入兑换码").trim();
        JSONArray cards = s.seed.optJSONArray("cards");
        for (int i = 0; cards != null && i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.optString("code").equalsIgnoreCase(code)) {
                if (!s.usedCards.add(card.optString("code"))) {
                    throw fail("该兑换码已被使用");
                }
                JSONArray granted = card.getJSONArray("coupons");
                for (int j = 0; j < granted.length(); j++) {
                    s.addCoupon(c.uid(), granted.getJSONObject(j));
                }
                return new JSONObject().put("count", granted.length());
            }
        }
        throw fail("兑换码无效");
    }

    private Object balanceDetail(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject d : Store.newestFirst(Store.all(s.details, "uid", c.uid()))) {
            JSONObject item = new JSONObject(d.toString());
            item.remove("uid");
            items.add(item);
        }
        return page(items, pageOf(c));
    }

    /** Opens a recharge order for a payment SDK; only the SDK's payment (never made here) would credit it. */
    private Object makePay(Call c) throws JSONException {
        BigDecimal money = Store.money(c.str("money"));
        if (money.signum() <= 0) {
            throw fail("请输入充值金额");
        }
        String orderId = s.nextOrderId();
        long now = Store.now();
        s.recharges.add(new JSONObject().put("order_id", orderId).put("uid", c.uid()).put("money", money.toPlainString())
                .put("pay_type", c.str("pay_type")).put("is_pay", 0).put("ct", now));
        String nonce = Long.toHexString(random.nextLong());
        return new JSONObject().put("order_id", orderId)
                .put("params", "out_trade_no=" + orderId + "&total_fee=" + money.toPlainString() + "&subject=余额充值")
                .put("appid", "").put("noncestr", nonce).put("package", "Sign=WXPay").put("partnerid", "")
                .put("prepayid", orderId).put("sign", "").put("timestamp", String.valueOf(now));
    }

    private Object checkIsPay(Call c) throws JSONException {
        JSONObject recharge = Store.find(s.recharges, "order_id", c.str("order_id"));
        if (recharge == null || !recharge.optString("uid").equals(c.uid())) {
            throw fail("充值订单不存在");
        }
        return new JSONObject().put("is_pay", recharge.optInt("is_pay"));
    }

    // ---- project catalogue ----

    private Object allAndCate(Call c) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject cate : s.categories) {
            JSONArray items = new JSONArray();
            for (JSONObject project : Store.all(s.projects, "cate_id", cate.getString("cate_id"))) {
                items.put(s.projectItem(project));
            }
            out.put(new JSONObject().put("cate_id", cate.getString("cate_id")).put("category", cate.optString("name"))
                    .put("project", items));
        }
        return out;
    }

    private Object listsByCate(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject project : Store.all(s.projects, "cate_id", c.str("cate_id"))) {
            items.add(s.projectItem(project));
        }
        return page(items, pageOf(c));
    }

    private Object category(Call c) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject cate : s.categories) {
            JSONObject item = new JSONObject().put("cate_id", cate.getString("cate_id")).put("name", cate.optString("name"));
            JSONArray child = cate.optJSONArray("child");
            if (child != null) {
                item.put("child", new JSONArray(child.toString()));
            }
            out.put(item);
        }
        return out;
    }

    private Object sellerByProject(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject sale : Store.all(s.sales, "project_id", c.need("project_id", "项目不存在"))) {
            JSONObject seller = s.sellerOf(sale);
            JSONObject doctor = Store.find(s.doctors, "doctor_id", sale.optString("doctor_id"));
            if (sale.optInt("on_sale") != 1 || (c.num("type", 1) == 2 && doctor == null)) {
                continue;
            }
            JSONObject item = s.shopItem(seller, sale.getString("sale_id"), c.str("lat"), c.str("lng"))
                    .put("sales", String.valueOf(s.sold(sale, null)));
            if (c.num("type", 1) == 2) {
                item.put("name", doctor.optString("name")).put("pic", s.url(doctor.optString("pic")))
                        .put("brief", doctor.optString("brief")).put("score", doctor.optString("score"));
            }
            items.add(item);
        }
        String order = c.str("order");
        Comparator<JSONObject> by = order.equals("sales") ? Comparator.comparingInt(o -> o.optInt("sales"))
                : order.equals("score") ? Comparator.comparingDouble(o -> o.optDouble("score", 0))
                : order.equals("distance") ? Comparator.comparingInt(o -> o.optInt("distance")) : null;
        if (by != null) {
            items.sort(c.str("by").equals("desc") ? by.reversed() : by);
        }
        return page(items, pageOf(c));
    }

    private boolean collected(Call c, int type, String id) {
        return c.user != null && s.collects.contains(c.uid() + "|" + Store.collectKind(type) + "|" + id);
    }

    private JSONObject shareLink(String pic, String id) throws JSONException {
        return new JSONObject().put("pic", pic).put("url", s.url("client/?ct=page&ac=share&id=" + id));
    }

    private Object info(Call c) throws JSONException {
        JSONObject sale = s.sale(c.str("sale_id"));
        if (sale == null) {
            throw fail("项目不存在");
        }
        JSONObject project = s.projectOf(sale), seller = s.sellerOf(sale);
        JSONArray attrs = new JSONArray();
        JSONArray stored = sale.optJSONArray("attrs");
        for (int i = 0; stored != null && i < stored.length(); i++) {
            JSONObject a = stored.getJSONObject(i);
            attrs.put(new JSONObject().put("attr_id", a.optString("attr_id")).put("project_id", project.getString("project_id"))
                    .put("name", a.optString("name")).put("price", a.optString("price")).put("o_price", a.optString("o_price"))
                    .put("num", a.optInt("num")).put("sale", s.sold(sale, a.optString("attr_id"))));
        }
        JSONObject detail = new JSONObject().put("project_id", project.getString("project_id"))
                .put("name", project.optString("name")).put("brief", project.optString("brief"))
                .put("treat_brief", project.optString("treat_brief")).put("cate_name", s.cateName(project))
                .put("origin_price", sale.optString("origin_price", project.optString("origin_price")))
                .put("real_price", sale.optString("real_price"))
                .put("sale", String.valueOf(s.sold(sale, null))).put("pic", s.urls(sale.optJSONArray("pic")))
                .put("attrs", attrs);
        switch (c.str("info")) {
            case "1":
                return detail;
            case "2": {
                JSONObject doctor = Store.find(s.doctors, "doctor_id", sale.optString("doctor_id"));
                return new JSONObject().put("brief", seller.optString("brief")).put("pic", s.urls(seller.optJSONArray("other_pic")))
                        .put("name", seller.optString("name")).put("address", seller.optString("address"))
                        .put("tel", seller.optString("tel")).put("credentials", seller.optString("credentials"))
                        .put("score", s.sellerScore(seller)).put("doctor", doctor == null ? null : s.doctorInfo(doctor));
            }
            case "3": {
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject diary : Store.newestFirst(Store.all(s.diaries, "sale_id", sale.getString("sale_id")))) {
                    items.add(latestEntry(diary));
                }
                return new JSONObject().put("count", items.size()).put("relate", page(items, pageOf(c)));
            }
            default:
                detail.put("is_collect", collected(c, 4, sale.getString("sale_id")) ? 1 : 0).put("is_exist", 1)
                        .put("on_sale", sale.optInt("on_sale"));
                JSONObject sellerItem = new JSONObject().put("seller_id", seller.getString("seller_id"))
                        .put("name", seller.optString("name")).put("address", seller.optString("address"))
                        .put("credentials", seller.optString("credentials")).put("pic", s.url(seller.optString("pic")))
                        .put("score", s.sellerScore(seller)).put("tel", seller.optString("tel"))
                        .put("status", seller.optInt("status"));
                return new JSONObject().put("sale", detail).put("seller", sellerItem)
                        .put("share_link", shareLink(s.saleItem(sale).getString("pic"), sale.getString("sale_id")));
        }
    }

    private JSONObject seller(Call c) {
        JSONObject seller = Store.find(s.sellers, "seller_id", c.str("seller_id"));
        if (seller == null) {
            throw fail("商家不存在");
        }
        return seller;
    }

    private Object sellerInfo(Call c) throws JSONException {
        JSONObject seller = seller(c);
        return new JSONObject().put("seller", new JSONObject().put("seller_id", seller.getString("seller_id"))
                .put("name", seller.optString("name")).put("address", seller.optString("address"))
                .put("credentials", seller.optString("credentials"))
                .put("is_collect", collected(c, 5, seller.getString("seller_id")) ? 1 : 0)
                .put("head_pic", s.url(seller.optString("pic"))).put("score", s.sellerScore(seller))
                .put("tel", seller.optString("tel")).put("brief", seller.optString("brief"))
                .put("status", seller.optInt("status")).put("other_pic", s.urls(seller.optJSONArray("other_pic"))));
    }

    private Object sellerDoctorList(Call c) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject doctor : Store.all(s.doctors, "seller_id", seller(c).getString("seller_id"))) {
            out.put(s.doctorInfo(doctor));
        }
        return out;
    }

    private Object listsBySeller(Call c) throws JSONException {
        JSONArray out = new JSONArray();
        List<JSONObject> own = Store.all(s.sales, "seller_id", seller(c).getString("seller_id"));
        for (JSONObject cate : s.categories) {
            JSONArray items = new JSONArray();
            for (JSONObject sale : own) {
                if (sale.optInt("on_sale") == 1 && s.projectOf(sale).optString("cate_id").equals(cate.getString("cate_id"))) {
                    items.put(s.saleItem(sale));
                }
            }
            if (items.length() > 0) {
                out.put(new JSONObject().put("cate_id", cate.getString("cate_id")).put("category", cate.optString("name"))
                        .put("project", items));
            }
        }
        return out;
    }

    // ---- addresses ----

    private List<JSONObject> myAddresses(Call c) {
        return Store.all(s.addresses, "uid", c.uid());
    }

    private JSONObject myAddress(Call c, String id) {
        JSONObject a = Store.find(myAddresses(c), "id", id);
        if (a == null) {
            throw fail("地址不存在");
        }
        return a;
    }

    private Object addressList(Call c) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject a : myAddresses(c)) {
            out.put(s.addressItem(a));
        }
        return out;
    }

    private Object saveAddress(Call c) throws JSONException {
        String name = c.need("name", "请输入联系人");
        String phone = c.phone("phone");
        String area = c.need("area", "请选择所在地区");
        String address = c.need("address", "请输入详细地址");
        JSONObject a;
        if (c.str("address_id").isEmpty()) {
            a = new JSONObject().put("id", s.nextId()).put("uid", c.uid())
                    .put("is_default", myAddresses(c).isEmpty() ? 1 : 0);
            s.addresses.add(a);
        } else {
            a = myAddress(c, c.str("address_id"));
        }
        a.put("name", name).put("phone", phone).put("area", area).put("address", address);
        return s.addressItem(a);
    }

    private Object defaultAddress(Call c) throws JSONException {
        JSONObject chosen = myAddress(c, c.str("address_id"));
        for (JSONObject a : myAddresses(c)) {
            a.put("is_default", a == chosen ? 1 : 0);
        }
        return s.addressItem(chosen);
    }

    private Object delAddress(Call c) throws JSONException {
        JSONObject gone = myAddress(c, c.str("address_id"));
        s.addresses.remove(gone);
        List<JSONObject> left = myAddresses(c);
        if (gone.optInt("is_default") == 1 && !left.isEmpty()) {
            left.get(0).put("is_default", 1);
        }
        return new JSONObject().put("id", gone.getString("id"));
    }

    // ---- orders ----

    /** The user's orders that were neither cancelled nor deleted, newest first. */
    private List<JSONObject> myOrders(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : Store.newestFirst(Store.all(s.orders, "uid", c.uid()))) {
            if (o.optInt("cancelled") == 0 && o.optInt("deleted") == 0) {
                out.add(o);
            }
        }
        return out;
    }

    /** A refund being handled or made takes an order out of the status lists. */
    private static boolean inLists(JSONObject o) {
        return o.optInt("refund") == 0 || o.optInt("refund") == 4;
    }

    private JSONObject myOrder(Call c, String key) {
        JSONObject o = Store.find(myOrders(c), "orderId", c.str(key));
        if (o == null) {
            throw fail("订单不存在");
        }
        return o;
    }

    /** The sale and attr an order would be placed for; a sale with attrs defaults to its first. */
    private JSONObject[] saleAndAttr(Call c) throws JSONException {
        JSONObject sale = s.sale(c.str("saleId"));
        if (sale == null) {
            throw fail("项目不存在");
        }
        if (sale.optInt("on_sale") != 1 || s.sellerOf(sale).optInt("status") != 1) {
            throw fail("该项目已下架");
        }
        JSONArray attrs = sale.optJSONArray("attrs");
        JSONObject attr = null;
        if (attrs != null && attrs.length() > 0) {
            attr = c.str("attrId").isEmpty() ? attrs.getJSONObject(0) : s.attr(sale, c.str("attrId"));
            if (attr == null) {
                throw fail("请选择规格");
            }
        }
        return new JSONObject[] {sale, attr};
    }

    private Object previewOrder(Call c) throws JSONException {
        JSONObject[] chosen = saleAndAttr(c);
        JSONObject sale = chosen[0], attr = chosen[1], seller = s.sellerOf(sale);
        JSONObject data = new JSONObject().put("name", s.projectOf(sale).optString("name"))
                .put("price", attr == null ? sale.optString("real_price") : attr.optString("price"))
                .put("attrName", attr == null ? "" : attr.optString("name")).put("pic", s.saleItem(sale).getString("pic"))
                .put("orderType", sale.optInt("order_type")).put("sellerPhone", seller.optString("tel"))
                .put("sellerName", seller.optString("name")).put("isHome", sale.optInt("is_home"))
                .put("type", seller.optInt("type", 1));
        for (JSONObject a : myAddresses(c)) {
            if (a.optInt("is_default") == 1) {
                data.put("defaultAddress", new JSONObject().put("addressId", a.getString("id")).put("name", a.optString("name"))
                        .put("area", a.optString("area")).put("address", a.optString("address"))
                        .put("phone", a.optString("phone")).put("isDefault", 1));
            }
        }
        return data;
    }

    private Object makeOrder(Call c) throws JSONException {
        JSONObject[] chosen = saleAndAttr(c);
        JSONObject sale = chosen[0], attr = chosen[1];
        String price = Store.money(attr == null ? sale.optString("real_price") : attr.optString("price")).toPlainString();
        JSONObject o = new JSONObject().put("orderId", s.nextOrderId()).put("uid", c.uid())
                .put("sale_id", sale.getString("sale_id")).put("attr_id", attr == null ? "" : attr.optString("attr_id"))
                .put("price", price).put("money", price).put("discount", "0.00").put("status", 1).put("refund", 0)
                .put("ct", Store.now());
        boolean atHome = c.str("isHome").equals("1");
        if (atHome) {
            if (sale.optInt("is_home") != 1) {
                throw fail("该项目不提供上门服务");
            }
            JSONObject a = Store.find(myAddresses(c), "id", c.str("addressId"));
            if (a == null) {
                throw fail("请选择服务地址");
            }
            o.put("address", a.optString("area") + " " + a.optString("address")).put("contact", a.optString("name"))
                    .put("phone", a.optString("phone"));
        }
        o.put("is_home", atHome ? 1 : 0);
        s.orders.add(o);
        return new JSONObject().put("orderId", o.getString("orderId"));
    }

    private Object payOrder(Call c) throws JSONException {
        JSONObject o = myOrder(c, "orderId");
        if (o.optInt("status") != 1) {
            throw fail("订单已支付或已关闭");
        }
        BigDecimal price = Store.money(o.optString("price"));
        BigDecimal discount = BigDecimal.ZERO.setScale(2);
        JSONObject coupon = null;
        if (!c.str("couponId").isEmpty()) {
            coupon = Store.find(Store.all(s.coupons, "uid", c.uid()), "couponId", c.str("couponId"));
            long now = Store.now();
            if (coupon == null || coupon.optInt("used") == 1 || now < coupon.optLong("st") || now > coupon.optLong("et")
                    || Store.money(coupon.optString("condition")).compareTo(price) > 0) {
                throw fail("优惠券不可用");
            }
            discount = Store.money(coupon.optString("money")).min(price);
        }
        BigDecimal due = price.subtract(discount);
        if (s.balance(c.user).compareTo(due) < 0) {
            throw fail("余额不足，请先充值");
        }
        String name = s.projectOf(s.sale(o.optString("sale_id"))).optString("name");
        s.changeBalance(c.user, due.negate(), 2, "支付订单 " + name);
        if (coupon != null) {
            coupon.put("used", 1);
        }
        o.put("status", 3).put("money", due.toPlainString()).put("discount", discount.toPlainString())
                .put("coupon_id", c.str("couponId")).put("pay_time", Store.now());
        s.notice(c.uid(), "订单支付成功", "您的订单" + o.getString("orderId") + "（" + name + "）已支付" + due.toPlainString()
                + "元，请凭服务码到店消费。", s.saleItem(s.sale(o.optString("sale_id"))).getString("pic"));
        return s.orderItem(o);
    }

    private Object orderList(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        boolean diaryPicker = c.str("tab").equals("wait_cm");
        for (JSONObject o : myOrders(c)) {
            int status = o.optInt("status");
            boolean take = diaryPicker
                    ? Store.paid(o) && (status == 6 || Store.find(s.diaries, "order_id", o.getString("orderId")) == null)
                    : c.str("status").isEmpty() || c.str("status").equals(String.valueOf(status));
            if (take && inLists(o)) {
                items.add(s.orderItem(o));
            }
        }
        JSONArray page = page(items, pageOf(c));
        return diaryPicker ? new JSONObject().put("list", page) : page;
    }

    private Object orderDetail(Call c) throws JSONException {
        JSONObject o = myOrder(c, "orderId");
        JSONArray time = new JSONArray(), verified = new JSONArray();
        String[][] steps = {{"下单时间", "create_time", "ct"}, {"付款时间", "pay_time", "pay_time"},
                {"完成时间", "finish_time", "finish_time"}, {"申请退款时间", "refund_time", "refund_time"}};
        for (String[] step : steps) {
            if (o.optLong(step[2]) > 0) {
                time.put(new JSONObject().put("cn", step[0]).put("eg", step[1]).put("t", o.optLong(step[2])));
            }
        }
        if (o.optInt("status") == 6) {
            JSONObject sale = s.sale(o.optString("sale_id"));
            JSONObject doctor = Store.find(s.doctors, "doctor_id", sale.optString("doctor_id"));
            verified.put(new JSONObject().put("doctor", doctor != null ? doctor.optString("name")
                    : s.sellerOf(sale).optString("name")).put("verifyTime", o.optLong("finish_time")));
        }
        return s.orderItem(o).put("time", time).put("verified", verified);
    }

    private Object orderCancel(Call c) throws JSONException {
        JSONObject o = myOrder(c, "orderId");
        if (o.optInt("status") != 1) {
            throw fail("只能取消未支付的订单");
        }
        o.put("cancelled", 1);
        return new JSONObject().put("orderId", o.getString("orderId"));
    }

    private Object orderDelete(Call c) throws JSONException {
        JSONObject o = myOrder(c, "orderId");
        if (o.optInt("status") != 6 || !inLists(o)) {
            throw fail("只能删除已完成的订单");
        }
        o.put("deleted", 1);
        return new JSONObject().put("orderId", o.getString("orderId"));
    }

    private Object vipOrderList(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : myOrders(c)) {
            if (Store.paid(o) && inLists(o) && s.sale(o.optString("sale_id")).optInt("order_type") == 1) {
                JSONObject full = s.orderItem(o);
                items.add(new JSONObject().put("orderId", full.getString("orderId"))
                        .put("projectName", full.getString("projectName")).put("sellerId", full.getString("sellerId"))
                        .put("sellerName", full.getString("sellerName")).put("attrName", full.getString("attrName")));
            }
        }
        return page(items, pageOf(c));
    }

    // ---- refunds ----

    private Object refundable(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : myOrders(c)) {
            if ((o.optInt("status") == 3 || o.optInt("status") == 6) && o.optInt("refund") == 0) {
                items.add(s.orderItem(o));
            }
        }
        return page(items, pageOf(c));
    }

    private JSONObject refundOrder(Call c, int status) {
        JSONObject o = myOrder(c, "orderId");
        if (o.optInt("status") != status || o.optInt("refund") != 0) {
            throw fail("该订单不能申请退款");
        }
        return o;
    }

    private Object unservedRefund(Call c) throws JSONException {
        JSONObject o = refundOrder(c, 3);
        String reason = c.need("refundReason", "请选择退款原因");
        BigDecimal money = Store.money(o.optString("money"));
        String name = s.projectOf(s.sale(o.optString("sale_id"))).optString("name");
        s.changeBalance(c.user, money, 3, "订单退款 " + name);
        o.put("refund", 3).put("refund_money", money.toPlainString()).put("refund_reason", reason)
                .put("refund_remark", c.str("refundRemark")).put("refund_time", Store.now());
        s.notice(c.uid(), "退款成功", "您的订单" + o.getString("orderId") + "已退款" + money.toPlainString() + "元至钱包。", "");
        return new JSONObject().put("refundMoney", money.toPlainString());
    }

    private Object servedRefund(Call c) throws JSONException {
        JSONObject o = refundOrder(c, 6);
        String reason = c.need("refundReason", "请选择退款原因");
        JSONArray pics = Store.split(c.str("refundPic"));
        if (pics.length() == 0) {
            throw fail("请上传凭证图片");
        }
        o.put("refund", 1).put("refund_money", Store.money(o.optString("money")).toPlainString())
                .put("refund_reason", reason).put("refund_remark", c.str("refundRemark")).put("refund_pic", pics)
                .put("refund_contact", c.need("refundContact", "请输入联系人")).put("refund_phone", c.phone("refundPhone"))
                .put("refund_time", Store.now());
        return new JSONObject().put("refundStatus", 1);
    }

    private Object refundInfo(Call c) throws JSONException {
        JSONObject o = myOrder(c, "orderId");
        if (o.optInt("refund") == 0) {
            throw fail("该订单没有退款记录");
        }
        return s.orderItem(o).put("refundStatus", o.optInt("refund")).put("refundCreateTime", o.optLong("refund_time"))
                .put("refundPhone", o.optString("refund_phone")).put("refundContact", o.optString("refund_contact"))
                .put("refundPic", o.has("refund_pic") ? o.getJSONArray("refund_pic") : new JSONArray());
    }

    private Object afterSale(Call c) throws JSONException {
        List<JSONObject> refunded = new ArrayList<>();
        for (JSONObject o : myOrders(c)) {
            if (o.optInt("refund") > 0) {
                refunded.add(o);
            }
        }
        refunded.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("refund_time")).reversed());
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : refunded) {
            items.add(s.orderItem(o));
        }
        return page(items, pageOf(c));
    }

    // ---- diaries ----

    private JSONObject diaryOrder(Call c) {
        JSONObject o = myOrder(c, "order_id");
        if (!Store.paid(o) || !inLists(o)) {
            throw fail("该订单不能写日记");
        }
        return o;
    }

    private JSONObject addEntry(Call c, JSONObject diary, int day) throws JSONException {
        JSONObject entry = new JSONObject().put("id", s.nextId()).put("type", 1).put("diary_id", diary.getString("diary_id"))
                .put("uid", c.uid()).put("day", day).put("title", c.str("title"))
                .put("content", c.need("content", "请输入日记内容")).put("pic", Store.split(c.str("end_pic")))
                .put("ct", Store.now());
        s.posts.add(entry);
        return new JSONObject().put("id", entry.getString("id")).put("diary_id", diary.getString("diary_id"));
    }

    private JSONObject newDiary(Call c, JSONObject order, String score, JSONArray startPic) throws JSONException {
        JSONObject diary = new JSONObject().put("diary_id", s.nextId()).put("uid", c.uid())
                .put("order_id", order.getString("orderId")).put("sale_id", order.optString("sale_id"))
                .put("score", score).put("start_pic", startPic).put("ct", Store.now());
        s.diaries.add(diary);
        return diary;
    }

    private Object diaryStart(Call c) throws JSONException {
        JSONObject o = diaryOrder(c);
        if (Store.find(s.diaries, "order_id", o.getString("orderId")) != null) {
            throw fail("该订单已写过日记");
        }
        float score;
        try {
            score = Float.parseFloat(c.str("score"));
        } catch (NumberFormatException e) {
            throw fail("请为本次服务评分");
        }
        if (score < 0 || score > 5) {
            throw fail("请为本次服务评分");
        }
        c.need("content", "请输入日记内容");
        return addEntry(c, newDiary(c, o, String.format("%.1f", score), Store.split(c.str("start_pic"))), 1);
    }

    private Object diaryAdd(Call c) throws JSONException {
        JSONObject o = diaryOrder(c);
        c.need("content", "请输入日记内容");
        JSONObject diary = Store.find(s.diaries, "order_id", o.getString("orderId"));
        if (diary == null) {
            diary = newDiary(c, o, "", new JSONArray());
        }
        return addEntry(c, diary, (int) ((Store.now() - Store.lastTime(o)) / 86400) + 1);
    }

    private JSONObject latestEntry(JSONObject diary) throws JSONException {
        List<JSONObject> entries = s.entries(diary);
        return s.postItem(entries.get(entries.size() - 1));
    }

    // ---- community ----

    private JSONObject post(Call c, String key) {
        JSONObject p = Store.find(s.posts, "id", c.str(key));
        if (p == null) {
            throw fail("内容不存在或已删除");
        }
        return p;
    }

    private Object ties(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : Store.newestFirst(s.posts)) {
            if (p.optInt("type") == 1 || p.optInt("type") == 2) {
                items.add(s.postItem(p));
            }
        }
        if (c.str("is_top").equals("0")) {
            items.sort(Comparator.comparingInt((JSONObject o) -> o.optInt("praise") + o.optInt("comment_num")).reversed());
        }
        return page(items, pageOf(c));
    }

    private Object coptic(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : Store.newestFirst(s.posts)) {
            if (p.optInt("type") == 3) {
                items.add(s.postItem(p));
            }
        }
        return page(items, pageOf(c));
    }

    private JSONObject diaryHead(JSONObject diary) throws JSONException {
        JSONObject sale = s.sale(diary.optString("sale_id"));
        JSONObject seller = s.sellerOf(sale);
        JSONObject doctor = Store.find(s.doctors, "doctor_id", sale.optString("doctor_id"));
        JSONArray start = s.urls(diary.optJSONArray("start_pic"));
        return new JSONObject().put("score", s.diaryScore(diary)).put("tag", s.cateName(s.projectOf(sale)))
                .put("user_info", s.userMini(diary.optString("uid")))
                .put("seller", new JSONObject().put("name", seller.optString("name"))
                        .put("doctor", doctor == null ? "" : doctor.optString("name"))
                        .put("type", String.valueOf(seller.optInt("type", 1))).put("seller_id", seller.getString("seller_id")))
                .put("project_info", s.saleItem(sale)).put("start_pic", start).put("start_pic_m", start);
    }

    private Object commentInfo(Call c) throws JSONException {
        JSONObject entry = Store.find(s.posts, "id", c.str("id"));
        if (entry == null || entry.optInt("type") != 1) {
            return new JSONObject().put("is_exist", 0);
        }
        JSONObject diary = s.diaryOf(entry);
        JSONObject item = s.postItem(entry);
        JSONArray end = item.getJSONArray("pic");
        return diaryHead(diary).put("is_exist", 1).put("id", item.getString("id")).put("title", item.getString("title"))
                .put("content", item.getString("content")).put("relate", String.valueOf(s.entries(diary).size()))
                .put("comment_num", item.getInt("comment_num")).put("praise", item.getInt("praise"))
                .put("ct", item.getLong("ct")).put("day", item.getString("day"))
                .put("is_collect", collected(c, 1, item.getString("id")) ? 1 : 0)
                .put("is_praise", s.praises.contains(c.uid() + "|" + item.getString("id")) ? 1 : 0)
                .put("end_pic", end).put("end_pic_m", end)
                .put("share_link", shareLink(end.length() > 0 ? end.getString(0) : "", item.getString("id")));
    }

    private Object postInfo(Call c, int type) throws JSONException {
        JSONObject p = Store.find(s.posts, "id", c.str("id"));
        if (p == null || p.optInt("type") != type) {
            return new JSONObject().put("is_exist", 0);
        }
        JSONObject item = s.postItem(p);
        JSONArray pic = item.getJSONArray("pic");
        return new JSONObject().put("is_exist", 1).put("id", item.getString("id")).put("title", item.getString("title"))
                .put("content", item.getString("content")).put("tag", item.getString("tag"))
                .put("comment_num", item.getInt("comment_num")).put("praise", item.getInt("praise"))
                .put("ct", item.getLong("ct")).put("is_collect", collected(c, type, item.getString("id")) ? 1 : 0)
                .put("is_praise", s.praises.contains(c.uid() + "|" + item.getString("id")) ? 1 : 0)
                .put("share_link", shareLink(pic.length() > 0 ? pic.getString(0) : "", item.getString("id")))
                .put("user_info", s.userMini(p.optString("uid"))).put("pic", pic);
    }

    private Object commentList(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject comment : Store.newestFirst(Store.all(s.comments, "target_id", c.str("target_id")))) {
            items.add(s.commentItem(comment));
        }
        return page(items, pageOf(c));
    }

    private Object addComment(Call c) throws JSONException {
        JSONObject p = post(c, "target_id");
        JSONObject comment = new JSONObject().put("comment_id", s.nextId()).put("target_id", p.getString("id"))
                .put("type", p.optInt("type")).put("uid", c.uid()).put("content", c.need("content", "请输入评论内容"))
                .put("ct", Store.now()).put("reply", new JSONArray());
        s.comments.add(comment);
        s.message(p.optString("uid"), 2, c.uid(), p.optString("uid"), comment.getString("comment_id"), p,
                comment.getString("content"));
        return s.commentItem(comment);
    }

    private Object addReply(Call c) throws JSONException {
        String commentId = c.str("comment_id"), toUid = c.str("to_uid");
        JSONObject comment = Store.find(s.comments, "comment_id", commentId);
        if (comment == null) {
            throw fail("评论不存在或已删除");
        }
        if (s.user(toUid) == null) {
            toUid = comment.optString("uid");
        }
        String content = c.need("content", "请输入回复内容");
        comment.getJSONArray("reply").put(new JSONObject().put("uid", c.uid()).put("to_uid", toUid).put("content", content));
        JSONObject p = Store.find(s.posts, "id", comment.optString("target_id"));
        s.message(toUid, 2, c.uid(), p == null ? "" : p.optString("uid"), commentId, p, content);
        return s.commentItem(comment);
    }

    private Object praise(Call c) throws JSONException {
        JSONObject p = post(c, "target_id");
        String mark = c.uid() + "|" + p.getString("id");
        if (c.str("cancel").equals("1")) {
            s.praises.remove(mark);
        } else if (s.praises.add(mark)) {
            s.message(p.optString("uid"), 1, c.uid(), p.optString("uid"), "", p, "");
        }
        return new JSONObject().put("praise", s.praiseCount(p.getString("id")))
                .put("is_praise", s.praises.contains(mark) ? 1 : 0);
    }

    private Object collect(Call c) throws JSONException {
        int type = c.num("type", 0);
        String id = c.str("target_id");
        boolean exists = type >= 1 && type <= 3 ? Store.find(s.posts, "id", id) != null
                : type == 4 ? s.sale(id) != null
                : type == 5 ? Store.find(s.sellers, "seller_id", id) != null
                : type == 6 && Store.find(s.doctors, "doctor_id", id) != null;
        if (!exists) {
            throw fail("收藏的内容不存在");
        }
        String mark = c.uid() + "|" + Store.collectKind(type) + "|" + id;
        if (c.str("cancel").equals("1")) {
            s.collects.remove(mark);
        } else {
            s.collects.add(mark);
        }
        return new JSONObject().put("is_collect", s.collects.contains(mark) ? 1 : 0);
    }

    private Object myCollect(Call c) throws JSONException {
        int type = c.num("type", 7);
        String prefix = c.uid() + "|" + Store.collectKind(type == 7 ? 1 : type) + "|";
        JSONArray out = new JSONArray();
        for (String mark : Store.newestFirst(new ArrayList<>(s.collects))) {
            if (!mark.startsWith(prefix)) {
                continue;
            }
            String id = mark.substring(prefix.length());
            JSONObject found;
            if (type == 4 && (found = s.sale(id)) != null) {
                out.put(s.saleItem(found));
            } else if (type == 5 && (found = Store.find(s.sellers, "seller_id", id)) != null) {
                out.put(s.shopItem(found, "", "", ""));
            } else if (type == 6 && (found = Store.find(s.doctors, "doctor_id", id)) != null) {
                out.put(s.doctorItem(found));
            } else if (type == 7 && (found = Store.find(s.posts, "id", id)) != null) {
                out.put(s.postItem(found));
            }
        }
        return out;
    }

    private Object concern(Call c) throws JSONException {
        String to = c.str("to_uid");
        if (s.user(to) == null) {
            throw fail("用户不存在");
        }
        if (to.equals(c.uid())) {
            throw fail("不能关注自己");
        }
        String mark = c.uid() + "|" + to;
        if (c.str("cancel").equals("1")) {
            s.follows.remove(mark);
        } else if (s.follows.add(mark)) {
            s.message(to, 3, c.uid(), to, "", null, "");
        }
        return new JSONObject().put("is_concern", s.follows.contains(mark) ? 1 : 0);
    }

    /** Users the given one follows (fans=false) or who follow him (fans=true), newest first. */
    private List<String> follows(String uid, boolean fans) {
        List<String> out = new ArrayList<>();
        for (String mark : Store.newestFirst(new ArrayList<>(s.follows))) {
            String[] pair = mark.split("\\|");
            if (pair[fans ? 1 : 0].equals(uid)) {
                out.add(pair[fans ? 0 : 1]);
            }
        }
        return out;
    }

    private String otherUid(Call c) {
        String uid = c.str("other_uid").isEmpty() ? c.uid() : c.str("other_uid");
        if (s.user(uid) == null) {
            throw fail("用户不存在");
        }
        return uid;
    }

    private Object concernList(Call c) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (String uid : follows(otherUid(c), c.str("type").equals("1"))) {
            JSONObject u = s.userMini(uid);
            if (u != null) {
                items.add(u.put("is_concern", s.follows.contains(c.uid() + "|" + uid) ? 1 : 0));
            }
        }
        return page(items, pageOf(c));
    }

    private Object userHome(Call c) throws JSONException {
        String uid = otherUid(c);
        JSONObject u = s.user(uid);
        Set<String> tags = new LinkedHashSet<>();
        for (JSONObject p : Store.all(s.posts, "uid", uid)) {
            if (!s.tag(p).isEmpty()) {
                tags.add(s.tag(p));
            }
        }
        JSONArray joined = new JSONArray();
        for (String tag : tags) {
            joined.put(new JSONObject().put("name", tag));
        }
        return new JSONObject().put("nickname", u.optString("nickname")).put("user_img", s.url(u.optString("user_img")))
                .put("concern", String.valueOf(follows(uid, false).size()))
                .put("is_concern", s.follows.contains(c.uid() + "|" + uid) ? 1 : 0)
                .put("fans", follows(uid, true).size()).put("sex", u.optString("sex")).put("birth", u.optString("birth"))
                .put("city", u.optString("city")).put("brief", u.optString("brief")).put("joined", joined);
    }

    /** A user's diaries (one item per diary, its latest entry) or topics. */
    private Object userTies(Call c) throws JSONException {
        String uid = otherUid(c);
        List<JSONObject> items = new ArrayList<>();
        if (c.str("type").equals("2")) {
            for (JSONObject p : Store.newestFirst(Store.all(s.posts, "uid", uid))) {
                if (p.optInt("type") == 2) {
                    items.add(s.postItem(p));
                }
            }
        } else {
            for (JSONObject diary : Store.newestFirst(Store.all(s.diaries, "uid", uid))) {
                items.add(latestEntry(diary));
            }
        }
        return page(items, pageOf(c));
    }

    private Object postTopic(Call c) throws JSONException {
        if (s.category(c.str("cate_id")) == null) {
            throw fail("请选择话题标签");
        }
        JSONObject p = new JSONObject().put("id", s.nextId()).put("type", 2).put("uid", c.uid())
                .put("cate_id", c.str("cate_id")).put("title", c.need("title", "请输入标题"))
                .put("content", c.need("content", "请输入内容")).put("pic", Store.split(c.str("pic")))
                .put("ct", Store.now());
        s.posts.add(p);
        return new JSONObject().put("id", p.getString("id"));
    }

    private Object delTies(Call c) throws JSONException {
        JSONObject p = post(c, "id");
        if (p.optInt("type") != 2 || !p.optString("uid").equals(c.uid())) {
            throw fail("只能删除自己的帖子");
        }
        s.posts.remove(p);
        for (Iterator<JSONObject> it = s.comments.iterator(); it.hasNext(); ) {
            if (it.next().optString("target_id").equals(p.getString("id"))) {
                it.remove();
            }
        }
        return new JSONObject().put("id", p.getString("id"));
    }

    private Object relateComment(Call c) throws JSONException {
        JSONObject entry = post(c, "id");
        if (entry.optInt("type") != 1) {
            throw fail("日记不存在");
        }
        JSONObject diary = s.diaryOf(entry);
        JSONArray relate = new JSONArray();
        for (JSONObject p : s.entries(diary)) {
            relate.put(s.postItem(p));
        }
        return diaryHead(diary).put("relate", relate);
    }

    private Object sellerOrderComment(Call c) throws JSONException {
        String sellerId = seller(c).getString("seller_id");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject diary : Store.newestFirst(s.diaries)) {
            if (s.sale(diary.optString("sale_id")).optString("seller_id").equals(sellerId)) {
                items.add(latestEntry(diary));
            }
        }
        return page(items, pageOf(c));
    }

    private Object feedback(Call c) throws JSONException {
        JSONObject f = new JSONObject().put("id", s.nextId()).put("uid", c.uid())
                .put("content", c.need("content", "请输入反馈内容")).put("phone", c.phone("phone")).put("ct", Store.now());
        s.feedback.add(f);
        return new JSONObject().put("id", f.getString("id"));
    }
}
