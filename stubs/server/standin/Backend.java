/*
 * Stand-in for the app's own backend: the REST server behind utils/Url (/agent_1701/agent/v2/...), the
 * area and street service (/index.php/Api/Json/...) and the host of the photos and the app's files.
 * One small HTTP server on loopback that answers every path the app calls, whatever the host, with its
 * state in memory and the city data of city.json beside this file. It stands in too for the outside
 * services that backend uses: the SMS gateway (captchas are kept, readable through captcha()), WeChat Pay
 * (a recharge order stays unpaid until test code calls markPaid) and the back office (review, acceptOrder).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zensaza.allhouseagent.utils.Result;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    public static final int PAGE = 10;                      // rows per page of every list
    static final String NO = "0";
    static final BigDecimal PRICE = new BigDecimal("1.00");  // price of an owner's details
    static final String[] FIELDS = {"TITLE", "REGIONNAME", "DISTRICT", "DISTRICT2", "BUILD_AREA", "FLOOR",
            "TOP_FLOOR", "ROOM", "HALL", "TOILET", "DIRECTION", "FITMENT", "PAY_TYPE", "MODE", "WUYE", "HOUSE_PROP",
            "FICILITIES", "DESCRIPTION", "PRICE", "HOUSEMAN", "MOBILE", "ADDRESS"};
    static final String[] SEED = {"TITLE", "和平区两室一厅", "DISTRICT", "和平区", "DISTRICT2", "小白楼街",
            "REGIONNAME", "海河花园", "BUILD_AREA", "89", "FLOOR", "5", "TOP_FLOOR", "18", "ROOM", "2", "HALL", "1",
            "TOILET", "1", "DIRECTION", "南北向", "FITMENT", "精装修", "WUYE", "居住", "HOUSE_PROP", "商品房合同",
            "FICILITIES", "暖气 电梯", "DESCRIPTION", "采光好,交通便利", "PAY_TYPE", "押一付三", "MODE", "1"};
    static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    public static class User {
        public final String id, mobile, date;
        public String password, truename, introducer = "";
        public BigDecimal balance = BigDecimal.ZERO;
        public final Set<String> bought = new LinkedHashSet<>();   // ids of listings whose owner details it bought

        User(String id, String mobile, String password, String truename) {
            this.id = id; this.mobile = mobile; this.password = password; this.truename = truename; date = now();
        }
    }

    public static class House {
        public final String id, kind;                            // kind: sale / rent
        public final User owner;
        public final Map<String, String> f = new HashMap<>();    // the form fields as sent (TITLE, PRICE, ...)
        public final List<String> photos = new ArrayList<>();    // URLs served by the stand-in
        public String status = "0", ifReal = "";                 // 0 on shelf / 2 off; "" none, 0 review, 1 approved, 2 rejected
        int refreshed;
        String date = now(), modified = date;

        House(String id, String kind, User owner) { this.id = id; this.kind = kind; this.owner = owner; }

        public String get(String key) { return f.getOrDefault(key, ""); }
    }

    /** A record, message, order (broker, decoration, overseas) or recharge of one user. */
    public static class Item {
        public final String kind, id;
        public final User user;
        public String status;
        public final Map<String, String> f = new LinkedHashMap<>();
        final int time;

        Item(String kind, String id, User user, String status, int time) {
            this.kind = kind; this.id = id; this.user = user; this.status = status; this.time = time;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>(f);
            m.put("id", id);
            m.put("status", status);
            return m;
        }
    }

    interface Api { Object on(Map<String, String> p) throws Exception; }
    interface UserApi { Object on(User u, Map<String, String> p) throws Exception; }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, Integer> served = new HashMap<>();
    private final AtomicInteger busy = new AtomicInteger(), total = new AtomicInteger(), files = new AtomicInteger();
    private final Map<String, Map<String, List<String>>> city;
    private HttpServer server;
    private ExecutorService pool;
    private String base;
    private Path dir;

    private final Map<String, User> users = new LinkedHashMap<>();      // by phone
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();       // phone/verifytype -> code
    private final Map<String, House> houses = new LinkedHashMap<>();
    private final List<Item> items = new ArrayList<>();
    private int seq = 1000, clock, versionCode = 1;
    private String versionName = "1.0";

    public Backend() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("city.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/standin/city.json"));
        try (InputStreamReader r = new InputStreamReader(in, UTF_8)) {
            city = gson.fromJson(gson.fromJson(r, JsonObject.class).get("districts"),
                    new TypeToken<LinkedHashMap<String, LinkedHashMap<String, List<String>>>>() {}.getType());
        }

        // 账户
        on("user/sendCaptcha", p -> {
            String phone = p.getOrDefault("mobile", ""), type = p.getOrDefault("verifytype", "");
            if (!phone.matches("1\\d{10}")) return flat(false, "请输入正确的手机号");
            if (!type.equals("" + Result.VERIFYTYPE_REGIS) && !users.containsKey(phone)) return flat(false, "该手机号未注册");
            captchas.put(phone + "/" + type, String.format("%06d", random.nextInt(1000000)));
            return flat(true, "发送成功");
        });
        on("user/register", p -> {
            String phone = p.getOrDefault("LOGINNAME", ""), pass = p.getOrDefault("PASSWORD", "");
            if (phone.isEmpty() || pass.isEmpty()) return fail("请输入手机号和密码");
            if (users.containsKey(phone)) return fail("该手机号已注册");
            if (!takeCaptcha(phone, "" + Result.VERIFYTYPE_REGIS, p.get("captcha"))) return fail("验证码错误");
            User u = addUser(phone, pass, p.getOrDefault("TRUENAME", ""));
            u.introducer = p.getOrDefault("INTRODUCER_MOBILE", "");
            return ok("注册成功", "user", user(u));
        });
        on("user/login", p -> {
            User u = users.get(p.getOrDefault("loginname", ""));
            if (u == null) return fail("该手机号未注册");
            if (!u.password.equals(p.get("loginpass"))) return fail("密码错误");
            return ok("登录成功", "user", user(u), "sessionKey", newSession(u.mobile));
        });
        on("user/autoLogin", false, (u, p) -> ok("登录成功", "user", user(u), "sessionKey", p.get("sessionkey")));
        on("shop/getUserData", false, (u, p) -> ok("", "user", user(u)));
        on("user/exitLogin", p -> {
            sessions.remove(p.getOrDefault("sessionkey", ""));
            return flat(true, "退出成功");
        });
        on("user/changePass", p -> {
            User u = users.get(p.getOrDefault("mobile", ""));
            String pass = p.getOrDefault("new_password", "");
            if (u == null) return flat(false, "该手机号未注册");
            if (pass.isEmpty()) return flat(false, "请输入新密码");
            if (!takeCaptcha(u.mobile, "" + Result.VERIFYTYPE_MODIFY, p.get("captcha"))) return flat(false, "验证码错误");
            u.password = pass;
            return flat(true, "修改密码成功");
        });
        on("system/getAndroidLatestVersion", p -> ok("", "version", map("versionCode", versionCode, "versionName", versionName,
                "content", "经纪人 " + versionName, "url", base + "/files/" + apk(versionCode))));

        // 首页、大厅、详情
        on("dating/loadAdvertisementList", p -> ok("", "login_img", base + "/files/login.png"));
        on("dating/loadRecommendHouses", p -> ok("", "datingHouseList", page(shelf("sale").map(this::row), p)));
        on("dating/getDatingHouseList", p -> {
            String district = p.getOrDefault("DISTRICT", ""), region = p.getOrDefault("REGION", ""),
                    type = p.getOrDefault("HOUSE_TYPE", "");
            return ok("", "datingHouseList", page(shelf(p.getOrDefault("SRC_TYPE", "sale")).filter(h ->
                    (district.isEmpty() || district.equals(h.get("DISTRICT")))
                    && (region.isEmpty() || Stream.of("REGIONNAME", "DISTRICT2", "DISTRICT", "TITLE").anyMatch(k -> h.get(k).contains(region)))
                    && within(p.get("AREA"), h.get("BUILD_AREA")) && within(p.get("PRICE"), h.get("PRICE"))
                    && (type.isEmpty() || rooms(type, h.get("ROOM")))).map(this::row), p));
        });
        on("dating/getDatingSaleHouseDetail", p -> {
            House h = houses.get(p.get("houseId"));
            User u = me(p);
            if (h == null) return fail("房源不存在");
            return ok("", "datingSaleHouse", detail(h, u), "if_bought", u != null && u.bought.contains(h.id) ? "1" : "0",
                    "if_mine", h.owner == u ? "1" : "0");
        });
        on("dating/getDatingRentHouseDetail", p -> {
            House h = houses.get(p.get("houseId"));
            return h == null ? fail("房源不存在") : ok("", "datingRentHouseDetail", detail(h, me(p)));
        });
        on("house/getMySaleHouseDetail", false, (u, p) -> mine(u, p, "wxSaleHouse"));
        on("house/getMyRentHouseDetail", false, (u, p) -> mine(u, p, "rentHouseDetail"));
        on("dating/getDatingHouseOwnerInfoById", false, (u, p) -> {
            House h = houses.get(p.get("houseId"));
            if (h == null || h.owner != u && !u.bought.contains(h.id)) return fail("请先购买房主信息");
            if (h.get("HOUSEMAN").isEmpty()) return fail("暂无房主信息");
            return ok("", "datingHouseOwnerInfo", map("house_ID", h.id, "houseman", h.get("HOUSEMAN"), "mobile", h.get("MOBILE"),
                    "address", h.get("ADDRESS"), "region_ADDRESS", h.get("DISTRICT") + h.get("DISTRICT2") + h.get("REGIONNAME")));
        });
        on("Json/area_info", p -> map("data", map("area", city.keySet().stream().map(a -> map("area", a)).collect(Collectors.toList()))));
        on("Json/street_info", p -> map("data", map("street", city.getOrDefault(p.getOrDefault("area", ""), Map.of())
                .keySet().stream().map(s -> map("street", s)).collect(Collectors.toList()))));
        on("wxhouse/getRegionList", p -> {
            String word = p.getOrDefault("keyword", "").trim();
            List<Object> list = new ArrayList<>();
            city.forEach((d, streets) -> streets.forEach((s, estates) -> estates.forEach(e -> {
                if ((d + s + e).contains(word)) list.add(map("district", d, "district2", s, "regionname", e));
            })));
            return ok("", "regionList", list);
        });

        // 发布与我的房源
        on("house/saveOrdinarySaleHouse", false, (u, p) -> missing(p) ? fail("请填写完整房源信息")
                : ok("录入成功", "wxSaleHouse", detail(save(new House(next(), "sale", u), p), u)));
        on("house/saveOrdinaryRentHouse", false, (u, p) -> missing(p) ? fail("请填写完整房源信息")
                : ok("录入成功", "rentHouseDetail", detail(save(new House(next(), "rent", u), p), u)));
        on("house/updateMyWxSaleHouse", false, (u, p) -> update(u, p, "sale"));
        on("house/updateMyRentHouse", false, (u, p) -> update(u, p, "rent"));
        on("house/saveRealSaleHouse", false, (u, p) -> {
            House h = owned(u, p.get("ID"));
            if (h == null) return fail("房源不存在");
            if (Stream.of("HOUSEMAN", "MOBILE", "ADDRESS").anyMatch(k -> p.getOrDefault(k, "").isEmpty())) return fail("请填写房主信息");
            Stream.of("HOUSEMAN", "MOBILE", "ADDRESS").forEach(k -> h.f.put(k, p.get(k)));
            Stream.of("DISTRICT", "DISTRICT2", "REGIONNAME").filter(k -> !p.getOrDefault(k, "").isEmpty()).forEach(k -> h.f.put(k, p.get(k)));
            h.ifReal = "0";
            return ok("录入成功,请您耐心等待审核", "wxSaleHouse", detail(h, u));
        });
        on("house/getMySaleHouseList", false, (u, p) -> ok("", "wxSaleHouseList", page(my(u, p, "sale"), p)));
        on("house/getMyRentHouseList", false, (u, p) -> ok("", "rentHouseList", page(my(u, p, "rent"), p)));
        on("house/changeHouseStatus", true, this::shelve);
        on("house/refreshMyHouse", true, (u, p) -> {
            House h = owned(u, p.get("houseId"));
            if (h != null) h.refreshed = ++clock;
            return flat(h != null, h != null ? "刷新成功" : "刷新失败");
        });
        on("house/deleteMyHouse", true, (u, p) -> {
            String id = p.getOrDefault("houseId", "");
            boolean done = owned(u, id) != null ? houses.remove(id) != null : u.bought.remove(id);
            return flat(done, done ? "删除成功" : "删除失败");
        });
        on("dating/getMyBoughtHouseList", false, (u, p) -> {
            String kind = p.getOrDefault("src_type", "sale");
            List<String> ids = new ArrayList<>(u.bought);
            Collections.reverse(ids);
            return ok("", kind.equals("rent") ? "wxSaleHouseList" : "datingHouseList", page(ids.stream().map(houses::get)
                    .filter(h -> h != null && h.kind.equals(kind)).map(this::row), p));
        });

        // 钱包
        on("shop/insertRecharge", false, (u, p) -> {
            String source = p.getOrDefault("source", "0");
            try {
                if (new BigDecimal(p.getOrDefault("amount", "")).signum() <= 0) return fail("充值金额有误");
            } catch (NumberFormatException e) {
                return fail("充值金额有误");
            }
            Item o = recharge(u, p.get("amount"), source);
            if (source.equals("1")) return ok("", "alipay", "out_trade_no=" + o.id + "&total_amount=" + o.f.get("amount"));
            // The order's own id goes out as prepayid, whereas WeChat Pay hands out its own prepay
            // id when the merchant places a unified order.
            Map<String, Object> pay = map("appid", "wx5tand1n0000001", "partnerid", "1900000109", "prepayid", o.id,
                    "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", "" + System.currentTimeMillis() / 1000);
            String text = new TreeMap<>(pay).entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
            StringBuilder sign = new StringBuilder();
            // Signs as WeChat Pay does for app payment (keys in ASCII order, joined with &, then
            // &key= appended, MD5 in upper-case hex), but with a fixed key where WeChat Pay uses
            // the merchant's own API key.
            for (byte b : MessageDigest.getInstance("MD5").digest((text + "&key=standin").getBytes(UTF_8))) sign.append(String.format("%02X", b));
            pay.put("sign", sign.toString());
            return ok("", "wxpay", pay);
        });
        on("shop/insertPayOrder", true, (u, p) -> {
            House h = houses.get(p.get("HOUSE_ID"));
            if (h == null || h.get("HOUSEMAN").isEmpty()) return flat(false, "该房源暂无房主信息");
            if (h.owner == u) return flat(false, "不能购买自己的房源");
            if (u.bought.contains(h.id)) return flat(false, "您已购买过该房源");
            if (u.balance.compareTo(PRICE) < 0) return flat(false, "余额不足");
            if (!takeCaptcha(u.mobile, "2", p.get("verification"))) return flat(false, "验证码错误");
            u.balance = u.balance.subtract(PRICE);
            u.bought.add(h.id);
            record(u, "1", PRICE.toPlainString(), "购买房主信息:" + h.get("TITLE"), h.id, h.kind);
            message(h.owner, "房源消息", "您的房源「" + h.get("TITLE") + "」的房主信息已被购买");
            return flat(true, "购买成功");
        });
        on("shop/getAccountsList", false, (u, p) -> ok("", "accountsList",
                page(items("record", u).filter(r -> r.status.equals(p.getOrDefault("status", "1"))).map(Item::json), p)));

        // 消息
        on("shop/getMessageList", false, (u, p) -> ok("", "messageList", page(items("message", u).map(Item::json), p)));
        on("shop/getMessageDetail", false, (u, p) -> {
            Item m = item("message", u, p.get("messageid"));
            if (m == null) return fail("消息不存在");
            m.status = "1";
            m.f.put("see_date", now());
            return ok("", "messageInfo", m.json());
        });
        on("shop/deleteMessage", true, (u, p) -> {
            boolean done = items.remove(item("message", u, p.get("messageid")));
            return flat(done, done ? "删除成功" : "删除失败");
        });
        on("shop/deleteMessageAll", true, (u, p) -> {
            items.removeIf(i -> i.kind.equals("message") && i.user == u);
            return flat(true, "清空成功");
        });

        // 订单: insert, list, detail, kind, list key, detail key, required fields
        for (String[] o : new String[][]{
                {"insertBrokerOrder", "getOrderList", "getOrderDetail", "broker", "orderList", "orderDetail",
                        "address,sale_price,buyer_name,buyer_mobile,seller_name,seller_mobile"},
                {"insertDecoration", "getDecorationList", "getDecorationDetail", "decoration", "decorationList",
                        "brokerDecoration", "LINKMAN,MOBILE,ADDRESS"},
                {"insertOverseas", "getOverseasList", "getOverseasDetail", "overseas", "overseasList", "brokeOverseas",
                        "LINKMAN,MOBILE,COUNTRY,PURPOSE"}}) {
            on("shop/" + o[0], false, (u, p) -> {
                if (Stream.of(o[6].split(",")).anyMatch(k -> p.getOrDefault(k, "").isEmpty())) return fail("请填写完整订单信息");
                Item it = add(o[3], u, "0", "house_id", "", "input_date", now());
                p.forEach((k, v) -> { if (!k.equals("sessionkey") && !k.equals("citycode")) it.f.put(k.toLowerCase(), v); });
                return ok("录入成功", "wxOrder", it.json());
            });
            on("shop/" + o[1], false, (u, p) -> ok("", o[4], page(items(o[3], u)
                    .filter(i -> p.getOrDefault("status", "").isEmpty() || i.status.equals(p.get("status"))).map(Item::json), p)));
            on("shop/" + o[2], false, (u, p) -> {
                Item it = item(o[3], u, p.get("orderid"));
                return it == null ? fail("订单不存在") : ok("", o[5], it.json());
            });
        }
    }

    // ---- server ----

    /** Starts the server on a free loopback port; answers the base "http://127.0.0.1:PORT". */
    public synchronized String start() throws IOException {
        dir = Files.createTempDirectory("standin");
        dir.toFile().deleteOnExit();
        write("login.png", png(320, 480, 0x2E7D32));
        write("sample.png", png(300, 200, 0x1565C0));
        write(apk(versionCode), apkBytes(versionCode));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        return base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public String base() { return base; }

    /** Requests being answered now, and all requests answered so far (photos and files included). */
    public int busy() { return busy.get(); }

    public int total() { return total.get(); }

    /** How many times an endpoint answered, by its last two path segments, e.g. "dating/loadAdvertisementList". */
    public synchronized int served(String path) { return served.getOrDefault(key(path), 0); }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath(), key = key(path), type = "application/json; charset=utf-8";
            byte[] body = ex.getRequestBody().readAllBytes(), out;
            int code = 200;
            Api api = routes.get(key);
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                Path file = dir.resolve(name);
                if (name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
                    code = 404;
                    out = new byte[0];
                } else {
                    out = Files.readAllBytes(file);
                    type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
                            : name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
                }
            } else if (api == null) {
                code = 404;
                out = gson.toJson(fail("没有这个接口: " + path)).getBytes(UTF_8);
            } else {
                Map<String, String> p = params(ex, body);
                synchronized (this) {
                    out = gson.toJson(api.on(p)).getBytes(UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            synchronized (this) {
                served.merge(key, 1, Integer::sum);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
            total.incrementAndGet();
            busy.decrementAndGet();
        }
    }

    private static String key(String path) {
        String[] s = path.split("/");
        return s.length < 2 ? path : s[s.length - 2] + "/" + s[s.length - 1];
    }

    private void on(String key, Api api) { routes.put(key, api); }

    /** An endpoint for a logged-in user: without a valid sessionkey it refuses, in the endpoint's shape. */
    private void on(String key, boolean flat, UserApi api) {
        routes.put(key, p -> {
            User u = me(p);
            return u != null ? api.on(u, p) : flat ? flat(false, "请先登录") : fail("请先登录");
        });
    }

    // ---- requests: form (query and x-www-form-urlencoded) and multipart/form-data, UTF-8 ----

    private Map<String, String> params(HttpExchange ex, byte[] body) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && m.find()) multipart(body, ("--" + m.group(1)).getBytes(ISO_8859_1), p);
        else form(new String(body, UTF_8), p);
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** Text parts become parameters; a file part is kept as a file and its parameter is the URL it is served at. */
    private void multipart(byte[] body, byte[] delim, Map<String, String> p) throws IOException {
        for (int at = find(body, delim, 0), next; at >= 0; at = next) {
            int start = at + delim.length + 2;
            next = find(body, delim, start);
            int head = find(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, next - 2);
            Matcher name = NAME.matcher(headers), file = FILE.matcher(headers);
            if (!name.find()) continue;
            if (file.find()) {
                String ext = file.group(1).replaceAll("^.*\\.", "").toLowerCase();
                String saved = "p" + files.incrementAndGet() + "." + (ext.matches("[a-z0-9]{1,5}") ? ext : "png");
                write(saved, data);
                p.put(name.group(1), base + "/files/" + saved);
            } else {
                p.put(name.group(1), new String(data, UTF_8));
            }
        }
    }

    private static int find(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- answers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Wrapped shape: {"message":{"status":"1","message":msg}, ...payload}. */
    static Map<String, Object> ok(String msg, Object... payload) {
        Map<String, Object> m = map("message", map("status", Result.YES, "message", msg));
        m.putAll(map(payload));
        return m;
    }

    static Map<String, Object> fail(String msg) { return map("message", map("status", NO, "message", msg)); }

    /** Flat shape: {"status":S,"message":msg}. */
    static Map<String, Object> flat(boolean ok, String msg) { return map("status", ok ? Result.YES : NO, "message", msg); }

    private static List<Object> page(Stream<?> rows, Map<String, String> p) {
        int n = 1;
        try {
            n = Math.max(1, Integer.parseInt(p.get("currPageNum")));
        } catch (NumberFormatException e) {
            // 第一页
        }
        return rows.skip((long) (n - 1) * PAGE).limit(PAGE).collect(Collectors.toList());
    }

    private Map<String, Object> user(User u) {
        return map("id", u.id, "password", u.password, "loginname", u.mobile, "mobile", u.mobile, "introducer_MOBILE", u.introducer,
                "truename", u.truename, "input_DATE", u.date, "balance", u.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /** A listing as the lists show it. */
    private Map<String, Object> row(House h) {
        String photo = h.photos.isEmpty() ? null : h.photos.get(0);
        return map("id", h.id, "shop_ID", h.owner.id, "title", h.get("TITLE"), "regionname", h.get("REGIONNAME"),
                "house_TYPE", h.get("ROOM") + "室" + h.get("HALL") + "厅" + h.get("TOILET") + "卫", "build_AREA", h.get("BUILD_AREA"),
                "direction", h.get("DIRECTION"), "floor", h.get("FLOOR"), "top_FLOOR", h.get("TOP_FLOOR"), "price", h.get("PRICE"),
                "if_REAL", h.ifReal, "status", h.status, "photos_NUM", "" + h.photos.size(), "url", photo, "build_IMG", photo);
    }

    /** A listing in full; the owner's details only for its publisher or a buyer. */
    private Map<String, Object> detail(House h, User u) {
        Map<String, Object> m = row(h);
        for (String k : FIELDS) m.put(k.substring(0, k.indexOf('_') < 0 ? k.length() : k.indexOf('_')).toLowerCase()
                + (k.indexOf('_') < 0 ? "" : k.substring(k.indexOf('_'))), h.get(k));
        if (u == null || h.owner != u && !u.bought.contains(h.id)) Stream.of("houseman", "mobile", "address").forEach(m::remove);
        String unit = "";
        try {
            unit = new BigDecimal(h.get("PRICE")).multiply(BigDecimal.valueOf(10000))
                    .divide(new BigDecimal(h.get("BUILD_AREA")), 0, RoundingMode.HALF_UP).toPlainString();
        } catch (ArithmeticException | NumberFormatException e) {
            // 没有单价
        }
        m.putAll(map("build_IMG", String.join("&", h.photos), "linkman", h.owner.truename, "telephone", h.owner.mobile,
                "s_PRICE", h.kind.equals("sale") ? unit : "", "price_UNIT", h.kind.equals("sale") ? "万元" : "元/月",
                "floor_TYPE", h.get("FLOOR") + "/" + h.get("TOP_FLOOR") + "层",
                "dizhi", h.get("DISTRICT") + h.get("DISTRICT2") + h.get("REGIONNAME"),
                "input_DATE", h.date, "fir_INPUT_DATE", h.date, "modify_DATE", h.modified));
        return m;
    }

    // ---- listings ----

    private static boolean missing(Map<String, String> p) {
        return Stream.of("TITLE", "BUILD_AREA", "PRICE").anyMatch(k -> p.getOrDefault(k, "").trim().isEmpty());
    }

    private House save(House h, Map<String, String> p) {
        for (String k : FIELDS) if (p.containsKey(k)) h.f.put(k, p.get(k).trim());
        String prefix = h.get("DISTRICT") + h.get("DISTRICT2"), estate = h.get("REGIONNAME");
        if (!prefix.isEmpty() && estate.startsWith(prefix) && estate.length() > prefix.length()) h.f.put("REGIONNAME", estate.substring(prefix.length()));
        h.photos.clear();
        for (int i = 1; i <= 5; i++) if (p.get("BUILD_IMG0" + i) != null) h.photos.add(p.get("BUILD_IMG0" + i));
        h.modified = now();
        if (!houses.containsKey(h.id)) {
            h.refreshed = ++clock;
            houses.put(h.id, h);
        }
        return h;
    }

    private Object update(User u, Map<String, String> p, String kind) {
        House h = owned(u, p.get("ID"));
        if (h == null || !h.kind.equals(kind)) return fail("房源不存在");
        return missing(p) ? fail("请填写完整房源信息") : ok("编辑成功", "wxSaleHouse", detail(save(h, p), u));
    }

    private Object mine(User u, Map<String, String> p, String key) {
        House h = houses.get(p.get("houseId"));
        return h == null || h.owner != u && !u.bought.contains(h.id) ? fail("房源不存在") : ok("", key, detail(h, u));
    }

    private Object shelve(User u, Map<String, String> p) {
        House h = owned(u, p.get("houseId"));
        String status = p.getOrDefault("status", "");
        if (h == null || !status.equals("0") && !status.equals("2")) return flat(false, "操作失败");
        h.status = status;
        return flat(true, status.equals("2") ? "下架成功" : "上架成功");
    }

    private House owned(User u, String id) {
        House h = houses.get(id);
        return h != null && h.owner == u ? h : null;
    }

    private Stream<House> sorted() { return houses.values().stream().sorted((a, b) -> b.refreshed - a.refreshed); }

    private Stream<House> shelf(String kind) { return sorted().filter(h -> h.kind.equals(kind) && h.status.equals("0")); }

    private Stream<Map<String, Object>> my(User u, Map<String, String> p, String kind) {
        String status = p.getOrDefault("status", ""), real = p.get("if_real");
        return sorted().filter(h -> h.owner == u && h.kind.equals(kind) && (status.isEmpty() || status.equals(h.status))
                && (real == null || real.equals(h.ifReal))).map(this::row);
    }

    /** "low-high" range, low included. */
    private static boolean within(String range, String value) {
        if (range == null || range.isEmpty()) return true;
        try {
            String[] r = range.split("-");
            double v = Double.parseDouble(value);
            return Double.parseDouble(r[0]) <= v && v < Double.parseDouble(r[1]);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** 一室 .. 四室 match that many rooms, 五室 five or more. */
    private static boolean rooms(String type, String room) {
        int n = "一二三四五".indexOf(type.charAt(0)) + 1;
        try {
            int r = Integer.parseInt(room);
            return n == 5 ? r >= 5 : n > 0 && r == n;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- users, captchas, items ----

    private User me(Map<String, String> p) { return sessions.get(p.getOrDefault("sessionkey", "")); }

    private boolean takeCaptcha(String phone, String type, String code) {
        return code != null && !code.isEmpty() && code.equals(captchas.get(phone + "/" + type)) && captchas.remove(phone + "/" + type) != null;
    }

    private String next() { return "" + ++seq; }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private Item add(String kind, User u, String status, String... kv) {
        Item it = new Item(kind, next(), u, status, ++clock);
        for (int i = 0; i < kv.length; i += 2) it.f.put(kv[i], kv[i + 1]);
        items.add(it);
        return it;
    }

    private Stream<Item> items(String kind, User u) {
        return items.stream().filter(i -> i.kind.equals(kind) && i.user == u).sorted((a, b) -> b.time - a.time);
    }

    private Item item(String kind, User u, String id) {
        return items(kind, u).filter(i -> i.id.equals(id)).findFirst().orElse(null);
    }

    private void record(User u, String type, String amount, String remark, String source, String sourceType) {
        add("record", u, type, "type", type, "broker_ID", u.id, "amount", amount, "remark", remark, "source_ID", source,
                "source_TYPE", sourceType, "input_DATE", now());
    }

    private void message(User u, String type, String content) {
        add("message", u, "0", "type", type, "sub_type", "", "content", content, "name", u.truename, "mobile", u.mobile,
                "email", "", "shop_id", u.id, "send_id", "0", "ifdeleted", "0", "input_date", now(), "see_date", "");
    }

    private Item recharge(User u, String amount, String source) {
        return add("recharge", u, "0", "amount", new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "source", source, "input_DATE", now());
    }

    // ---- files ----

    private void write(String name, byte[] data) throws IOException {
        Path f = dir.resolve(name);
        Files.write(f, data);
        f.toFile().deleteOnExit();
    }

    private static String apk(int code) { return "allhouseagent-" + code + ".apk"; }

    private static byte[] apkBytes(int code) {
        byte[] b = new byte[64 * 1024];
        new Random(code).nextBytes(b);
        return b;
    }

    /** A PNG of one colour with a lighter band, made here (no image library needed). */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream(), z = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            int c = y > h / 3 && y < h * 2 / 3 ? rgb | 0x808080 : rgb;
            for (int x = 0; x < w; x++) raw.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
        }
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- for tests: seeding, reading, and the outside services' part ----

    /** Back to an empty world (the city data stays). */
    public synchronized void reset() {
        users.clear();
        sessions.clear();
        captchas.clear();
        houses.clear();
        items.clear();
        versionCode = 1;
        versionName = "1.0";
    }

    public synchronized User addUser(String phone, String pass, String name) {
        User u = new User(next(), phone, pass, name);
        users.put(phone, u);
        return u;
    }

    public synchronized User user(String phone) { return users.get(phone); }

    /** A new session for the user, as login gives; null if the key is unknown or ended, for sessionUser. */
    public synchronized String newSession(String phone) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, users.get(phone));
        return key;
    }

    public synchronized User sessionUser(String key) { return sessions.get(key); }

    /** The last captcha "sent" by SMS to the phone for the verifytype ("1" register, "2" password and payment). */
    public synchronized String captcha(String phone, String type) { return captchas.get(phone + "/" + type); }

    /**
     * A listing of the user's, on the shelf, with one photo; kind "sale" or "rent"; fields as the app sends them
     * (e.g. "TITLE", "...", "PRICE", "120"), the rest from SEED. With HOUSEMAN, MOBILE and ADDRESS it is in review.
     */
    public synchronized House addListing(String phone, String kind, String... fields) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < SEED.length; i += 2) p.put(SEED[i], SEED[i + 1]);
        p.put("PRICE", kind.equals("sale") ? "150" : "3000");
        for (int i = 0; i < fields.length; i += 2) p.put(fields[i], fields[i + 1]);
        p.put("BUILD_IMG01", base + "/files/sample.png");
        House h = save(new House(next(), kind, users.get(phone)), p);
        if (!h.get("HOUSEMAN").isEmpty()) h.ifReal = "0";
        return h;
    }

    public synchronized House house(String id) { return houses.get(id); }

    /** The back office's review: ifReal "1" approved, "2" rejected; the publisher gets a message. */
    public synchronized void review(String houseId, String ifReal) {
        House h = houses.get(houseId);
        h.ifReal = ifReal;
        message(h.owner, "审核消息", "您的房源「" + h.get("TITLE") + "」" + (ifReal.equals("1") ? "已通过审核" : "未通过审核"));
    }

    /** A message to the user, as the stand-in writes them. */
    public synchronized void message(String phone, String type, String content) { message(users.get(phone), type, content); }

    /** The user's items of a kind, newest first: record, message, broker, decoration, overseas, recharge. */
    public synchronized List<Item> items(String kind, String phone) {
        return items(kind, users.get(phone)).collect(Collectors.toList());
    }

    /** A recharge order as insertRecharge makes it (unpaid); answers its id. */
    public synchronized String newRecharge(String phone, String amount) { return recharge(users.get(phone), amount, "0").id; }

    /** WeChat Pay's part: the order is paid; the balance is credited and an income record written. */
    public synchronized void markPaid(String orderId) {
        Item o = items.stream().filter(i -> i.kind.equals("recharge") && i.id.equals(orderId)).findFirst().orElseThrow();
        if (!o.status.equals("0")) return;
        o.status = "1";
        o.user.balance = o.user.balance.add(new BigDecimal(o.f.get("amount")));
        record(o.user, "0", o.f.get("amount"), o.f.get("source").equals("1") ? "支付宝充值" : "微信充值", o.id, "recharge");
    }

    /** The back office accepts an order (broker, decoration or overseas); its user gets a message. */
    public synchronized void acceptOrder(String orderId) {
        Item o = items.stream().filter(i -> i.id.equals(orderId) && "broker decoration overseas".contains(i.kind)).findFirst().orElseThrow();
        o.status = "1";
        message(o.user, "订单消息", "您的订单(编号" + o.id + ")已受理");
    }

    /** A newer app version: getAndroidLatestVersion answers it and its file is served. */
    public synchronized void publishVersion(int code, String name) throws IOException {
        write(apk(code), apkBytes(code));
        versionCode = code;
        versionName = name;
    }
}
