/*
 * Stand-in for the app's backend (the real server can't be had): a small HTTP server on 127.0.0.1 that answers
 * the app's form-encoded POSTs under /bee-app/ from in-memory stores, in the app's response envelope
 * {"success","errNo","errMsg","reModel","reOther"}. Test code only; each area of endpoints lives in its own *Api class.
 */
package com.lorrevel.apisflorea.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public class StandInServer {
    public static final String BASE = "/bee-app/";
    private static StandInServer instance;
    /** A sample picture: a 1x1 orange PNG, served for every sample-data image. */
    private static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP438XwHwAGngKJGsrM1gAAAABJRU5ErkJggg==");

    /** The app asks with a request; a handler answers with reModel (any Gson element or plain object) or throws Refused. */
    public interface Handler {
        Object handle(Request request) throws Refused;
    }

    /** A refused request: success false with a readable errMsg. */
    public static class Refused extends Exception {
        public final String errNo;

        public Refused(String message) {
            this("E0001", message);
        }

        public Refused(String errNo, String message) {
            super(message);
            this.errNo = errNo;
        }
    }

    /** What a handler may answer when the envelope needs reOther too. */
    public static class Answer {
        final Object reModel;
        final Object reOther;

        public Answer(Object reModel, Object reOther) {
            this.reModel = reModel;
            this.reOther = reOther;
        }
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final List<File> files;

        Request(String path, Map<String, String> params, List<File> files) {
            this.path = path;
            this.params = params;
            this.files = files;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : value;
        }

        public int getInt(String name, int otherwise) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        public String require(String name, String message) throws Refused {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Refused(message);
            }
            return value;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final File uploadDir;
    public final Gson gson = new Gson();
    /** Tables of JSON records, loaded from sample-data.json and changed by the writes. */
    public final Map<String, JsonArray> tables = new LinkedHashMap<>();
    /** The SMS outbox: the last code sent to each phone. */
    public final Map<String, String> outbox = new HashMap<>();
    /** Every request seen, oldest first: "path?k=v&..." */
    public final List<String> log = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1000;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        uploadDir = Files.createTempDirectory("stand-in-uploads").toFile();
        http.start();
    }

    /** Starts the server once per JVM, points the app at it (system properties apisflorea.server and apisflorea.web) and
     *  reloads the sample data. */
    public static synchronized StandInServer start() {
        try {
            if (instance == null) {
                instance = new StandInServer();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("apisflorea.server", instance.url());
        System.setProperty("apisflorea.web", instance.webUrl());
        instance.reset();
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
    }

    /** The base of the web pages it serves (WebPages). */
    public String webUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Back to the sample data and the routes of the *Api classes (a test's own routes are dropped). */
    public synchronized void reset() {
        routes.clear();
        CommonApi.register(this);
        MainScreenApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        JobApi.register(this);
        CircleApi.register(this);
        MessageApi.register(this);
        ResumeApi.register(this);
        WalletApi.register(this);
        tables.clear();
        outbox.clear();
        log.clear();
        nextId = 1000;
        String text;
        try (InputStream in = StandInServer.class.getResourceAsStream("/sample-data.json")) {
            text = new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // picture URLs in the sample data are written ${files}name.png: the server serves them itself
        // and the web pages' links ${web}page.html
        text = text.replace("${files}", webUrl() + "files/").replace("${web}", webUrl());
        JsonObject data = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            tables.put(e.getKey(), e.getValue().getAsJsonArray());
        }
    }

    public void on(String action, Handler handler) {
        routes.put(action, handler);
    }

    // ---- store helpers used by the *Api classes ----

    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    public synchronized int newId() {
        return nextId++;
    }

    /** The first record of a table whose field equals the value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** Like find, but an unknown record is refused with the message. */
    public JsonObject findOrRefuse(String table, String field, Object value, String message) throws Refused {
        JsonObject found = find(table, field, value);
        if (found == null) {
            throw new Refused(message);
        }
        return found;
    }

    public synchronized List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(field) && !o.get(field).isJsonNull()
                    && o.get(field).getAsString().equals(String.valueOf(value)))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Paged list, style A: {count,lastPage,list}. */
    public JsonObject pageA(List<JsonObject> all, Request r) {
        int pageNo = Math.max(1, r.getInt("pageNo", r.getInt("pageNO", r.getInt("pageNos", 1))));
        int pageSize = Math.max(1, r.getInt("pageSize", r.getInt("pageSizes", 20)));
        JsonObject out = new JsonObject();
        out.addProperty("count", all.size());
        out.addProperty("lastPage", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        out.add("list", slice(all, pageNo, pageSize));
        return out;
    }

    /** Paged list, style B: {page:{pageIndex,pageSize,next,count,pageCount,orderInfo},list}. */
    public JsonObject pageB(List<JsonObject> all, Request r) {
        int pageNo = Math.max(1, r.getInt("pageNo", r.getInt("pageNO", r.getInt("pageNos", 1))));
        int pageSize = Math.max(1, r.getInt("pageSize", r.getInt("pageSizes", 20)));
        int pageCount = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("next", Math.min(pageNo + 1, pageCount));
        page.addProperty("count", all.size());
        page.addProperty("pageCount", pageCount);
        page.addProperty("orderInfo", "");
        JsonObject out = new JsonObject();
        out.add("page", page);
        out.add("list", slice(all, pageNo, pageSize));
        return out;
    }

    private JsonArray slice(List<JsonObject> all, int pageNo, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    /** Sends a new 6-digit code to the phone: kept in the outbox (and logged) for the test to read. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.put(phone, code);
        System.out.println("[stand-in server] SMS to " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the code last sent to the phone. */
    public synchronized void checkCode(String phone, String code) throws Refused {
        if (code == null || code.isEmpty() || !code.equals(outbox.get(phone))) {
            throw new Refused("验证码错误");
        }
        outbox.remove(phone);
    }

    /** The login result (UserLogins JSON) the server gives this member, as the app caches it. */
    public String loginJson(int mId) {
        return CommonApi.loginModel(this, find("users", "mId", mId)).toString();
    }

    public synchronized String lastCode(String phone) {
        return outbox.get(phone);
    }

    /** Stores an upload and gives back the URL it is served at. */
    public String store(File upload) throws IOException {
        File target = new File(uploadDir, newId() + "-" + upload.getName());
        Files.copy(upload.toPath(), target.toPath());
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/" + target.getName();
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                File f = new File(uploadDir, path.substring("/files/".length()));
                send(exchange, 200, f.isFile() ? Files.readAllBytes(f.toPath()) : PLACEHOLDER_PNG);
                return;
            }
            if (path.startsWith("/weixin/") || path.startsWith("/html/")) {
                Map<String, String> query = new LinkedHashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                parseForm(raw == null ? "" : raw, query);
                String page = WebPages.render(this, path.substring(1), query);
                send(exchange, page == null ? 404 : 200, (page == null ? "Not Found" : page).getBytes(StandardCharsets.UTF_8),
                        "text/html;charset=UTF-8");
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            List<File> files = new ArrayList<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String action = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            action = action.startsWith(BASE) ? action.substring(BASE.length()) : action.substring(1);
            synchronized (this) {
                log.add(action + "?" + params);
            }
            Handler handler = routes.get(action);
            JsonObject envelope = new JsonObject();
            if (handler == null) {
                envelope.addProperty("success", false);
                envelope.addProperty("errNo", "E0404");
                envelope.addProperty("errMsg", "接口不存在: " + action);
            } else {
                try {
                    Object answer = handler.handle(new Request(action, params, files));
                    Object reOther = null;
                    if (answer instanceof Answer) {
                        reOther = ((Answer) answer).reOther;
                        answer = ((Answer) answer).reModel;
                    }
                    envelope.addProperty("success", true);
                    envelope.add("errNo", JsonNull.INSTANCE);
                    envelope.add("errMsg", JsonNull.INSTANCE);
                    envelope.add("reModel", toJson(answer));
                    envelope.add("reOther", toJson(reOther));
                } catch (Refused refused) {
                    envelope.addProperty("success", false);
                    envelope.addProperty("errNo", refused.errNo);
                    envelope.addProperty("errMsg", refused.getMessage());
                }
            }
            send(exchange, 200, envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement toJson(Object o) {
        if (o == null) {
            return JsonNull.INSTANCE;
        }
        return o instanceof JsonElement ? (JsonElement) o : gson.toJsonTree(o);
    }

    private static void parseForm(String body, Map<String, String> params) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        send(exchange, status, body, "application/json;charset=UTF-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
