/*
 * Stand-in for the app's backend (http://<flow.host>/flow_v3_service/): a small working server on the JDK's
 * com.sun.net.httpserver and Gson. Users (by mobile), SMS codes, orders, gift exchanges, feedback and share logs
 * live in memory; the catalogue is catalogue.json beside this class. Answers are the app's RequestResult /
 * PageRequestResult as JSON: code 0 on success, else a code and codemsg.
 */
package flowserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import com.velvenix.flow.po.response.PageRequestResult;
import com.velvenix.flow.po.response.RequestResult;

import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Every request on this server comes to one handler registered at "/". State is shared across the
 * server's threads: the users, tokens, codes and record lists change only inside the synchronized
 * html, api and reader methods, so calls to them never overlap.
 */
public class FlowServer implements HttpHandler {
    private static final String BASE = "/flow_v3_service/";
    /**
     * These paths need a token that matches a user. api/checkToken is listed so that a bad token
     * gets 1001 while an empty token still gets success.
     */
    private static final List<String> NEED_USER = Arrays.asList("api/checkToken", "api/createOrder",
            "api/getRecordList", "api/getGiftRecordList", "api/getMyFlowInfo");
    private static FlowServer instance;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final String host;
    private final JsonObject cat;
    private final Map<String, JsonObject> users = new HashMap<String, JsonObject>();
    /**
     * Maps each token to the same JsonObject that users holds, so a change such as a new giftTotal
     * shows through both maps.
     */
    private final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();
    /**
     * Holds the latest SMS code per mobile. A new request replaces it, and a login does not remove
     * it, so the same code works again until it is replaced.
     */
    private final Map<String, String> codes = new HashMap<String, String>();
    /**
     * acts is filled by the constructor. The other lists start empty and get new records at index
     * 0, so they read newest first.
     */
    private final List<JsonObject> acts, orders = new ArrayList<JsonObject>(), exchanges = new ArrayList<JsonObject>(),
            feedbacks = new ArrayList<JsonObject>(), shareLogs = new ArrayList<JsonObject>();
    /**
     * Numbers the order suffix. It is only advanced inside the synchronized api call.
     */
    private int seq;
    /**
     * Counts the requests in progress. It is changed outside any lock, which is why it is atomic.
     */
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    private FlowServer(String host) {
        this.host = host;
        // fix runs before anything reads the catalogue, so strings that start with "/" are already
        // absolute URLs.
        cat = (JsonObject) fix(JsonParser.parseReader(new InputStreamReader(
                FlowServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)));
        // Gson hands back the elements the catalogue holds, so the properties added below also
        // change the catalogue's activities that api/getActivityList answers with.
        acts = list(cat.getAsJsonObject("activities"), "1");
        acts.addAll(list(cat.getAsJsonObject("activities"), "2"));
        for (JsonObject a : acts) { // links from the id: act/<id> is a page here, the picture a 404
            String id = str(a, "id"), url = "http://" + host + BASE + "act/" + id;
            a.addProperty("jumpUrl", url);
            a.addProperty("shareUrl", url);
            // For example, id "7" gives jumpUrl ".../act/7" and shareCode "A7".
            a.addProperty("shareCode", "A" + id);
            a.addProperty("pic", "http://" + host + "/img/a" + id + ".png");
        }
    }

    /** Starts the server once per JVM on the system property flow.host (default 127.0.0.1:18080). */
    public static synchronized FlowServer start() {
        // The server starts once per JVM. A failed start leaves instance null, so a later call
        // tries again.
        if (instance == null) {
            try {
                FlowServer s = new FlowServer(System.getProperty("flow.host", "127.0.0.1:18080"));
                // flow.host must be "host:port". Without a colon, hp[1] throws, and the error
                // comes out wrapped in a RuntimeException.
                String[] hp = s.host.split(":");
                final HttpServer server = HttpServer.create(new InetSocketAddress(hp[0], Integer.parseInt(hp[1])), 0);
                server.createContext("/", s);
                // started from a daemon thread: the server's dispatcher thread is then a daemon and the JVM can end
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        server.start();
                    }
                });
                t.setDaemon(true);
                t.start();
                // Waits until server.start() has returned, so the server is accepting connections
                // before instance is set and returned.
                t.join();
                instance = s;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("FlowServer listening on http://" + start().host + BASE);
        // The dispatcher thread is a daemon, so this endless join is what keeps the JVM running
        // when the server is started from the command line.
        Thread.currentThread().join();
    }

    // What tests read (lists newest first); user(mobile) is the live record (giftTotal, token, ...).
    public synchronized String lastCode(String mobile) { return codes.get(mobile); }
    public synchronized JsonObject user(String mobile) { return users.get(mobile); }
    /**
     * Returns a copy of the list, but the JsonObjects in it are the live records.
     */
    public synchronized List<JsonObject> orders() { return new ArrayList<JsonObject>(orders); }
    public synchronized List<JsonObject> exchanges() { return new ArrayList<JsonObject>(exchanges); }
    public synchronized List<JsonObject> feedbacks() { return new ArrayList<JsonObject>(feedbacks); }
    public synchronized List<JsonObject> shareLogs() { return new ArrayList<JsonObject>(shareLogs); }
    public int busy() { return busy.get(); }
    /** The live catalogue: a test may change what a path answers (e.g. the latest version, an empty list). */
    public synchronized JsonObject catalogue() { return cat; }

    public void handle(HttpExchange ex) throws IOException {
        // The counter goes back down even if answer throws, because the decrement sits in finally.
        busy.incrementAndGet();
        try {
            answer(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    /**
     * For example, "/flow_v3_service/api/userLogin" gives p "api/userLogin". No page matches it,
     * so api answers as JSON. A path outside BASE, or one that both html and api answer with null,
     * gets 404. Any RuntimeException gets 500.
     */
    private void answer(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath(), out = null, type = "text/html; charset=utf-8";
        int status = 200;
        try {
            if (p.startsWith(BASE)) {
                p = p.substring(BASE.length());
                out = html(p);
                if (out == null) {
                    type = "application/json; charset=utf-8";
                    // Both the body and the "header-encrypt-code" header are read as JSON objects.
                    // A missing or malformed one becomes an empty object, whose fields then read
                    // as "" or 0.
                    out = api(p, parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)),
                            parse(ex.getRequestHeaders().getFirst("header-encrypt-code")));
                }
            }
            if (out == null) status = 404;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
        }
        // Only a 200 carries a body. A length of -1 tells HttpServer to send no body.
        byte[] b = status == 200 ? out.getBytes(StandardCharsets.UTF_8) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /**
     * A page is a [title, body] array under pages. For "act/<id>" with a known activity, the
     * activity's title, subtitle and content are used instead. With no title the result is null,
     * and the path falls through to api.
     */
    private synchronized String html(String p) {
        JsonArray pg = cat.getAsJsonObject("pages").getAsJsonArray(p);
        String title = pg == null ? null : pg.get(0).getAsString(), body = pg == null ? null : pg.get(1).getAsString();
        JsonObject a = p.startsWith("act/") ? find(p.substring(4), acts) : null;
        if (a != null) {
            title = str(a, "title");
            body = "<p>" + str(a, "subtitle") + "</p><p>" + str(a, "content") + "</p>";
        }
        return title == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private synchronized String api(String p, JsonObject b, JsonObject h) {
        String t = str(h, "token");
        JsonObject u = tokens.get(t);
        // The token must also belong to the header's userId. For example, a token of user 3 sent
        // with userId 4 counts as no user.
        if (u != null && u.get("id").getAsInt() != num(h, "userId")) u = null;
        // A non-empty token that matches no user gives 1001. With no token at all, 1002 is given,
        // except for checkToken, which then falls through to success.
        if (NEED_USER.contains(p) && u == null && !t.isEmpty()) return fail(1001, "登录已失效，请重新登录");
        if (NEED_USER.contains(p) && u == null && !p.equals("api/checkToken")) return fail(1002, "请先登录");
        String m = str(b, "mobile"), now = date("yyyy-MM-dd HH:mm:ss", 0);
        switch (p) {
            case "api/getValidationCode":
                if (!m.matches("1\\d{10}")) return fail(2001, "请输入正确的手机号码");
                // The code is always four digits, from 1000 to 9999.
                String code = String.valueOf(1000 + random.nextInt(9000));
                codes.put(m, code);
                System.out.println("[sms] " + m + " code " + code);
                return ok(null);
            case "api/userLogin":
                if (!m.matches("1\\d{10}")) return fail(2001, "请输入正确的手机号码");
                // If no code was requested, codes.get gives null and the comparison fails with
                // 2002.
                if (!str(b, "validationCode").equals(codes.get(m))) return fail(2002, "验证码错误");
                u = users.get(m);
                if (u == null) {
                    u = cat.getAsJsonObject("newUser").deepCopy();
                    // Ids count up from 1 in order of first login.
                    u.addProperty("id", users.size() + 1);
                    u.addProperty("phone", m);
                    u.add("province", cat.getAsJsonObject("api/getCityByIp").get("province"));
                    u.add("city", cat.getAsJsonObject("api/getCityByIp").get("city"));
                    users.put(m, u);
                }
                // Drops the user's earlier token, so each login ends the last session.
                tokens.remove(str(u, "token"));
                u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                tokens.put(str(u, "token"), u);
                return ok(pick(u, "id", "token", "phone", "province", "city"));
            case "api/checkToken":
                return ok(null);
            case "api/createOrder":
                return order(u, b, now);
            case "api/getRecordList":
                // type 0 returns all of the user's orders.
                return page(mine(orders, str(u, "phone"), num(b, "type")), b);
            case "api/getGiftRecordList":
                // Exchange records have no type, so 0 is passed to keep them all.
                return page(mine(exchanges, str(u, "phone"), 0), b);
            case "api/getActivityList":
                return page(list(cat.getAsJsonObject("activities"), str(b, "type")), b);
            case "api/getMyFlowInfo":
                return ok(pick(u, "giftTotal", "yFlow", "flowTotal", "helperState", "phone"));
            case "api/feedback":
                // Content that is empty or only spaces is refused. Valid feedback is stored the
                // same way as share logs.
                if (str(b, "content").trim().isEmpty()) return fail(4001, "请输入反馈内容");
                // falls through: stored as share logs are
            case "api/shareLogBack":
                // The stored record is the request body itself, with the user's phone and the time
                // added.
                b.addProperty("user", str(u, "phone"));
                b.addProperty("dateTime", now);
                (p.equals("api/feedback") ? feedbacks : shareLogs).add(0, b);
                return ok(null);
            case "api/getFlowGoodsList":
                return ok(list(cat.getAsJsonObject("flowGoods"), str(b, "flowType")));
            default: // what the catalogue holds under the path
                // Any other path answers with the catalogue entry of the same name. A path with no
                // entry gets null, which becomes a 404.
                return cat.has(p) ? ok(cat.get(p)) : null;
        }
    }

    /**
     * type 4 spends coins on a gift. Every other type creates an order on goods from the fee list
     * and both flow goods lists.
     */
    private String order(JsonObject u, JsonObject b, String now) {
        int type = num(b, "type"), payType = num(b, "payType"), coins = num(u, "giftTotal");
        // For example, the first order gets a number like "20xxxxxxxxxxxx0001". From seq 10000 on,
        // the suffix has five digits.
        String id = str(b, "goodsPriceId"), no = date("yyyyMMddHHmmss", 0) + String.format("%04d", ++seq);
        JsonObject r = new JsonObject(), g;
        r.addProperty("outTradeNo", no);
        if (type == 4) { // gift exchange: the gift's value comes off the user's coins
            g = find(id, list(cat, "api/getFlowGiftList"));
            if (g == null) return fail(3001, "礼品不存在");
            if (coins < num(g, "value")) return fail(3002, "流量币不足");
            // For example, giftTotal 100 and a gift value of 30 leave 70, and the record reads
            // "-30M币".
            u.addProperty("giftTotal", coins - num(g, "value"));
            JsonObject x = new JsonObject();
            x.addProperty("outTradeNo", no);
            x.addProperty("phone", str(u, "phone"));
            x.addProperty("giftId", id);
            x.addProperty("title", "兑换" + str(g, "name") + "流量");
            // The gift is valid until 30 days from now.
            x.addProperty("validityTime", "有效期至" + date("yyyy-MM-dd", 30));
            x.addProperty("giftValue", "-" + str(g, "value") + "M币");
            x.addProperty("dateTime", now);
            exchanges.add(0, x);
            return ok(r);
        }
        List<JsonObject> goods = list(cat, "api/getFeeGoodsList");
        goods.addAll(list(cat.getAsJsonObject("flowGoods"), "1"));
        goods.addAll(list(cat.getAsJsonObject("flowGoods"), "2"));
        // find returns the first match, so an id that appears in more than one of these lists
        // resolves to the fee goods first.
        g = find(id, goods);
        if (g == null) return fail(3001, "商品不存在");
        // Unknown goods are reported before an unsupported payType. Gift exchanges above never
        // check payType.
        if (payType != 1 && payType != 2) return fail(3003, "不支持的支付方式");
        JsonObject o = new JsonObject(), pay = cat.getAsJsonObject("pay");
        o.addProperty("outTradeNo", no);
        o.addProperty("phone", str(u, "phone"));
        o.addProperty("type", type);
        o.addProperty("payType", payType);
        o.addProperty("goodsPriceId", id);
        // The order keeps the money sent by the client, but the payment data below uses the
        // catalogue's money. For example, 1990 becomes "19.90".
        o.addProperty("money", num(b, "money"));
        o.addProperty("title", str(g, "name"));
        o.addProperty("subtitle", payType == 1 ? "支付宝支付" : "微信支付");
        o.addProperty("content", str(g, "price"));
        o.addProperty("dateTime", now);
        // Nothing in this server changes the order's state after it is created.
        o.addProperty("state", "支付中");
        orders.add(0, o);
        if (payType == 1) {
            String s = "app_id=" + str(pay, "alipayAppId") + "&out_trade_no=" + no + "&total_amount="
                    + String.format("%.2f", num(g, "money") / 100.0) + "&subject="
                    + URLEncoder.encode(str(g, "name"), StandardCharsets.UTF_8);
            // The sign is the MD5 of the query string as it is before the sign is added.
            r.addProperty("payData", s + "&sign=" + md5(s));
        } else {
            JsonObject w = new JsonObject();
            w.addProperty("appid", str(pay, "wxAppId"));
            w.addProperty("noncestr", md5(no + random.nextLong()).substring(0, 16));
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("partnerid", str(pay, "wxPartnerId"));
            w.addProperty("prepayid", "wx" + no);
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder s = new StringBuilder();
            // Gson's JsonObject keeps insertion order, so the signed string is
            // "appid=...&noncestr=...&...&timestamp=...&", with a trailing "&", built before sign
            // itself is added.
            for (Map.Entry<String, JsonElement> e : w.entrySet()) {
                s.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
            }
            w.addProperty("sign", md5(s.toString()).toUpperCase());
            r.add("payData", w);
        }
        return ok(r);
    }

    /**
     * stamp is an offset into the list. For example, with 25 records, stamp 20 and no pageSize,
     * the page size is 10, so records 20 to 24 are returned with nextPage false and stamp "25". A
     * negative stamp counts as 0, and a stamp past the end gives an empty page.
     */
    private String page(List<JsonObject> l, JsonObject b) {
        int from = Math.min(Math.max(num(b, "stamp"), 0), l.size()), size = num(b, "pageSize");
        int to = Math.min(from + (size > 0 ? size : 10), l.size());
        JsonArray a = new JsonArray();
        for (JsonObject e : l.subList(from, to)) a.add(e);
        PageRequestResult<Object> r = new PageRequestResult<Object>();
        r.setNextPage(to < l.size());
        r.setStamp(String.valueOf(to));
        return json(r, 0, null, a);
    }

    private String ok(Object data) { return json(new RequestResult<Object>(), 0, null, data); }

    private String fail(int code, String msg) { return json(new RequestResult<Object>(), code, msg, null); }

    private String json(RequestResult<Object> r, int code, String msg, Object data) {
        r.setCode(code);
        r.setCodemsg(msg);
        r.setData(data);
        return gson.toJson(r);
    }

    // catalogue strings starting with "/" become absolute URLs on this server
    private JsonElement fix(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(fix(en.getValue()));
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, fix(e.getAsJsonArray().get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive("http://" + host + e.getAsString());
        }
        return e;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        // A missing key gives an empty list. An element that is not an object throws
        // ClassCastException, which becomes a 500.
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) l.add((JsonObject) e);
        return l;
    }

    private static JsonObject find(String id, List<JsonObject> l) {
        // Ids are compared as strings, so a numeric id 7 matches "7".
        for (JsonObject o : l) if (str(o, "id").equals(id)) return o;
        return null;
    }

    // the records of one user, of one type (0: all)
    private static List<JsonObject> mine(List<JsonObject> l, String phone, int type) {
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonObject o : l) if (str(o, "phone").equals(phone) && (type == 0 || num(o, "type") == type)) r.add(o);
        return r;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.get(k));
        return r;
    }

    private static JsonObject parse(String s) {
        try {
            // An empty string parses to JsonNull, so null input also ends up as an empty object.
            JsonElement e = JsonParser.parseString(s == null ? "" : s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        // A missing field or JSON null reads as "". An object or array here throws, which gives a
        // 500.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        try {
            // The value is truncated, so "19.9" gives 19. Text that is not a number, including "",
            // gives 0.
            return (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String date(String format, int days) {
        // The time is formatted in the JVM's default time zone. days moves the date forward by
        // whole days.
        return new SimpleDateFormat(format).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so the result is always 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
