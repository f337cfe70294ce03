/*
 * Stand-in for the app's back end. The app's URLs name placeholder hosts (*.example) that do not exist:
 * the API under /Api/ (AppSign, AppIndex, AppSelf, AppMessage, AppPay) and the photo host
 * (/api/person/filephoto64, /api/person/photo64, /photo/get/<name>). This one file answers all of them
 * on the JDK's com.sun.net.httpserver, with its state in memory, seeded from stubs/server/seed.json
 * (or the file named by the system property standin.seed). Replies are computed from the request and
 * the state. It routes by path whatever the host, so requests sent through http.proxyHost/proxyPort
 * (absolute URI in the request line) are answered too.
 *
 * Alone:  java stubs/server/standin/ServerStandIn.java [port]     (default port 8086)
 * Tests:  ServerStandIn s = ServerStandIn.start(0); ... s.origin() ... s.stop();
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ServerStandIn {
    static final String UNBOUND = "与设备没有绑定或者已经解除绑定";
    static final String PHOTO_URL = "http://photo.homeservice.example/photo/get/";

    static class Account {
        String id, phone, token, hxPwd, name = "", photo = "", careValue = "0", eggs = "0";
        String shownName() { return name.isEmpty() ? phone : name; }
    }

    record Bind(Account acc, String call) { }

    static class Pad {
        String padId, deviceCode, name, phone, photo, identityCard, detailAddress;
        boolean pushRight;
        final List<Bind> binds = new ArrayList<>();          // in bind order: the first is the manager
        final List<Map<String, Object>> reports = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<String> photos = new ArrayList<>();       // photos pushed with dailyPhoto

        Bind bindOf(Account a) { return binds.stream().filter(b -> b.acc() == a).findFirst().orElse(null); }
    }

    static class Todo {
        String id, content, padId, repeat;
        long setTime;   // epoch seconds
        Account owner;
    }

    /** Ends a request early with the given reply (missing parameter, unknown token, ...). */
    static class Stop extends RuntimeException {
        final Map<String, Object> reply;
        Stop(Map<String, Object> reply) { super(null, null, false, false); this.reply = reply; }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();   // by phone
    private final Map<String, Pad> pads = new LinkedHashMap<>();           // by padId
    private final Map<String, Todo> todos = new LinkedHashMap<>();         // by id
    private final Map<String, String> smsCodes = new HashMap<>();          // phone -> last code sent
    private final Map<String, byte[]> uploads = new HashMap<>();           // photo name -> bytes
    private final Set<String> seedPhotos = new HashSet<>();                // names served as a generated PNG
    private final List<String> feedback = new ArrayList<>();
    private List<Object> ads = new ArrayList<>(), articles = new ArrayList<>();
    private Map<String, Object> about = new LinkedHashMap<>();
    private int nextAccount = 1000, nextPad = 100, nextTodo = 1, nextUpload = 1;
    private final Random random = new Random();
    private HttpServer server;
    private ExecutorService pool;
    private boolean verbose;

    // ---------------------------------------------------------------- start, stop, test accessors

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port), seeded from the seed file. */
    public static ServerStandIn start(int port) {
        ServerStandIn s = new ServerStandIn();
        try {
            s.load(new String(Files.readAllBytes(Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json"))),
                    StandardCharsets.UTF_8));
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "server-stand-in"); t.setDaemon(true); return t; });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }
    public String origin() { return "http://127.0.0.1:" + port(); }
    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        ServerStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        s.verbose = true;
        System.out.println(s.origin());
    }

    /** The last SMS code AppSign/sendMessage made for this phone (null if none is pending). */
    public synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }

    /** The token of the account with this phone, or null. */
    public synchronized String token(String phone) {
        Account a = accounts.get(phone);
        return a == null ? null : a.token;
    }

    /** The photo names pushed to this pad with AppIndex/dailyPhoto, oldest first. */
    public synchronized List<String> padPhotos(String padId) {
        Pad p = pads.get(padId);
        return p == null ? new ArrayList<>() : new ArrayList<>(p.photos);
    }

    /** Makes (or reuses) the account of this phone and n new pads bound to it (push right on); returns its token. */
    public synchronized String accountWithPads(String phone, int n) {
        Account a = account(phone);
        for (int i = 0; i < n; i++, nextPad++) {
            Pad p = new Pad();
            p.padId = String.valueOf(nextPad);
            p.deviceCode = "AHJ" + (9000 + nextPad);
            p.name = "老人" + nextPad;
            p.phone = String.format("139%08d", nextPad);
            p.photo = "pad" + nextPad + ".png";
            p.identityCard = p.detailAddress = "";
            p.pushRight = true;
            p.binds.add(new Bind(a, "奶奶"));
            seedPhotos.add(p.photo);
            pads.put(p.padId, p);
        }
        return a.token;
    }

    // ---------------------------------------------------------------- seed

    @SuppressWarnings("unchecked")
    private void load(String text) {
        Map<String, Object> root = (Map<String, Object>) new JsonReader(text).value();
        collectPhotos(root);
        about = (Map<String, Object>) root.get("about");
        ads = (List<Object>) root.get("ads");
        articles = (List<Object>) root.get("articles");
        for (Object o : (List<Object>) root.get("accounts")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Account a = account(str(m, "phone"));
            a.id = str(m, "id"); a.name = str(m, "name"); a.photo = str(m, "photo");
            a.careValue = str(m, "careValue"); a.eggs = str(m, "eggs");
        }
        for (Object o : (List<Object>) root.get("pads")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Pad p = new Pad();
            p.padId = str(m, "padId"); p.deviceCode = str(m, "deviceCode"); p.name = str(m, "name");
            p.phone = str(m, "phone"); p.photo = str(m, "photo");
            p.identityCard = str(m, "identityCard"); p.detailAddress = str(m, "detailAddress");
            p.pushRight = Boolean.TRUE.equals(m.get("pushRight"));
            for (Object b : (List<Object>) m.get("members")) {
                p.binds.add(new Bind(account(str((Map<String, Object>) b, "account")), str((Map<String, Object>) b, "call")));
            }
            for (Object r : (List<Object>) m.get("reports")) p.reports.add((Map<String, Object>) r);
            for (Object r : (List<Object>) m.get("orders")) p.orders.add((Map<String, Object>) r);
            pads.put(p.padId, p);
        }
    }

    @SuppressWarnings("unchecked")
    private void collectPhotos(Object v) {
        if (v instanceof Map) for (Object o : ((Map<String, Object>) v).values()) collectPhotos(o);
        else if (v instanceof List) for (Object o : (List<Object>) v) collectPhotos(o);
        else if (v instanceof String && ((String) v).endsWith(".png")) seedPhotos.add((String) v);
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v.toString();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/photo/get/")) {
                servePhoto(ex, path.substring("/photo/get/".length()).split("/")[0]);
                return;
            }
            Req r = new Req(ex);
            Map<String, Object> reply;
            synchronized (this) {
                try { reply = route(path, r); } catch (Stop s) { reply = s.reply; }
            }
            int status = 200;
            if (reply == null) {
                status = 404;
                reply = err("接口不存在：" + path);
            }
            if (verbose) System.out.println(ex.getRequestMethod() + " " + path + " -> " + reply.get("flag") + " " + reply.get("info"));
            send(ex, status, "application/json;charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", json(err("服务器错误：" + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private void servePhoto(HttpExchange ex, String name) throws IOException {
        byte[] b;
        synchronized (this) {
            b = uploads.get(name);
            if (b == null && seedPhotos.contains(name)) b = png(64, 0x808080 | (name.hashCode() & 0x7f7f7f));
        }
        if (b == null) send(ex, 404, "text/plain", "no such photo".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, imageType(b)[1], b);
    }

    /** The request's parameters (query, form body, multipart text parts) and uploaded files. */
    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final List<byte[]> files = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (type.toLowerCase().startsWith("multipart/")) {
                Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(type);
                if (m.find()) multipart(body, m.group(1));
            } else if (body.length > 0) {
                files.add(body);   // a raw file body (OkHttpUtils.postFile)
            }
        }

        /** The parameter, or null when it is missing or empty. */
        String get(String name) {
            String v = p.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int he = indexOf(body, headEnd, start);
                if (he < 0 || he > next) break;
                String headers = new String(body, start, he - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, he + 4, Math.max(he + 4, next - 2));
                String name = attr(headers, "name"), filename = attr(headers, "filename");
                if (filename != null) files.add(content);
                else if (name != null) p.put(name, new String(content, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    // ---------------------------------------------------------------- routes

    private Map<String, Object> route(String path, Req r) {
        if (path.equals("/api/person/filephoto64")) return upload(r.files.isEmpty() ? null : r.files.get(0));
        if (path.equals("/api/person/photo64")) return upload(photo64(r));
        if (!path.startsWith("/Api/")) return null;
        switch (path.substring("/Api/".length())) {
            case "AppSign/sendMessage": return sendMessage(r);
            case "AppSign/Sign": return sign(r);
            case "AppSign/code": return code(r);
            case "AppSign/bind": return bind(r);
            case "AppIndex/device": return device(r);
            case "AppIndex/ad": auth(r); return ok("", first(ads, optInt(r, "num", ads.size()), null));
            case "AppIndex/article": auth(r); return ok("", first(articles, optInt(r, "num", articles.size()), "content"));
            case "AppIndex/articleInfo": return articleInfo(r);
            case "AppIndex/report": return report(r);
            case "AppIndex/reportInfo": return reportInfo(r);
            case "AppIndex/video": boundPad(auth(r), need(r, "padId")); return ok("可以查看视频", null);
            case "AppIndex/photoRight": return photoRight(r);
            case "AppIndex/dailyPhoto": return dailyPhoto(r);
            case "AppIndex/backlog": return backlog(r);
            case "AppIndex/backlogSelect": return backlogSelect(r);
            case "AppIndex/backlogFind": return ok("", todoRow(ownTodo(auth(r), need(r, "backlogId"))));
            case "AppIndex/backlogUpdate": return backlogUpdate(r);
            case "AppIndex/backlogDelete": return backlogDelete(r);
            case "AppSelf/selfInfo": return selfInfo(r);
            case "AppSelf/updateSelfInfo": return updateSelfInfo(r);
            case "AppSelf/selfOrder": return selfOrder(r);
            case "AppSelf/orderInfo": return orderInfo(r);
            case "AppSelf/aboutUs": return ok("", about);
            case "AppSelf/selfBackHelp": return selfBackHelp(r);
            case "AppSelf/deleteDevice": return deleteDevice(r);
            case "AppMessage/bindPersonsSon": return bindPersonsSon(r);
            case "AppMessage/messageFamily": return messageFamily(r);
            case "AppMessage/deviceAppPerson": return deviceAppPerson(r);
            case "AppPay/preWX": auth(r); return err("微信支付暂不可用");   // billing stand-in: never a real prepay, stays unpaid
            default: return null;
        }
    }

    // ---- accounts and devices

    private Map<String, Object> sendMessage(Req r) {
        String phone = need(r, "phone");
        if (!phone.matches("1\\d{10}")) return err("手机号格式不正确");
        String code = String.valueOf(1000 + random.nextInt(9000));
        smsCodes.put(phone, code);
        return with(ok("验证码已发送", null), "code", code);
    }

    private Map<String, Object> sign(Req r) {
        String phone = need(r, "phone"), authCode = need(r, "authCode");   // jiguangid: the push id, "" without JPush
        String sent = smsCodes.get(phone);
        if (sent == null) return err("请先获取验证码");
        if (!sent.equals(authCode)) return err("验证码错误");
        smsCodes.remove(phone);
        boolean known = accounts.containsKey(phone);
        return login(account(phone), known ? "登录成功" : "注册成功");
    }

    /** AppSign/code: twoCode checks a device code (status "1"/"0"); deviceCode logs in as the pad's first account. */
    private Map<String, Object> code(Req r) {
        String twoCode = r.get("twoCode");
        if (twoCode != null) {
            Pad pad = padByCode(twoCode);
            return with(ok(pad == null ? "设备号不存在" : pad.deviceCode, null), "status", pad == null ? "0" : "1");
        }
        Pad pad = padByCode(need(r, "deviceCode"));
        if (pad == null) return err("设备号不存在");
        if (pad.binds.isEmpty()) return err("设备还没有绑定账号");
        return login(pad.binds.get(0).acc(), "登陆成功");
    }

    private Map<String, Object> bind(Req r) {
        Account a = auth(r);
        String name = need(r, "name"), call = need(r, "call");
        Pad pad = padByCode(need(r, "deviceCode"));
        if (pad == null) return err("设备号不存在");
        if (pad.bindOf(a) == null) pad.binds.add(new Bind(a, call));
        if (a.name.isEmpty()) a.name = name;
        return ok("设备已经绑定", null);
    }

    private Map<String, Object> device(Req r) {
        Account a = auth(r);
        List<Object> rows = new ArrayList<>();
        for (Pad p : padsOf(a)) {
            rows.add(obj("padId", p.padId, "atpCall", p.bindOf(a).call(), "phone", p.phone, "padName", p.name, "padPhoto", p.photo));
        }
        return rows.isEmpty() ? err(UNBOUND) : ok("", rows);
    }

    private Map<String, Object> deleteDevice(Req r) {
        Account a = auth(r);
        Pad p = boundPad(a, need(r, "padId"));
        p.binds.remove(p.bindOf(a));
        return ok("解除绑定成功", null);
    }

    /** Chat contacts: for each pad of the account, the pad itself (type "1") and its other accounts (type "2"). */
    private Map<String, Object> deviceAppPerson(Req r) {
        Account a = auth(r);
        List<Object> rows = new ArrayList<>();
        for (Pad p : padsOf(a)) {
            rows.add(obj("id", p.padId, "easemob_username", p.phone, "nickname", p.bindOf(a).call(),
                    "headerpic", PHOTO_URL + p.photo, "type", "1", "account", p.padId));
            for (Bind b : p.binds) {
                if (b.acc() == a) continue;
                rows.add(obj("id", p.padId, "easemob_username", b.acc().phone, "nickname", b.acc().shownName(),
                        "headerpic", PHOTO_URL + b.acc().photo, "type", "2", "account", b.acc().id));
            }
        }
        return ok("", rows);
    }

    private Map<String, Object> bindPersonsSon(Req r) {
        Account a = auth(r);
        List<Object> rows = new ArrayList<>();
        for (Bind b : boundPad(a, need(r, "padId")).binds) {
            rows.add(obj("sonId", b.acc().id, "name", b.acc().shownName(), "photo", b.acc().photo, "phone", b.acc().phone));
        }
        return ok("", rows);
    }

    private Map<String, Object> messageFamily(Req r) {
        Account a = auth(r);
        String sonId = r.get("sonId");
        if (sonId != null) {
            for (Account s : accounts.values()) {
                if (sonId.equals(s.id)) return ok("", obj("name", s.shownName(), "phone", s.phone));
            }
            return err("用户不存在");
        }
        Pad p = boundPad(a, need(r, "padId"));
        return ok("", obj("name", p.name, "phone", p.phone, "deviceCode", p.deviceCode,
                "identityCard", p.identityCard, "detailAddress", p.detailAddress));
    }

    // ---- home: articles, reports, video, photos

    @SuppressWarnings("unchecked")
    private Map<String, Object> articleInfo(Req r) {
        auth(r);
        String id = need(r, "newsId");
        for (Object o : articles) if (id.equals(((Map<String, Object>) o).get("id"))) return ok("", o);
        return err("文章不存在");
    }

    /** Reports of one pad (padId) or of all the account's pads, latest first, at most num. */
    private Map<String, Object> report(Req r) {
        Account a = auth(r);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> rep : reportsOf(a, r.get("padId"))) rows.add(pick(rep, "id", "atpCall", "sumUp", "time", "photo", "status"));
        rows = first(rows, optInt(r, "num", rows.size()), null);
        return rows.isEmpty() ? err("暂无报告") : ok("", rows);
    }

    private Map<String, Object> reportInfo(Req r) {
        Account a = auth(r);
        String id = r.get("reportId");   // one of the account's reports, by id; none without an id
        for (Map<String, Object> rep : reportsOf(a, null)) {
            if (id != null && id.equals(rep.get("id"))) {
                return ok("", pick(rep, "time", "item", "live", "answer", "recreation", "talk", "health",
                        "liveContent", "answerContent", "healthContent", "recreationContent", "talkContent"));
            }
        }
        return err("暂无报告");
    }

    private List<Map<String, Object>> reportsOf(Account a, String padId) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Pad p : padId == null ? padsOf(a) : List.of(boundPad(a, padId))) {
            for (Map<String, Object> rep : p.reports) {
                Map<String, Object> c = new LinkedHashMap<>(rep);
                c.put("atpCall", p.bindOf(a).call());
                all.add(c);
            }
        }
        all.sort(Comparator.comparingLong((Map<String, Object> m) -> Long.parseLong(m.get("time").toString())).reversed());
        return all;
    }

    private Map<String, Object> photoRight(Req r) {
        Account a = auth(r);
        Pad p = pads.get(need(r, "padId"));
        boolean bound = p != null && p.bindOf(a) != null;
        return with(bound ? ok(p.pushRight ? "已开通推送权限" : "没有推送权限", null) : err(UNBOUND), "code", bound && p.pushRight ? 1 : 0);
    }

    private Map<String, Object> dailyPhoto(Req r) {
        Account a = auth(r);
        Pad p = boundPad(a, need(r, "padId"));
        String photo = need(r, "photo");
        if (!p.pushRight) return err("您的pad没有开通推送权限");
        if (!uploads.containsKey(photo) && !seedPhotos.contains(photo)) return err("照片不存在");
        p.photos.add(photo);
        return ok("推送照片成功", null);
    }

    /** filephoto64 / photo64: stores the bytes; the reply's message is the name /photo/get/ serves. */
    private Map<String, Object> upload(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return obj("flag", "fail", "message", "没有收到图片");
        String name = "up" + (nextUpload++) + imageType(bytes)[0];
        uploads.put(name, bytes);
        return obj("flag", "success", "message", name);
    }

    /** photo64: the form parameter "photo" in base64 (a "data:...;base64," prefix is allowed), else a file part. */
    private static byte[] photo64(Req r) {
        String b64 = r.get("photo");
        if (b64 == null) return r.files.isEmpty() ? null : r.files.get(0);
        try { return Base64.getMimeDecoder().decode(b64.substring(b64.indexOf(',') + 1)); }
        catch (IllegalArgumentException e) { return null; }
    }

    // ---- to-dos (times are epoch seconds as text; days in the JVM's default time zone)

    private Map<String, Object> backlog(Req r) {
        Account a = auth(r);
        Todo t = new Todo();
        t.content = need(r, "content");
        t.setTime = secs(r, "setTime");
        t.padId = r.get("padId");
        if ("0".equals(t.padId)) t.padId = null;
        if (t.padId != null) boundPad(a, t.padId);
        t.repeat = r.get("repeat") == null ? "0" : r.get("repeat");
        t.owner = a;
        t.id = String.valueOf(nextTodo++);
        todos.put(t.id, t);
        return ok("添加成功", t.id);
    }

    /** Three forms: month marks (checkTimeMonthStart/End → day numbers), a range (checkTimeStart/End), one day (checkTime or today). */
    private Map<String, Object> backlogSelect(Req r) {
        Account a = auth(r);
        if (r.get("checkTimeMonthStart") != null || r.get("checkTimeMonthEnd") != null) {
            long from = secs(r, "checkTimeMonthStart"), to = secs(r, "checkTimeMonthEnd");
            Set<Integer> days = new TreeSet<>();
            for (Todo t : todosOf(a)) if (t.setTime >= from && t.setTime < to) days.add(local(t.setTime).getDayOfMonth());
            return ok("", new ArrayList<>(days));
        }
        long from, to;
        if (r.get("checkTimeStart") != null || r.get("checkTimeEnd") != null) {
            from = secs(r, "checkTimeStart");
            to = secs(r, "checkTimeEnd") + 1;
        } else {
            ZonedDateTime day = (r.get("checkTime") == null ? ZonedDateTime.now() : local(secs(r, "checkTime")))
                    .toLocalDate().atStartOfDay(ZoneId.systemDefault());
            from = day.toEpochSecond();
            to = day.plusDays(1).toEpochSecond();
        }
        List<Object> rows = new ArrayList<>();
        for (Todo t : todosOf(a)) if (t.setTime >= from && t.setTime < to) rows.add(todoRow(t));
        return ok("", rows);
    }

    private Map<String, Object> backlogUpdate(Req r) {
        Account a = auth(r);
        String content = need(r, "content");
        long setTime = secs(r, "setTime");
        Todo t = ownTodo(a, need(r, "backlogId"));
        t.content = content; t.setTime = setTime;
        if (r.get("repeat") != null) t.repeat = r.get("repeat");
        return ok("修改成功", t.id);
    }

    private Map<String, Object> backlogDelete(Req r) {
        Todo t = ownTodo(auth(r), need(r, "backlogId"));
        todos.remove(t.id);
        return ok("删除成功", t.id);
    }

    private static ZonedDateTime local(long secs) { return Instant.ofEpochSecond(secs).atZone(ZoneId.systemDefault()); }

    private List<Todo> todosOf(Account a) {
        return todos.values().stream().filter(t -> t.owner == a).sorted(Comparator.comparingLong(t -> t.setTime)).collect(Collectors.toList());
    }

    private Todo ownTodo(Account a, String id) {
        Todo t = todos.get(id);
        if (t == null || t.owner != a) throw new Stop(err("待办事项不存在"));
        return t;
    }

    private Map<String, Object> todoRow(Todo t) {
        String call = "";
        if (t.padId != null) {
            Pad p = pads.get(t.padId);
            Bind b = p == null ? null : p.bindOf(t.owner);
            call = b != null ? b.call() : p != null ? p.name : "";
        }
        return obj("id", t.id, "content", t.content, "setTime", String.valueOf(t.setTime),
                "padId", t.padId == null ? "" : t.padId, "atpCall", call, "repeat", t.repeat);
    }

    // ---- self: profile, orders, feedback, pay

    private Map<String, Object> selfInfo(Req r) {
        Account a = auth(r);
        return ok("", obj("name", a.shownName(), "careValue", a.careValue, "eggs", a.eggs, "photo", a.photo));
    }

    private Map<String, Object> updateSelfInfo(Req r) {
        Account a = auth(r);
        String name = r.get("name"), photo = r.get("photo");
        if (name == null && photo == null) return err("缺少参数name或photo");
        if (name != null) a.name = name;
        if (photo != null) a.photo = photo;
        return ok("修改成功", null);
    }

    /** One page (1-based, num rows) of the pad's orders; pay "0" unpaid only, "1" paid only. */
    private Map<String, Object> selfOrder(Req r) {
        Account a = auth(r);
        Pad p = boundPad(a, need(r, "padId"));
        int num = optInt(r, "num", -1), page = optInt(r, "page", -1);
        if (num < 1 || page < 1) return err(num < 1 ? "缺少参数num" : "缺少参数page");
        String pay = r.get("pay");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : p.orders) {
            if (pay != null && !pay.equals(o.get("pay"))) continue;
            rows.add(with(pick(o, "id", "projectId", "projectName", "goodNum", "goodPrice", "orderPhoto", "createTime"),
                    "totalMoney", total(o), "userPayStatues", o.get("pay")));
        }
        int from = Math.min(rows.size(), (page - 1) * num);
        return ok("", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + num))));
    }

    private Map<String, Object> orderInfo(Req r) {
        Account a = auth(r);
        String orderId = need(r, "orderId"), projectId = need(r, "projectId");
        for (Pad p : padsOf(a)) {
            for (Map<String, Object> o : p.orders) {
                if (orderId.equals(o.get("id")) && projectId.equals(o.get("projectId"))) {
                    return ok("", with(pick(o, "orderNumber", "createTime", "runPrice", "goodPrice"), "orderStatues", o.get("pay"),
                            "clientName", p.name, "clientPhone", p.phone, "clientAddress", p.detailAddress, "totalMoney", total(o)));
                }
            }
        }
        return err("订单不存在");
    }

    private static String total(Map<String, Object> o) {
        double t = Integer.parseInt(o.get("goodNum").toString()) * Double.parseDouble(o.get("goodPrice").toString())
                + Double.parseDouble(o.get("runPrice").toString());
        return String.format(Locale.ROOT, "%.2f", t);
    }

    private Map<String, Object> selfBackHelp(Req r) {
        Account a = auth(r);
        String content = need(r, "content"), phone = r.get("phone");
        feedback.add(a.phone + ": " + content + (phone == null ? "" : " (" + phone + ")"));
        return ok("反馈成功", null);
    }

    // ---------------------------------------------------------------- helpers

    private Account account(String phone) {
        Account a = accounts.get(phone);
        if (a == null) {
            accounts.put(phone, a = new Account());
            a.phone = phone;
            a.id = String.valueOf(nextAccount++);
            a.token = UUID.randomUUID().toString().replace("-", "");
            a.hxPwd = UUID.randomUUID().toString().substring(0, 8);
        }
        return a;
    }

    private static Map<String, Object> login(Account a, String info) {
        return with(ok(info, null), "token", a.token, "hxName", a.phone, "hxPwd", a.hxPwd);
    }

    private Pad padByCode(String code) {
        return pads.values().stream().filter(p -> p.deviceCode.equalsIgnoreCase(code.trim())).findFirst().orElse(null);
    }

    private List<Pad> padsOf(Account a) { return pads.values().stream().filter(p -> p.bindOf(a) != null).collect(Collectors.toList()); }

    private Pad boundPad(Account a, String padId) {
        Pad p = pads.get(padId);
        if (p == null || p.bindOf(a) == null) throw new Stop(err(UNBOUND));
        return p;
    }

    private Account auth(Req r) {
        String token = need(r, "token");
        for (Account a : accounts.values()) if (token.equals(a.token)) return a;
        throw new Stop(with(err("登录已过期，请重新登录"), "code", "909"));
    }

    private static String need(Req r, String name) {
        String v = r.get(name);
        if (v == null) throw new Stop(err("缺少参数" + name));
        return v;
    }

    private static int optInt(Req r, String name, int dflt) {
        String v = r.get(name);
        try { return v == null ? dflt : Integer.parseInt(v.trim()); }
        catch (NumberFormatException e) { throw new Stop(err("参数格式不正确：" + name)); }
    }

    /** A time parameter as epoch seconds (13-digit milliseconds are taken too). */
    private static long secs(Req r, String name) {
        String v = need(r, name).trim();
        try { return v.length() >= 13 ? Long.parseLong(v) / 1000 : Long.parseLong(v); }
        catch (NumberFormatException e) { throw new Stop(err("参数格式不正确：" + name)); }
    }

    /** The first n items of a list, each a copy without the key drop (if given). */
    @SuppressWarnings("unchecked")
    private static List<Object> first(List<Object> list, int n, String drop) {
        List<Object> out = new ArrayList<>();
        for (Object o : list.subList(0, Math.max(0, Math.min(n, list.size())))) {
            if (drop == null) out.add(o);
            else {
                Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) o);
                c.remove(drop);
                out.add(c);
            }
        }
        return out;
    }

    private static Map<String, Object> ok(String info, Object data) {
        Map<String, Object> m = obj("flag", "success", "info", info);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> err(String info) { return obj("flag", "error", "info", info); }

    private static Map<String, Object> obj(Object... kv) { return with(new LinkedHashMap<>(), kv); }

    private static Map<String, Object> with(Map<String, Object> m, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> pick(Map<String, Object> src, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, src.get(k));
        return m;
    }

    // ---------------------------------------------------------------- JSON, PNG

    static String json(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                b.append(sep);
                sep = ",";
                quote(b, String.valueOf(e.getKey()));
                write(b.append(':'), e.getValue());
            }
            b.append(sep.equals("{") ? "{}" : "}");
        } else if (v instanceof Collection) {
            String sep = "[";
            for (Object o : (Collection<?>) v) {
                write(b.append(sep), o);
                sep = ",";
            }
            b.append(sep.equals("[") ? "[]" : "]");
        } else if (v == null || v instanceof Number || v instanceof Boolean) {
            b.append(v);
        } else {
            quote(b, v.toString());
        }
    }

    private static void quote(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }

    /** A small JSON reader for the seed file: objects, arrays, strings, true/false/null; numbers stay text. */
    static class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) { this.s = s; }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == (c == '{' ? '}' : ']')) i++;
                else do {
                    ws();
                    if (c == '[') l.add(value());
                    else {
                        String k = string();
                        ws();
                        i++;   // ':'
                        m.put(k, value());
                    }
                    ws();
                } while (s.charAt(i++) == ',');
                return c == '{' ? m : l;
            }
            if (c == '"') return string();
            int st = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String t = s.substring(st, i);
            return t.equals("true") ? Boolean.TRUE : t.equals("false") ? Boolean.FALSE : t.equals("null") ? null : t;
        }

        private String string() {
            i++;   // opening quote
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(i++);
                if (c == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c);
            }
            return b.toString();
        }

        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
    }

    /** File extension and content type by the first bytes (JPEG when unknown). */
    private static String[] imageType(byte[] b) {
        String head = new String(b, 0, Math.min(12, b.length), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) return new String[]{".png", "image/png"};
        if (head.startsWith("GIF")) return new String[]{".gif", "image/gif"};
        if (head.startsWith("RIFF") && head.endsWith("WEBP")) return new String[]{".webp", "image/webp"};
        return new String[]{".jpg", "image/jpeg"};
    }

    /** A solid-colour size x size RGB PNG. */
    static byte[] png(int size, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);   // filter: none
                for (int x = 0; x < size; x++) raw.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { raw.writeTo(d); }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});   // 8-bit RGB
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
