/*
 * Stands in for the shop server's data and rules (part of the backend stand-in, see BackendServer):
 * accounts, students, addresses, catalogue and stock, trolleys, orders, after-sales, quick pay,
 * feedback and messages, all in memory. Each endpoint answers from this state.
 */
package com.bralevex.edu.backend;

import com.bralevex.edu.backend.BackendServer.ApiError;
import com.bralevex.edu.backend.BackendServer.M;
import com.bralevex.edu.backend.BackendServer.Raw;
import com.bralevex.edu.backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static com.bralevex.edu.backend.BackendServer.m;
import static com.bralevex.edu.backend.BackendServer.toInt;

final class Shop {
    private static final long MIN = 60000L, PAY_WINDOW = 30 * MIN;
    /** After-sales steps the staff takes: type:from:to (1 refund, 2 return, 3 exchange). */
    private static final String[] FLOW = {"1:101:701", "1:701:801", "2:101:201", "2:301:701", "2:701:801", "3:101:201", "3:301:501", "3:501:801"};
    private static final String[][] CATS = {{"system", "系统通知"}, {"logistics", "交易物流"}, {"feed_back", "意见反馈"}};

    final String base;
    private final M seed, school, config;
    private final Map<String, M> presales = new LinkedHashMap<>(), products = new LinkedHashMap<>(), items = new HashMap<>(), skus = new HashMap<>();
    private final List<M> accounts = new ArrayList<>(), carts = new ArrayList<>(), orders = new ArrayList<>(), refunds = new ArrayList<>(),
            quicks = new ArrayList<>(), feedbacks = new ArrayList<>(), messages = new ArrayList<>();
    private final Map<String, String> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, M> tokens = new HashMap<>(), refresh = new HashMap<>();
    final Set<String> expired = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    final List<String> logs = new ArrayList<>();
    private final Random rnd = new Random();
    private int seq = 1000;

    Shop(String base, String seedJson) {
        this.base = base;
        seed = (M) BackendServer.plain(JsonParser.parseString(seedJson));
        school = seed.o("school");
        config = seed.o("config");
        for (M ps : seed.<M>l("presales")) presales.put(ps.s("id"), ps);
        for (M p : seed.<M>l("products")) {
            products.put(p.s("id"), p);
            for (M it : p.<M>l("items")) {
                it.put("_p", p.s("id"));
                items.put(it.s("id"), it);
                for (M k : it.<M>l("skus")) skus.put(k.s("id"), k.with("_item", it.s("id")));
            }
        }
        M a = seed.o("account"), u = account(a.s("mobile"));
        u.with("password", a.s("password"), "nickname", a.s("nickname"), "sex", a.s("sex"));
        saveStudent(u, new Req("", strings(a.o("student"))), null);
        saveAddress(u, new Req("", strings(a.o("address"))));
        for (M o : a.<M>l("orders")) {
            M ord = anyOrder(order(u, o.s("sku"), o.i("num")));
            ord.put("_channel", o.s("paid"));
            markPaid(ord.s("sn"));
            ship(ord, System.currentTimeMillis() - o.i("shipped_hours_ago") * 60 * MIN);
        }
    }

    /** Checks one SKU out to the first address as the trolley does, the user's other trolley rows left aside; returns the order sn. */
    String order(M u, String sku, int num) {
        M k = skus.get(sku), p = products.get(items.get(k.s("_item")).s("_p"));
        List<M> keep = rows(u, null);
        carts.removeAll(keep);
        carts.add(m("id", nid(), "_uid", u.get("id"), "product", p.s("id"), "presale", p.s("pre_sale_id"), "line", p.s("id") + "|" + sku,
                "spec", sku, "item", k.s("_item"), "sku", sku, "num", num, "selected", "1"));
        try {
            return submit(u, p.s("pre_sale_id"), u.<M>l("addresses").get(0).s("id"), "1").s("order_sn");
        } finally {
            carts.addAll(keep);
        }
    }

    Object handle(Req r) throws Exception {
        String p = r.path;
        if (p.startsWith("img/")) {
            String name = p.substring(4).replaceFirst("\\.png$", "");
            int w = Math.min(2000, Math.max(1, toInt(r.p("w")))), h = Math.min(2000, Math.max(1, toInt(r.p("h"))));
            return new Raw("image/png", BackendServer.png(r.q.containsKey("w") ? w : 240, r.q.containsKey("h") ? h : 240, (name.hashCode() & 0xBFBFBF) | 0x303030));
        }
        if (p.startsWith("page/")) return new Raw("text/html; charset=utf-8", seed.o("articles").s(p.substring(5)).getBytes(StandardCharsets.UTF_8));
        if (p.startsWith("uploads/")) {
            byte[] b = uploads.get(p.substring(8));
            if (b == null) throw new ApiError(404, 404, "文件不存在");
            return new Raw(p.endsWith(".png") ? "image/png" : "image/jpeg", b);
        }
        switch (p) {
            // system
            case "v1/webimplugin/tenants/robots/welcome":
                return new Raw("application/json; charset=utf-8", BackendServer.json(m("entity", m("greetingTextType", 0, "greetingText", config.s("kefu_wel")))));
            case "system/article/index": return article(r.p("name"));
            case "system/ad/appStart": return launchAd(r);
            case "system/version/checkUpdate": return checkUpdate(r);
            case "system/help/otherVerify": return seed.o("help");
            case "shop/index/getConfigInfo": return new M(config).with("product_img_url", base + "img/");
            case "shop/index/indexPure": return indexPure();
            case "shop/index/createHXLog": logs.add(r.p("user_id") + ": " + r.p("contents")); return null;
            case "shop/index/recordEmLog": logs.add(r.p("em_data")); return null;
            case "system/upload/userAvatar": user(r).put("avatar", upload(r)); return profile(user(r));
            case "system/upload/refundImage": user(r); return upload(r);
            // sign-in
            case "user/login/vcode": return sendCode(r);
            case "user/login/checkVcode": takeCode(r.p("mobile"), r.p("vcode")); return null;
            case "user/login/accountLogin": return accountLogin(r);
            case "user/login/vCodeLogin": return codeLogin(r.p("username"), r.p("vcode"));
            case "user/login/weChatLogin": return weChatLogin(r);
            case "user/login/refreshToken": return refreshToken(r);
            case "user/member/tokenLogin": return login(user(r), false);
            case "user/member/bindUser": return bindUser(r);
            case "user/member/unbindUser": user(r).remove("unionid"); return null;
            case "user/member/changeBindMobile": return changeMobile(r);
            case "user/member/cancelUser": return cancelUser(r);
            // profile, school, students, addresses
            case "user/member/getProfile": return profile(user(r));
            case "user/member/changeNickname": return nickname(r);
            case "user/school/gradeClassInfo": return schoolTree(r);
            case "user/school/home": return home(r);
            case "user/member/completeInfo": return completeInfo(r);
            case "user/student/addStudent": saveStudent(user(r), r, null); return null;
            case "user/student/editStudent": { M u = user(r); saveStudent(u, r, student(u, r.p("id"))); return null; }
            case "user/student/deleteStudent": return deleteStudent(r);
            case "user/student/getStudentList": return students(user(r));
            case "user/student/changeStudent": { M u = user(r); M st = student(u, r.p("id")); u.put("current", st.s("id")); return studentOut(u, st); }
            case "user/address/saveAddress": return saveAddress(user(r), r);
            case "user/address/deleteAddress": return deleteAddress(r);
            case "user/address/getAddressList": return user(r).l("addresses");
            // market
            case "shop/preSell/getList": return banners(r);
            case "shop/retail/fashionList": return page(productsOf("0"), toInt(r.p("page")), toInt(r.p("page_size")));
            case "shop/retail/fashionInfo": return productOut(product(r.p("sale_product_id")));
            case "shop/quickPay/getList": return quickList(r);
            case "shop/preSell/getProductList": return presaleProducts(r);
            case "shop/preSell/getChangeSize": return changeSize(r);
            case "shop/preSell/batchChangeSize": return batchStock(r);
            case "shop/index/getConfigDeliveryMethod": return delivery(r.p("size_order_id"));
            // trolley
            case "shop/shopCart/preSaleCart": return cart(user(r), r.p("pre_sale_id"), false);
            case "shop/shopCart/retailCart": return cart(user(r), "0", !r.p("address_id").isEmpty());
            case "shop/shopCart/addCart": return addCart(r);
            case "shop/shopCart/editNum": return editCart(r);
            case "shop/shopCart/delCarts": return pickRows(r, null);
            case "shop/shopCart/selectedProducts": return pickRows(r, "1".equals(r.p("selected")) ? "1" : "0");
            case "shop/preSell/submitCart": return submit(user(r), r.p("pre_sale_id"), r.p("address_id"), r.p("pick_type"));
            case "shop/retail/submitCart": return submit(user(r), "0", r.p("address_id"), r.p("pick_type"));
            // orders and pay
            case "shop/order/getRecords": return records(r);
            case "shop/order/getInfo": return order(user(r), r.p("order_sn"), r.p("total_order_sn")).pub();
            case "shop/order/cancelOrder": return cancelOrder(r);
            case "shop/order/getLogistics": return logistics(r);
            case "shop/preSell/updateSize": return updateSize(r);
            case "shop/pay/prepay": return prepay(r);
            case "shop/pay/resPay": return payResult(user(r), order(user(r), r.p("order_sn"), r.p("total_order_sn")));
            case "shop/quickPay/prepay": return quickPrepay(r);
            case "shop/quickPay/resPay": return payResult(user(r), quick(user(r), r.p("sn")));
            case "shop/quickPay/getOrderList": return quickOrders(r);
            case "shop/quickPay/getOrderDetail": return quickDetail(r);
            // after-sales
            case "shop/afterSales/addRefunds":
            case "shop/afterSales/addSizeOrderRefunds": return addRefunds(r);
            case "shop/afterSales/getList": return mine(refunds, user(r), null, null);
            case "shop/afterSales/getDetail": return refundDetail(r);
            case "shop/afterSales/cancel": return cancelRefund(r);
            case "shop/afterSales/orderRefunds": return refundsToReturn(r);
            case "shop/afterSales/addExpressNo": return addExpress(r);
            // messages and feedback
            case "user/member/messageNum": return unread(user(r));
            case "user/member/memberPromptsNum": return promptsNum(user(r));
            case "user/member/message": return messageTitles(user(r));
            case "user/member/systemInfo": return systemNotices();
            case "user/member/userNotice": return notices(r);
            case "user/member/updateIsRead": return markRead(user(r), r.p("subject_type"));
            case "user/member/feedback": return feedback(r);
            case "user/member/feedBackList": return feedbackList(r);
            case "user/member/feedBackInfo": return feedback(user(r), r.p("feedback_id")).pub();
            case "user/member/deleteFeedback": feedbacks.remove(feedback(user(r), r.p("feedback_id"))); return null;
            case "user/member/feedbackScore": return scoreFeedback(r);
            case "user/member/feedbackReply": return replyFeedback(r);
            default: throw new ApiError(404, 404, "接口不存在");
        }
    }

    // ---------- helpers ----------

    static ApiError bad(String msg) {
        return new ApiError(400, 400, msg);
    }

    private String nid() {
        return String.valueOf(++seq);
    }

    private String sn(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static long ms(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    String img(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : base + "img/" + name + ".png";
    }

    private static Map<String, String> strings(M o) {
        Map<String, String> q = new HashMap<>();
        for (Map.Entry<String, Object> e : o.entrySet()) q.put(e.getKey(), String.valueOf(e.getValue()));
        return q;
    }

    static M find(List<M> l, String k, String v) {
        for (M x : l) if (x.s(k).equals(v)) return x;
        return null;
    }

    private static boolean own(M x, M u) {
        return u.get("id").equals(x.get("_uid"));
    }

    /** The user's entities, newest first, optionally filtered by one key. */
    private static List<M> mine(List<M> all, M u, String k, String v) {
        List<M> l = new ArrayList<>();
        for (M x : all) if (own(x, u) && (k == null || x.s(k).equals(v))) l.add(0, x.pub());
        return l;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static JsonArray arr(Req r, String k) {
        JsonElement e = r.json.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean older(String v, String than) {
        String[] a = v.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0, y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    // ---------- system ----------

    private Object article(String name) {
        M a = seed.o("articles");
        if (!a.containsKey(name)) throw bad("文章不存在");
        return m("id", new ArrayList<>(a.keySet()).indexOf(name) + 1, "html", a.s(name), "total_comment", "0");
    }

    private Object launchAd(Req r) {
        M ad = seed.o("ad");
        String w = r.p("screenWidth").matches("\\d+") ? r.p("screenWidth") : "1080", h = r.p("screenHeight").matches("\\d+") ? r.p("screenHeight") : "1920";
        return m("id", ad.s("id"), "name", ad.s("name"), "adimg", "img/" + ad.s("img") + ".png", "adimg_show", img(ad.s("img")) + "?w=" + w + "&h=" + h,
                "redirectType", ad.s("redirect_type"), "redirectApp", ad.s("redirect_app"), "redirectUrl", ad.s("redirect_url").isEmpty() ? "" : base + ad.s("redirect_url"), "productId", ad.s("product_id"),
                "adStatus", 1, "duration", ad.i("duration"), "width", w, "height", h, "androidParam", m());
    }

    void publish(int versionCode) {
        seed.o("version").put("version_code", versionCode);
    }

    private Object checkUpdate(Req r) {
        M v = seed.o("version");
        int code = toInt(r.p("version_code"));
        return m("is_update", code < v.i("version_code") ? "1" : "0", "is_forced", code < v.i("min_code") ? "1" : "0", "url", base + v.s("url"),
                "version_name", v.s("version_name"), "content", v.s("content"), "version_code", v.s("version_code"));
    }

    private M notice(M n) {
        return m("id", n.s("id"), "title", n.s("title"), "content", n.s("content"), "en_title", n.s("en_title"), "en_content", n.s("en_content"), "rate", n.s("rate"));
    }

    private Object indexPure() {
        M ix = seed.o("index");
        List<M> guide = new ArrayList<>();
        for (M t : ix.<M>l("custom_instruction")) guide.add(new M(t).with("redirect_url", t.s("redirect_url").isEmpty() ? "" : base + t.s("redirect_url")));
        List<M> ns = seed.l("notices");
        return m("school_video", ix.s("school_video"), "entrance_image", img(ix.s("entrance_image")), "entrance_font", ix.s("entrance_font"),
                "platform_notice", ns.isEmpty() ? null : notice(ns.get(ns.size() - 1)), "school_uniform", ix.get("school_uniform"), "custom_instruction", guide);
    }

    private String upload(Req r) {
        byte[] b = r.files.get("file");
        if (b == null || b.length == 0) throw bad("请选择图片");
        String n = r.fileNames.get("file").toLowerCase(Locale.US);
        String name = "f" + nid() + (n.endsWith(".png") ? ".png" : ".jpg");
        uploads.put(name, b);
        return base + "uploads/" + name;
    }

    // ---------- accounts and sign-in ----------

    private M account(String mobile) {
        M a = m("id", ++seq, "mobile", mobile, "nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "sex", "0",
                "description", "", "avatar", "", "_hx", UUID.randomUUID().toString().substring(0, 12));
        a.with("students", new ArrayList<M>(), "addresses", new ArrayList<M>(), "read", new ArrayList<String>());
        accounts.add(a);
        return a;
    }

    M byMobile(String mobile) {
        return find(accounts, "mobile", mobile);
    }

    M user(Req r) {
        return auth(r.token);
    }

    /** No token is taken as an expired one: the app clears its token while it refreshes, and calls made meanwhile go without. */
    private M auth(String token) {
        if (token == null || token.isEmpty()) throw new ApiError(416, 416, "登录已过期，请重新登录");
        M a = tokens.get(token);
        if (a == null || !accounts.contains(a)) throw new ApiError(401, 401, "请先登录");
        if (expired.contains(token)) throw new ApiError(416, 416, "登录已过期，请重新登录");
        return a;
    }

    private String[] issue(M u) {
        String t = UUID.randomUUID().toString().replace("-", ""), rt = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        refresh.put(rt, u);
        return new String[]{t, rt};
    }

    String[] signIn(String mobile) {
        M u = byMobile(mobile);
        if (u == null) throw new IllegalArgumentException("no account " + mobile);
        return issue(u);
    }

    private M login(M u, boolean first) {
        String[] t = issue(u);
        return m("status", u.l("students").isEmpty() ? 0 : 1, "isfirst", first ? 1 : 0, "firsttips", first ? "欢迎加入，请先完善学生信息" : null,
                "is_bind", u.s("mobile").isEmpty() ? "0" : "1", "userinfo", userInfo(u), "token", t[0], "refresh_token", t[1]);
    }

    private void mobileOk(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw bad("请输入正确的手机号");
    }

    private Object sendCode(Req r) {
        mobileOk(r.p("mobile"));
        if (r.p("single").isEmpty()) throw bad("签名错误");
        String code = String.format(Locale.US, "%06d", rnd.nextInt(1000000));
        sms.put(r.p("mobile"), code);
        lastSms.put(r.p("mobile"), code);
        System.out.println("[backend] SMS code for " + r.p("mobile") + ": " + code);
        r.msg = "验证码已发送";
        return null;
    }

    private void takeCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(sms.get(mobile))) throw new ApiError(400, 1002, "验证码错误或已失效");
        sms.remove(mobile);
    }

    private Object accountLogin(Req r) {
        M u = byMobile(r.p("username"));
        if (u == null || u.s("password").isEmpty() || !u.s("password").equals(r.q.get("password"))) throw new ApiError(400, 1003, "账号或密码错误");
        return login(u, false);
    }

    private Object codeLogin(String mobile, String code) {
        mobileOk(mobile);
        takeCode(mobile, code);
        M u = byMobile(mobile);
        return u == null ? login(account(mobile), true) : login(u, false);
    }

    private Object weChatLogin(Req r) {
        if (r.p("unionid").isEmpty()) throw bad("微信授权失败");
        M u = find(accounts, "unionid", r.p("unionid"));
        return u != null ? login(u, false) : m("status", 0, "isfirst", 0, "is_bind", "0");
    }

    private Object refreshToken(Req r) {
        M u = refresh.get(r.p("refresh_token"));
        if (u == null || !accounts.contains(u)) throw new ApiError(401, 401, "请先登录");
        String[] t = issue(u);
        return m("token", t[0], "refresh_token", t[1]);
    }

    private Object bindUser(Req r) {
        String union = r.p("union_id");
        if (union.isEmpty()) throw bad("微信授权失败");
        if (!r.p("mobile").isEmpty()) {
            mobileOk(r.p("mobile"));
            takeCode(r.p("mobile"), r.p("v_code"));
            M u = byMobile(r.p("mobile"));
            boolean first = u == null;
            if (first) u = account(r.p("mobile"));
            for (M a : accounts) if (union.equals(a.s("unionid"))) a.remove("unionid");
            u.put("unionid", union);
            return login(u, first);
        }
        M u = user(r), other = find(accounts, "unionid", union);
        if (other != null && other != u) throw bad("该微信已绑定其他账号");
        u.put("unionid", union);
        return null;
    }

    private Object changeMobile(Req r) {
        M u = user(r);
        mobileOk(r.p("mobile"));
        M other = byMobile(r.p("mobile"));
        if (other != null && other != u) throw bad("该手机号已绑定其他账号");
        takeCode(r.p("mobile"), r.p("code"));
        u.put("mobile", r.p("mobile"));
        return null;
    }

    private Object cancelUser(Req r) {
        M u = user(r);
        accounts.remove(u);
        tokens.values().removeAll(Collections.singleton(u));
        refresh.values().removeAll(Collections.singleton(u));
        return null;
    }

    private String avatar(M u) {
        return u.s("avatar").isEmpty() ? img("avatar") : u.s("avatar");
    }

    private M userInfo(M u) {
        M info = m("username", u.s("mobile"), "phone", u.s("mobile"), "user_pic", avatar(u), "nick_name", u.s("nickname"), "description", u.s("description"),
                "description_tips", "介绍一下自己吧", "sex", u.s("sex"), "kefu", config.s("kefu"), "kefuWel", config.s("kefu_wel"), "unionid", u.get("unionid"),
                "userid", u.get("id"), "extra_info", m("hx_username", "u" + u.s("id"), "hx_password", u.s("_hx")));
        M st = current(u);
        if (st != null) {
            M so = studentOut(u, st);
            info.with("school_name", so.get("school_name"), "school_name_en", so.get("school_en"), "grade_name", so.get("grade"), "grade_name_en", so.get("en_grade"),
                    "class_name", so.get("class"), "class_name_en", so.get("en_class"), "student", so, "student_name", so.get("name"));
        }
        return info;
    }

    private M profile(M u) {
        M i = userInfo(u);
        return m("nick_name", i.get("nick_name"), "description", i.get("description"), "description_tips", i.get("description_tips"), "username", i.get("username"),
                "sex", i.get("sex"), "phone", i.get("phone"), "big_user_pic", i.get("user_pic"), "user_pic", i.get("user_pic"), "skilltag_tips", "",
                "unionid", i.get("unionid"), "school_name", i.get("school_name"), "grade_name", i.get("grade_name"), "class_name", i.get("class_name"),
                "school_name_en", i.get("school_name_en"), "grade_name_en", i.get("grade_name_en"), "class_name_en", i.get("class_name_en"), "kefu", i.get("kefu"));
    }

    private Object nickname(Req r) {
        String v = r.p("nickname");
        if (v.isEmpty() || v.length() > 20) throw bad("请输入1-20个字的昵称");
        user(r).put("nickname", v);
        return null;
    }

    // ---------- school and students ----------

    private M dep(String id) {
        return find(school.l("departments"), "id", id);
    }

    private static M child(M parent, String list, String id) {
        return parent == null ? null : find(parent.l(list), "id", id);
    }

    private Object schoolTree(Req r) {
        String v = r.p("school_param");
        if (!("1".equals(r.p("type")) ? school.s("id") : school.s("code")).equalsIgnoreCase(v)) throw bad("学校编码不存在，请核对后重新输入");
        List<M> deps = new ArrayList<>();
        for (M d : school.<M>l("departments")) {
            List<M> grades = new ArrayList<>();
            for (M g : d.<M>l("grades")) {
                List<M> cs = new ArrayList<>();
                for (M c : g.<M>l("classes")) cs.add(m("id", c.s("id"), "name", c.s("name"), "en_name", c.s("en_name")));
                grades.add(m("id", g.s("id"), "name", g.s("name"), "en_name", g.s("en_name"), "gradeClass", cs));
            }
            deps.add(m("id", d.s("id"), "name", d.s("name"), "en_name", d.s("en_name"), "grade", grades));
        }
        return m("id", school.i("id"), "name", school.s("name"), "code", school.s("code"), "shop_name", school.s("shop_name"), "en_shop_name", school.s("en_shop_name"),
                "en_name", school.s("en_name"), "is_collect_info", school.s("is_collect_info"), "department", deps);
    }

    private M current(M u) {
        return find(u.l("students"), "id", u.s("current"));
    }

    private M student(M u, String id) {
        M st = find(u.l("students"), "id", id);
        if (st == null) throw bad("学生不存在");
        return st;
    }

    private M studentOut(M u, M st) {
        M d = dep(st.s("dep")), g = child(d, "grades", st.s("grade")), c = child(g, "classes", st.s("class"));
        String b = st.s("birthday");
        int age = b.isEmpty() ? 0 : (toInt(new SimpleDateFormat("yyyyMMdd").format(new Date())) - toInt(b.replace("-", ""))) / 10000;
        return m("id", st.s("id"), "name", st.s("name"), "sex", st.s("sex"), "school_id", school.s("id"), "school_name", school.s("name"), "school_en", school.s("en_name"),
                "school_department_id", d.s("id"), "department", d.s("name"), "en_department", d.s("en_name"), "grade_id", g.s("id"), "grade", g.s("name"),
                "en_grade", g.s("en_name"), "class_id", c.s("id"), "class", c.s("name"), "en_class", c.s("en_name"), "is_now", st.s("id").equals(u.s("current")) ? "1" : "0",
                "age", age > 0 ? String.valueOf(age) : "", "height", st.s("height"), "weight", st.s("weight"), "birthday", b);
    }

    private List<M> students(M u) {
        List<M> l = new ArrayList<>();
        for (M st : u.<M>l("students")) l.add(studentOut(u, st));
        return l;
    }

    private M saveStudent(M u, Req r, M st) {
        if (!school.s("id").equals(r.p("school_id"))) throw bad("学校不存在");
        M d = dep(r.p("school_department_id")), g = child(d, "grades", r.p("grade_id")), c = child(g, "classes", r.p("class_id"));
        if (c == null) throw bad("请选择学部、年级和班级");
        String name = r.p("name");
        if (name.isEmpty() || name.length() > 20) throw bad("请填写学生姓名");
        if (!r.p("sex").matches("[12]")) throw bad("请选择学生性别");
        if (!r.p("birthday").isEmpty() && (!r.p("birthday").matches("\\d{4}-\\d{2}-\\d{2}") || ms(r.p("birthday") + " 00:00:00") > System.currentTimeMillis()))
            throw bad("请选择正确的出生日期");
        for (String k : new String[]{"height", "weight"}) if (!r.p(k).matches("(\\d{1,3}(\\.\\d)?)?")) throw bad("请填写正确的身高体重");
        if (st == null) {
            st = m("id", nid());
            u.<M>l("students").add(st);
            if (current(u) == null) u.put("current", st.s("id"));
        }
        return st.with("name", name, "sex", r.p("sex"), "dep", d.s("id"), "grade", g.s("id"), "class", c.s("id"), "height", r.p("height"),
                "weight", r.p("weight"), "birthday", r.p("birthday"));
    }

    private Object completeInfo(Req r) {
        M u = user(r);
        if (!school.s("code").equalsIgnoreCase(r.p("school_code"))) throw bad("学校编码不存在，请核对后重新输入");
        r.q.put("school_id", school.s("id"));
        u.put("current", saveStudent(u, r, null).s("id"));
        return m("status", 1, "isfirst", 0, "is_bind", u.s("mobile").isEmpty() ? "0" : "1", "userinfo", userInfo(u));
    }

    private Object deleteStudent(Req r) {
        M u = user(r), st = student(u, r.p("id"));
        u.<M>l("students").remove(st);
        if (st.s("id").equals(u.s("current"))) u.put("current", u.l("students").isEmpty() ? "" : u.<M>l("students").get(0).s("id"));
        return null;
    }

    private M needStudent(M u) {
        M st = current(u);
        if (st == null) throw bad("请先添加学生信息");
        return st;
    }

    private Object home(Req r) {
        needStudent(user(r));
        M n = school.o("notice"), v = seed.o("version");
        boolean old = !r.p("version").isEmpty() && older(r.p("version"), v.s("version_name"));
        return m("code", school.s("code"), "name", school.s("name"), "en_name", school.s("en_name"), "shop_name", school.s("shop_name"),
                "en_shop_name", school.s("en_shop_name"), "navbar_title", school.s("navbar_title"), "navbar_title_en", school.s("navbar_title_en"),
                "image_url", img(school.s("image")), "is_open_retail", school.s("is_open_retail"), "is_open_notice", n == null ? "0" : "1",
                "logo_image_url", img(school.s("logo")), "notices", n == null ? null : new M(n).with("school_id", school.s("id")),
                "upgrade_alert", old ? "1" : "0", "upgrade_alert_msg", old ? v.s("content") : null, "upgrade_alert_frequency", "1");
    }

    // ---------- addresses ----------

    private Object saveAddress(M u, Req r) {
        List<M> l = u.l("addresses");
        if (r.p("name").isEmpty() || r.p("name").length() > 20) throw bad("请填写收货人姓名");
        mobileOk(r.p("phone"));
        if (r.p("province").isEmpty() || r.p("city").isEmpty() || r.p("area").isEmpty() || r.p("detail").isEmpty()) throw bad("请填写完整的收货地址");
        M a = r.p("id").isEmpty() ? null : find(l, "id", r.p("id"));
        if (!r.p("id").isEmpty() && a == null) throw bad("地址不存在");
        boolean def = "1".equals(r.p("is_default")) || l.isEmpty() || (a != null && l.size() == 1);
        if (def) for (M x : l) x.put("is_default", "0");
        if (a == null) l.add(a = m("id", toInt(nid())));
        a.with("name", r.p("name"), "phone", r.p("phone"), "province", r.p("province"), "city", r.p("city"), "area", r.p("area"), "detail", r.p("detail"),
                "is_default", def ? "1" : "0");
        if (find(l, "is_default", "1") == null) l.get(0).put("is_default", "1");
        return r.p("id").isEmpty() ? a : l;
    }

    private Object deleteAddress(Req r) {
        List<M> l = user(r).l("addresses");
        M a = find(l, "id", r.p("id"));
        if (a == null) throw bad("地址不存在");
        l.remove(a);
        if (!l.isEmpty() && find(l, "is_default", "1") == null) l.get(0).put("is_default", "1");
        return null;
    }

    // ---------- catalogue ----------

    private M product(String id) {
        M p = products.get(id);
        if (p == null) throw bad("商品不存在");
        return p;
    }

    private List<M> productsOf(String ps) {
        List<M> l = new ArrayList<>();
        for (M p : products.values()) if (p.s("pre_sale_id").equals(ps)) l.add(productOut(p));
        return l;
    }

    private static boolean suit(M p) {
        return p.containsKey("specs");
    }

    private M skuOut(M k) {
        return m("id", k.s("id"), "sale_product_item_id", k.s("_item"), "sku_id", k.s("id"), "sku_spec", k.s("spec"), "stock", k.s("stock"));
    }

    private M itemOut(M it) {
        List<M> ks = new ArrayList<>();
        for (M k : it.<M>l("skus")) ks.add(skuOut(k));
        return m("id", it.s("id"), "product_id", it.s("product_id"), "sale_product_id", it.s("_p"), "product_name", it.s("name"), "en_product_name", it.s("en_name"),
                "img_url", img(it.s("img")), "img_urls", Arrays.asList(img(it.s("img"))), "test_reports", new ArrayList<>(), "price", it.s("price"), "skus", ks,
                "products", m("id", it.s("id"), "spec_name", it.s("spec"), "spec_name_en", it.s("spec_en")), "num", Math.max(1, it.i("num")));
    }

    private List<M> specsOut(M p) {
        List<M> l = new ArrayList<>();
        if (suit(p)) for (M s : p.<M>l("specs")) {
            List<M> si = new ArrayList<>();
            for (Object k : s.l("skus"))
                si.add(m("sale_product_item_id", skus.get(k).s("_item"), "sale_product_item_sku_id", k, "sale_product_spec_id", s.s("id"), "saleProductItemSku", skuOut(skus.get(k))));
            l.add(m("id", s.s("id"), "name", s.s("name"), "en_name", s.s("en_name"), "sale_product_id", p.s("id"), "specsItems", si));
        }
        return l;
    }

    private static M saleInfo(M p) {
        return m("can_edit", "1", "min_buy_num", p.i("min"), "max_buy_num", p.i("max"), "is_must_buy", p.s("must"), "is_zero_buy", 0,
                "group_img_text", p.s("text"), "delivery_remark", p.s("remark"));
    }

    private static double price(M p) {
        double d = 0;
        for (M it : p.<M>l("items")) d += num(it.s("price")) * Math.max(1, it.i("num"));
        return d;
    }

    private M productOut(M p) {
        List<M> its = new ArrayList<>();
        for (M it : p.<M>l("items")) its.add(itemOut(it));
        return m("id", p.s("id"), "school_id", school.s("id"), "school_category_id", "1", "sale_type", "0".equals(p.s("pre_sale_id")) ? "2" : "1",
                "img_url", img(p.s("img")), "detail_img_urls", Arrays.asList(img(p.s("img") + "_detail")), "pre_sale_info", saleInfo(p), "items", its,
                "saleProductSpec", specsOut(p), "pre_sale_id", p.s("pre_sale_id"), "name", p.s("name"), "en_name", p.s("en_name"), "gender", p.s("gender"),
                "sn", "SP" + p.s("id"), "price", money(price(p)), "template_id", "4", "is_on_sale", "1", "sale_channel", "1", "stock_reduce_type", "1",
                "product_type", suit(p) ? "2" : "1", "tenant_id", 1, "sort_num", "0");
    }

    private static M page(List<M> all, int page, int size) {
        size = size > 0 ? size : 10;
        page = Math.max(1, page);
        int pages = Math.max(1, (all.size() + size - 1) / size);
        return m("current_page", page, "total", pages, "data", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
    }

    private M presale(String id) {
        M ps = presales.get(id);
        if (ps == null) throw bad("预售活动不存在");
        return ps;
    }

    private Object banners(Req r) {
        needStudent(user(r));
        long now = System.currentTimeMillis();
        List<M> l = new ArrayList<>();
        for (M ps : presales.values())
            if (ms(ps.s("start")) <= now && now <= ms(ps.s("end")))
                l.add(m("id", ps.s("id"), "img_url", img(ps.s("img")), "start_time", ps.s("start"), "end_time", ps.s("end"), "name", ps.s("name"), "en_name", ps.s("en_name"),
                        "shop_type", "1", "type", ps.s("type"), "delivery_type", ps.s("delivery_type"), "is_display_price", ps.s("is_display_price")));
        return l;
    }

    /** A measuring campaign takes one order per user; a second one is refused with error "-5". */
    private boolean sizeOrdered(M u, M ps) {
        if (!"size".equals(ps.s("type"))) return false;
        for (M o : orders) if (own(o, u) && ps.s("id").equals(o.s("_ps")) && !"0".equals(fresh(o).s("status"))) return true;
        return false;
    }

    private Object presaleProducts(Req r) {
        M u = user(r), ps = presale(r.p("pre_sale_id"));
        if (sizeOrdered(u, ps)) return m("error", "-5", "msg", "您已提交过量体订单");
        return m("error", "0", "data", page(productsOf(ps.s("id")), toInt(r.p("page")), toInt(r.p("page_size"))));
    }

    private Object quickList(Req r) {
        needStudent(user(r));
        List<M> l = seed.l("quick_pay");
        if (l.isEmpty()) return m();
        M q = l.get(0);
        return m("id", q.s("id"), "name", q.s("name"), "en_name", q.s("en_name"), "img_url", img(q.s("img")), "is_fix_amount", q.s("fix_amount").isEmpty() ? "0" : "1",
                "fix_amount", q.s("fix_amount"), "order_type", q.s("order_type"));
    }

    private Object changeSize(Req r) {
        M p = product(r.p("sale_product_id")), it = find(p.l("items"), "code", r.p("goods_code"));
        if (it == null) throw bad("商品不存在");
        M ps = presales.get(p.s("pre_sale_id"));
        int stock = 0;
        for (M k : it.<M>l("skus")) stock += k.i("stock");
        return m("id", it.s("id"), "product_type", suit(p) ? "2" : "1", "sale_product_item_id", it.s("id"), "product_id", it.s("product_id"),
                "sale_type", ps == null ? "2" : "1", "price", it.s("price"), "stock", String.valueOf(stock), "items", Arrays.asList(itemOut(it)),
                "pre_sale_info", ps == null ? null : m("start_time", ps.s("start"), "end_time", ps.s("end"), "is_display_price", ps.s("is_display_price"), "is_lock", ps.s("is_lock")));
    }

    private Object batchStock(Req r) {
        List<M> l = new ArrayList<>();
        for (String id : r.p("product_ids").split(",")) {
            M it = find(new ArrayList<>(items.values()), "product_id", id.trim());
            if (it == null) continue;
            int stock = 0;
            for (M k : it.<M>l("skus")) stock += k.i("stock");
            l.add(m("id", it.s("product_id"), "stock", stock));
        }
        return l;
    }

    private Object delivery(String psId) {
        M ps = presales.get(psId);
        return ps == null ? m("pick_type", config.get("retail_pick_types"), "default_pick_type", 1, "pick_remark", school.s("pick_remark"))
                : m("pick_type", ps.get("pick_types"), "default_pick_type", ps.i("default_pick_type"), "pick_remark", school.s("pick_remark"));
    }

    private String fee(String ps) {
        return "0".equals(ps) ? config.s("express_fee") : presale(ps).s("express_fee");
    }

    // ---------- trolley ----------

    private List<M> rows(M u, String ps) {
        List<M> l = new ArrayList<>();
        for (M c : carts) if (own(c, u) && (ps == null || c.s("presale").equals(ps))) l.add(c);
        return l;
    }

    /** How many of a product the rows hold (suits counted by their first item). */
    private static int units(M p, List<M> rows) {
        M first = p.<M>l("items").get(0);
        int n = 0;
        for (M c : rows) if (c.s("item").equals(first.s("id"))) n += c.i("num") / Math.max(1, first.i("num"));
        return n;
    }

    /** Purchase limits and retail stock of the given rows, for the given products (null: all). */
    private void check(List<M> rows, Set<String> only) {
        for (M p : products.values()) {
            int n = units(p, rows);
            if ((only == null || only.contains(p.s("id"))) && p.i("max") > 0 && n > p.i("max")) throw bad("「" + p.s("name") + "」每人限购" + p.i("max") + "件");
        }
        Map<String, Integer> need = new HashMap<>();
        for (M c : rows)
            if ("0".equals(c.s("presale")) && (only == null || only.contains(c.s("product"))))
                need.put(c.s("sku"), c.i("num") + (need.containsKey(c.s("sku")) ? need.get(c.s("sku")) : 0));
        for (Map.Entry<String, Integer> e : need.entrySet())
            if (e.getValue() > skus.get(e.getKey()).i("stock")) throw bad(config.s("over_sale_msg"));
    }

    /** Runs a change of the trolley and keeps it only if the limits still hold. */
    private Object change(M u, Set<String> touched, Runnable edit) {
        List<M> saved = new ArrayList<>();
        for (M c : carts) saved.add(new M(c));
        try {
            edit.run();
            check(rows(u, null), touched);
        } catch (ApiError e) {
            carts.clear();
            carts.addAll(saved);
            throw e;
        }
        return null;
    }

    private Object addCart(Req r) {
        M u = user(r), p = product(r.p("sale_product_id"));
        String ps = p.s("pre_sale_id"), spec = r.p("sale_product_spec_id");
        if (suit(p) ? find(p.l("specs"), "id", spec) == null : !skus.containsKey(spec)) throw bad("请选择规格");
        JsonArray a = arr(r, "sale_product_items");
        if (a.size() == 0) throw bad("请选择规格");
        List<M> adds = new ArrayList<>();
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            M k = skus.get(str(o, "sale_product_items_sku_id"));
            int n = toInt(str(o, "num"));
            if (k == null || !k.s("_item").equals(str(o, "sale_product_items_id")) || !items.get(k.s("_item")).s("_p").equals(p.s("id")) || n < 1)
                throw bad("商品规格不存在");
            if (suit(p) ? !find(p.l("specs"), "id", spec).l("skus").contains(k.s("id")) : !spec.equals(k.s("id"))) throw bad("请选择规格");
            adds.add(m("sku", k.s("id"), "item", k.s("_item"), "num", n));
        }
        String line = p.s("id") + "|" + spec;
        change(u, Collections.singleton(p.s("id")), () -> {
            for (M x : adds) {
                M c = null;
                for (M y : rows(u, ps)) if (y.s("line").equals(line) && y.s("sku").equals(x.s("sku"))) c = y;
                if (c != null) c.with("num", c.i("num") + x.i("num"), "selected", "1");
                else carts.add(m("id", nid(), "_uid", u.get("id"), "product", p.s("id"), "presale", ps, "line", line, "spec", spec, "item", x.s("item"),
                        "sku", x.s("sku"), "num", x.i("num"), "selected", "1"));
            }
        });
        r.msg = "加入购物车成功";
        return null;
    }

    private M row(M u, String id) {
        M c = find(carts, "id", id);
        if (c == null || !own(c, u)) throw bad("购物车商品不存在");
        return c;
    }

    private Object editCart(Req r) {
        M u = user(r);
        List<M> to = new ArrayList<>();
        Set<String> touched = new HashSet<>();
        for (JsonElement e : arr(r, "data")) {
            int n = toInt(str(e.getAsJsonObject(), "num"));
            if (n < 1) throw bad("购买数量至少为1");
            M c = row(u, str(e.getAsJsonObject(), "id"));
            touched.add(c.s("product"));
            to.add(m("row", c, "num", n));
        }
        return change(u, touched, () -> {
            for (M x : to) x.o("row").put("num", x.i("num"));
        });
    }

    private Object pickRows(Req r, String selected) {
        M u = user(r);
        List<M> l = new ArrayList<>();
        for (JsonElement e : arr(r, "cartIds")) l.add(row(u, e.getAsString()));
        if (selected == null) carts.removeAll(l);
        else for (M c : l) c.put("selected", selected);
        return null;
    }

    private Object cart(M u, String ps, boolean onlySelected) {
        if (!"0".equals(ps)) presale(ps);
        Map<String, List<M>> lines = new LinkedHashMap<>();
        for (M c : rows(u, ps)) {
            if (!lines.containsKey(c.s("line"))) lines.put(c.s("line"), new ArrayList<M>());
            lines.get(c.s("line")).add(c);
        }
        List<M> out = new ArrayList<>();
        for (List<M> l : lines.values()) {
            M p = products.get(l.get(0).s("product")), spec = suit(p) ? find(p.l("specs"), "id", l.get(0).s("spec")) : null;
            boolean sel = true;
            List<M> infos = new ArrayList<>();
            for (M c : l) {
                sel &= "1".equals(c.s("selected"));
                infos.add(itemOut(items.get(c.s("item"))).with("user_sale_info", m("cart_id", c.s("id"), "selected", c.s("selected"), "num", c.i("num"),
                        "spec_desc", spec != null ? spec.s("name") : skus.get(c.s("sku")).s("spec"), "sku_id", c.s("sku"))));
            }
            if (onlySelected && !sel) continue;
            out.add(m("express_fee", fee(ps), "coupon_amount", "0.00", "sale_product_id", p.s("id"), "sale_product_name", p.s("name"), "sale_product_en", p.s("en_name"),
                    "pre_sale_id", ps, "img", img(p.s("img")), "product_type", suit(p) ? "2" : "1", "is_group", suit(p) ? "1" : "0", "pre_sale_info", saleInfo(p),
                    "selected", sel ? "1" : "0", "saleProductSpec", specsOut(p), "sale_items_info", infos, "user_id", u.s("id"), "is_valid", "1", "is_on_sale", "1"));
        }
        return out;
    }

    // ---------- orders ----------

    private M studentInfo(M u) {
        M st = current(u);
        if (st == null) return m("student_name", u.s("nickname"));
        M s = studentOut(u, st);
        return m("student_name", s.get("name"), "sex", s.get("sex"), "grade_class_name", s.get("class"), "grade_name", s.get("grade"), "department_name", s.get("department"),
                "en_class_name", s.get("en_class"), "en_grade_name", s.get("en_grade"), "en_department_name", s.get("en_department"));
    }

    private M submit(M u, String ps, String addressId, String pick) {
        M camp = "0".equals(ps) ? null : presale(ps);
        List<String> picks = camp == null ? config.<String>l("retail_pick_types") : camp.<String>l("pick_types");
        if (!picks.contains(pick)) throw bad("不支持该配送方式");
        List<M> rs = new ArrayList<>();
        for (M c : rows(u, ps)) if (camp != null || "1".equals(c.s("selected"))) rs.add(c);
        if (rs.isEmpty()) throw bad("购物车中没有可结算的商品");
        M addr = "1".equals(pick) ? find(u.l("addresses"), "id", addressId) : null;
        if ("1".equals(pick) && addr == null) throw bad("请选择收货地址");
        if (camp != null) {
            needStudent(u);
            if (sizeOrdered(u, camp)) throw bad("您已提交过量体订单");
        }
        for (M p : products.values()) {
            int n = units(p, rs), min = Math.max(1, p.i("min"));
            if (p.s("pre_sale_id").equals(ps) && n < min && (n > 0 || (camp != null && "1".equals(p.s("must")))))
                throw bad("「" + p.s("name") + "」至少需购买" + min + "件");
        }
        check(rs, null);
        boolean size = camp != null && "size".equals(camp.s("type"));
        String t = now(), sn = sn("SO");
        double amount = 0;
        List<M> its = new ArrayList<>();
        for (M c : rs) {
            M it = items.get(c.s("item")), k = skus.get(c.s("sku"));
            double pay = num(it.s("price")) * c.i("num");
            amount += pay;
            k.put("stock", k.i("stock") - c.i("num"));
            its.add(m("id", nid(), "product_id", it.s("product_id"), "sku_id", k.s("id"), "sku_desc", k.s("spec"), "num", c.s("num"), "price", it.s("price"),
                    "origin_img_url", img(it.s("img")), "origin_name", it.s("name"), "origin_en_name", it.s("en_name"), "goods_code", it.s("code"), "is_out_of_stock", "0",
                    "origin_sale_product_id", c.s("product"), "refund_fee", "0.00", "coupon_amount", "0.00", "real_pay_amount", money(size ? 0 : pay), "pick_type", pick,
                    "pre_sale_info", m("delivery_remark", products.get(c.s("product")).s("remark"))));
        }
        carts.removeAll(rs);
        if (size) amount = 0;
        double exp = size || "2".equals(pick) ? 0 : num(fee(ps));
        M o = m("id", nid(), "total_sn", "T" + sn, "sn", sn, "status", "1", "type", camp == null ? "2" : "1",
                "preSale", camp == null ? null : m("start_time", camp.s("start"), "end_time", camp.s("end"), "is_display_price", camp.s("is_display_price"), "is_lock", camp.s("is_lock")),
                "school", m("id", school.s("id"), "name", school.s("name"), "en_name", school.s("en_name"), "pick_remark", school.s("pick_remark")),
                "student_info", studentInfo(u), "address_info", addr == null ? null : new M(addr), "transaction_type", camp == null ? "零售" : camp.s("name"),
                "product_amount", money(amount), "express_amount", money(exp), "coupon_amount", "0.00", "real_pay_amount", money(amount + exp), "orderItems", its,
                "created_at", t, "pick_type", pick, "refund_amount", "0.00", "is_need_pay", size ? "0" : "1", "_uid", u.get("id"), "_ps", ps);
        orders.add(o);
        if (!size && amount + exp == 0) o.with("pay_at", t, "pay_type", "free");
        orderMsg(o, "订单已提交", size ? "量体订单已提交，学校将统一安排量体" : o.s("pay_at").isEmpty() ? "订单已提交，请在30分钟内完成支付" : "订单已提交");
        return m("is_zero_buy", amount + exp == 0 ? 1 : 0, "user_id", u.s("id"), "total_order_sn", o.s("total_sn"), "order_sn", sn, "user_order_id", o.s("id"),
                "end_time", time(ms(t) + PAY_WINDOW), "price", o.s("product_amount"), "order_time", t, "student_name", o.o("student_info").s("student_name"),
                "express_fee", o.s("express_amount"), "coupon_amount", "0.00", "address_info", o.get("address_info"));
    }

    private void orderMsg(M o, String title, String text) {
        List<M> its = o.l("orderItems");
        int n = 0;
        for (M it : its) n += toInt(it.s("num"));
        msg(o.get("_uid"), "order", o.s("id"), title, text, m("order_id", o.s("id"), "sn", o.s("sn"), "total_sn", o.s("total_sn"), "type", o.s("type"),
                "img_url", its.isEmpty() ? "" : its.get(0).s("origin_img_url"), "order_num", String.valueOf(n)));
    }

    /** Unpaid orders are cancelled once the 30-minute pay window is over. */
    private M fresh(M o) {
        if ("1".equals(o.s("status")) && o.s("pay_at").isEmpty() && "1".equals(o.s("is_need_pay")) && System.currentTimeMillis() > ms(o.s("created_at")) + PAY_WINDOW)
            cancel(o, "订单超时未支付，已自动取消");
        return o;
    }

    private void cancel(M o, String text) {
        o.put("status", "0");
        for (M it : o.<M>l("orderItems")) {
            M k = skus.get(it.s("sku_id"));
            k.put("stock", k.i("stock") + toInt(it.s("num")));
        }
        orderMsg(o, "订单已取消", text);
    }

    private M order(M u, String key, String total) {
        for (M o : orders)
            if (own(o, u) && (key.isEmpty() ? o.s("total_sn").equals(total) : key.equals(o.s("sn")) || key.equals(o.s("id")))) return fresh(o);
        throw bad("订单不存在");
    }

    M anyOrder(String sn) {
        for (M o : orders) if (sn.equals(o.s("sn")) || sn.equals(o.s("total_sn"))) return fresh(o);
        throw new IllegalArgumentException("no order " + sn);
    }

    private Object records(Req r) {
        M u = user(r);
        for (M o : orders) if (own(o, u)) fresh(o);
        return mine(orders, u, null, null);
    }

    private Object cancelOrder(Req r) {
        M o = order(user(r), r.p("order_sn"), r.p("total_order_sn"));
        if ("0".equals(o.s("status"))) throw bad("订单已取消");
        if (!o.s("pay_at").isEmpty()) throw bad("订单已支付，不能取消");
        cancel(o, "订单已取消");
        return null;
    }

    void age(M o, int minutes) {
        o.put("created_at", time(ms(o.s("created_at")) - minutes * MIN));
        fresh(o);
    }

    void ship(M o, long at) {
        if (o.s("pay_at").isEmpty() || "0".equals(o.s("status"))) throw new IllegalStateException("order not paid: " + o.s("sn"));
        String no = "SF" + (1000000000L + ++seq);
        for (M it : o.<M>l("orderItems")) it.with("express_company", seed.o("logistics").s("company"), "express_no", no, "express_time", time(at));
        orderMsg(o, "订单已发货", "您的订单已发货，快递单号 " + no);
    }

    private Object logistics(Req r) {
        M u = user(r);
        String no = r.p("logistics_order_sn");
        for (M o : orders)
            for (M it : o.<M>l("orderItems"))
                if (own(o, u) && !no.isEmpty() && no.equals(it.s("express_no"))) {
                    List<List<String>> steps = seed.o("logistics").l("steps");
                    List<M> l = new ArrayList<>();
                    long t0 = ms(it.s("express_time"));
                    for (int i = 0; i < steps.size() && (i == 0 || t0 + i * 360 * MIN <= System.currentTimeMillis()); i++)
                        l.add(0, m("billCode", no, "scanDate", time(t0 + i * 360 * MIN), "scanType", steps.get(i).get(0), "desc", steps.get(i).get(1)));
                    return l;
                }
        throw bad("暂无物流信息");
    }

    private Object updateSize(Req r) {
        M o = order(user(r), r.p("order_sn"), "");
        if (!"1".equals(o.s("type")) || "0".equals(o.s("status")) || (o.s("pay_at").isEmpty() && !"0".equals(o.s("is_need_pay")))) throw bad("该订单不能换码");
        if (!"0".equals(o.o("preSale").s("is_lock")) || ms(o.o("preSale").s("end_time")) < System.currentTimeMillis()) throw bad("活动已锁定，不能换码");
        List<M[]> to = new ArrayList<>();
        for (JsonElement e : arr(r, "item")) {
            JsonObject x = e.getAsJsonObject();
            M it = find(o.l("orderItems"), "id", str(x, "id")), k = skus.get(str(x, "sku_id"));
            if (it == null || k == null || !k.s("_item").equals(skus.get(it.s("sku_id")).s("_item"))) throw bad("请选择正确的尺码");
            if (!it.s("express_no").isEmpty()) throw bad("商品已发货，不能换码");
            to.add(new M[]{it, k});
        }
        if (to.isEmpty()) throw bad("请选择要更换的尺码");
        for (M[] e : to) {
            M it = e[0], old = skus.get(it.s("sku_id"));
            int n = toInt(it.s("num"));
            old.put("stock", old.i("stock") + n);
            e[1].put("stock", e[1].i("stock") - n);
            it.with("sku_id", e[1].s("id"), "sku_desc", e[1].s("spec"));
        }
        orderMsg(o, "换码成功", "订单尺码已更新");
        return null;
    }

    // ---------- pay ----------

    private M payInfo(String type, String sn, String amount, String subject) {
        if (type.isEmpty()) throw bad("请选择支付方式");
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is only the upper-case hex of Java's String.hashCode over sn, nonce, timestamp
        // and amount. The real WeChat Pay app parameters are signed with MD5, HMAC-SHA256 or RSA
        // over the named fields and a merchant key, so the WeChat Pay service would refuse these
        // values. Here they only need to be well-formed.
        String sign = Integer.toHexString((sn + nonce + ts + amount).hashCode()).toUpperCase(Locale.US);
        return m("type", type, "order_sn", sn, "pay_params", m("appid", "stand_in_app", "noncestr", nonce, "package", "Sign=WXPay", "partnerid", "1900000000",
                "prepayid", "wx" + sn, "timestamp", ts, "sign", sign, "orderInfo", "out_trade_no=" + sn + "&total_amount=" + amount + "&subject=" + subject + "&timestamp=" + ts + "&sign=" + sign));
    }

    private Object prepay(Req r) {
        M o = order(user(r), r.p("user_order_id"), r.p("total_order_sn"));
        if ("0".equals(o.s("status"))) throw bad("订单已取消或已超时");
        if (!o.s("pay_at").isEmpty()) throw bad("订单已支付");
        if (!"1".equals(o.s("is_need_pay"))) throw bad("订单暂不需要支付");
        o.put("_channel", r.p("type"));
        return payInfo(r.p("type"), o.s("sn"), o.s("real_pay_amount"), o.s("transaction_type"));
    }

    private Object payResult(M u, M o) {
        if (o.s("pay_at").isEmpty()) throw new ApiError(400, 3001, "订单未支付");
        String sn = o.containsKey("sn") ? o.s("sn") : o.s("order_sn");
        return m("title", "支付成功", "body", m("id", toInt(o.s("id")), "phone", u.s("mobile"), "name", studentInfo(u).get("student_name"), "order_sn", sn,
                "time_end", o.s("pay_at"), "total_fee", o.containsKey("real_pay_amount") ? o.s("real_pay_amount") : o.s("product_amount")));
    }

    void markPaid(String sn) {
        for (M q : quicks)
            if (sn.equals(q.s("order_sn"))) {
                q.with("pay_at", now(), "_pay_type", q.get("_channel"));
                msg(q.get("_uid"), "order", q.s("id"), "缴费成功", q.s("quick_pay_name") + " 已支付 " + q.s("product_amount") + " 元",
                        m("order_id", q.s("id"), "sn", q.s("order_sn"), "total_sn", q.s("order_sn"), "type", "3", "img_url", q.s("image_url"), "order_num", "1"));
                return;
            }
        M o = anyOrder(sn);
        if ("0".equals(o.s("status")) || !o.s("pay_at").isEmpty() || !"1".equals(o.s("is_need_pay"))) throw new IllegalStateException("order can't be paid: " + sn);
        o.with("pay_at", now(), "pay_type", o.s("_channel").isEmpty() ? "wechat" : o.s("_channel"));
        orderMsg(o, "支付成功", "订单已支付 " + o.s("real_pay_amount") + " 元");
    }

    private M quick(M u, String sn) {
        for (M q : quicks) if (own(q, u) && q.s("order_sn").equals(sn)) return q;
        throw bad("订单不存在");
    }

    private Object quickPrepay(Req r) {
        M u = user(r), q = find(seed.l("quick_pay"), "id", r.p("quick_pay_id"));
        if (q == null) throw bad("缴费项目不存在");
        String amount = r.p("pay_amount");
        if (!amount.matches("\\d{1,6}(\\.\\d{1,2})?") || num(amount) <= 0) throw bad("请输入正确的金额");
        if (!q.s("fix_amount").isEmpty() && num(amount) != num(q.s("fix_amount"))) throw bad("缴费金额应为" + q.s("fix_amount") + "元");
        if (r.p("type").isEmpty()) throw bad("请选择支付方式");
        M o = null;
        for (M x : quicks) if (own(x, u) && !r.p("order_sn").isEmpty() && x.s("order_sn").equals(r.p("order_sn")) && x.s("pay_at").isEmpty()) o = x;
        if (o == null) {
            quicks.add(o = m("id", nid(), "order_sn", sn("QP"), "image_url", img(q.s("img")), "quick_pay_name", q.s("name"), "quick_pay_en_name", q.s("en_name"),
                    "school_name", school.s("name"), "school_en_name", school.s("en_name"), "created_at", now(), "_uid", u.get("id")));
        }
        M info = payInfo(r.p("type"), o.s("order_sn"), money(num(amount)), q.s("name"));
        o.with("product_amount", money(num(amount)), "order_type", r.p("order_type").isEmpty() ? q.s("order_type") : r.p("order_type"), "_channel", r.p("type"));
        return info;
    }

    private Object quickOrders(Req r) {
        return mine(quicks, user(r), null, null);
    }

    private Object quickDetail(Req r) {
        M u = user(r), q = quick(u, r.p("sn"));
        return m("id", q.s("id"), "sn", q.s("order_sn"), "total_sn", q.s("order_sn"), "status", "1", "type", "3",
                "school", m("id", school.s("id"), "name", school.s("name"), "en_name", school.s("en_name"), "pick_remark", school.s("pick_remark")),
                "student_info", studentInfo(u), "transaction_type", q.s("quick_pay_name"), "product_amount", q.s("product_amount"), "express_amount", "0.00",
                "coupon_amount", "0.00", "real_pay_amount", q.s("product_amount"), "orderItems", new ArrayList<>(), "created_at", q.s("created_at"),
                "pay_type", q.get("_pay_type"), "pay_at", q.get("pay_at"), "refund_amount", "0.00", "is_need_pay", "1");
    }

    // ---------- after-sales ----------

    private M lastRefund(M it) {
        M last = null;
        for (M rf : refunds) if (rf.s("order_item_id").equals(it.s("id"))) last = rf;
        return last;
    }

    private Object addRefunds(Req r) {
        M u = user(r), o = order(u, r.p("order_sn"), "");
        if ("0".equals(o.s("status"))) throw bad("订单已取消");
        if (o.s("pay_at").isEmpty() && !"0".equals(o.s("is_need_pay"))) throw bad("订单未支付");
        JsonArray data = arr(r, "data");
        if (data.size() == 0) throw bad("请选择售后商品");
        List<M> made = new ArrayList<>();
        for (JsonElement e : data) {
            JsonObject d = e.getAsJsonObject();
            String type = str(d, "type");
            M it = find(o.l("orderItems"), "id", str(d, "order_item_id"));
            if (it == null) throw bad("订单商品不存在");
            M last = lastRefund(it);
            if ((last != null && !last.s("after_state").matches("90[12]")) || find(made, "order_item_id", it.s("id")) != null) throw bad("「" + it.s("origin_name") + "」已在售后处理中");
            if (!type.matches("[123]")) throw bad("请选择售后类型");
            if (str(d, "reason").isEmpty()) throw bad("请选择售后原因");
            M k = null, addr = null;
            if ("3".equals(type)) {
                k = skus.get(str(d, "sku_id"));
                if (k == null || k.s("id").equals(it.s("sku_id")) || !k.s("_item").equals(skus.get(it.s("sku_id")).s("_item"))) throw bad("请选择要换的尺码");
                addr = find(u.l("addresses"), "id", str(d, "address_id"));
                if (addr == null) throw bad("请选择收货地址");
            }
            String img = str(d, "img");
            made.add(m("id", nid(), "order_id", o.s("id"), "order_sn", o.s("sn"), "refund_sn", sn("RF"), "refund_express_fee", "0.00",
                    "exchange_sku_id", k == null ? null : k.s("id"), "exchange_product_spec_desc", k == null ? null : k.s("spec"), "reason", str(d, "reason"),
                    "details_reason", r.p("details_reason"), "type", type, "img", img.isEmpty() ? new ArrayList<String>() : Arrays.asList(img.split(",")),
                    "is_need_pay", o.s("is_need_pay"), "order_item_id", it.s("id"), "order_type", o.s("type"),
                    "product", m("id", it.s("id"), "name", it.s("origin_name"), "en", it.s("origin_en_name"), "code", it.s("goods_code"), "num", it.s("num"),
                            "price", it.s("real_pay_amount"), "express_fee", "0.00", "sku_desc", it.s("sku_desc"), "is_display_price", "1", "img", it.s("origin_img_url")),
                    "address_info", addr == null ? null : m("student", addr.s("name"), "phone", addr.s("phone"),
                            "address", addr.s("province") + addr.s("city") + addr.s("area") + addr.s("detail")), "_uid", u.get("id")));
        }
        for (M rf : made) {
            refunds.add(rf);
            state(rf, "101");
        }
        r.msg = "售后申请已提交";
        return null;
    }

    private static final Map<String, String> STATE_TEXT = new HashMap<>();

    static {
        String[] t = {"101", "售后申请已提交，等待客服审核", "201", "审核通过，请寄回商品并填写快递单号", "301", "商品已寄回，等待验收", "501", "换货商品已重新发出",
                "701", "审核通过，退款处理中", "801", "售后已完成", "901", "售后申请已撤销", "902", "售后申请未通过"};
        for (int i = 0; i < t.length; i += 2) STATE_TEXT.put(t[i], t[i + 1]);
    }

    private void state(M rf, String st) {
        rf.with("after_state", st, "after_time", now());
        M o = find(orders, "id", rf.s("order_id")), it = find(o.l("orderItems"), "id", rf.s("order_item_id"));
        it.with("after_status", st, "afterSales", m("sn", rf.s("refund_sn"), "order_id", o.s("id"), "status_code", st, "after_sale_type", rf.s("type")));
        if ("801".equals(st) && !"3".equals(rf.s("type"))) {
            it.put("refund_fee", it.s("real_pay_amount"));
            o.put("refund_amount", money(num(o.s("refund_amount")) + num(it.s("real_pay_amount"))));
        }
        msg(rf.get("_uid"), "after_sale", rf.s("id"), "售后进度更新", STATE_TEXT.get(st), m("order_id", o.s("id"), "refund_sn", rf.s("refund_sn"),
                "is_express", "201".equals(st) ? "1" : "0", "img_url", it.s("origin_img_url"), "order_num", it.s("num")));
    }

    String advance(String refundSn, boolean approve) {
        M rf = find(refunds, "refund_sn", refundSn);
        if (rf == null) throw new IllegalArgumentException("no refund " + refundSn);
        String st = rf.s("after_state");
        if (!approve) {
            if (!st.matches("101|201|301")) throw new IllegalStateException("refund is " + st);
            rf.put("refuse_note", "不符合售后条件");
            state(rf, "902");
            return "902";
        }
        for (String f : FLOW)
            if (f.startsWith(rf.s("type") + ":" + st + ":")) {
                String next = f.substring(f.length() - 3);
                if ("501".equals(next)) {
                    M o = find(orders, "id", rf.s("order_id")), it = find(o.l("orderItems"), "id", rf.s("order_item_id"));
                    M old = skus.get(it.s("sku_id")), k = skus.get(rf.s("exchange_sku_id"));
                    old.put("stock", old.i("stock") + toInt(it.s("num")));
                    k.put("stock", k.i("stock") - toInt(it.s("num")));
                    it.with("sku_id", k.s("id"), "sku_desc", k.s("spec"));
                    rf.with("shang_kuaidi_company", seed.o("logistics").s("company"), "shang_kuaidi_info", "SF" + (1000000000L + ++seq));
                }
                state(rf, next);
                return next;
            }
        throw new IllegalStateException("refund is " + st);
    }

    private M refund(M u, String sn) {
        M rf = find(refunds, "refund_sn", sn);
        if (rf == null || !own(rf, u)) throw bad("售后单不存在");
        return rf;
    }

    private Object refundDetail(Req r) {
        M rf = refund(user(r), r.p("refund_sn"));
        return Arrays.asList(rf.pub());
    }

    private Object cancelRefund(Req r) {
        M rf = refund(user(r), r.p("refund_sn"));
        if (!rf.s("after_state").matches("101|201")) throw bad("当前售后状态不能撤销");
        state(rf, "901");
        return null;
    }

    private Object refundsToReturn(Req r) {
        M u = user(r);
        List<M> l = new ArrayList<>();
        for (M rf : refunds)
            if (own(rf, u) && rf.s("order_id").equals(r.p("order_id")) && "201".equals(rf.s("after_state"))) {
                M pr = rf.o("product"), it = find(find(orders, "id", rf.s("order_id")).l("orderItems"), "id", rf.s("order_item_id"));
                l.add(m("id", rf.s("id"), "order_sn", rf.s("order_sn"), "refund_sn", rf.s("refund_sn"), "product_sku_id", it.s("sku_id"), "product_num", pr.s("num"),
                        "product_sku_desc", pr.s("sku_desc"), "product_img", pr.s("img"), "product_name", pr.s("name"), "product_en", pr.s("en"),
                        "product_price", pr.s("price"), "type", rf.s("type"), "is_must", "0", "exchange_product_spec_desc", rf.get("exchange_product_spec_desc"),
                        "order_type", rf.s("order_type"), "exchange_sku_id", rf.get("exchange_sku_id")));
            }
        return l;
    }

    private Object addExpress(Req r) {
        M u = user(r);
        String no = r.p("express_sn"), company = r.p("express_company");
        if (no.isEmpty() || no.length() > 30) throw bad("请填写正确的快递单号");
        if (company.isEmpty()) throw bad("请选择快递公司");
        List<M> l = new ArrayList<>();
        for (JsonElement e : arr(r, "ids")) {
            M rf = find(refunds, "id", e.getAsString());
            if (rf == null || !own(rf, u) || !"201".equals(rf.s("after_state"))) throw bad("售后单状态已变化，请刷新");
            l.add(rf);
        }
        if (l.isEmpty()) throw bad("请选择寄回的商品");
        for (M rf : l) {
            rf.with("kuaidi_info", no, "kuaidi_company", company);
            state(rf, "301");
        }
        return null;
    }

    // ---------- messages and feedback ----------

    private void msg(Object uid, String type, String subjectId, String title, String text, M info) {
        messages.add(m("id", nid(), "_uid", uid, "subject_id", subjectId, "subject_type", type, "title", title, "created_at", now(), "is_read", "1",
                "img_url", info.get("img_url"), "properties", m("msg", text), "subject_info", info));
    }

    private static boolean inCat(M x, String cat) {
        String t = x.s("subject_type");
        return cat.isEmpty() || cat.equals(t) || ("logistics".equals(cat) && !"feed_back".equals(t));
    }

    private int unreadNotices(M u) {
        int n = 0;
        for (M x : seed.<M>l("notices")) if (!u.<String>l("read").contains(x.s("id"))) n++;
        return n;
    }

    /** The Me tab's badges: as many as the to-pay, to-ship and after-sales lists show rows. */
    private Object promptsNum(M u) {
        int unpaid = 0, unreceived = 0;
        for (M o : orders) {
            if (!own(o, u) || "0".equals(fresh(o).s("status"))) continue;
            if (!o.s("pay_at").isEmpty()) unreceived++;
            else if (!"0".equals(o.s("is_need_pay"))) unpaid++;
        }
        return m("unpaid_orders_num", unpaid, "unreceived_goods_num", unreceived, "after_sale_num", mine(refunds, u, null, null).size());
    }

    private Object unread(M u) {
        int n = unreadNotices(u);
        for (M x : messages) if (own(x, u) && "1".equals(x.s("is_read"))) n++;
        return n;
    }

    private Object messageTitles(M u) {
        List<M> l = new ArrayList<>();
        for (String[] c : CATS) {
            int n = 0;
            String last = "";
            if ("system".equals(c[0])) {
                n = unreadNotices(u);
                List<M> ns = seed.l("notices");
                last = ns.isEmpty() ? "" : ns.get(ns.size() - 1).s("title");
            } else for (M x : messages)
                if (own(x, u) && inCat(x, c[0])) {
                    if ("1".equals(x.s("is_read"))) n++;
                    last = x.o("properties").s("msg");
                }
            l.add(m("type", c[0], "name", c[1], "unread", n, "img_url", img("msg_" + c[0]), "content", last));
        }
        return l;
    }

    private Object systemNotices() {
        List<M> l = new ArrayList<>();
        for (M n : seed.<M>l("notices")) l.add(0, new M(n).with("img_url", img("notice")));
        return l;
    }

    private Object notices(Req r) {
        M u = user(r);
        List<M> l = new ArrayList<>();
        if (!"system".equals(r.p("subject_type"))) for (M x : messages) if (own(x, u) && inCat(x, r.p("subject_type"))) l.add(0, x.pub());
        return page(l, toInt(r.p("page")), 20).get("data");
    }

    private Object markRead(M u, String cat) {
        if (cat.isEmpty() || "system".equals(cat)) for (M x : seed.<M>l("notices")) if (!u.l("read").contains(x.s("id"))) u.<String>l("read").add(x.s("id"));
        for (M x : messages) if (own(x, u) && inCat(x, cat)) x.put("is_read", "2");
        return null;
    }

    private M feedback(M u, String id) {
        M fb = find(feedbacks, "id", id);
        if (fb == null || !own(fb, u)) throw bad("反馈不存在");
        return fb;
    }

    private M post(M fb, M u, String text) {
        M x = m("id", nid(), "parent_id", fb.s("id"), "content", text, "nickname", u == null ? config.s("kefu_name") : u.s("nickname"), "created_at", now(),
                "app_user_id", u == null ? "0" : u.s("id"), "user_img", u == null ? img("kefu") : avatar(u), "is_solved", 0, "score", 0);
        fb.<M>l("reply").add(x);
        return x;
    }

    /** The service side answers like the shop's staff and closes the case for scoring. */
    private void staffAnswer(M fb) {
        post(fb, null, config.s("feedback_reply"));
        fb.put("finish_at", now());
        msg(fb.get("_uid"), "feed_back", fb.s("id"), "意见反馈有新回复", config.s("feedback_reply"), m("feed_back_id", fb.s("id"), "img_url", img("kefu")));
    }

    private String text(Req r) {
        String c = r.p("content");
        if (c.isEmpty()) throw bad("请输入反馈内容");
        if (c.length() > 500) throw bad("反馈内容不能超过500字");
        return c;
    }

    private Object feedback(Req r) {
        M u = user(r);
        M fb = m("id", nid(), "parent_id", "0", "content", text(r), "nickname", u.s("nickname"), "created_at", now(), "app_user_id", u.s("id"),
                "user_img", avatar(u), "is_solved", 0, "score", 0, "reply", new ArrayList<M>(), "_uid", u.get("id"));
        feedbacks.add(fb);
        staffAnswer(fb);
        r.msg = "提交成功";
        return null;
    }

    private Object feedbackList(Req r) {
        List<M> l = mine(feedbacks, user(r), null, null);
        for (M x : l) x.remove("reply");
        return l;
    }

    private Object scoreFeedback(Req r) {
        M fb = feedback(user(r), r.p("feedback_id"));
        if (fb.s("finish_at").isEmpty()) throw bad("客服处理完成后才能评价");
        int score = toInt(r.p("score"));
        if (score < 1 || score > 5) throw bad("请选择评分");
        fb.with("score", score, "is_solved", toInt(r.p("is_solved")));
        return null;
    }

    private Object replyFeedback(Req r) {
        M u = user(r), fb = feedback(u, r.p("feedback_id"));
        M x = post(fb, u, text(r));
        fb.with("finish_at", null, "score", 0, "is_solved", 0);
        staffAnswer(fb);
        return x;
    }
}
