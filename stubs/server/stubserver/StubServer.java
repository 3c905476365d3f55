/*
 * Stand-in for the app's backend, which cannot be had: the API server behind HostConfig.baseUrl
 * (the 19 POST endpoints Social/<name> of com.brarono.social.api.ApiService) and the Aliyun OSS
 * bucket the avatar is uploaded to. Runs on 127.0.0.1 with a store held in memory, seeded from
 * stubs/server/seed.json (or the file named by the system property "stub.seed").
 *
 * API: POST /Social/<name>, body = the app's Request envelope (only "Data" is read, "Sign" is not
 * checked); answer {"code": "0" | error code, "msg": ..., "data": ...}.
 * Pages: GET /page?article=ID | advert=ID | investor=ID | project=ID (the web view appends &uid=).
 * Images: GET /img/<name>.png, a small generated placeholder.
 * OSS: PUT /<bucket>/<key...> stores an object (ETag = quoted md5), GET of the same path serves it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** Bucket the app uploads avatars to; a user's headPic is answered as this bucket's object on this server. */
    private static final String BUCKET = "social-img";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** A failed request: answered with this code and message. */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();

    // the store (guarded by "this")
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();   // articles and meetings
    private final List<JsonObject> adverts = new ArrayList<>();
    private final List<JsonObject> investors = new ArrayList<>();
    private final List<JsonObject> projects = new ArrayList<>();
    private final List<JsonObject> suggestionTypes = new ArrayList<>();
    private JsonObject investTypes = new JsonObject();
    private final List<Map<String, String>> users = new ArrayList<>();
    private final List<Map<String, String>> favourites = new ArrayList<>();
    private final List<Map<String, Object>> suggestions = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextId = 1000;

    private StubServer(int port, JsonObject seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        load(seed);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port), seeded from stubs/server/seed.json or -Dstub.seed. */
    public static StubServer start(int port) {
        String seedPath = System.getProperty("stub.seed", "stubs/server/seed.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            return new StubServer(port, new JsonParser().parse(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot start with seed " + seedPath, e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The last verification code "sent" to this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The stored OSS object at this path ("/bucket/key"), or null. */
    public synchronized byte[] object(String path) {
        return objects.get(path.startsWith("/") ? path : "/" + path);
    }

    /** The feedback stored by Social/AddSuggestion, oldest first. */
    public synchronized List<Map<String, Object>> suggestions() {
        return new ArrayList<>(suggestions);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ------------------------------------------------------------------ seed

    private void load(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("categories")) categories.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("articles")) articles.add(e.getAsJsonObject());
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("meetings")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("starttime", today.plusDays(m.get("startInDays").getAsLong()).toString());
            articles.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("adverts")) adverts.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("investors")) investors.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("projects")) projects.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("suggestionTypes")) suggestionTypes.add(e.getAsJsonObject());
        investTypes = seed.getAsJsonObject("investTypes");
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                Map<String, String> u = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) u.put(f.getKey(), f.getValue().getAsString());
                users.add(u);
                // a seeded avatar is an object already in the bucket
                if (!u.get("headpic").isEmpty()) objects.put("/" + BUCKET + "/" + u.get("headpic"), placeholder(u.get("headpic")));
            }
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/Social/")) {
                if (!method.equals("POST")) {
                    send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                api(ex, path.substring("/Social/".length()));
            } else if (path.equals("/page")) {
                page(ex);
            } else if (path.startsWith("/img/")) {
                image(ex, path.substring("/img/".length()));
            } else {
                oss(ex, path, method);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean noBody = body.length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, noBody ? -1 : body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static final List<String> ENDPOINTS = List.of("GetSMSCode", "Rgister", "Logon", "FindPassword",
            "EditPassword", "EditUserInfo", "GetFirstPageNewsData", "GetArticleList", "GetMeetingList", "SearchArticle",
            "CheckCollected", "CollectArticle", "DelMyArticle", "GetMyArticles", "GetSuggestionTypeList", "AddSuggestion",
            "IvestType", "InvestorList", "ProjectList");

    private void api(HttpExchange ex, String name) throws IOException {
        if (!ENDPOINTS.contains(name)) {
            send(ex, 404, "text/plain", ("no such endpoint: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            JsonObject data = new JsonObject();
            try (InputStream in = ex.getRequestBody()) {
                JsonElement body = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!body.isJsonObject()) throw new Fail("1", "请求格式错误");
                JsonElement d = body.getAsJsonObject().get("Data");
                if (d != null && d.isJsonObject()) data = d.getAsJsonObject();
            } catch (com.google.gson.JsonParseException e) {
                throw new Fail("1", "请求格式错误");
            }
            Object result;
            synchronized (this) {
                result = call(name, data);
            }
            answer.put("code", "0");
            answer.put("msg", result instanceof Msg ? ((Msg) result).text : "成功");
            answer.put("data", result instanceof Msg ? ((Msg) result).data : result);
        } catch (Fail f) {
            answer.put("code", f.code);
            answer.put("msg", f.getMessage());
            answer.put("data", null);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** A success carrying its own message. */
    private static class Msg {
        final String text;
        final Object data;

        Msg(String text, Object data) {
            this.text = text;
            this.data = data;
        }
    }

    private Object call(String name, JsonObject d) {
        switch (name) {
            case "GetSMSCode": return getSmsCode(d);
            case "Rgister": return register(d);
            case "Logon": return logon(d);
            case "FindPassword": return findPassword(d);
            case "EditPassword": return editPassword(d);
            case "EditUserInfo": return editUserInfo(d);
            case "GetFirstPageNewsData": return firstPage();
            case "GetArticleList":
            case "GetMeetingList": return articleList(need(d, "classId"));
            case "SearchArticle": return search(need(d, "querystr"));
            case "CheckCollected": return checkCollected(d);
            case "CollectArticle": return collect(d);
            case "DelMyArticle": return deleteFavourite(need(d, "ac_id"));
            case "GetMyArticles": return myArticles(need(d, "member_id"));
            case "GetSuggestionTypeList": return suggestionTypes;
            case "AddSuggestion": return addSuggestion(d);
            case "IvestType": return investType(need(d, "classId"));
            case "InvestorList": return filter(investors, "name", d, this::investor);
            case "ProjectList": return filter(projects, "title", d, this::project);
            default: throw new IllegalArgumentException(name);
        }
    }

    private static String opt(JsonObject d, String key) {
        JsonElement e = d.get(key);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
    }

    private static String need(JsonObject d, String key) {
        String v = opt(d, key);
        if (v.isEmpty()) throw new Fail("1", "缺少参数：" + key);
        return v;
    }

    // ------------------------------------------------------------------ accounts

    private String mobile(JsonObject d) {
        String mobile = need(d, "mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail("1", "手机号格式不正确");
        return mobile;
    }

    private Map<String, String> userByMobile(String mobile) {
        for (Map<String, String> u : users) if (u.get("mobile").equals(mobile)) return u;
        return null;
    }

    private Map<String, String> user(String userId) {
        for (Map<String, String> u : users) if (u.get("userId").equals(userId)) return u;
        throw new Fail("7", "用户不存在");
    }

    private void checkCode(String mobile, String code) {
        if (!code.equals(smsCodes.get(mobile))) throw new Fail("3", "验证码错误");
        smsCodes.remove(mobile);
    }

    private static String samePasswords(JsonObject d) {
        String p = need(d, "newPassword");
        if (!p.equalsIgnoreCase(need(d, "confirmPassword"))) throw new Fail("6", "两次输入的密码不一致");
        return p;
    }

    private Object getSmsCode(JsonObject d) {
        String mobile = mobile(d);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stub-server] 短信验证码 " + mobile + ": " + code);
        return new Msg("验证码已发送", null);
    }

    private Object register(JsonObject d) {
        String mobile = mobile(d);
        String code = need(d, "valid_code");
        String password = need(d, "password");
        if (userByMobile(mobile) != null) throw new Fail("4", "该手机号已注册");
        checkCode(mobile, code);
        Map<String, String> u = new LinkedHashMap<>();
        String id = String.valueOf(nextId++);
        u.put("userId", id);
        u.put("mobile", mobile);
        u.put("password", password.toLowerCase());
        u.put("username", "用户" + mobile.substring(7));
        u.put("realname", "");
        u.put("headpic", "");
        u.put("invitecode", "SOC" + id);
        users.add(u);
        return new Msg("注册成功", id);
    }

    private Object logon(JsonObject d) {
        Map<String, String> u = userByMobile(need(d, "mobile"));
        String password = need(d, "password");
        if (u == null || !u.get("password").equalsIgnoreCase(password)) throw new Fail("5", "手机号或密码错误");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("userId", u.get("userId"));
        s.put("mobile", u.get("mobile"));
        s.put("username", u.get("username"));
        String head = u.get("headpic");
        s.put("headPic", head.isEmpty() || head.startsWith("http") ? head : baseUrl + "/" + BUCKET + "/" + head);
        s.put("password", u.get("password"));
        s.put("realname", u.get("realname"));
        s.put("invitecode", u.get("invitecode"));
        return new Msg("登录成功", s);
    }

    private Object findPassword(JsonObject d) {
        String mobile = mobile(d);
        String code = need(d, "valid_code");
        String password = samePasswords(d);
        Map<String, String> u = userByMobile(mobile);
        if (u == null) throw new Fail("7", "该手机号未注册");
        checkCode(mobile, code);
        u.put("password", password.toLowerCase());
        return new Msg("密码重置成功", null);
    }

    private Object editPassword(JsonObject d) {
        Map<String, String> u = user(need(d, "memid"));
        String old = need(d, "password");
        String password = samePasswords(d);
        if (!u.get("password").equalsIgnoreCase(old)) throw new Fail("2", "原始密码不正确");
        u.put("password", password.toLowerCase());
        return new Msg("密码修改成功", null);
    }

    private Object editUserInfo(JsonObject d) {
        Map<String, String> u = user(need(d, "memid"));
        u.put("headpic", need(d, "headpic"));
        return new Msg("修改成功", null);
    }

    // ------------------------------------------------------------------ content

    private String img(JsonObject o, String key) {
        String name = opt(o, key);
        return name.startsWith("http") ? name : baseUrl + "/img/" + name + ".png";
    }

    private JsonObject category(String classId) {
        for (JsonObject c : categories) if (opt(c, "classId").equals(classId)) return c;
        return null;
    }

    /** The top-level category an article belongs to. */
    private JsonObject topCategory(JsonObject article) {
        JsonObject c = category(opt(article, "classId"));
        while (c != null && !opt(c, "parent").isEmpty()) c = category(opt(c, "parent"));
        return c;
    }

    private JsonObject article(String id) {
        for (JsonObject a : articles) if (opt(a, "articleId").equals(id)) return a;
        return null;
    }

    private static final Comparator<JsonObject> NEWEST = (a, b) -> opt(b, "createdon").compareTo(opt(a, "createdon"));

    /** One article as the lists give it; meetings also carry starttime, address and remainDays. */
    private Map<String, Object> item(JsonObject a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("articleId", opt(a, "articleId"));
        m.put("title", opt(a, "title"));
        m.put("sourceFrom", opt(a, "sourceFrom"));
        m.put("createdon", opt(a, "createdon"));
        m.put("logo", img(a, "logo"));
        m.put("shareUrl", baseUrl + "/page?article=" + opt(a, "articleId"));
        if (a.has("starttime")) {
            m.put("starttime", opt(a, "starttime"));
            m.put("address", opt(a, "address"));
            long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(opt(a, "starttime")));
            m.put("remainDays", Math.max(0, days));
        }
        return m;
    }

    private List<Map<String, Object>> advertList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject a : adverts) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("advId", opt(a, "advId"));
            m.put("title", opt(a, "title"));
            m.put("imgUrl", img(a, "img"));
            m.put("detailUrl", baseUrl + "/page?advert=" + opt(a, "advId"));
            list.add(m);
        }
        return list;
    }

    /** Home: every banner article (is_set_banner "1") and the 8 newest others, newest first. */
    private Object firstPage() {
        List<JsonObject> sorted = new ArrayList<>(articles);
        sorted.sort(NEWEST);
        List<Map<String, Object>> listR = new ArrayList<>();
        int plain = 0;
        for (JsonObject a : sorted) {
            boolean banner = opt(a, "is_set_banner").equals("1");
            if (!banner && plain++ >= 8) continue;
            Map<String, Object> m = item(a);
            m.put("is_set_banner", banner ? "1" : "0");
            JsonObject top = topCategory(a);
            m.put("className", top == null ? "" : opt(top, "className"));
            m.put("classId", top == null ? "" : opt(top, "classId"));
            listR.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("listR", listR);
        data.put("advertiseList", advertList());
        return data;
    }

    /** A top-level category gives its sub-categories, a sub-category itself, each with its articles. */
    private Object articleList(String classId) {
        JsonObject c = category(classId);
        if (c == null) throw new Fail("7", "分类不存在");
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject s : categories) if (opt(s, "parent").equals(classId)) groups.add(s);
        if (groups.isEmpty()) groups.add(c);
        List<Map<String, Object>> listR = new ArrayList<>();
        for (JsonObject g : groups) {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject a : articles) if (opt(a, "classId").equals(opt(g, "classId"))) own.add(a);
            own.sort(NEWEST);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject a : own) list.add(item(a));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("className", opt(g, "className"));
            m.put("classId", opt(g, "classId"));
            m.put("articleList", list);
            listR.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("listR", listR);
        data.put("advertiseList", advertList());
        return data;
    }

    private Object search(String query) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : articles) if (opt(a, "title").toLowerCase().contains(query.toLowerCase())) found.add(a);
        found.sort(NEWEST);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject a : found) {
            Map<String, Object> m = item(a);
            m.keySet().retainAll(List.of("title", "sourceFrom", "createdon", "logo", "articleId", "shareUrl"));
            list.add(m);
        }
        return list;
    }

    // ------------------------------------------------------------------ favourites

    private Map<String, String> favourite(String memberId, String articleId) {
        for (Map<String, String> f : favourites)
            if (f.get("member_id").equals(memberId) && f.get("article_id").equals(articleId)) return f;
        return null;
    }

    private JsonObject existingArticle(JsonObject d) {
        JsonObject a = article(need(d, "article_id"));
        if (a == null) throw new Fail("7", "文章不存在");
        return a;
    }

    private Object checkCollected(JsonObject d) {
        user(need(d, "member_id"));
        existingArticle(d);
        Map<String, String> f = favourite(need(d, "member_id"), need(d, "article_id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_collected", f == null ? "0" : "1");
        m.put("ac_id", f == null ? "" : f.get("ac_id"));
        return m;
    }

    private Object collect(JsonObject d) {
        String memberId = need(d, "member_id");
        user(memberId);
        existingArticle(d);
        Map<String, String> f = favourite(memberId, need(d, "article_id"));
        if (f == null) {
            f = new LinkedHashMap<>();
            f.put("ac_id", String.valueOf(nextId++));
            f.put("member_id", memberId);
            f.put("article_id", need(d, "article_id"));
            f.put("time", String.valueOf(System.nanoTime()));
            favourites.add(f);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ac_id", f.get("ac_id"));
        m.put("is_collected", "1");
        return new Msg("收藏成功", m);
    }

    private Object deleteFavourite(String acId) {
        if (!favourites.removeIf(f -> f.get("ac_id").equals(acId))) throw new Fail("7", "收藏不存在");
        return new Msg("已取消收藏", null);
    }

    private Object myArticles(String memberId) {
        user(memberId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = favourites.size() - 1; i >= 0; i--) {
            Map<String, String> f = favourites.get(i);
            JsonObject a = article(f.get("article_id"));
            if (!f.get("member_id").equals(memberId) || a == null) continue;
            Map<String, Object> m = item(a);
            m.keySet().retainAll(List.of("sourceFrom", "createdon", "logo", "articleId", "shareUrl"));
            m.put("titile", opt(a, "title"));
            m.put("ac_id", f.get("ac_id"));
            list.add(m);
        }
        return list;
    }

    // ------------------------------------------------------------------ feedback

    private Object addSuggestion(JsonObject d) {
        String content = need(d, "content");
        String type = need(d, "type");
        JsonObject t = null;
        for (JsonObject s : suggestionTypes) if (opt(s, "sutid").equals(type)) t = s;
        if (t == null) throw new Fail("1", "反馈类型不正确");
        Map<String, Object> s = new LinkedHashMap<>();
        String id = String.valueOf(nextId++);
        s.put("id", id);
        s.put("member_id", opt(d, "member_id"));
        s.put("mobile", opt(d, "mobile"));
        s.put("content", content);
        s.put("type", type);
        s.put("type_name", opt(d, "type_name").isEmpty() ? opt(t, "type_name") : opt(d, "type_name"));
        suggestions.add(s);
        return new Msg("提交成功", id);
    }

    // ------------------------------------------------------------------ investment

    private Object investType(String classId) {
        if (!investTypes.has(classId)) throw new Fail("7", "分类不存在");
        return investTypes.get(classId);
    }

    private interface Shape {
        Map<String, Object> of(JsonObject o);
    }

    /** By title (the name field contains it), else by domain, region and phase (empty = all); recommended first. */
    private Object filter(List<JsonObject> items, String nameKey, JsonObject d, Shape shape) {
        String title = opt(d, "title");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : items) {
            boolean match = !title.isEmpty() ? opt(o, nameKey).contains(title)
                    : matches(o, d, "domain") && matches(o, d, "region") && matches(o, d, "phase");
            if (match) found.add(o);
        }
        found.sort((a, b) -> b.get("is_top").getAsInt() - a.get("is_top").getAsInt());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject o : found) list.add(shape.of(o));
        return list;
    }

    private static boolean matches(JsonObject o, JsonObject d, String key) {
        String want = opt(d, key);
        return want.isEmpty() || want.equals(opt(o, key));
    }

    private Map<String, Object> investor(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"name", "position", "domain", "region", "phase"}) m.put(k, opt(o, k));
        m.put("is_top", o.get("is_top").getAsInt());
        m.put("picture", img(o, "picture"));
        m.put("detail_url", baseUrl + "/page?investor=" + opt(o, "id"));
        return m;
    }

    private Map<String, Object> project(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"title", "region", "industry", "domain", "phase", "financing", "way"}) m.put(k, opt(o, k));
        m.put("is_top", o.get("is_top").getAsInt());
        m.put("logo", img(o, "logo"));
        m.put("detail_url", baseUrl + "/page?project=" + opt(o, "id"));
        return m;
    }

    // ------------------------------------------------------------------ pages, images, OSS

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject byKey(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (opt(o, key).equals(value)) return o;
        return null;
    }

    private void page(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        String title = null, info = "", image = null, text = "";
        synchronized (this) {
            JsonObject o;
            if (q.containsKey("article") && (o = article(q.get("article"))) != null) {
                title = opt(o, "title");
                info = opt(o, "sourceFrom") + "　" + opt(o, "createdon")
                        + (o.has("starttime") ? "<br>时间：" + opt(o, "starttime") + "　地点：" + esc(opt(o, "address")) : "");
                image = img(o, "logo");
                text = opt(o, "content");
            } else if (q.containsKey("advert") && (o = byKey(adverts, "advId", q.get("advert"))) != null) {
                title = opt(o, "title");
                image = img(o, "img");
                text = opt(o, "content");
            } else if (q.containsKey("investor") && (o = byKey(investors, "id", q.get("investor"))) != null) {
                title = opt(o, "name");
                info = opt(o, "position") + "<br>关注领域：" + opt(o, "domain") + "　区域：" + opt(o, "region") + "　阶段：" + opt(o, "phase");
                image = img(o, "picture");
                text = opt(o, "intro");
            } else if (q.containsKey("project") && (o = byKey(projects, "id", q.get("project"))) != null) {
                title = opt(o, "title");
                info = opt(o, "industry") + "　" + opt(o, "region") + "　" + opt(o, "phase")
                        + "<br>融资金额：" + opt(o, "financing") + "万　方式：" + opt(o, "way");
                image = img(o, "logo");
                text = opt(o, "intro");
            }
        }
        if (title == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + "<h2>" + esc(title) + "</h2><p>" + info + "</p><img src=\"" + image + "\" width=\"240\"><p>" + esc(text)
                + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A small one-colour PNG per name (the part before the first '.' or '@'). */
    private void image(HttpExchange ex, String file) throws IOException {
        send(ex, 200, "image/png", placeholder(file.split("[.@]")[0]));
    }

    private synchronized byte[] placeholder(String name) {
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 48, 32);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            png = out.toByteArray();
            images.put(name, png);
        }
        return png;
    }

    private void oss(HttpExchange ex, String path, String method) throws IOException {
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        if (path.equals("/") || path.indexOf('/', 1) < 0) {
            send(ex, 404, "text/plain", "no object".getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("PUT")) {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            byte[] md5;
            try {
                md5 = MessageDigest.getInstance("MD5").digest(body);
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            // No Authorization header or signature is read before storing, whereas OSS checks a
            // signed request unless the bucket accepts anonymous writes.
            String contentMd5 = ex.getRequestHeaders().getFirst("Content-MD5");
            if (contentMd5 != null && !contentMd5.equals(Base64.getEncoder().encodeToString(md5))) {
                send(ex, 400, "application/xml", "<Error><Code>InvalidDigest</Code></Error>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (this) {
                // Only the body is kept; OSS also stores the Content-Type and user metadata sent
                // with the PUT, which are dropped here.
                objects.put(path, body);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02X", b));
            ex.getResponseHeaders().set("ETag", "\"" + hex + "\"");
            send(ex, 200, null, new byte[0]);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            byte[] body;
            synchronized (this) {
                body = objects.get(path);
            }
            // A missing key gets a plain-text 404 here, while OSS answers with an XML error whose
            // code is NoSuchKey.
            if (body == null) send(ex, 404, "text/plain", "no object".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", body);
        } else {
            // DELETE and any other method get 405 here, though OSS supports deleting objects.
            send(ex, 405, "text/plain", "PUT or GET only".getBytes(StandardCharsets.UTF_8));
        }
    }
}
