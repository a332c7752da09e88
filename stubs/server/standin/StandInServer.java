/*
 * Stand-in for the app's backend, which cannot be had: a small working HTTP server on this machine
 * (JDK HttpServer) with one handler per path the app calls (network/InterfaceURL). State lives in
 * memory, loaded from ../seed.json at start and changed by the calls; every reply is computed from
 * it. Replies are JSON with "result" ("1" = success) and "msg", dates as "yyyy-MM-dd HH:mm:ss".
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    /** One call: form fields (or multipart text parts), uploaded files and the request headers. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public static class Upload {
        public String fileName;
        public byte[] data;
    }

    public interface Handler {
        Map<String, Object> handle(Req req) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.BIG_DECIMAL).create();
    public static final File FILES = new File("target/standin-files");
    static final File HOSTED = new File("stubs/server/files");

    private static HttpServer server;
    private static final Map<String, Handler> routes = new HashMap<>();
    /** The state: table name to rows, loaded from seed.json. */
    public static Map<String, List<Map<String, Object>>> db;

    /** Starts the server once, on the port of maibei.appUrl, with the seed state. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        reset();
        Handlers.register();
        URI uri = URI.create(System.getProperty("maibei.appUrl", "http://localhost:18090/"));
        server = HttpServer.create(new InetSocketAddress("localhost", uri.getPort()), 50);
        server.createContext("/", StandInServer::serve);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Reloads the seed state, dropping every change made by calls. */
    public static synchronized void reset() {
        try (InputStreamReader in = new InputStreamReader(
                StandInServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            db = GSON.fromJson(in, new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+", "/");
        Handler handler = routes.get(path);
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try {
            if (handler != null) {
                Req req = parse(ex);
                Map<String, Object> reply;
                synchronized (StandInServer.class) {
                    reply = handler.handle(req);
                }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            } else {
                // uploaded files, else the files the backend hosts from the start (the update package)
                File f = new File(FILES, URLDecoder.decode(path, "UTF-8"));
                if (!f.isFile()) {
                    f = new File(HOSTED, URLDecoder.decode(path, "UTF-8"));
                }
                if (!"GET".equals(ex.getRequestMethod()) || !f.isFile()) {
                    status = 404;
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                } else {
                    out = Files.readAllBytes(f.toPath());
                    type = "application/octet-stream";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        byte[] body = readAll(ex.getRequestBody());
        String contentType = req.headers.getOrDefault("content-type", "");
        if (contentType.startsWith("multipart/form-data")) {
            parseMultipart(req, body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            String query = ex.getRequestURI().getRawQuery();
            String form = new String(body, StandardCharsets.UTF_8) + (query == null ? "" : "&" + query);
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    req.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return req;
    }

    private static void parseMultipart(Req req, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"") || head.matches("(?is).*content-type:(?! *text/plain).*")) {
                Upload u = new Upload();
                u.fileName = head.contains("filename=\"") ? head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : name;
                u.data = content.getBytes(StandardCharsets.ISO_8859_1);
                req.files.put(name, u);
            } else {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    // ---- helpers for handlers ----

    public static Map<String, Object> ok(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", "1");
        m.put("msg", msg);
        return m;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", "0");
        m.put("msg", msg);
        return m;
    }

    public static List<Map<String, Object>> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows of a table whose field equals the value, compared as text. */
    public static List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (str(row, field).equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public static Map<String, Object> first(String table, String field, Object value) {
        List<Map<String, Object>> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static String str(Map<String, Object> row, String field) {
        Object v = row.get(field);
        return v == null ? "" : v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : String.valueOf(v);
    }

    public static BigDecimal num(Map<String, Object> row, String field) {
        Object v = row.get(field);
        return v == null || "".equals(v) ? BigDecimal.ZERO : new BigDecimal(String.valueOf(v));
    }

    /** The next id for a table: one more than the largest in its id field. */
    public static BigDecimal nextId(String table, String idField) {
        BigDecimal max = BigDecimal.ZERO;
        for (Map<String, Object> row : table(table)) {
            max = max.max(num(row, idField));
        }
        return max.add(BigDecimal.ONE);
    }

    /** Rows of page pageNum (from 1) with perNum rows a page. */
    public static <T> List<T> page(List<T> rows, Req req) {
        int pageNum = Integer.parseInt(req.p("pageNum").isEmpty() ? "1" : req.p("pageNum"));
        int perNum = Integer.parseInt(req.p("perNum").isEmpty() ? "10" : req.p("perNum"));
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * perNum));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + perNum)));
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static Date date(Map<String, Object> row, String field) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(row, field));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** Keeps an uploaded file under target/standin-files and returns its server-relative path. */
    public static String save(Upload upload, String dir) throws IOException {
        File d = new File(FILES, dir);
        d.mkdirs();
        String name = System.nanoTime() + "_" + new File(upload.fileName).getName();
        Files.write(new File(d, name).toPath(), upload.data);
        return dir + "/" + name;
    }

    /** A password as the app sends it (utils.DESUtil: DES/ECB/PKCS5Padding, key "mbVelv16", Base64) made plain. */
    public static String decrypt(String encrypted) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec("mbVelv16".getBytes(StandardCharsets.US_ASCII), "DES"));
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Starts the server on its own (see README). */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on " + System.getProperty("maibei.appUrl", "http://localhost:18090/"));
    }
}
