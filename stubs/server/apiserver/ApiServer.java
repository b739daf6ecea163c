package apiserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Local stand-in for the app's API server, on 127.0.0.1: api.php, api_hyb.php, ajax_api_v3.php,
 * ajax_api_search.php, app/v2/api.php (answered by Api), the chat relay chat/*, update.php,
 * test2.php, H5 pages, placeholder images, uploaded images and the update apk. Data comes from
 * stubs/server/data.json; the signing keys from the app's strings md5_key / md5_key_token.
 */
public final class ApiServer {
    static final String KEY_FALLBACK = "local-md5-key", TOKEN_KEY_FALLBACK = "local-md5-key-token";
    private static final List<String> API = List.of("api.php", "api_hyb.php", "ajax_api_v3.php", "ajax_api_search.php", "app/v2/api.php");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private byte[] apk;
    private final boolean log = Boolean.getBoolean("apiserver.log");

    private ApiServer(int port) throws Exception {
        String[] keys = keys();
        api = new Api(JsonParser.parseString(read("data.json", "stubs/server/data.json")).getAsJsonObject(), keys[0], keys[1]);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "apiserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        api.base = baseUrl();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("api server failed to start", e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code this server sent to the phone number (what the SMS log shows), or null. */
    public String lastSms(String tel) { return api.smsOutbox.get(tel); }

    /** Publishes another version as the newest (update.php, the Mine menu's update row, the apk); for tests. */
    public synchronized void setNewVersion(String version) {
        api.d.getAsJsonObject("update").addProperty("new_version", version);
        apk = null;
    }

    /** Sets the red-packet balance (yuan) of the user with this phone, making the user if new; for tests. */
    public void setBalance(String tel, String yuan) {
        synchronized (api) {
            Api.User u = api.byTel.containsKey(tel) ? api.byTel.get(tel) : api.newUser(tel);
            u.cents = new java.math.BigDecimal(yuan).movePointRight(2).longValue();
        }
    }

    /** Sends the user with this phone a notification (title and text alike); for tests. */
    public void notice(String tel, String title) {
        synchronized (api) {
            api.notice(api.byTel.get(tel), title, title);
        }
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("api server at " + s.baseUrl());
    }

    // ---------------------------------------------------------------- set-up

    /** A file under the system property jlongwork.root or the working dir (or a parent), else on the class path root. */
    static String read(String resource, String path) throws Exception {
        File f = locate(path);
        if (f != null) return Files.readString(f.toPath());
        try (InputStream in = ApiServer.class.getResourceAsStream("/" + resource)) {
            if (in == null) throw new IllegalStateException(path + " not found");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static File locate(String path) {
        String root = System.getProperty("jlongwork.root");
        if (root != null && new File(root, path).isFile()) return new File(root, path);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            if (new File(dir, path).isFile()) return new File(dir, path);
            if (new File(dir, "main/" + path).isFile()) return new File(dir, "main/" + path);
        }
        return null;
    }

    /** md5_key and md5_key_token from src/main/res/values/strings.xml, or the placeholders when absent. */
    static String[] keys() {
        String xml = "";
        File f = locate("src/main/res/values/strings.xml");
        try { if (f != null) xml = Files.readString(f.toPath()); } catch (Exception ignored) { }
        return new String[]{string(xml, "md5_key", KEY_FALLBACK), string(xml, "md5_key_token", TOKEN_KEY_FALLBACK)};
    }

    static String string(String xml, String name, String def) {
        Matcher m = Pattern.compile("<string\\s+name=\"" + name + "\"[^>]*>(.*?)</string>", Pattern.DOTALL).matcher(xml);
        if (!m.find()) return def;
        return m.group(1).replace("\\'", "'").replace("\\\"", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    // ---------------------------------------------------------------- requests

    private static final com.google.gson.Gson OUT = new GsonBuilder().disableHtmlEscaping().create();

    private void serve(HttpExchange x) {
        try {
            String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> p = new HashMap<>(), h = new HashMap<>();
            x.getRequestHeaders().forEach((k, v) -> h.put(k.toLowerCase(), v.get(0)));
            form(x.getRequestURI().getRawQuery(), p);
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = h.getOrDefault("content-type", "");
            if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.ISO_8859_1), p);
            else if (ct.startsWith("multipart/")) multipart(body, ct, p);
            if (log) System.out.println("[api] " + x.getRequestMethod() + " /" + path + " " + p.keySet());

            if (API.contains(path) || path.equals("update.php")) {
                if (!Api.headerJmOk(h.get("jm"), h.get("user-agent"))) { json(x, Api.fail("请求校验失败")); return; }
                if (path.equals("update.php")) { apk(); json(x, api.checkApp(p.getOrDefault("version", ""), Api.md5(apk), apk.length)); return; }
                JsonObject r = api.handle(path, p, h);
                if (r == null) send(x, 404, "application/json", "{\"sign\":\"fail\",\"msg\":\"unknown api\"}".getBytes(StandardCharsets.UTF_8));
                else json(x, r);
            } else if (path.startsWith("chat/")) {
                JsonObject r = api.chat(path.substring(5), p);
                if (r == null) send(x, 404, "text/plain", new byte[0]);
                else json(x, r);
            } else if (path.startsWith("img/") && path.endsWith(".png")) {
                send(x, 200, "image/png", images.computeIfAbsent(path.substring(4, path.length() - 4), ApiServer::png));
            } else if (path.startsWith("upload/") && api.uploads.containsKey(path.substring(7))) {
                send(x, 200, api.uploadTypes.get(path.substring(7)), api.uploads.get(path.substring(7)));
            } else if (path.startsWith("download/") && path.endsWith(".apk")) {
                send(x, 200, "application/vnd.android.package-archive", apk());
            } else if (path.equals("test2.php")) {
                StringBuilder b = new StringBuilder();
                h.forEach((k, v) -> b.append(k).append(": ").append(v).append('\n'));
                send(x, 200, "text/plain; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                String page = Pages.page(api, path, p);
                if (page == null) send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(x, 200, "text/html; charset=utf-8", page.replace("\"~/", "\"" + baseUrl()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            x.close();
        }
    }

    private void json(HttpExchange x, JsonElement j) throws Exception {
        String s = OUT.toJson(j).replace("\"~/", "\"" + baseUrl());
        send(x, 200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws Exception {
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Cache-Control", type.startsWith("image") ? "max-age=86400" : "no-store");
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }

    private static void form(String raw, Map<String, String> p) throws Exception {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Text parts of a multipart/form-data body (the app sends its images as data-URI text parts). */
    private static void multipart(byte[] body, String ct, Map<String, String> p) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(bm.group(1)))) {
            int i = part.indexOf("\r\n\r\n");
            if (i < 0) continue;
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, i));
            if (!nm.find()) continue;
            String v = part.substring(i + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            p.put(nm.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- generated files

    /** Solid-colour PNG; the colour comes from the name, the size from an optional "_WxH" suffix (default 300x300). */
    static byte[] png(String name) {
        int w = 300, hgt = 300;
        Matcher m = Pattern.compile("_(\\d{1,4})x(\\d{1,4})$").matcher(name);
        if (m.find()) { w = Math.min(1500, Math.max(1, Integer.parseInt(m.group(1)))); hgt = Math.min(1500, Math.max(1, Integer.parseInt(m.group(2)))); }
        int hash = name.replaceFirst("_\\d+x\\d+$", "").hashCode();
        Color c = Color.getHSBColor((hash & 0xffff) / 65536f, 0.35f + ((hash >>> 16) & 0xff) / 1020f, 0.85f);
        BufferedImage img = new BufferedImage(w, hgt, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, hgt);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The update download: a small zip named .apk (a placeholder package, not installable). */
    private synchronized byte[] apk() {
        if (apk == null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream z = new ZipOutputStream(out)) {
                    z.putNextEntry(new ZipEntry("README.txt"));
                    z.write(("placeholder update package " + api.d.getAsJsonObject("update").get("new_version").getAsString()).getBytes(StandardCharsets.UTF_8));
                    z.closeEntry();
                }
                apk = out.toByteArray();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return apk;
    }
}
