package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Endpoint logic and in-memory state of the replacement API server. Answers follow the app's
 * response classes: {"sign":"ok"|"fail","msg":...,"body":...}; strings starting with "~/" are
 * turned into URLs on this server by ApiServer when the answer is written.
 */
final class Api {
    static final Gson GSON = new Gson();
    static final String END = "—— 已经到底啦 ——";
    private static final long MIN = 60_000L, DAY = 86_400_000L;

    final long t0 = System.currentTimeMillis();
    final JsonObject d;
    final String md5Key, tokenKey;
    final int size;
    final Random rnd = new Random();
    /** Base URL of the running server ("http://127.0.0.1:PORT/"), set by ApiServer. */
    String base = "~/";

    final List<G> goods;
    final Map<String, G> gById = new HashMap<>(), gByItem = new HashMap<>();
    final Map<String, Shop> shops = new HashMap<>();
    final List<Cat> cats;
    final List<Ms> ms;
    final List<Tq> tqg;
    final List<Video> videos;
    final List<Yg> yg;

    final Map<String, User> byTel = new HashMap<>(), byToken = new HashMap<>(), byHx = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** Every SMS sent, tel -> last code (the "phone inbox" for tests). */
    final Map<String, String> smsOutbox = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, String> uploadTypes = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, StringBuilder> chunks = new HashMap<>();
    final List<JsonObject> chat = new ArrayList<>();
    final List<String> reports = new ArrayList<>();
    final Map<String, String> devices = new HashMap<>();
    int seq = 1;

    static class G { String id, itemid, title, shop, cat, price, old, kw, memo, attr; int coupon, sales, good, age; double tk; boolean expired, poster;
        List<String> tags; List<List<String>> specs, pj; JsonObject showmsg; }
    static class Shop { String id, title; int ut; List<String> scores; }
    static class Cat { String id, name, sex; List<List<String>> subs; }
    static class Ms { String id, goods, price, fanli, memo; int begin, dur, stock; final Set<Integer> buyers = new HashSet<>(); }
    static class Tq { String id, goods, slot, price; int stock, sold; }
    static class Video { String id, title, memo, text; List<String> goods, user; int love, view, age; final Set<Integer> likes = new HashSet<>(); }
    static class Yg { String id, title, price, old, item, pdesc; int max, days, pics; JsonArray seed;
        final List<Order> orders = new ArrayList<>(); String status = "0", lucky = ""; User winner; long end; }
    static class Order { int id; Yg p; User u; List<String> subs = new ArrayList<>(); long time; String status = "1"; }
    static class Rec { int id; G g; long time; }
    static class Notice { int id; String title, memo; long time; boolean read; }
    static class Fb { int id; String content, imgs; long time; final List<JsonObject> subs = new ArrayList<>(); int unread; }
    static class User { int uid; String mobile, nickname = "", gender = "0", header, hx, hxPwd; long cents; boolean bot;
        final List<Rec> collects = new ArrayList<>(), views = new ArrayList<>();
        final List<Notice> notices = new ArrayList<>(); final List<Fb> fb = new ArrayList<>(); }

    Api(JsonObject data, String md5Key, String tokenKey) {
        d = data;
        this.md5Key = md5Key;
        this.tokenKey = tokenKey;
        size = d.get("page_size").getAsInt();
        goods = list("goods", G.class);
        for (G g : goods) { gById.put(g.id, g); gByItem.put(g.itemid, g); }
        for (Shop s : list("shops", Shop.class)) shops.put(s.id, s);
        cats = list("cats", Cat.class);
        ms = list("mshd", Ms.class);
        tqg = list("tqg", Tq.class);
        videos = list("videos", Video.class);
        yg = list("yg", Yg.class);
        for (Yg p : yg) {
            p.end = t0 + p.days * DAY;
            for (JsonElement e : p.seed) {
                JsonArray s = e.getAsJsonArray();
                User bot = newUser(null);
                bot.bot = true;
                bot.nickname = s.get(0).getAsString();
                bot.header = "~/img/avatar_" + bot.uid + ".png";
                order(p, bot, s.get(1).getAsInt(), t0 - (long) rnd.nextInt(600) * MIN);
            }
        }
        settle();
    }

    private <T> List<T> list(String key, Class<T> c) {
        return GSON.fromJson(d.get(key), TypeToken.getParameterized(List.class, c).getType());
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    static JsonObject ok(Object... kv) {
        JsonObject j = o("sign", "ok", "msg", "");
        o(kv).entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
        return j;
    }

    static JsonObject fail(String msg, Object... kv) {
        JsonObject j = ok(kv);
        j.addProperty("sign", "fail");
        j.addProperty("msg", msg);
        return j;
    }

    /** The app's MD5.md5, which gives "" for an empty string. */
    static String am5(String s) { return s == null || s.isEmpty() ? "" : md5(s); }

    static String md5(String s) { return md5(s.getBytes(java.nio.charset.StandardCharsets.UTF_8)); }

    static String md5(byte[] bytes) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's MD5.md5_token: md5(md5(t+e)+md5(key))+"_"+md5(t+key). */
    static String md5Token(String t, String e, String key) {
        return am5(am5(t + e) + am5(key)) + "_" + am5(t + key);
    }

    /** The header "jm" of JLongApp.getHeaderJM: "millis_" + md5(userAgent + millis' + salt), millis' read just before. */
    static boolean headerJmOk(String jm, String ua) {
        if (jm == null) return true;
        int i = jm.indexOf('_');
        try {
            long t = Long.parseLong(jm.substring(0, i));
            String h = jm.substring(i + 1);
            for (String agent : new String[]{ua, "null"})
                for (long m = t; m > t - 3000; m--) if (md5(agent + m + "YOUR_HEADER_SALT").equals(h)) return true;
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }
    static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }
    static int num(String s, int def) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; } }
    static double dbl(String s, double def) { try { return Double.parseDouble(s.trim()); } catch (Exception e) { return def; } }
    static String money(long cents) { return BigDecimal.valueOf(cents, 2).toPlainString(); }
    String s(String key) { return d.get(key).getAsString(); }

    <T> List<T> slice(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Paging config: lastpage "0" while more pages exist, else "1" with the end text. */
    JsonObject cfg(List<?> all, int page, String title) {
        boolean more = Math.max(page, 1) * size < all.size();
        return o("lastpage", more ? "0" : "1", "lastmsg", more ? "" : END, "errmsg", all.isEmpty() ? "暂无数据" : "", "title", title);
    }

    static <T> List<JsonObject> map(List<T> l, Function<T, JsonObject> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- goods shapes

    Shop shop(G g) { return shops.get(g.shop); }
    Cat top(String id) {
        for (Cat c : cats) {
            if (c.id.equals(id)) return c;
            for (List<String> s : c.subs) if (s.get(0).equals(id)) return c;
        }
        return null;
    }
    String catName(String id) {
        Cat c = top(id);
        if (c == null) return "";
        for (List<String> s : c.subs) if (s.get(0).equals(id)) return s.get(1);
        return c.name;
    }
    boolean inCat(G g, String id) { return g.cat.equals(id) || id.equals(top(g.cat).id); }
    double price(G g) { return dbl(g.price, 0); }
    String img(G g) { return "~/img/goods_" + g.id + ".png"; }
    String itemUrl(G g) { return "~/item.php?id=" + g.itemid; }
    String couponUrl(G g) { return "~/coupon.php?id=" + g.itemid; }
    long couponEndTime(G g) { return g.expired ? t0 - DAY : t0 + (30 - g.age % 7) * DAY; }
    String couponEnd(G g) { return day(couponEndTime(g)); }
    String zk(G g) { return BigDecimal.valueOf(price(g) * 10 / dbl(g.old, 1)).setScale(1, java.math.RoundingMode.HALF_UP).toPlainString(); }
    String tkl(G g) { return "￥JL" + Long.toString(Long.parseLong(g.itemid), 36).toUpperCase() + "￥"; }

    G find(String msid, String itemUrl) {
        if (msid != null && gById.containsKey(msid)) return gById.get(msid);
        if (msid != null && msById(msid) != null) return gById.get(msById(msid).goods);
        if (itemUrl != null) {
            Matcher m = Pattern.compile("[?&]id=(\\d+)").matcher(itemUrl);
            if (m.find()) return gByItem.get(m.group(1));
        }
        return null;
    }

    boolean match(G g, String kw) {
        String hay = (g.title + " " + g.kw + " " + catName(g.cat) + " " + top(g.cat).name + " " + shop(g).title).toLowerCase();
        for (String t : kw.trim().toLowerCase().split("\\s+")) if (!hay.contains(t)) return false;
        return true;
    }

    List<G> sorted(List<G> l, String sort) {
        Comparator<G> c;
        switch (sort == null ? "" : sort) {
            case "total_sales_des": case "sales": c = Comparator.comparingInt(g -> -g.sales); break;
            case "tk_rate_des": c = Comparator.comparingDouble(g -> -g.tk); break;
            case "price_asc": c = Comparator.comparingDouble(this::price); break;
            case "price_des": c = Comparator.comparingDouble(g -> -price(g)); break;
            case "new": c = Comparator.comparingInt(g -> g.age); break;
            default: return l;
        }
        l.sort(c);
        return l;
    }

    List<G> similar(G g) {
        List<G> l = goods.stream().filter(x -> x != g && top(x.cat) == top(g.cat)).collect(Collectors.toList());
        return sorted(l, "sales");
    }

    JsonObject goodsJson(G g) {
        return o("id", g.id, "title", g.title, "title2", g.title, "subtitle", g.memo, "memo", g.memo, "img", img(g),
                "img2", g.poster ? "~/img/goods_" + g.id + "_b_300x400.png" : null, "img_small", img(g), "img_big", "~/img/goods_" + g.id + "_750x750.png",
                "price", g.price, "price_old", g.old, "youhui_jiner", String.valueOf(g.coupon), "youhuiquan", String.valueOf(g.coupon),
                "xiao_end", String.valueOf(g.sales), "quan_rq_end", couponEnd(g), "top_attr", g.attr, "itemid", g.itemid,
                "is_hd_ms", "0", "url", itemUrl(g), "shop_name", shop(g).title, "commission_rate", String.valueOf(g.tk),
                "youhuiurl", couponUrl(g), "cat_leaf_name", catName(g.cat), "create_time", fmt(t0 - g.age * DAY),
                "click_type", "item", "click_value", g.id);
    }

    JsonObject searchJson(G g) {
        return o("id", g.id, "title", g.title, "pict_url", img(g), "zk_final_price", g.old, "reserve_price", g.old,
                "goods_zk", zk(g), "coupon_amount", String.valueOf(g.coupon), "coupon_end_price", g.price,
                "coupon_end_time", couponEnd(g), "tk_total_sales", String.valueOf(g.sales), "user_type", shop(g).ut,
                "youhuiurl", couponUrl(g), "click_type", "item", "click_value", g.id);
    }

    JsonObject details(G g) {
        Shop s = shop(g);
        JsonArray imgs = new JsonArray(), desc = new JsonArray(), arr = new JsonArray(), pj = new JsonArray();
        for (int i = 0; i < 3; i++) imgs.add("~/img/goods_" + g.id + (i == 0 ? "" : "_" + i) + "_750x750.png");
        for (int i = 1; i <= 3; i++) desc.add("~/img/desc_" + g.id + "_" + i + "_750x500.png");
        for (List<String> kv : g.specs) arr.add(o("key", kv.get(0), "value", kv.get(1)));
        for (List<String> p : g.pj) pj.add(o("user_img", "~/img/avatar_" + p.get(0).hashCode() + ".png", "nick", p.get(0), "feedback", p.get(1)));
        return o("id", g.id, "title", g.title, "itemId", g.itemid, "shop_name", s.title, "price", g.price, "price_old", g.old,
                "coupon_amount", String.valueOf(g.coupon), "goods_zk", zk(g), "quan_rq_end", couponEnd(g),
                "tk_total_sales", String.valueOf(g.sales), "youhuiurl", couponUrl(g), "user_type", s.ut,
                "pjurl", itemUrl(g) + "&tab=pj", "wdurl", itemUrl(g) + "&tab=wd", "tmallDescUrl", itemUrl(g) + "&tab=desc",
                "is_hd_ms", "0", "is_special_id", g.showmsg == null ? "1" : "0", "showmsg", g.showmsg,
                "item_imgs", imgs, "item_desc", desc, "item_arr", arr, "pj_list", pj,
                "seller", o("title", s.title, "shopIcon", "~/img/shop_" + s.id + ".png", "user_type", s.ut,
                        "shop_score", o("item_score", s.scores.get(0), "service_score", s.scores.get(1), "delivery_score", s.scores.get(2))),
                "click_type", "item", "click_value", g.id);
    }

    JsonObject icon(String id, String keyword, String img, String ct, String cv, String attr) {
        return o("id", id, "title", keyword, "keyword", keyword, "img", img, "small_img1", img, "small_img2", img,
                "click_type", ct, "click_value", cv, "attr", attr, "groupid", "", "memo", "");
    }

    // ---------------------------------------------------------------- users

    User user(Map<String, String> p) {
        String t = p.get("access_token");
        if (t == null || t.isEmpty()) t = p.get("token");
        return t == null ? null : byToken.get(t);
    }

    User newUser(String tel) {
        User u = new User();
        u.uid = 10000 + seq++;
        u.mobile = tel;
        u.header = "~/img/avatar_default.png";
        u.hx = "jl" + u.uid;
        u.hxPwd = md5(u.hx + rnd.nextLong()).substring(0, 12);
        if (tel != null) {
            byTel.put(tel, u);
            byHx.put(u.hx, u);
            u.cents = new BigDecimal(s("new_user_balance")).movePointRight(2).longValue();
            notice(u, "欢迎加入" + s("app_name"), "新人红包 " + money(u.cents) + " 元已到账，可用于一元抽奖。");
        }
        return u;
    }

    void notice(User u, String title, String memo) {
        if (u.bot) return;
        Notice n = new Notice();
        n.id = seq++;
        n.title = title;
        n.memo = memo;
        n.time = System.currentTimeMillis();
        u.notices.add(0, n);
    }

    JsonObject hx(User u) { return o("hx_user", u.hx, "hx_password", u.hxPwd); }

    JsonObject userJson(User u) {
        return o("uid", String.valueOf(u.uid), "nickname", u.nickname, "mobile", u.mobile, "tel", u.mobile, "gender", u.gender,
                "header_img", u.header, "level_name", s("level_name"), "balance", money(u.cents),
                "balance_str", "红包余额 ¥" + money(u.cents), "hx_user", u.hx, "hx_password", u.hxPwd);
    }

    JsonObject recJson(Rec r, boolean collect) {
        G g = r.g;
        return o("id", String.valueOf(r.id), "title", g.title, "img", img(g), "price", g.price, "price_old", g.old,
                "youhui_jiner", String.valueOf(g.coupon), "status", System.currentTimeMillis() < couponEndTime(g) ? "1" : "0", "create_time", fmt(r.time),
                "click_type", "item", "click_value", g.id, "is_login", "0", "keyword", collect ? "collect" : "step");
    }

    JsonObject recList(User u, String a, int page) {
        boolean collect = a.startsWith("my_collect");
        String title = collect ? "我的收藏" : "浏览记录";
        if (u == null) return fail("请先登录", "config", o("errmsg", "请先登录", "title", title));
        List<Rec> l = collect ? u.collects : u.views;
        if (l.isEmpty()) return fail("暂无数据", "config", cfg(l, page, title));
        return ok("config", cfg(l, page, title), "body", map(slice(l, page), r -> recJson(r, collect)));
    }

    JsonObject recDel(User u, String a, String sub, String id) {
        if (u == null) return fail("请先登录");
        List<Rec> l = a.startsWith("my_collect") ? u.collects : u.views;
        if ("delall".equals(sub)) { l.clear(); return ok("msg", "已清空"); }
        Set<String> ids = new HashSet<>(Arrays.asList(id.split(",")));
        return l.removeIf(r -> ids.contains(String.valueOf(r.id))) ? ok("msg", "删除成功") : fail("记录不存在");
    }

    void view(User u, G g) {
        if (u == null) return;
        u.views.removeIf(r -> r.g == g);
        Rec r = new Rec();
        r.id = seq++;
        r.g = g;
        r.time = System.currentTimeMillis();
        u.views.add(0, r);
    }

    String saveUpload(String dataUri) {
        if (dataUri == null || dataUri.isEmpty()) return null;
        String type = "image/jpeg", b64 = dataUri;
        int i = dataUri.indexOf("base64,");
        if (dataUri.startsWith("data:") && i > 0) { type = dataUri.substring(5, dataUri.indexOf(';')); b64 = dataUri.substring(i + 7); }
        byte[] bytes;
        try { bytes = Base64.getMimeDecoder().decode(b64); } catch (IllegalArgumentException e) { return null; }
        if (bytes.length == 0) return null;
        String name = (seq++) + (type.endsWith("png") ? ".png" : ".jpg");
        uploads.put(name, bytes);
        uploadTypes.put(name, type);
        return "~/upload/" + name;
    }

    // ---------------------------------------------------------------- flash sales and lottery

    long msBegin(Ms m) { return t0 + m.begin * MIN; }
    String msStatus(Ms m) {
        long now = System.currentTimeMillis();
        if (now < msBegin(m)) return "未开始";
        if (now >= msBegin(m) + m.dur * MIN) return "结束";
        return m.stock <= 0 ? "失效" : "进行中";
    }
    JsonObject msJson(Ms m) {
        G g = gById.get(m.goods);
        return o("id", m.id, "itemid", g.itemid, "title", g.title, "img", img(g), "memo", m.memo, "price", m.price,
                "quan_price", g.price, "fanli_jiner", m.fanli, "begin_time", fmt(msBegin(m)), "status", msStatus(m));
    }
    Ms msById(String id) { return ms.stream().filter(m -> m.id.equals(id)).findFirst().orElse(null); }

    long slotStart(String hhmm) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        String[] a = hhmm.split(":");
        c.set(Calendar.HOUR_OF_DAY, num(a[0], 0));
        c.set(Calendar.MINUTE, num(a[1], 0));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
    long slotEnd(List<String> slots, int i) {
        return i + 1 < slots.size() ? slotStart(slots.get(i + 1)) : slotStart("23:59") + 59_000;
    }

    int need(Yg p) { return (int) (dbl(p.price, 0) / dbl(p.item, 1)); }
    int sold(Yg p) { return p.orders.stream().mapToInt(o -> o.subs.size()).sum(); }

    Order order(Yg p, User u, int count, long time) {
        Order o = new Order();
        o.id = seq++;
        o.p = p;
        o.u = u;
        o.time = time;
        int next = sold(p);
        for (int i = 0; i < count; i++) o.subs.add(String.valueOf(10000001 + next + i));
        p.orders.add(0, o);
        if (sold(p) >= need(p)) draw(p);
        return o;
    }

    void draw(Yg p) {
        List<String> all = new ArrayList<>();
        p.orders.forEach(o -> all.addAll(o.subs));
        p.lucky = all.get(rnd.nextInt(all.size()));
        p.status = "1";
        for (Order o : p.orders) if (o.subs.contains(p.lucky)) p.winner = o.u;
        Set<User> told = new HashSet<>();
        for (Order o : p.orders) {
            boolean won = o.u == p.winner;
            o.status = won ? "5" : "2";
            if (told.add(o.u)) notice(o.u, won ? "恭喜中奖" : "抽奖结果", "【" + p.title + "】已开奖，幸运号码 " + p.lucky + (won ? "，恭喜你中奖！我们会尽快发货。" : "，很遗憾未中奖。"));
        }
    }

    /** Ends lotteries whose time is over without enough entries: balance back, orders refunded. */
    void settle() {
        long now = System.currentTimeMillis();
        for (Yg p : yg) {
            if (!"0".equals(p.status) || now < p.end) continue;
            p.status = "2";
            for (Order o : p.orders) {
                o.status = "4";
                o.u.cents += Math.round(dbl(p.item, 0) * 100) * o.subs.size();
                notice(o.u, "抽奖退款", "【" + p.title + "】未满人次，" + o.subs.size() + " 个抽奖码的红包已退回。");
            }
        }
    }

    Yg ygById(String id) { return yg.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null); }
    List<String> subsOf(Yg p, User u) {
        List<String> l = new ArrayList<>();
        if (u != null) for (Order o : p.orders) if (o.u == u) l.addAll(o.subs);
        return l;
    }
    List<JsonObject> subsJson(List<String> subs) { return map(subs, s -> o("subid", s)); }
    JsonObject buyer(User u, List<String> subs) { return o("avatar", u.header, "nickname", u.nickname.isEmpty() ? mask(u.mobile) : u.nickname, "p_subs", subsJson(subs)); }
    static String mask(String tel) { return tel == null || tel.length() < 11 ? "用户" : tel.substring(0, 3) + "****" + tel.substring(7); }

    JsonObject ygJson(Yg p, User u) {
        JsonArray pics = new JsonArray();
        for (int i = 1; i <= p.pics; i++) pics.add("~/img/yg_" + p.id + "_" + i + "_750x750.png");
        Set<User> users = new HashSet<>();
        p.orders.forEach(o -> users.add(o.u));
        return o("id", p.id, "title", p.title, "pdesc", p.pdesc, "price", p.price, "price_old", p.old, "priceitem", p.item,
                "max_count", String.valueOf(p.max), "o_count", String.valueOf(sold(p)), "endtime", fmt(p.end), "status", p.status,
                "lotterytype", "0", "lucky_num", p.lucky, "attend", subsOf(p, u).isEmpty() ? 0 : 1, "attend_user", users.size(),
                "pics", pics, "luck_user", p.winner == null ? null : buyer(p.winner, subsOf(p, p.winner)));
    }

    // ---------------------------------------------------------------- dispatch

    /** One request; file is the path without the leading '/', p the merged query/form/multipart text. */
    synchronized JsonObject handle(String file, Map<String, String> p, Map<String, String> headers) {
        String a = p.getOrDefault("a", ""), sub = p.getOrDefault("a_sub", p.getOrDefault("sub_a", ""));
        User u = user(p);
        int page = num(p.getOrDefault("page", p.getOrDefault("p", "1")), 1);
        switch (file + "/" + a) {
            // ---- login and session
            case "api.php/gt_code20171126": {
                String t = p.getOrDefault("t", ""), tel = p.getOrDefault("tel", "");
                if (!am5(am5(t) + am5(tel) + am5(md5Key)).equals(p.get("jm"))) return fail("签名校验失败");
                if (!tel.matches("1\\d{10}")) return fail("请输入正确的手机号");
                String code = String.format("%06d", rnd.nextInt(1_000_000));
                smsCodes.put(tel, new String[]{code, String.valueOf(System.currentTimeMillis())});
                smsOutbox.put(tel, code);
                System.out.println("[SMS] " + tel + " 验证码 " + code);
                return ok("msg", "验证码已发送");
            }
            case "api.php/login_code": {
                String tel = p.getOrDefault("tel", ""), code = p.getOrDefault("code", "");
                String[] c = smsCodes.get(tel);
                if (c == null || !c[0].equals(code) || System.currentTimeMillis() - Long.parseLong(c[1]) > 10 * MIN) return fail("验证码错误或已过期");
                smsCodes.remove(tel);
                User n = byTel.containsKey(tel) ? byTel.get(tel) : newUser(tel);
                String token = md5(tel + System.nanoTime() + rnd.nextLong());
                byToken.put(token, n);
                return ok("msg", "登录成功", "token", token);
            }
            case "api.php/check_token":
                if (u == null) return fail("登录已失效，请重新登录");
                if (!md5Token(p.getOrDefault("t2", ""), p.get("access_token"), tokenKey).equals(p.get("jm2"))) return fail("签名校验失败");
                return ok("body", "ok", "hx", hx(u));
            case "api_hyb.php/user_info":
                return u == null ? fail("请先登录") : ok("body", userJson(u), "hx", hx(u));
            case "api_hyb.php/user_edit": {
                if (u == null) return fail("请先登录");
                String w = p.getOrDefault("worths", "").trim(), type = p.getOrDefault("type", "");
                switch (type) {
                    case "nickname":
                        if (w.isEmpty() || w.length() > 16) return fail("昵称长度为1-16个字");
                        u.nickname = w;
                        return ok("body", "昵称修改成功");
                    case "gender":
                        if (!w.equals("1") && !w.equals("2")) return fail("性别参数错误");
                        u.gender = w;
                        return ok("body", "性别修改成功");
                    case "header_img":
                        if (!w.startsWith("http")) return fail("头像地址错误");
                        u.header = w;
                        return ok("body", "头像修改成功");
                    default:
                        return fail("不支持的修改项");
                }
            }
            case "api.php/update_img":
            case "api.php/upload_img2": {
                if (u == null) return fail("请先登录");
                if (sub.startsWith("upload")) {
                    String fid = p.getOrDefault("fileid", "");
                    if (sub.equals("upload_begin")) { fid = md5("f" + seq++); chunks.put(fid, new StringBuilder()); return ok("fileid", fid, "body", ""); }
                    StringBuilder b = chunks.get(fid);
                    if (b == null) return fail("上传已失效");
                    b.append(p.getOrDefault("files1", ""));
                    if (!sub.equals("upload_end")) return ok("fileid", fid, "body", "");
                    chunks.remove(fid);
                    String url = saveUpload(b.toString());
                    return url == null ? fail("图片数据错误") : ok("body", url, "fileid", fid);
                }
                String url = saveUpload(p.get("files1"));
                return url == null ? fail("图片数据错误") : ok("body", url);
            }

            // ---- home and catalogue
            case "api.php/lb2":
                return ok("body", d.get("banners"));
            case "api.php/app_type4":
                return ok("body", d.get("icons"), "config", o());
            case "api.php/app_type_hot_v4":
                return ok("body", map(cats, c -> icon(c.id, c.name, "~/img/cat_" + c.id + ".png", "type4", c.id, c.id)));
            case "api.php/typelist":
                return ok("body", map(cats, c -> icon(c.id, c.name, "~/img/cat_" + c.id + ".png", "type", c.id, c.id)), "config", o("errmsg", ""));
            case "api.php/get_subtype": {
                Cat c = top(p.getOrDefault("tid", ""));
                List<JsonObject> l = new ArrayList<>();
                if (c != null) for (List<String> s : c.subs) l.add(icon(s.get(0), s.get(1), "~/img/cat_" + s.get(0) + ".png", "type4", s.get(0), c.id));
                return ok("body", l);
            }
            case "api.php/app_type_list": {
                String sex = p.getOrDefault("sex", "").isEmpty() ? "1" : p.get("sex");
                List<JsonObject> groups = new ArrayList<>();
                for (Cat c : cats) {
                    if (!c.sex.isEmpty() && !c.sex.equals(sex)) continue;
                    List<JsonObject> items = new ArrayList<>();
                    items.add(o("id", c.id, "title", "全部" + c.name, "type_name", "全部" + c.name, "img", "~/img/cat_" + c.id + ".png", "click_type", "type4", "click_value", c.id));
                    for (List<String> s : c.subs) items.add(o("id", s.get(0), "title", s.get(1), "type_name", s.get(1), "img", "~/img/cat_" + s.get(0) + ".png", "click_type", "type4", "click_value", s.get(0)));
                    groups.add(o("name", c.name, "list", items));
                }
                return ok("body", groups, "config", o("sex", sex));
            }
            case "api.php/hot_keyword_v5": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : d.getAsJsonArray("hot_keywords")) {
                    JsonObject k = e.getAsJsonObject().deepCopy();
                    k.addProperty("click_type", "keyword");
                    k.addProperty("click_value", k.get("keyword").getAsString());
                    l.add(k);
                }
                return ok("body", l);
            }
            case "api.php/searck_keyword": {
                String k = p.getOrDefault("keyword", "").trim().toLowerCase();
                Set<String> words = new LinkedHashSet<>();
                if (!k.isEmpty()) for (G g : goods) {
                    for (String w : g.kw.split(" ")) if (w.toLowerCase().contains(k)) words.add(w);
                    if (g.title.toLowerCase().contains(k)) words.add(g.title);
                }
                List<JsonObject> l = new ArrayList<>();
                for (String w : words) {
                    if (l.size() == 10) break;
                    long n = goods.stream().filter(g -> match(g, w)).count();
                    l.add(o("id", String.valueOf(l.size() + 1), "keyword", w, "jieguo", String.valueOf(n), "create_time", fmt(t0), "ip", ""));
                }
                return ok("body", l);
            }
            case "api.php/new_add_youhuiquan":
                return ok("body", String.valueOf(goods.stream().filter(g -> g.coupon > 0 && g.age <= 1).count()));
            case "ajax_api_v3.php/": {
                String order = p.getOrDefault("order", ""), tid = p.getOrDefault("tid", ""), kw = p.getOrDefault("keyword", "");
                double lo = dbl(p.getOrDefault("begin_price", ""), 0), hi = dbl(p.getOrDefault("end_price", ""), Double.MAX_VALUE);
                Predicate<G> f = g -> price(g) >= lo && price(g) <= hi;
                String title = "";
                if (order.equals("search")) { f = f.and(g -> match(g, kw)); title = kw; }
                else if (order.equals("seller_items")) { f = f.and(g -> shop(g).title.equals(kw)); title = kw; }
                else if (!order.isEmpty()) { f = f.and(g -> g.tags.contains(order)); JsonElement t = d.getAsJsonObject("orders").get(order); title = t == null ? order : t.getAsString(); }
                if (!tid.isEmpty()) { f = f.and(g -> inCat(g, tid)); title = catName(tid); }
                List<G> l = sorted(goods.stream().filter(f).collect(Collectors.toList()), p.get("sort"));
                JsonObject c = cfg(l, page, title);
                c.add("header_btn_name", tree(Arrays.asList("综合", "销量", "高佣")));
                c.addProperty("show_seach_button", "1");
                List<JsonObject> subtype = new ArrayList<>();
                Cat t = top(tid);
                if (t != null) for (List<String> s : t.subs) subtype.add(icon(s.get(0), s.get(1), "~/img/cat_" + s.get(0) + ".png", "type", s.get(0), t.id));
                if (l.isEmpty()) return fail("没有找到相关商品", "config", c, "subtype", subtype);
                return ok("config", c, "body", map(slice(l, page), this::goodsJson), "subtype", subtype);
            }
            case "ajax_api_search.php/": {
                boolean byCat = p.containsKey("cat_list");
                String key = byCat ? p.get("cat_list") : p.getOrDefault("keyword", "");
                Predicate<G> f;
                if (byCat) f = g -> inCat(g, key);
                else {
                    double lo = dbl(p.getOrDefault("StartPrice", ""), 0), hi = dbl(p.getOrDefault("EndPrice", ""), Double.MAX_VALUE);
                    boolean coupon = "1".equals(p.get("HasCoupon")), good = "1".equals(p.get("good_rate"));
                    f = g -> match(g, key) && price(g) >= lo && price(g) <= hi && (!coupon || g.coupon > 0) && (!good || g.good == 1);
                }
                List<G> l = sorted(goods.stream().filter(f).collect(Collectors.toList()), p.get("sort"));
                JsonObject c = cfg(l, page, byCat ? catName(key) : key);
                c.addProperty("search_url", "~/article2.php?aid=27");
                c.addProperty("show_seach_button", "1");
                if (byCat) c.add("header_btn_name", tree(Arrays.asList("综合", "销量", "新品")));
                if (l.isEmpty() && !byCat) return fail("没有找到相关商品", "config", c);
                return ok("config", c, "result_list", o("map_data", map(slice(l, page), this::searchJson)));
            }
            case "api.php/faxian5.1": {
                List<G> l = goods.stream().sorted(Comparator.comparingInt(g -> g.age)).collect(Collectors.toList());
                // The feed reads no lastpage: a page past the end is refused, which ends its paging.
                if (page > 1 && slice(l, page).isEmpty()) return fail(END, "config", cfg(l, page, "发现"));
                return ok("config", cfg(l, page, "发现"), "body", map(slice(l, page), this::goodsJson));
            }

            // ---- discover
            case "api.php/faxian_ad":
                return ok("body", d.get("discover_ad"));
            case "api.php/faxian_ms_list_v3": {
                List<JsonObject> l = new ArrayList<>();
                for (Cat c : cats) {
                    List<G> in = sorted(goods.stream().filter(g -> inCat(g, c.id)).collect(Collectors.toList()), "sales");
                    l.add(o("id", c.id, "title", c.name, "rid", c.id, "item_num", in.size(), "ms_list", map(in.subList(0, Math.min(4, in.size())), this::goodsJson),
                            "click_type", "type4", "click_value", c.id));
                }
                return ok("config", cfg(l, page, "发现"), "body", slice(l, page));
            }
            case "api.php/app_faxian_v4": {
                if (sub.equals("list")) return ok("config", cfg(videos, page, "视频好物"), "body", map(slice(videos, page), this::videoJson));
                Video v = videos.stream().filter(x -> x.id.equals(p.get("aid"))).findFirst().orElse(null);
                if (v == null) return fail("视频不存在");
                switch (sub) {
                    case "info": {
                        v.view++;
                        int i = videos.indexOf(v);
                        return ok("body", videoJson(v), "pre", i > 0 ? videoJson(videos.get(i - 1)) : null,
                                "next", i + 1 < videos.size() ? videoJson(videos.get(i + 1)) : null);
                    }
                    case "is_love":
                        return u != null && v.likes.contains(u.uid) ? ok("msg", "已点赞") : fail("未点赞");
                    case "set_love":
                        if (u == null) return fail("请先登录");
                        if ("2".equals(p.get("status"))) { v.likes.add(u.uid); return ok("msg", "点赞成功", "body", String.valueOf(v.love + v.likes.size())); }
                        v.likes.remove(u.uid);
                        return ok("msg", "已取消点赞", "body", String.valueOf(v.love + v.likes.size()));
                    default:
                        return null;
                }
            }

            // ---- goods details, collection, history, sharing
            case "api.php/item_detail_v5.4": {
                G g = find(p.get("msid"), p.get("item_url"));
                if (g == null) return fail("商品不存在或已下架");
                view(u, g);
                return ok("config", o("pid", s("pid")), "body", details(g));
            }
            case "api.php/goods_recommend": {
                G g = find(p.get("msid"), p.get("item_url"));
                List<G> l = g == null ? new ArrayList<>() : similar(g);
                if (sub.equals("all")) return l.isEmpty() ? fail("暂无相似商品", "config", cfg(l, page, "相似商品"))
                        : ok("config", cfg(l, page, "相似商品"), "body", map(slice(l, page), this::goodsJson));
                if (p.containsKey("page")) return ok("results", o("n_tbk_item", map(slice(l, page), this::searchJson)));
                return ok("body", map(l.subList(0, Math.min(6, l.size())), this::goodsJson));
            }
            case "api.php/my_collect_v4":
            case "api.php/my_viewlog_v4": {
                if (sub.equals("my")) return recList(u, a, page);
                if (sub.equals("del") || sub.equals("delall")) return recDel(u, a, sub, p.getOrDefault(a.startsWith("my_collect") ? "collid" : "logid", ""));
                if (u == null) return fail("请先登录");
                if (sub.equals("my_collect_item")) {
                    G g = gByItem.containsKey(p.get("itemid")) ? gByItem.get(p.get("itemid")) : find(null, p.get("item_url"));
                    for (Rec r : u.collects) if (r.g == g) return ok("body", "已收藏", "collect_id", String.valueOf(r.id));
                    return fail("未收藏", "body", "", "collect_id", "");
                }
                if (sub.equals("add") && a.startsWith("my_collect")) {
                    G g = find(p.get("msid"), p.get("item_url"));
                    if (g == null) return fail("商品不存在");
                    for (Rec r : u.collects) if (r.g == g) return ok("msg", "已收藏");
                    Rec r = new Rec();
                    r.id = seq++;
                    r.g = g;
                    r.time = System.currentTimeMillis();
                    u.collects.add(0, r);
                    return ok("msg", "收藏成功");
                }
                return null;
            }
            case "api.php/call_back_ms": {
                G g = find(p.get("msid"), null);
                if (g == null) return fail("商品不存在");
                reports.add(g.id + ":" + p.get("ms_status") + ":" + (u == null ? "" : u.uid));
                return ok("msg", "感谢您的反馈，我们会尽快核实");
            }
            case "api.php/my_qrcode": {
                if (u == null) return fail("请先登录");
                JsonObject sh = d.getAsJsonObject("share");
                String url = "~/invite.php?code=" + u.uid;
                List<String> posters = new ArrayList<>();
                for (int i = 1; i <= sh.get("posters").getAsInt(); i++) posters.add("~/img/invite_" + u.uid + "_" + i + "_600x900.png");
                return ok("config", o("title", sh.get("title").getAsString()), "header_text", sh.get("header_text").getAsString(),
                        "copy_text", String.format(sh.get("copy_text").getAsString(), s("app_name"), u.uid, base + url.substring(2)),
                        "url", url, "rule_text", sh.get("rule_text").getAsString(), "body", posters);
            }

            // ---- flash sale slots, curated lists, recharge
            case "api.php/get_tqg": {
                List<String> slots = GSON.fromJson(d.get("tqg_slots"), TypeToken.getParameterized(List.class, String.class).getType());
                long now = System.currentTimeMillis();
                if (sub.equals("time")) {
                    List<JsonObject> l = new ArrayList<>();
                    String current = slots.get(0);
                    for (int i = 0; i < slots.size(); i++) {
                        long st = slotStart(slots.get(i)), en = slotEnd(slots, i);
                        if (st <= now) current = slots.get(i);
                        l.add(o("title", slots.get(i), "status", now >= en ? "已结束" : now >= st ? "抢购中" : "即将开始", "a_sub", "",
                                "StartTime", fmt(st), "EndTime", fmt(en)));
                    }
                    return ok("config", o("time_more", l, "StartTime", current));
                }
                String st = p.getOrDefault("StartTime", "");
                int i = -1;
                for (int k = 0; k < slots.size(); k++) if (fmt(slotStart(slots.get(k))).equals(st) || slots.get(k).equals(st)) i = k;
                if (i < 0) return fail("场次不存在", "config", cfg(new ArrayList<>(), 1, ""));
                String slot = slots.get(i);
                long start = slotStart(slot), end = slotEnd(slots, i);
                List<JsonObject> l = new ArrayList<>();
                for (Tq t : tqg) {
                    if (!t.slot.equals(slot)) continue;
                    G g = gById.get(t.goods);
                    int sold = now < start ? 0 : t.sold;
                    l.add(o("id", t.id, "title", g.title, "pic_url", img(g), "category_name", catName(g.cat), "total_amount", String.valueOf(t.stock - sold),
                            "sold_num", String.valueOf(sold), "start_time", fmt(start), "end_time", fmt(end), "price", t.price, "price_old", g.price,
                            "coupon_amount", String.valueOf(g.coupon), "youhuiurl", couponUrl(g), "click_type", "item", "click_value", g.id));
                }
                return ok("config", cfg(l, page, slot + "场"), "body", slice(l, page));
            }
            case "api.php/get_ju": {
                List<G> l = goods.stream().filter(g -> g.tags.contains("ju")).collect(Collectors.toList());
                JsonObject ju = d.getAsJsonObject("ju"), c = cfg(l, page, ju.get("title").getAsString());
                c.add("bg_img", ju.get("bg_img"));
                return ok("config", c, "body", map(slice(l, page), this::zszJson));
            }
            case "api.php/get_qztj": {
                JsonObject q = d.getAsJsonObject("qztj");
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement e : q.getAsJsonArray("msgs")) all.add(e.getAsJsonObject());
                int lastid = num(p.getOrDefault("lastid", ""), -1), startid = num(p.getOrDefault("startid", ""), -1);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : all) {
                    int id = m.get("id").getAsInt();
                    if ((lastid < 0 || id > lastid) && (startid < 0 || id < startid)) l.add(m);
                }
                if (lastid < 0) l = l.subList(Math.max(0, l.size() - size), l.size());
                boolean older = !l.isEmpty() && all.get(0) != l.get(0);
                List<JsonObject> body = map(l, m -> {
                    JsonObject x = m.deepCopy();
                    x.addProperty("create_time", fmt(t0 - x.remove("min").getAsInt() * MIN));
                    return x;
                });
                return ok("config", o("lastpage", older ? "0" : "1", "lastmsg", older ? "" : "——— 暂无更多消息 ———", "nickname", q.get("nickname"),
                        "header_img", q.get("header_img"), "lastid", all.get(all.size() - 1).get("id").getAsString()), "body", body);
            }
            case "api.php/tel_recharge":
                return ok("body", d.get("tel_list"));

            // ---- mine menu, customer service
            case "api.php/mylist_v5": {
                JsonArray menu = d.getAsJsonArray("menu").deepCopy();
                String appVersion = headers.getOrDefault("app-version", "");
                JsonObject up = d.getAsJsonObject("update");
                if (!appVersion.isEmpty() && newer(up.get("new_version").getAsString(), appVersion)) {
                    JsonArray g = new JsonArray();
                    g.add(o("id", "update", "groupid", "g_update", "keyword", "版本更新", "click_type", "update",
                            "click_value", "发现新版本 " + up.get("new_version").getAsString(), "updateInfo", updateInfo()));
                    menu.add(g);
                }
                return ok("body", menu, "config", o());
            }
            case "api.php/qq_kefu_new":
                return ok("config", o("errmsg", ""), "open_qq", "0", "notice", d.get("kefu_notice"), "body", d.get("agents"),
                        "token_domain", Collections.singletonList("127.0.0.1"));

            // ---- feedback, notifications, events
            case "api.php/opinion": {
                if (u == null) return sub.equals("unread_num") ? fail("请先登录", "body", "0") : fail("请先登录", "config", o("lastpage", "1", "errmsg", "请先登录"));
                switch (sub) {
                    case "unread_num":
                        return ok("body", String.valueOf(u.fb.stream().mapToInt(f -> f.unread).sum()));
                    case "list":
                        return ok("config", cfg(u.fb, page, "我的反馈"), "body", map(slice(u.fb, page), this::fbJson));
                    case "item": {
                        Fb f = u.fb.stream().filter(x -> String.valueOf(x.id).equals(p.get("opid"))).findFirst().orElse(null);
                        if (f == null) return fail("反馈不存在");
                        JsonObject body = fbJson(f);
                        f.unread = 0;
                        return ok("body", body, "body_sub", f.subs, "kefu_headimg", "~/img/agent_1.png", "user_headimg", u.header);
                    }
                    case "submit": {
                        String content = p.getOrDefault("content", "").trim(), imgs = p.getOrDefault("imgs", ""), top = p.getOrDefault("topid", "");
                        if (content.isEmpty() && imgs.isEmpty()) return fail("请填写反馈内容");
                        if (content.length() > 200) return fail("反馈内容不能超过200字");
                        long now = System.currentTimeMillis();
                        if (!top.isEmpty()) {
                            Fb f = u.fb.stream().filter(x -> String.valueOf(x.id).equals(top)).findFirst().orElse(null);
                            if (f == null) return fail("反馈不存在");
                            f.subs.add(o("content", content, "create_time", fmt(now), "imgs", imgs, "reply_role", "1"));
                            return ok("msg", "回复成功");
                        }
                        Fb f = new Fb();
                        f.id = seq++;
                        f.content = content;
                        f.imgs = imgs;
                        f.time = now;
                        f.subs.add(o("content", "您好，您的反馈我们已经收到，会尽快处理，感谢您的支持！", "create_time", fmt(now), "imgs", "", "reply_role", "2"));
                        f.unread = 1;
                        u.fb.add(0, f);
                        notice(u, "反馈已收到", "您提交的反馈已收到，客服会尽快回复。");
                        return ok("msg", "提交成功");
                    }
                    default:
                        return null;
                }
            }
            case "api.php/user_notice_list": {
                if (u == null) return fail("请先登录", "config", o("lastpage", "1", "errmsg", "请先登录", "title", "消息通知"));
                switch (sub) {
                    case "list": {
                        List<Notice> l = slice(u.notices, page);
                        l.forEach(n -> n.read = true);
                        return ok("config", cfg(u.notices, page, "消息通知"), "body", map(l, n -> o("id", String.valueOf(n.id), "title", n.title, "memo", n.memo, "create_time", fmt(n.time))));
                    }
                    case "del": {
                        String id = p.getOrDefault("notice_id", "");
                        if (id.isEmpty()) { u.notices.clear(); return ok("msg", "已清空"); }
                        return u.notices.removeIf(n -> String.valueOf(n.id).equals(id)) ? ok("msg", "删除成功") : fail("通知不存在");
                    }
                    case "remind":
                        return ok("msg", String.valueOf(u.notices.stream().filter(n -> !n.read).count()));
                    default:
                        return null;
                }
            }
            case "api.php/huodong_list": {
                List<JsonElement> l = new ArrayList<>();
                d.getAsJsonArray("events").forEach(l::add);
                return ok("config", cfg(l, page, "活动中心"), "body", slice(l, page));
            }

            // ---- lottery
            case "api.php/appyg": {
                settle();
                Yg pr = ygById(p.getOrDefault("pid", ""));
                switch (sub) {
                    case "get_products":
                        return ok("config", cfg(yg, page, "一元抽奖"), "banners", d.get("yg_banners"), "body", map(slice(yg, page), x -> ygJson(x, u)));
                    case "latest_orders": {
                        List<JsonObject> l = new ArrayList<>();
                        List<Order> all = new ArrayList<>();
                        for (Yg x : yg) if (pr == null || x == pr) all.addAll(x.orders);
                        all.sort(Comparator.comparingLong(o -> -o.time));
                        for (Order o : all.subList(0, Math.min(10, all.size()))) l.add(buyer(o.u, o.subs));
                        return ok("body", l);
                    }
                    case "get_product":
                        return pr == null ? fail("商品不存在") : ok("body", ygJson(pr, u));
                    case "get_sub_ids":
                        if (pr == null) return fail("商品不存在", "body", new JsonArray());
                        return u == null ? fail("请先登录", "body", new JsonArray()) : ok("body", subsJson(subsOf(pr, u)));
                    case "get_orders": {
                        if (pr == null) return fail("商品不存在", "body", new JsonArray());
                        JsonObject c = cfg(pr.orders, page, "参与记录");
                        c.addProperty("lastmsg", c.get("lastpage").getAsString());
                        return ok("config", c, "body", map(slice(pr.orders, page), o -> buyer(o.u, o.subs)));
                    }
                    case "my_orders": {
                        if (u == null) return fail("请先登录", "body", new JsonArray());
                        Set<String> st = new HashSet<>(Arrays.asList(p.getOrDefault("status", "").split(",")));
                        List<Order> l = new ArrayList<>();
                        for (Yg x : yg) for (Order o : x.orders) if (o.u == u && (st.contains(o.status) || st.contains(""))) l.add(o);
                        l.sort(Comparator.comparingLong(o -> -o.time));
                        return ok("config", cfg(l, page, "我的抽奖"), "body", map(slice(l, page), o -> o("pid", o.p.id, "ptitle", o.p.title,
                                "img", "~/img/yg_" + o.p.id + "_1_750x750.png", "createtime", fmt(o.time), "endtime", fmt(o.p.end), "status", o.status,
                                "o_count", String.valueOf(sold(o.p)), "need_count", String.valueOf(need(o.p)), "p_subs", subsJson(o.subs))));
                    }
                    case "commit_order": {
                        JsonArray none = new JsonArray();
                        if (u == null) return fail("请先登录", "body", none);
                        if (pr == null) return fail("商品不存在", "body", none);
                        if (!"0".equals(pr.status)) return fail("活动已结束", "body", none);
                        int count = num(p.getOrDefault("count", ""), 0), left = need(pr) - sold(pr);
                        if (count < 1 || count > pr.max) return fail("每次可参与1-" + pr.max + "份", "body", none);
                        if (count > left) return fail("仅剩" + left + "份可参与", "body", none);
                        if (p.getOrDefault("name", "").trim().isEmpty() || p.getOrDefault("phone", "").trim().isEmpty()
                                || p.getOrDefault("address", "").trim().isEmpty()) return fail("请先填写收货地址", "body", none);
                        long cost = Math.round(dbl(pr.item, 0) * 100) * count;
                        if (u.cents < cost) return fail("您的红包余额不足！", "body", none);
                        u.cents -= cost;
                        Order o = order(pr, u, count, System.currentTimeMillis());
                        return ok("msg", "参与成功，已扣除红包 " + money(cost) + " 元", "body", subsJson(o.subs));
                    }
                    default:
                        return null;
                }
            }

            // ---- update
            case "api.php/app_update": {
                JsonObject up = d.getAsJsonObject("update");
                return newer(up.get("new_version").getAsString(), p.getOrDefault("v", "")) ? ok("body", updateInfo()) : fail("已是最新版本");
            }

            // ---- custom service (app/v2)
            case "app/v2/api.php/share_goods": {
                G g = find(p.get("msid"), p.get("item_url"));
                if (g == null) return fail("商品不存在");
                String text = g.title + "\n【原价】" + g.old + "元\n【券后价】" + g.price + "元\n复制这条信息，，打开手机淘宝即可领券下单";
                return ok("body", o("share_text", text, "share_img", "~/img/poster_" + g.id + "_600x900.png", "share_url", itemUrl(g),
                        "tkl_str", tkl(g), "tips", o("text", "分享规则说明", "click_type", "url", "click_value", "~/article2.php?aid=31", "youhuiurl", "")));
            }
            case "app/v2/api.php/reg_umid": {
                String dev = headers.getOrDefault("device-tokens", headers.getOrDefault("umid", ""));
                devices.put(dev, u == null ? "" : String.valueOf(u.uid));
                return ok("msg", "ok");
            }
            case "app/v2/api.php/mshd2": {
                switch (sub) {
                    case "list":
                        return ok("body", map(ms, this::msJson));
                    case "item": {
                        Ms m = msById(p.getOrDefault("mshdid", ""));
                        if (m == null) return fail("秒杀活动不存在");
                        G g = gById.get(m.goods);
                        view(u, g);
                        JsonObject b = details(g);
                        b.addProperty("price", m.price);
                        b.addProperty("price_old", g.price);
                        b.addProperty("is_hd_ms", "1");
                        b.add("hd_ms_list", msJson(m));
                        b.addProperty("hd_ms_img", "~/img/ms_rule_750x120.png");
                        b.addProperty("hd_ms_rule", "~/article2.php?aid=40");
                        b.addProperty("begin_millisecond", msBegin(m));
                        b.addProperty("current_millisecond", System.currentTimeMillis());
                        b.addProperty("click_type", "item_ms");
                        b.addProperty("click_value", m.id);
                        return ok("config", o("pid", s("pid")), "body", b);
                    }
                    case "buy": {
                        if (u == null) return fail("请先登录");
                        if (!md5Token(p.getOrDefault("t2", ""), p.get("access_token"), tokenKey).equals(p.get("jm2"))) return fail("签名校验失败");
                        Ms m = msById(p.getOrDefault("mshdid", ""));
                        if (m == null) return fail("秒杀活动不存在");
                        String st = msStatus(m);
                        if (!st.equals("进行中")) return fail(st.equals("未开始") ? "活动还未开始" : "商品已抢光");
                        if (!m.buyers.add(u.uid)) return fail("每人限抢1件，您已抢过了");
                        m.stock--;
                        return ok("msg", "抢购成功，请尽快在淘宝完成下单");
                    }
                    default:
                        return null;
                }
            }
            case "app/v2/api.php/tkl_clipboard":
                return tkl(p.getOrDefault("str", ""));
            default:
                return null;
        }
    }

    JsonObject videoJson(Video v) {
        List<G> gs = v.goods.stream().map(gById::get).collect(Collectors.toList());
        return o("id", v.id, "title", v.title, "memo", v.memo, "text_content", v.text, "video_content", "~/video/" + v.id + ".mp4",
                "img", "~/img/video_" + v.id + "_540x960.png", "love_num", String.valueOf(v.love + v.likes.size()), "view_num", String.valueOf(v.view),
                "create_time", fmt(t0 - v.age * DAY), "type", "video", "status", "1", "uid", v.user.get(0),
                "user_info", o("nickname", v.user.get(0), "header_img", v.user.get(1)),
                "item_info", map(gs, this::searchJson), "item_url_list", gs.stream().map(g -> g.itemid).collect(Collectors.joining(",")),
                "click_type", "play_video", "click_value", "~/video/" + v.id + ".mp4");
    }

    JsonObject zszJson(G g) {
        String st = fmt(t0 - g.age * DAY), en = fmt(t0 + 7 * DAY);
        return o("id", g.id, "title", g.title, "title2", g.title, "pic_url_for_w_l", img(g), "pic_url_for_p_c", img(g), "act_price", g.price,
                "orig_price", g.old, "price", g.price, "price_old", g.old, "coupon_amount", String.valueOf(g.coupon), "coupon_price", g.price,
                "zk_final_price", g.old, "goods_zk", zk(g), "is_coupon", g.coupon > 0 ? "1" : "0", "volume", String.valueOf(g.sales),
                "item_id", g.itemid, "category_name", catName(g.cat), "commission_rate", String.valueOf(g.tk), "item_usp_list", g.memo,
                "online_start_time", st, "online_end_time", en, "show_start_time", st, "show_end_time", en, "create_time", st,
                "wap_url", itemUrl(g), "pc_url", itemUrl(g), "youhuiurl", couponUrl(g), "click_type", "item", "click_value", g.id);
    }

    JsonObject fbJson(Fb f) {
        return o("id", String.valueOf(f.id), "content", f.content, "create_time", fmt(f.time), "imgs", f.imgs, "reply_role", "1",
                "unread_num", String.valueOf(f.unread));
    }

    JsonObject updateInfo() {
        JsonObject up = d.getAsJsonObject("update");
        return o("app_downurl", apkUrl(), "short_memo", up.get("update_log").getAsString());
    }

    String apkUrl() { return "~/download/jlongwork-" + d.getAsJsonObject("update").get("new_version").getAsString() + ".apk"; }

    /** ChackAppBean answer of update.php for the app's version name. */
    JsonObject checkApp(String version, String apkMd5, int apkSize) {
        JsonObject up = d.getAsJsonObject("update");
        String nv = up.get("new_version").getAsString();
        return o("update", newer(nv, version) ? "Yes" : "No", "new_version", nv, "apk_file_url", apkUrl(), "update_log", up.get("update_log"),
                "target_size", (apkSize + 1023) / 1024 + "K", "new_md5", apkMd5, "constraint", up.get("constraint"));
    }

    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i], 0) : 0, q = i < y.length ? num(y[i], 0) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    /** Clipboard text: a "￥…￥" code or a goods title gives the goods (type 1); other short text is offered as a search (type 2). */
    JsonObject tkl(String str) {
        String s = str.trim();
        G hit = null;
        Matcher m = Pattern.compile("[￥€$]([A-Za-z0-9]{4,20})[￥€$]").matcher(s);
        if (m.find()) for (G g : goods) if (tkl(g).equals("￥" + m.group(1) + "￥")) hit = g;
        if (hit == null && s.length() >= 4) for (G g : goods) if (s.contains(g.title) || (s.length() >= 6 && g.title.contains(s))) hit = g;
        if (hit != null)
            return ok("type", "1", "clean", "1", "same_next_show", "0", "click_type", "item", "click_value", hit.id, "youhuiurl", couponUrl(hit),
                    "body", o("pict_url", img(hit), "title", hit.title, "coupon_amount", String.valueOf(hit.coupon), "old_price", hit.old, "coupon_end_price", hit.price));
        if (s.length() >= 2 && s.length() <= 30 && !s.matches("(?s).*(https?://|\\n).*") && !s.matches("[\\d\\s\\p{Punct}]+"))
            return ok("type", "2", "clean", "0", "same_next_show", "0", "click_type", "keyword", "click_value", s, "youhuiurl", "");
        return fail("未识别到商品", "type", "0", "clean", "0", "same_next_show", "1");
    }

    // ---------------------------------------------------------------- chat relay

    synchronized JsonObject chat(String op, Map<String, String> p) {
        switch (op) {
            case "login": {
                User u = byHx.get(p.getOrDefault("user", ""));
                return u != null && u.hxPwd.equals(p.get("pwd")) ? ok("body", u.hx) : fail("用户名或密码错误");
            }
            case "send":
            case "agent_send": {
                boolean agent = op.equals("agent_send");
                String from = p.getOrDefault("from", agent ? s("chat_im") : ""), to = p.getOrDefault("to", agent ? "" : s("chat_im"));
                if (!agent && !byHx.containsKey(from)) return fail("未登录客服");
                if (to.isEmpty()) return fail("缺少接收方");
                JsonObject msg = o("id", chat.size() + 1, "from", from, "to", to, "type", p.getOrDefault("type", "txt"),
                        "text", p.getOrDefault("text", ""), "ext", p.get("ext"), "time", System.currentTimeMillis());
                chat.add(msg);
                System.out.println("[chat] " + from + " -> " + to + ": " + msg.get("text").getAsString());
                return ok("body", o("id", msg.get("id"), "time", msg.get("time")));
            }
            case "poll":
            case "agent_inbox": {
                String user = p.getOrDefault("user", "");
                long since = num(p.getOrDefault("since", "0"), 0);
                boolean in = op.equals("agent_inbox");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : chat)
                    if (x.get(in ? "from" : "to").getAsString().equals(user) && x.get("id").getAsLong() > since) l.add(x);
                return ok("body", l);
            }
            default:
                return null;
        }
    }
}
