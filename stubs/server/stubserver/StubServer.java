/*
 * Stand-in for the app's back end (www.shop.example, www.market.example, www.store.example), which
 * can't be had. It answers the paths that the app posts to, routing by path whatever the host:
 * the app's requests reach it through the JVM's proxy settings (http.proxyHost/http.proxyPort).
 * State is kept in memory, seeded from data.json and the language packs in lang/.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Function;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The code of an answer that asks the user to log in. */
    private static final int NOT_LOGGED_IN = 101;

    private final HttpServer mServer;
    private final File mDir;
    private final JsonObject mData;
    private final Map<String, Function<Request, Object>> mRoutes = new HashMap<>();
    /** Uploaded files by name, served under /files/ like the seed files. */
    private final Map<String, byte[]> mUploads = new ConcurrentHashMap<>();
    final Accounts accounts;
    final Merchants merchants;
    final Chats chats;
    final Catalogue catalogue;
    final Coupons coupons;
    final Orders orders;
    final Wallets wallets;
    final Posts posts;
    final Users users;

    public StubServer(int port, File dir) throws IOException {
        mDir = dir;
        mData = new JsonParser().parse(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        route("/api/common/queryLanguage", this::queryLanguage);
        route("/api/common/selectButton", this::selectButton);
        route("/files", this::file);
        accounts = new Accounts(this);
        merchants = new Merchants(this);
        chats = new Chats(this);
        new Places(this);
        catalogue = new Catalogue(this);
        coupons = new Coupons(this);
        orders = new Orders(this);
        wallets = new Wallets(this);
        posts = new Posts(this);
        users = new Users(this);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
    }

    /** Starts the server on the port of the system property stub.port (default 8089). */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Integer.getInteger("stub.port", 8089), new File("stubs/server"));
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
    }

    void route(String path, Function<Request, Object> answer) {
        mRoutes.put(path, answer);
    }

    /** Registers a path that answers a logged-in user's request, and asks anyone else to log in. */
    void userRoute(String path, BiFunction<Request, JsonObject, Object> answer) {
        route(path, request -> {
            JsonObject user = accounts.user(request);
            return user == null ? fail(NOT_LOGGED_IN, "Please log in") : answer.apply(request, user);
        });
    }

    /** The seed list of data.json under that name. */
    JsonArray seed(String name) {
        return mData.getAsJsonArray(name);
    }

    JsonObject seedObject(String name) {
        return mData.getAsJsonObject(name);
    }

    /** The SMS code last sent to the phone, as the user reads it. */
    public String smsCode(String phone) {
        return accounts.lastCode(phone);
    }

    /** The platform's audit of a merchant application (passStatus 1 passes it, 0 rejects it). */
    public void audit(int bId, int passStatus, String failReason) {
        merchants.audit(String.valueOf(bId), passStatus, failReason);
    }

    /** The feedback and business-cooperation requests that users sent, as a JSON array. */
    public String suggestions() {
        return users.suggestions();
    }

    /** The platform credits money to a user's wallet; false for no such user or amount. */
    public boolean credit(int userId, String money) {
        return Commerce.locked(() -> wallets.credit(userId, money));
    }

    /** The shop ships a paid delivered order (SF Express): gives its tracking number, or null. */
    public String ship(String orderNo) {
        return Commerce.locked(() -> orders.ship(orderNo, null, null, null));
    }

    /** The carrier adds a line to the logistics of a parcel on its way. */
    public boolean track(String logisticsNo, String context) {
        return Commerce.locked(() -> orders.track(logisticsNo, context));
    }

    /** The shop redeems a paid order used in the shop or at the hotel: it awaits its review. */
    public boolean redeem(String orderNo) {
        return Commerce.locked(() -> orders.redeem(orderNo));
    }

    /** The platform's review of a post of the jobs board (status 1 publishes it, 2 refuses it). */
    public boolean reviewPost(int publishId, int status) {
        return Commerce.locked(() -> posts.reviewPost(publishId, status));
    }

    /** The shop changes the last valid day (yyyy-MM-dd) of one of its coupons. */
    public boolean couponValidity(int couponId, String validityTime) {
        return Commerce.locked(() -> coupons.couponValidity(couponId, validityTime));
    }

    /** A shop puts new goods in one of its categories: gives their id, or 0 for no such category, name or price. */
    public int goods(int categoryId, String name, String price) {
        return Commerce.locked(() -> catalogue.addGoods(categoryId, name, price));
    }

    /** A shop posts a notice to its customers; false for no such shop, or no title or text. */
    public boolean notice(int bId, String title, String text) {
        return Commerce.locked(() -> catalogue.notice(bId, title, text));
    }

    /** A shop changes its opening hours ("HH:mm-HH:mm"): gives the hours it had, or null for no such shop. */
    public String shopHours(int bId, String shopHours) {
        return Commerce.locked(() -> catalogue.shopHours(bId, shopHours));
    }

    static Reply status(int status, String text) {
        return new Reply(status, "text/plain", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps an uploaded file and gives the URL that serves it. */
    String store(String fileName, byte[] content) {
        String name = mUploads.size() + 1 + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        mUploads.put(name, content);
        return "http://www.market.example/files/" + name;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        chats.notePosition(request);
        System.out.println("stand-in server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + request.fields);
        String path = exchange.getRequestURI().getPath();
        Function<Request, Object> route = mRoutes.get(path.startsWith("/files/") ? "/files" : path);
        Object answer;
        try {
            answer = route == null ? status(404, "no such path") : route.apply(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = status(500, String.valueOf(e));
        }
        Reply reply = answer instanceof Reply ? (Reply) answer
                : new Reply(200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().putAll(reply.headers);
        for (String cookie : request.cookiesOut) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // ---- answers -------------------------------------------------------------------------

    static JsonObject ok(String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return answer;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** A web page of the title (plain text) and the body (HTML). */
    static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + body + "</body></html>";
        return new Reply(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Plain text as HTML. */
    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- languages -----------------------------------------------------------------------

    private Object queryLanguage(Request request) {
        JsonArray languages = new JsonArray();
        for (JsonElement language : seed("languages")) {
            languages.add(language);
        }
        return ok("ok", languages);
    }

    /** The language pack of one language, as a file named after the language's fileName. */
    private Object selectButton(Request request) {
        for (JsonElement element : seed("languages")) {
            JsonObject language = element.getAsJsonObject();
            if (language.get("id").getAsString().equals(request.field("id"))) {
                String fileName = language.get("fileName").getAsString();
                try {
                    Reply reply = new Reply(200, "application/octet-stream", Files.readAllBytes(new File(mDir, "lang/" + fileName + ".json").toPath()));
                    reply.headers.put("Content-Disposition", Collections.singletonList("attachment; filename=\"" + fileName + ".txt\""));
                    return reply;
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return status(404, "no such language");
    }

    /** An uploaded file, or one of stubs/server/files. */
    private Object file(Request request) {
        String name = new File(request.exchange.getRequestURI().getPath()).getName();
        if (mUploads.containsKey(name)) {
            return new Reply(200, "application/octet-stream", mUploads.get(name));
        }
        File file = new File(mDir, "files/" + name);
        try {
            return new Reply(200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return status(404, "no such file");
        }
    }

    // ---- plumbing ------------------------------------------------------------------------

    /** An answer that is not JSON, or not 200. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** The query and form fields of a request, and the files of a multipart form. */
    static class Request {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final List<String> cookiesOut = new ArrayList<>();
        final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
                for (String cookie : header.split(";")) {
                    int eq = cookie.indexOf('=');
                    if (eq > 0) {
                        cookies.put(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim());
                    }
                }
            }
            parseUrlEncoded(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            }
        }

        String field(String name) {
            return fields.get(name);
        }

        private void parseUrlEncoded(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, part.length() - 2);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    files.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
                } else if (name != null) {
                    fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String name) {
            int at = headers.indexOf(" " + name + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + name + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int start = at + name.length() + 3;
            return headers.substring(start, headers.indexOf('"', start));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }
}
