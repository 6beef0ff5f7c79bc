// Stand-in for the app's backend (test and development use only): answers every call the app makes,
// keeping its state in memory, seeded from stubs/server/seed.json.
package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in backend. It listens on https://127.0.0.1:443 and http://127.0.0.1:80 (same answers on
 * both; only 127.0.0.1 is bound) for the hosts test.server.example, m.server.example,
 * update.server.example, updates.example and www.vendor.example, which the JVM reaches through
 * -Djdk.net.hosts.file=stubs/server/hosts and trusts through
 * -Djavax.net.ssl.trustStore=stubs/server/server.jks -Djavax.net.ssl.trustStorePassword=changeit.
 *
 * <p>Paths: /ygmy/app/1.0/salon/&lt;call&gt; and /ygads/api/1.0/&lt;call&gt; (every call under both),
 * /images/&lt;name&gt;.png (a solid-colour PNG), .../android_update.json and .../meiyue-&lt;ver&gt;.apk (update
 * check and download), any path on www.vendor.example (a small HTML page).
 *
 * <p>Java API:
 * <ul>
 * <li>{@code static StandInServer start()} starts it once per JVM, seeded; a second call returns the
 * running instance. If a copy loaded by another class loader (another Robolectric sandbox) holds the
 * ports, that copy is stopped and this one starts freshly seeded (and the same happens the other way
 * round when that copy's start() is called again). Paths come from the system properties
 * standin.seed (default stubs/server/seed.json), standin.keystore (default stubs/server/server.jks),
 * standin.keystorePassword (changeit), ports from standin.httpsPort (443) / standin.httpPort (80).</li>
 * <li>{@code void stop()}; {@code void reset()} drops all state and reseeds.</li>
 * <li>{@code String captchaCode(String sessionId)}, {@code String lastCaptchaCode()},
 * {@code String lastSessionId()}, {@code String smsCode(String phone)} (latest issued);
 * captchas and SMS codes are also printed to System.out.</li>
 * <li>{@code void markTradePaid(String outTradeNo)} (a trade number or an order id: its latest trade),
 * {@code String lastTradeNo()}, {@code String tradeState(String outTradeNo)}.</li>
 * <li>{@code void setOfferedVersion(String verName, int verCode)}: what the update JSON offers (by
 * default the seed's 1.0.0 / 1, so no update is offered).</li>
 * <li>{@code void setOrderStatus(String orderId, String status)}: moves an order (e.g. PD to CP);
 * {@code String addOrder(String phone, String salonId, String status)} adds one (no staff booked);
 * {@code void addFavorite(String phone, String salonId)}.</li>
 * <li>Read-only copies for assertions: {@code Map<String,String> user(String phone)} (phone, password,
 * nickname, gender, email, device_token; null if unknown), {@code Map<String,Integer> devices()} (device
 * ids seen on users/query/?userid= with their visit counts), {@code List<String> favorites(String phone)} (salon ids),
 * {@code List<Map<String,String>> orders(String phone)} (order_id, order_status, deleted, salon_id,
 * assistant_id, barber_id), {@code List<Map<String,String>> salonApplications()},
 * {@code Map<String,String> wxBindings()} (salon id to wx_code), {@code List<Map<String,String>>
 * feedbacks()}.</li>
 * <li>{@code static void main(String[])} starts it and keeps running.</li>
 * </ul>
 *
 * <p>Error answers: status 400/401/404/409 with {svc_type, err_code, err_msg}. Codes: 40001 bad request,
 * 40400 unknown path, 40401 unknown salon, 40402 unknown staff, 40403 unknown order, 40404 no tip
 * trade, 42011 not logged in, 42012 login expired, 42021 wrong captcha, 42022 wrong SMS code, 42031
 * wrong user name or password, 42032 phone already registered, 42033 phone not registered, 42034 wrong
 * password, 42041 wrong shopkeeper account or password, 42042 shopkeeper not logged in, 42051 time
 * already booked, 42052 order status does not allow this, 50000 server fault.
 */
public final class StandInServer {
    static final String IMAGE_BASE = "https://m.server.example/images/";
    private static final String SALON_BASE = "/ygmy/app/1.0/salon/";
    private static final String ADS_BASE = "/ygads/api/1.0/";
    private static final String LISTENER_PREFIX = "standin-listener-";
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static StandInServer instance;

    private final List<Http.Listener> listeners = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-worker");
        t.setDaemon(true);
        return t;
    });
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> imageCache = new HashMap<>();
    private Map<String, Object> seed;

    // ---- state (guarded by this) ----
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> userTokens = new HashMap<>();
    private final Map<String, String> salonTokens = new HashMap<>();
    private final Map<String, Salon> salons = new LinkedHashMap<>();
    private final Map<String, Staff> staff = new LinkedHashMap<>();
    private final Map<String, String[]> shopkeepers = new LinkedHashMap<>();
    private final List<String[]> banners = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Set<String>> favorites = new HashMap<>();
    private final Set<String> reservations = new HashSet<>();
    private final Map<String, Trade> trades = new LinkedHashMap<>();
    private final List<Map<String, String>> applications = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final Map<String, String> wxBindings = new LinkedHashMap<>();
    private final Map<String, Integer> devices = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private String lastCaptcha, lastSessionId, lastTrade, offeredName;
    private int offeredCode, nextOrder, nextTrade;

    static final class User {
        String phone, password, nickname, gender, email, deviceToken = "";
    }

    static final class Session {
        String id, captcha, user, salon;
        final Map<String, String> sms = new HashMap<>();
    }

    static final class Salon {
        String id, name, addr, tel, floorPrice, intro;
        double lat, lon;
        List<String> images;
        final List<Staff> staff = new ArrayList<>();
    }

    static final class Staff {
        String id, salonId, position, name, title, grade, price, timeSlot, intro, registerTime;
        int serviceCount;
        List<String> images;
    }

    static final class Order {
        String id, user, salonId, assistantId = "", aDate = "", aTime = "", barberId = "", bDate = "", bTime = "";
        String status, created, confirm, reviewDate;
        boolean deleted;
        Map<String, Object> reviews;
    }

    static final class Trade {
        String no, orderId, state = "NOTPAY";
        double fee;
    }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private StandInServer() {
    }

    // ===================================================================== lifecycle

    public static synchronized StandInServer start() {
        if (instance != null && instance.running()) return instance;
        System.setProperty("java.awt.headless", "true");
        // A copy from another class loader (another Robolectric sandbox) may hold the ports: stop it.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith(LISTENER_PREFIX) && t.isAlive()) {
                t.interrupt();
                try {
                    t.join(3000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        StandInServer s = new StandInServer();
        try {
            s.seed = Json.object(new String(Files.readAllBytes(Paths.get(prop("standin.seed", "stubs/server/seed.json"))),
                    StandardCharsets.UTF_8));
            if (s.seed == null) throw new IllegalStateException("seed file is not a JSON object");
            s.reset();
            InetAddress local = InetAddress.getByName(prop("standin.bind", "127.0.0.1"));
            int httpsPort = Integer.parseInt(prop("standin.httpsPort", "443"));
            int httpPort = Integer.parseInt(prop("standin.httpPort", "80"));
            char[] pw = prop("standin.keystorePassword", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance(new File(prop("standin.keystore", "stubs/server/server.jks")), pw);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            ServerSocket tls = ssl.getServerSocketFactory().createServerSocket();
            tls.setReuseAddress(true);
            tls.bind(new InetSocketAddress(local, httpsPort), 64);
            ServerSocket plain = new ServerSocket();
            plain.setReuseAddress(true);
            try {
                plain.bind(new InetSocketAddress(local, httpPort), 64);
            } catch (IOException e) {
                tls.close();
                throw e;
            }
            s.listeners.add(new Http.Listener(LISTENER_PREFIX + "https-" + httpsPort, tls, "https", s.pool, s::handle));
            s.listeners.add(new Http.Listener(LISTENER_PREFIX + "http-" + httpPort, plain, "http", s.pool, s::handle));
            for (Http.Listener l : s.listeners) l.start();
            log("listening on https://" + local.getHostAddress() + ":" + httpsPort + " and http://" + local.getHostAddress() + ":" + httpPort);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
        instance = s;
        return s;
    }

    /** True while both listeners accept; a copy in another class loader may have stopped them. */
    private boolean running() {
        if (listeners.isEmpty()) return false;
        for (Http.Listener l : listeners) if (!l.isAlive()) return false;
        return true;
    }

    public void stop() {
        synchronized (StandInServer.class) {
            for (Http.Listener l : listeners) l.interrupt();
            listeners.clear();
            pool.shutdownNow();
            if (instance == this) instance = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start();
        for (Http.Listener l : s.listeners) l.join();
    }

    private static String prop(String key, String def) {
        return System.getProperty(key, def);
    }

    private static void log(String line) {
        System.out.println("[standin] " + line);
    }

    /** Drops all state and reseeds from the data file. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        users.clear(); sessions.clear(); userTokens.clear(); salonTokens.clear(); salons.clear(); staff.clear();
        shopkeepers.clear(); banners.clear(); orders.clear(); favorites.clear(); reservations.clear(); trades.clear();
        applications.clear(); feedbacks.clear(); wxBindings.clear(); devices.clear(); lastSms.clear();
        lastCaptcha = lastSessionId = lastTrade = null;
        nextOrder = 5001;
        nextTrade = 1;
        Map<String, Object> v = (Map<String, Object>) seed.get("version");
        offeredName = str(v, "ver_name");
        offeredCode = Integer.parseInt(str(v, "ver_code"));
        for (Map<String, Object> m : list(seed, "salons")) {
            Salon s = new Salon();
            s.id = str(m, "id"); s.name = str(m, "name"); s.addr = str(m, "addr"); s.tel = str(m, "tel");
            s.floorPrice = str(m, "floor_price"); s.intro = str(m, "intro");
            s.lat = Double.parseDouble(str(m, "lat")); s.lon = Double.parseDouble(str(m, "lon"));
            s.images = (List<String>) m.get("images");
            for (Map<String, Object> k : list(m, "staff")) {
                Staff t = new Staff();
                t.id = str(k, "id"); t.salonId = s.id; t.position = str(k, "position"); t.name = str(k, "name");
                t.title = str(k, "title"); t.grade = str(k, "grade"); t.price = str(k, "price");
                t.timeSlot = str(k, "time_slot"); t.intro = str(k, "intro"); t.registerTime = str(k, "register_time");
                t.serviceCount = Integer.parseInt(str(k, "service_count"));
                t.images = (List<String>) k.get("images");
                s.staff.add(t);
                staff.put(t.id, t);
            }
            salons.put(s.id, s);
        }
        for (Map<String, Object> m : list(seed, "shopkeepers")) {
            shopkeepers.put(str(m, "un"), new String[] {str(m, "pw"), str(m, "salon_id")});
        }
        for (Map<String, Object> m : list(seed, "users")) {
            User u = new User();
            u.phone = str(m, "phone"); u.password = str(m, "pw"); u.nickname = str(m, "nickname");
            u.gender = str(m, "gender"); u.email = str(m, "email");
            users.put(u.phone, u);
        }
        for (Map<String, Object> m : list(seed, "banners")) banners.add(new String[] {str(m, "image"), str(m, "ad_url")});
        LocalDateTime now = LocalDateTime.now();
        for (Map<String, Object> m : list(seed, "orders")) {
            String day = LocalDate.now().plusDays(Long.parseLong(str(m, "day"))).toString();
            Order o = newOrder(str(m, "user"), str(m, "salon"), now.plusDays(Long.parseLong(str(m, "day")) - 3));
            o.assistantId = str(m, "assistant"); o.aTime = str(m, "atime"); o.aDate = o.assistantId.isEmpty() ? "" : day;
            o.barberId = str(m, "barber"); o.bTime = str(m, "btime"); o.bDate = o.barberId.isEmpty() ? "" : day;
            o.status = str(m, "status");
            if (m.get("reviews") != null) {
                o.reviews = reviews((Map<String, Object>) m.get("reviews"), o);
                o.reviewDate = day;
            }
            book(o);
        }
    }

    // ===================================================================== Java API for tests

    public synchronized String captchaCode(String sessionId) {
        Session s = sessions.get(sessionId);
        return s == null ? null : s.captcha;
    }

    public synchronized String lastCaptchaCode() {
        return lastCaptcha;
    }

    public synchronized String lastSessionId() {
        return lastSessionId;
    }

    public synchronized String smsCode(String phone) {
        return lastSms.get(phone);
    }

    public synchronized void markTradePaid(String outTradeNo) {
        Trade t = trade(outTradeNo);
        if (t == null) throw new IllegalArgumentException("no trade " + outTradeNo);
        t.state = "SUCCESS";
        log("trade " + t.no + " of order " + t.orderId + " marked SUCCESS");
    }

    public synchronized String lastTradeNo() {
        return lastTrade;
    }

    public synchronized String tradeState(String outTradeNo) {
        Trade t = trade(outTradeNo);
        return t == null ? null : t.state;
    }

    public synchronized void setOfferedVersion(String verName, int verCode) {
        offeredName = verName;
        offeredCode = verCode;
    }

    public synchronized void setOrderStatus(String orderId, String status) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.status = status;
    }

    /** Sets how many minutes a staff member's service takes (its time_slot). */
    public synchronized void setTimeSlot(String staffId, String minutes) {
        Staff t = staff.get(staffId);
        if (t == null) throw new IllegalArgumentException("no staff " + staffId);
        t.timeSlot = minutes;
    }

    /** Adds an order of the user at the salon, with no staff booked, in the given status; returns its id. */
    public synchronized String addOrder(String phone, String salonId, String status) {
        Order o = newOrder(phone, salonId, LocalDateTime.now());
        o.status = status;
        return o.id;
    }

    public synchronized Map<String, String> user(String phone) {
        User u = users.get(phone);
        if (u == null) return null;
        Map<String, String> m = new LinkedHashMap<>();
        m.put("phone", u.phone); m.put("password", u.password); m.put("nickname", u.nickname);
        m.put("gender", u.gender); m.put("email", u.email); m.put("device_token", u.deviceToken);
        return m;
    }

    /** Device ids seen on users/query/?userid= with their visit counts. */
    public synchronized Map<String, Integer> devices() {
        return new LinkedHashMap<>(devices);
    }

    /** Adds the salon to the user's favourites. */
    public synchronized void addFavorite(String phone, String salonId) {
        favorites.computeIfAbsent(phone, k -> new LinkedHashSet<>()).add(salon(salonId).id);
    }

    public synchronized List<String> favorites(String phone) {
        return new ArrayList<>(favorites.getOrDefault(phone, Collections.emptySet()));
    }

    public synchronized List<Map<String, String>> orders(String phone) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.user.equals(phone)) continue;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("order_id", o.id); m.put("order_status", o.status); m.put("deleted", String.valueOf(o.deleted));
            m.put("salon_id", o.salonId); m.put("assistant_id", o.assistantId); m.put("barber_id", o.barberId);
            l.add(m);
        }
        return l;
    }

    public synchronized List<Map<String, String>> salonApplications() {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> m : applications) l.add(new LinkedHashMap<>(m));
        return l;
    }

    public synchronized Map<String, String> wxBindings() {
        return new LinkedHashMap<>(wxBindings);
    }

    public synchronized List<Map<String, String>> feedbacks() {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> m : feedbacks) l.add(new LinkedHashMap<>(m));
        return l;
    }

    // ===================================================================== dispatch

    private void handle(Http.Exchange ex) {
        long t0 = System.nanoTime();
        String svc = ex.path;
        try {
            String p = ex.path;
            String api = p.startsWith(SALON_BASE) ? p.substring(SALON_BASE.length())
                    : p.startsWith(ADS_BASE) ? p.substring(ADS_BASE.length()) : null;
            if (api != null) {
                while (api.endsWith("/")) api = api.substring(0, api.length() - 1);
                svc = api;
                Map<String, Object> answer;
                synchronized (this) {
                    answer = api(api, ex);
                }
                if (answer != null) json(ex, 200, answer);
            } else if (p.startsWith("/images/") && p.endsWith(".png")) {
                image(ex, p.substring(8, p.length() - 4));
            } else if (p.endsWith("/android_update.json")) {
                synchronized (this) {
                    update(ex);
                }
            } else if (p.endsWith(".apk")) {
                apk(ex);
            } else if (ex.host.equals("www.vendor.example")) {
                vendorPage(ex);
            } else {
                throw new ApiError(404, "40400", "unknown path " + p);
            }
        } catch (ApiError e) {
            json(ex, e.status, Json.obj("svc_type", svc, "err_code", e.code, "err_msg", e.getMessage()));
        } catch (RuntimeException e) {
            json(ex, 500, Json.obj("svc_type", svc, "err_code", "50000", "err_msg", String.valueOf(e)));
        }
        log(ex.status + " " + ex.method + " " + ex.scheme + "://" + ex.host + ex.path
                + (ex.rawQuery.isEmpty() ? "" : "?" + ex.rawQuery) + " (" + (System.nanoTime() - t0) / 1000000 + " ms)"
                + (ex.status >= 400 ? " " + new String(ex.out, StandardCharsets.UTF_8) : ""));
    }

    private Map<String, Object> api(String api, Http.Exchange ex) {
        switch (api) {
            case "anonymous/getimgvc": return captcha(ex);
            case "anonymous/getsmsvc": return sms(ex);
            case "users/login": return login(ex);
            case "users/register": return register(ex);
            case "users/query": return userQuery(ex);
            case "users/update": return userUpdate(ex);
            case "users/feedback": return feedback(ex);
            case "password/reset": return passwordReset(ex);
            case "password/change": return passwordChange(ex);
            case "salons/query": return salonList(ex, false);
            case "salons/search": return salonList(ex, true);
            case "salons/detail": return salonDetail(ex);
            case "salons/login": return salonLogin(ex);
            case "salons/register": return salonRegister(ex);
            case "salons/bindwx": return bindWx(ex);
            case "staffs/query": return staffQuery(ex);
            case "staffs/reserve": return staffReserve(ex);
            case "staffs/review": return staffReview(ex);
            case "favorites/query": return favoritesQuery(ex);
            case "favorites/add": return favoriteChange(ex, true);
            case "favorites/delete": return favoriteChange(ex, false);
            case "orders/create": return orderCreate(ex);
            case "orders/query": return orderQuery(ex);
            case "orders/cancel": return orderCancel(ex);
            case "orders/delete": return orderDelete(ex);
            case "orders/review": return orderReview(ex);
            case "orders/paywxtips": return payTips(ex);
            case "orders/getwxtipsresult": return tipsResult(ex);
            case "ads/getbanners": return bannerList(api);
            default: throw new ApiError(404, "40400", "unknown call " + api);
        }
    }

    // ===================================================================== anonymous, users, passwords

    private Map<String, Object> captcha(Http.Exchange ex) {
        Session s = new Session();
        s.id = hex(16);
        s.captcha = digits(4);
        sessions.put(s.id, s);
        lastCaptcha = s.captcha;
        lastSessionId = s.id;
        log("captcha for session " + s.id + ": " + s.captcha);
        ex.contentType = "image/png";
        ex.out = Images.captcha(s.captcha, random.nextLong());
        ex.setCookie = "sessionid=" + s.id + "; Path=/";
        return null;
    }

    /** The ssnid of the latest sign-in (the stand-in serves one device). */
    private String lastUserToken;

    private Map<String, Object> sms(Http.Exchange ex) {
        Session s = sessions.get(ex.cookie("sessionid"));
        String phone = ex.query("ph");
        if (phone == null || phone.isEmpty()) {
            // The profile screen asks without a query: the code goes to the logged-in user's phone.
            // Its only cookie is the sessionid of the captcha it has just loaded (image requests carry
            // no cookie), so an unbound session belongs to the user who signed in last.
            if (s != null && s.user == null && userTokens.containsKey(lastUserToken)) s.user = userTokens.get(lastUserToken);
            User u = user(ex, true);
            phone = u.phone;
            if (s == null) throw new ApiError(400, "42021", "no captcha session");
        } else {
            checkCaptcha(s, ex.query("vc"));
            checkPhone(phone);
        }
        // The code is only stored in this session and for smsCode(). No text message goes to the
        // phone, so a client gets the code from the log line or from the test API.
        String code = digits(6);
        s.sms.put(phone, code);
        lastSms.put(phone, code);
        log("SMS code for " + phone + ": " + code);
        return Json.obj("svc_type", "anonymous/getsmsvc", "ph", phone);
    }

    private Map<String, Object> login(Http.Exchange ex) {
        Map<String, Object> b = body(ex);
        Session s = sessions.get(ex.cookie("sessionid"));
        checkCaptcha(s, str(b, "vc"));
        User u = users.get(str(b, "un"));
        if (u == null || !u.password.equals(str(b, "pw"))) throw new ApiError(401, "42031", "wrong user name or password");
        u.deviceToken = str(b, "dtn");
        return signIn(ex, s, u, "users/login");
    }

    private Map<String, Object> register(Http.Exchange ex) {
        Map<String, Object> b = body(ex);
        Session s = sessions.get(ex.cookie("sessionid"));
        String phone = str(b, "un");
        checkPhone(phone);
        if (!str(b, "pw").matches("\\w{6,16}")) throw new ApiError(400, "40001", "bad password");
        if (users.containsKey(phone)) throw new ApiError(409, "42032", "phone already registered");
        checkSms(s, phone, str(b, "smsvc"));
        User u = new User();
        u.phone = phone; u.password = str(b, "pw"); u.nickname = ""; u.gender = "secret"; u.email = "";
        u.deviceToken = str(b, "dtn");
        users.put(phone, u);
        return signIn(ex, s, u, "users/register");
    }

    private Map<String, Object> signIn(Http.Exchange ex, Session s, User u, String svc) {
        String token = hex(16);
        userTokens.put(token, u.phone);
        lastUserToken = token;
        s.user = u.phone;
        ex.setCookie = "ssnid=" + token + "; Path=/";
        return Json.obj("svc_type", svc, "user_info", userInfo(u));
    }

    private Map<String, Object> userQuery(Http.Exchange ex) {
        String device = ex.query("userid");
        User u = user(ex, device == null);
        Map<String, Object> r = Json.obj("svc_type", "users/query");
        if (device != null) {
            devices.merge(device, 1, Integer::sum);
            r.put("userid", device);
            r.put("visits", devices.get(device));
        }
        if (u != null) r.put("user_info", userInfo(u));
        return r;
    }

    private Map<String, Object> userUpdate(Http.Exchange ex) {
        User u = user(ex, true);
        Session s = sessions.get(ex.cookie("sessionid"));
        Map<String, Object> b = body(ex);
        String em = str(b, "em"), gd = str(b, "gd"), vc = str(b, "vc"), sms = str(b, "smsvc"), ph = str(b, "ph");
        boolean emailChanged = !u.email.isEmpty() && !u.email.equals(em), phoneChanged = !u.phone.equals(ph);
        if (!vc.isEmpty() || emailChanged || phoneChanged || !sms.isEmpty()) checkCaptcha(s, vc);
        if (emailChanged && !u.password.equals(str(b, "pw"))) throw new ApiError(401, "42034", "wrong password");
        // The SMS code proves the phone on record, to which the profile screen has it sent.
        if (phoneChanged || !sms.isEmpty()) checkSms(s, u.phone, sms);
        if (!em.isEmpty() && !em.matches("^\\w+@\\w+(\\.\\w+)+$")) throw new ApiError(400, "40001", "bad email");
        if (!gd.matches("male|female|secret")) throw new ApiError(400, "40001", "bad gender");
        if (phoneChanged) movePhone(u, ph);
        u.nickname = str(b, "nn");
        u.email = em;
        u.gender = gd;
        return Json.obj("svc_type", "users/update", "user_info", userInfo(u));
    }

    /** Moves the user to a new phone, with its sign-ins, sessions, favourites and orders. */
    private void movePhone(User u, String ph) {
        checkPhone(ph);
        if (users.containsKey(ph)) throw new ApiError(409, "42032", "phone already registered");
        String old = u.phone;
        users.remove(old);
        u.phone = ph;
        users.put(ph, u);
        userTokens.replaceAll((token, phone) -> phone.equals(old) ? ph : phone);
        for (Session x : sessions.values()) if (old.equals(x.user)) x.user = ph;
        for (Order o : orders.values()) if (o.user.equals(old)) o.user = ph;
        Set<String> f = favorites.remove(old);
        if (f != null) favorites.put(ph, f);
    }

    private Map<String, Object> feedback(Http.Exchange ex) {
        Map<String, Object> b = body(ex);
        if (str(b, "content").trim().isEmpty()) throw new ApiError(400, "40001", "empty feedback");
        User u = user(ex, false);
        Map<String, String> f = new LinkedHashMap<>();
        f.put("id", String.valueOf(feedbacks.size() + 1));
        f.put("contact", str(b, "contact"));
        f.put("content", str(b, "content"));
        f.put("user", u == null ? "" : u.phone);
        f.put("time", LocalDateTime.now().format(MINUTE));
        feedbacks.add(f);
        return Json.obj("svc_type", "users/feedback", "feedback_id", f.get("id"));
    }

    private Map<String, Object> passwordReset(Http.Exchange ex) {
        Map<String, Object> b = body(ex);
        Session s = sessions.get(ex.cookie("sessionid"));
        String phone = str(b, "ph");
        checkCaptcha(s, str(b, "vc"));
        checkSms(s, phone, str(b, "smsvc"));
        User u = users.get(phone);
        if (u == null) throw new ApiError(404, "42033", "phone not registered");
        if (!str(b, "npw").matches("\\w{6,16}")) throw new ApiError(400, "40001", "bad password");
        u.password = str(b, "npw");
        return Json.obj("svc_type", "password/reset", "ph", phone);
    }

    private Map<String, Object> passwordChange(Http.Exchange ex) {
        User u = user(ex, true);
        Map<String, Object> b = body(ex);
        checkCaptcha(sessions.get(ex.cookie("sessionid")), str(b, "vc"));
        if (!u.password.equals(str(b, "pw"))) throw new ApiError(401, "42034", "wrong password");
        if (!str(b, "npw").matches("\\w{6,16}")) throw new ApiError(400, "40001", "bad password");
        u.password = str(b, "npw");
        return Json.obj("svc_type", "password/change");
    }

    // ===================================================================== salons, shopkeepers, banners

    private Map<String, Object> salonList(Http.Exchange ex, boolean search) {
        double[] from = coordinate(ex);
        String keyword = search ? ex.query("keyword") : null;
        List<Salon> found = new ArrayList<>();
        String[] words = keyword == null ? new String[0] : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (Salon s : salons.values()) {
            String text = (s.name + " " + s.addr + " " + s.intro).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (all) found.add(s);
        }
        if (from != null) found.sort((a, c) -> Double.compare(km(a, from), km(c, from)));
        List<Object> out = new ArrayList<>();
        for (Salon s : page(found, ex)) out.add(salonJson(s, from));
        return Json.obj("svc_type", search ? "salons/search" : "salons/query", "salons", out);
    }

    private Map<String, Object> salonDetail(Http.Exchange ex) {
        return Json.obj("svc_type", "salons/detail", "salons", salonJson(salon(ex.query("salonid")), coordinate(ex)));
    }

    private Map<String, Object> salonLogin(Http.Exchange ex) {
        Map<String, Object> b = body(ex);
        Session s = sessions.get(ex.cookie("sessionid"));
        checkCaptcha(s, str(b, "vc"));
        String[] k = shopkeepers.get(str(b, "un"));
        if (k == null || !k[0].equals(str(b, "pw"))) throw new ApiError(401, "42041", "wrong shopkeeper account or password");
        checkSms(s, str(b, "un"), str(b, "smsvc"));
        s.salon = k[1];
        String token = hex(16);
        salonTokens.put(token, k[1]);
        ex.setCookie = "ssnid=" + token + "; Path=/";
        return Json.obj("svc_type", "salons/login", "salon_id", k[1], "salon_name", salons.get(k[1]).name);
    }

    private Map<String, Object> salonRegister(Http.Exchange ex) {
        Map<String, Object> b = body(ex);
        checkCaptcha(sessions.get(ex.cookie("sessionid")), str(b, "vc"));
        if (str(b, "sn").trim().isEmpty() || str(b, "ad").trim().isEmpty()) throw new ApiError(400, "40001", "salon name and address needed");
        if (!str(b, "ph").matches("[0-9-]{7,20}")) throw new ApiError(400, "40001", "bad phone number");
        Map<String, String> a = new LinkedHashMap<>();
        a.put("id", String.valueOf(applications.size() + 1));
        for (String key : new String[] {"sn", "ad", "ph", "en", "qq", "rc"}) a.put(key, str(b, key));
        a.put("status", "pending");
        a.put("time", LocalDateTime.now().format(MINUTE));
        applications.add(a);
        return Json.obj("svc_type", "salons/register", "application_id", a.get("id"));
    }

    private Map<String, Object> bindWx(Http.Exchange ex) {
        Session s = sessions.get(ex.cookie("sessionid"));
        String salonId = salonTokens.get(String.valueOf(ex.cookie("ssnid")));
        if (salonId == null && s != null) salonId = s.salon;
        if (salonId == null) throw new ApiError(401, "42042", "shopkeeper not logged in");
        String code = str(body(ex), "wx_code");
        if (code.isEmpty()) throw new ApiError(400, "40001", "wx_code needed");
        wxBindings.put(salonId, code);
        return Json.obj("svc_type", "salons/bindwx", "salon_id", salonId);
    }

    private Map<String, Object> bannerList(String svc) {
        List<Object> out = new ArrayList<>();
        for (String[] b : banners) out.add(Json.obj("img_url", IMAGE_BASE + b[0] + ".png", "ad_url", b[1]));
        return Json.obj("svc_type", svc, "banners", out);
    }

    // ===================================================================== staff

    private Map<String, Object> staffQuery(Http.Exchange ex) {
        Salon s = salon(ex.query("salonid"));
        List<Object> assistants = new ArrayList<>(), barbers = new ArrayList<>();
        for (Staff t : s.staff) {
            int served = t.serviceCount;
            for (Order o : orders.values()) {
                if (!o.status.equals("CC") && (t.id.equals(o.assistantId) || t.id.equals(o.barberId))) served++;
            }
            Map<String, Object> m = Json.obj("id", t.id, "name", t.name, "intro", t.intro, "staff_title", t.title,
                    "grade", t.grade, "price", t.price, "position", t.position, "register_time", t.registerTime,
                    "service_count", String.valueOf(served), "time_slot", t.timeSlot,
                    "image_url", IMAGE_BASE + t.images.get(0) + ".png", "image_url_list", urls(t.images));
            (t.position.equals("assistant") ? assistants : barbers).add(m);
        }
        return Json.obj("svc_type", "staffs/query", "assistant", assistants, "barber", barbers);
    }

    private Map<String, Object> staffReserve(Http.Exchange ex) {
        Staff t = staff(ex.query("staffid"), ex.query("salonid"));
        String date = String.valueOf(ex.query("querydate"));
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiError(400, "40001", "querydate must be yyyy-MM-dd");
        List<Object> slots = new ArrayList<>();
        for (String time : slots(t)) {
            slots.add(Json.obj(time, reservations.contains(t.id + "|" + date + "|" + time) ? "busy" : "free"));
        }
        return Json.obj("svc_type", "staffs/reserve", "staff_time_slot", slots);
    }

    private Map<String, Object> staffReview(Http.Exchange ex) {
        Staff t = staff(ex.query("staffid"), ex.query("salonid"));
        List<Object> out = new ArrayList<>();
        List<Order> reviewed = new ArrayList<>(orders.values());
        Collections.reverse(reviewed);
        for (Order o : reviewed) {
            if (o.reviews == null) continue;
            String p = t.id.equals(o.assistantId) ? "a" : t.id.equals(o.barberId) ? "b" : null;
            if (p == null) continue;
            User u = users.get(o.user);
            String name = u != null && !u.nickname.isEmpty() ? u.nickname : o.user.substring(0, 3) + "****" + o.user.substring(7);
            out.add(Json.obj("skill", o.reviews.get(p + "s"), "attitude", o.reviews.get(p + "a"),
                    "tips_flag", String.valueOf(((Double) o.reviews.get(p + "t")) > 0), "user_name", name,
                    "comments", o.reviews.get(p + "c"), "date", o.reviewDate));
        }
        return Json.obj("svc_type", "staffs/review", "reviews", out);
    }

    // ===================================================================== favourites

    private Map<String, Object> favoritesQuery(Http.Exchange ex) {
        User u = user(ex, true);
        double[] from = coordinate(ex);
        List<Object> out = new ArrayList<>();
        for (String id : favorites.getOrDefault(u.phone, Collections.emptySet())) out.add(salonJson(salons.get(id), from));
        return Json.obj("svc_type", "favorites/query", "salons", out);
    }

    private Map<String, Object> favoriteChange(Http.Exchange ex, boolean add) {
        User u = user(ex, true);
        Salon s = salon(str(body(ex), "salonid"));
        Set<String> f = favorites.computeIfAbsent(u.phone, k -> new LinkedHashSet<>());
        boolean changed = add ? f.add(s.id) : f.remove(s.id);
        return Json.obj("svc_type", add ? "favorites/add" : "favorites/delete", "salonid", s.id, "changed", changed);
    }

    // ===================================================================== orders and tips

    private Map<String, Object> orderCreate(Http.Exchange ex) {
        User u = user(ex, true);
        Map<String, Object> b = body(ex);
        Salon s = salon(str(b, "salonid"));
        String aId = str(b, "assistantid"), bId = str(b, "barberid");
        if (aId.isEmpty() && bId.isEmpty()) throw new ApiError(400, "40001", "choose an assistant or a hairdresser");
        String[][] roles = {{aId, "assistant", str(b, "assistantdate"), str(b, "assistanttime")},
            {bId, "barber", str(b, "barberdate"), str(b, "barbertime")}};
        for (String[] r : roles) {
            if (r[0].isEmpty()) continue;
            Staff t = staff(r[0], s.id);
            if (!t.position.equals(r[1])) throw new ApiError(404, "40402", "staff " + r[0] + " is no " + r[1]);
            if (!r[2].matches("\\d{4}-\\d{2}-\\d{2}") || !slots(t).contains(r[3])) {
                throw new ApiError(400, "40001", "no such time " + r[2] + " " + r[3]);
            }
            if (reservations.contains(t.id + "|" + r[2] + "|" + r[3])) {
                throw new ApiError(409, "42051", t.name + " is already booked at " + r[2] + " " + r[3]);
            }
        }
        Order o = newOrder(u.phone, s.id, LocalDateTime.now());
        o.assistantId = aId; o.aDate = aId.isEmpty() ? "" : roles[0][2]; o.aTime = aId.isEmpty() ? "" : roles[0][3];
        o.barberId = bId; o.bDate = bId.isEmpty() ? "" : roles[1][2]; o.bTime = bId.isEmpty() ? "" : roles[1][3];
        o.status = "PD";
        book(o);
        return Json.obj("svc_type", "orders/create", "order_id", o.id, "order_status", o.status, "confirm_code", o.confirm);
    }

    private Map<String, Object> orderQuery(Http.Exchange ex) {
        User u = user(ex, true);
        String status = ex.query("status");
        List<Order> found = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.user.equals(u.phone) || o.deleted) continue;
            if ("tobedone".equals(status) && !o.status.matches("PD|CF|PY|HP")) continue;
            if ("tobecomment".equals(status) && !o.status.equals("CP")) continue;
            found.add(o);
        }
        Collections.reverse(found);
        List<Object> out = new ArrayList<>();
        for (Order o : page(found, ex)) out.add(orderJson(o));
        return Json.obj("svc_type", "orders/query", "user_orders", out);
    }

    private Map<String, Object> orderCancel(Http.Exchange ex) {
        Order o = ownOrder(ex, str(body(ex), "orderid"));
        if (!o.status.matches("PD|CF|PY|HP")) throw new ApiError(409, "42052", "order " + o.id + " is " + o.status);
        o.status = "CC";
        reservations.remove(o.assistantId + "|" + o.aDate + "|" + o.aTime);
        reservations.remove(o.barberId + "|" + o.bDate + "|" + o.bTime);
        return Json.obj("svc_type", "orders/cancel", "user_orders", List.of(orderJson(o)));
    }

    private Map<String, Object> orderDelete(Http.Exchange ex) {
        Order o = ownOrder(ex, str(body(ex), "orderid"));
        if (!o.status.matches("CP|EX|CC|RJ|CL")) throw new ApiError(409, "42052", "order " + o.id + " is " + o.status);
        o.deleted = true;
        return Json.obj("svc_type", "orders/delete", "user_orders", new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> orderReview(Http.Exchange ex) {
        Map<String, Object> b = body(ex);
        Order o = ownOrder(ex, str(b, "orderid"));
        if (!o.status.equals("CP")) throw new ApiError(409, "42052", "order " + o.id + " is " + o.status);
        Object r = b.get("reviews");
        Map<String, Object> given = r instanceof Map ? (Map<String, Object>) r : r instanceof String ? Json.object((String) r) : null;
        if (given == null) throw new ApiError(400, "40001", "reviews needed");
        o.reviews = reviews(given, o);
        o.reviewDate = LocalDate.now().toString();
        o.status = "CL";
        return Json.obj("svc_type", "orders/review", "order_id", o.id, "order_status", o.status);
    }

    private Map<String, Object> payTips(Http.Exchange ex) {
        Map<String, Object> b = body(ex);
        Order o = ownOrder(ex, str(b, "order_no"));
        double fee = num(b, "at", 0) + num(b, "bt", 0);
        if (!(fee > 0)) throw new ApiError(400, "40001", "no tip amount");
        Trade t = new Trade();
        t.no = "MY" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", nextTrade++);
        t.orderId = o.id;
        t.fee = fee;
        trades.put(t.no, t);
        lastTrade = t.no;
        log("tip trade " + t.no + " for order " + o.id + ": " + fee + " (NOTPAY)");
        // No payment service is contacted. The appid and partnerid are fixed strings, the prepayid
        // comes from the MD5 of the trade number, and the sign uses a fixed key, so none of these
        // values were issued by a payment provider. The trade stays NOTPAY until markTradePaid is
        // called.
        Map<String, Object> pay = Json.obj("appid", "wxstandin00000001", "partnerid", "1900000109",
                "prepayid", "wx" + md5(t.no).substring(0, 24), "noncestr", hex(8),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
        StringBuilder sign = new StringBuilder();
        for (String k : new String[] {"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
            sign.append(k).append('=').append(pay.get(k)).append('&');
        }
        pay.put("sign", md5(sign + "key=standin").toUpperCase(Locale.ROOT));
        pay.put("out_trade_no", t.no);
        return Json.obj("svc_type", "orders/paywxtips", "prepay_info", pay);
    }

    private Map<String, Object> tipsResult(Http.Exchange ex) {
        Trade t = trade(String.valueOf(ex.query("orderid")));
        if (t == null) throw new ApiError(404, "40404", "no tip trade for order " + ex.query("orderid"));
        return Json.obj("svc_type", "orders/getwxtipsresult", "query_result",
                Json.obj("trade_state", t.state, "out_trade_no", t.no, "order_id", t.orderId, "total_fee", t.fee));
    }

    // ===================================================================== update, images, pages

    private void update(Http.Exchange ex) {
        String dir = ex.path.substring(0, ex.path.length() - "android_update.json".length());
        // The version offered is only the seed's or the one passed to setOfferedVersion. ver_size
        // is the length of the generated 64 KiB package, so it matches what the download link
        // returns.
        json(ex, 200, Json.obj("svc_type", "getapp/android_update", "ver_name", offeredName, "ver_code", offeredCode, "ver_size", String.valueOf(apkBytes(offeredName).length),
                "flag", "true", "desc", "美约 " + offeredName + " (" + offeredCode + ")",
                "url", ex.scheme + "://" + ex.host + dir + "meiyue-" + offeredName + ".apk"));
    }

    private void apk(Http.Exchange ex) {
        String name = ex.path.substring(ex.path.lastIndexOf('/') + 1);
        ex.contentType = "application/vnd.android.package-archive";
        ex.out = apkBytes(name.replaceFirst("^meiyue-", "").replaceFirst("\\.apk$", ""));
    }

    private static byte[] apkBytes(String version) {
        byte[] text = ("stand-in package of version " + version + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[64 * 1024];
        // Past its four fixed leading bytes, the buffer only repeats one line of text. An Android
        // package is a complete ZIP archive, so an installer cannot use these bytes.
        out[0] = 'P'; out[1] = 'K'; out[2] = 3; out[3] = 4;
        for (int i = 4; i < out.length; i++) out[i] = text[(i - 4) % text.length];
        return out;
    }

    private void image(Http.Exchange ex, String name) {
        if (!name.matches("[A-Za-z0-9_-]{1,64}")) throw new ApiError(404, "40400", "no image " + name);
        byte[] png;
        synchronized (imageCache) {
            // Any name that fits the pattern gets a generated 240 by 160 picture in one colour, so
            // no image name that passes the pattern check ever gives 404.
            png = imageCache.computeIfAbsent(name, n -> Images.solid(n, 240, 160));
        }
        ex.contentType = "image/png";
        ex.out = png;
    }

    private void vendorPage(Http.Exchange ex) {
        ex.contentType = "text/html; charset=utf-8";
        // Every path on this host returns the same small generated page, which shows only the path
        // with its markup characters removed.
        ex.out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>美约</title></head><body>"
                + "<h1>美约</h1><p>" + ex.path.replaceAll("[<>&\"]", "") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    // ===================================================================== helpers

    private static void json(Http.Exchange ex, int status, Map<String, Object> body) {
        ex.status = status;
        ex.contentType = "application/json; charset=utf-8";
        ex.out = Json.write(body).getBytes(StandardCharsets.UTF_8);
    }

    private Map<String, Object> body(Http.Exchange ex) {
        String text = ex.bodyText().trim();
        Map<String, Object> m = text.isEmpty() ? new LinkedHashMap<>() : Json.object(text);
        if (m == null) throw new ApiError(400, "40001", "body is not a JSON object");
        return m;
    }

    /** The caller: by ssnid (which also binds the request's sessionid to the user) or by sessionid. */
    private User user(Http.Exchange ex, boolean required) {
        String token = ex.cookie("ssnid");
        Session s = sessions.get(ex.cookie("sessionid"));
        User u = token == null ? null : users.get(userTokens.get(token));
        if (u != null && s != null) s.user = u.phone;
        if (u == null && s != null && s.user != null) u = users.get(s.user);
        if (u == null && required) {
            if (token != null && !userTokens.containsKey(token) && !salonTokens.containsKey(token)) {
                throw new ApiError(401, "42012", "login expired");
            }
            throw new ApiError(401, "42011", "not logged in");
        }
        return u;
    }

    private Order ownOrder(Http.Exchange ex, String orderId) {
        User u = user(ex, true);
        Order o = orders.get(orderId);
        if (o == null || o.deleted || !o.user.equals(u.phone)) throw new ApiError(404, "40403", "no order " + orderId);
        return o;
    }

    private static void checkCaptcha(Session s, String vc) {
        if (s == null || s.captcha == null || vc == null || !s.captcha.equalsIgnoreCase(vc.trim())) {
            throw new ApiError(400, "42021", "wrong captcha");
        }
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new ApiError(400, "40001", "bad phone number");
    }

    private static void checkSms(Session s, String phone, String code) {
        if (s == null || code == null || code.isEmpty() || !code.trim().equals(s.sms.get(phone))) {
            throw new ApiError(400, "42022", "wrong SMS code");
        }
    }

    private Salon salon(String id) {
        Salon s = salons.get(id == null ? "" : id.trim());
        if (s == null) throw new ApiError(404, "40401", "no salon " + id);
        return s;
    }

    private Staff staff(String id, String salonId) {
        Staff t = staff.get(id == null ? "" : id.trim());
        if (t == null || (salonId != null && !salonId.trim().isEmpty() && !t.salonId.equals(salonId.trim()))) {
            throw new ApiError(404, "40402", "no staff " + id + " in salon " + salonId);
        }
        return t;
    }

    private Trade trade(String key) {
        if (trades.containsKey(key)) return trades.get(key);
        Trade found = null;
        for (Trade t : trades.values()) if (t.orderId.equals(key)) found = t;
        return found;
    }

    /** Opening times of a staff member, 10:00 to 21:30 in steps of its time_slot minutes, ascending. */
    private static List<String> slots(Staff t) {
        int step;
        try {
            step = Math.max(15, Math.min(60, Integer.parseInt(t.timeSlot)));
        } catch (NumberFormatException e) {
            step = 30;
        }
        List<String> l = new ArrayList<>();
        for (int m = 10 * 60; m <= 21 * 60 + 30; m += step) l.add(String.format("%02d:%02d", m / 60, m % 60));
        return l;
    }

    private Order newOrder(String user, String salonId, LocalDateTime created) {
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.user = user;
        o.salonId = salonId;
        o.created = created.format(MINUTE);
        o.confirm = digits(6);
        orders.put(o.id, o);
        return o;
    }

    private void book(Order o) {
        if (!o.status.matches("PD|CF|PY|HP")) return;
        if (!o.assistantId.isEmpty()) reservations.add(o.assistantId + "|" + o.aDate + "|" + o.aTime);
        if (!o.barberId.isEmpty()) reservations.add(o.barberId + "|" + o.bDate + "|" + o.bTime);
    }

    /** All eight review keys (aa as at ac ba bs bt bc), stars as whole numbers and tips as numbers. */
    private static Map<String, Object> reviews(Map<String, Object> given, Order o) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String p : new String[] {"a", "b"}) {
            r.put(p + "a", Math.round(num(given, p + "a", 5)));
            r.put(p + "s", Math.round(num(given, p + "s", 5)));
            r.put(p + "t", num(given, p + "t", 0));
            r.put(p + "c", str(given, p + "c"));
        }
        return r;
    }

    private Map<String, Object> orderJson(Order o) {
        Salon s = salons.get(o.salonId);
        User u = users.get(o.user);
        Staff a = staff.get(o.assistantId), b = staff.get(o.barberId);
        int price = (a == null ? 0 : Integer.parseInt(a.price)) + (b == null ? 0 : Integer.parseInt(b.price));
        Map<String, Object> m = Json.obj("order_id", o.id, "consumer_name", u == null ? "" : u.nickname,
                "consumer_phone", o.user, "order_status", o.status, "confirm_code", o.confirm, "order_time", o.created,
                "order_price", String.valueOf(price), "is_paid", String.valueOf(o.status.equals("PY")),
                "salon_id", s.id, "salon_name", s.name, "salon_addr", s.addr);
        staffJson(m, "assistant_", a, o.aDate, o.aTime);
        staffJson(m, "barber_", b, o.bDate, o.bTime);
        if (o.reviews != null) m.put("order_reviews", o.reviews);
        return m;
    }

    private static void staffJson(Map<String, Object> m, String p, Staff t, String date, String time) {
        m.put(p + "id", t == null ? "" : t.id);
        if (t == null) return;
        m.put(p + "name", t.name);
        m.put(p + "date", date);
        m.put(p + "time", time);
        m.put(p + "price", t.price);
        m.put(p + "intro", t.intro);
        m.put(p + "time_slot", t.timeSlot);
        m.put(p + "image_url", IMAGE_BASE + t.images.get(0) + ".png");
        m.put(p + "image_url_list", urls(t.images));
    }

    private Map<String, Object> salonJson(Salon s, double[] from) {
        return Json.obj("salon_id", s.id, "salon_name", s.name, "salon_addr", s.addr,
                "image_url", IMAGE_BASE + s.images.get(0) + ".png", "floor_price", s.floorPrice,
                "distance", from == null ? "0.00" : String.format(Locale.ROOT, "%.2f", km(s, from)),
                "telephone", s.tel, "coordinate", s.lon + "," + s.lat, "salon_intro", s.intro, "image_url_list", urls(s.images));
    }

    private static List<Object> urls(List<String> names) {
        List<Object> l = new ArrayList<>();
        for (String n : names) l.add(Json.obj("url", IMAGE_BASE + n + ".png"));
        return l;
    }

    /**
     * {lat, lon} from coordinate=a,b. The app writes "lng,lat" in some calls and "lat,lng" in
     * others; a value beyond 90 in size is the longitude. Absent or 0,0 gives null.
     */
    private static double[] coordinate(Http.Exchange ex) {
        String c = ex.query("coordinate");
        if (c == null || !c.contains(",")) return null;
        try {
            double x = Double.parseDouble(c.split(",")[0].trim()), y = Double.parseDouble(c.split(",")[1].trim());
            if (x == 0 && y == 0) return null;
            return Math.abs(x) <= 90 && Math.abs(y) > 90 ? new double[] {x, y} : new double[] {y, x};
        } catch (NumberFormatException e) {
            throw new ApiError(400, "40001", "bad coordinate " + c);
        }
    }

    private static double km(Salon s, double[] from) {
        double dLat = Math.toRadians(s.lat - from[0]), dLon = Math.toRadians(s.lon - from[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(s.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** The range=S-E slice [S, E) of a list (whole list without a range). */
    private static <T> List<T> page(List<T> all, Http.Exchange ex) {
        String r = ex.query("range");
        if (r == null) return all;
        String[] se = r.split("-");
        try {
            int start = Integer.parseInt(se[0].trim()), end = Integer.parseInt(se[1].trim());
            if (start < 0 || end < start) throw new NumberFormatException();
            return all.subList(Math.min(start, all.size()), Math.min(end, all.size()));
        } catch (RuntimeException e) {
            throw new ApiError(400, "40001", "bad range " + r);
        }
    }

    private static Map<String, Object> userInfo(User u) {
        return Json.obj("phone", u.phone, "nickname", u.nickname, "gender", u.gender, "email", u.email);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    /** A JSON value as text: "" when absent or null, whole numbers without ".0". */
    private static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite()) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    private static double num(Map<String, Object> m, String key, double def) {
        Object v = m.get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null || v.toString().trim().isEmpty() ? def : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "40001", "bad number for " + key + ": " + v);
        }
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder h = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) h.append(String.format("%02x", x));
            return h.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
