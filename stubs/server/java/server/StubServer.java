package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server, which can't be had: a JDK HttpServer on this machine that answers
 * the app's calls from an in-memory store seeded from data.json. Every /api/ reply is the envelope
 * the app reads (JsonMsgOut): errorinfo empty on success, [{errorcode, errormessage}] on error.
 * The login is a session cookie; /home/ pages are HTML, /files/ serves the placeholder files and
 * the files the app sent.
 */
public class StubServer {
    /** A call of the app: answers the reply's data, or throws ApiError. */
    public interface Route {
        Object handle(Request request) throws ApiError;
    }

    /** The reply of an HTML page under /home/. */
    public interface Page {
        String render(Request request);
    }

    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public class Request {
        public final Map<String, String> params;
        final String session;

        Request(Map<String, String> params, String session) {
            this.params = params;
            this.session = session;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String require(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError("E_PARAM", "缺少参数：" + name);
            }
            return value;
        }

        public int getInt(String name, int defValue) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                return defValue;
            }
        }

        /** The uid logged in on this session, or null. */
        public String uid() {
            return session == null ? null : sessions.get(session);
        }

        public String requireLogin() throws ApiError {
            String uid = uid();
            if (uid == null) {
                throw new ApiError("E_LOGIN", "请先登录");
            }
            return uid;
        }

        public void login(String uid) {
            sessions.put(session, uid);
        }

        public void logout() {
            sessions.remove(session);
        }
    }

    public final JsonObject store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, Page> pages = new HashMap<String, Page>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Gson gson = new Gson();
    /** Milliseconds each reply is held back, as on a slow network. */
    public volatile int delay;

    public StubServer(int port) throws IOException {
        store = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        HomeRoutes.register(this);
        FeedRoutes.register(this);
        ReserveRoutes.register(this);
        AssociationRoutes.register(this);
        OtherRoutes.register(this);
        VideoRoutes.register(this);
        AccountRoutes.register(this);
        VenueRoutes.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    public JsonArray table(String name) {
        return store.getAsJsonArray(name);
    }

    /** The row of a table whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && cell.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows of a table whose field has the value, in the store's order. */
    public JsonArray rows(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && cell.getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A new id for a table: one more than its highest. */
    public String nextId(String table, String idField) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, row.getAsJsonObject().get(idField).getAsInt());
        }
        return String.valueOf(max + 1);
    }

    /** Keeps a file the app sent, served under /files/; answers its path. */
    public String saveFile(String name, byte[] data) {
        files.put("/files/" + name, data);
        return "/files/" + name;
    }

    /** One page of a list: the rows and the page count, as the app's paged lists read them. */
    public JsonObject pageOf(JsonArray rows, String listName, int pageNo, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < rows.size() && i < pageNo * pageSize; i++) {
            page.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("pagesize", pageSize);
        result.addProperty("newscount", rows.size());
        result.addProperty("pageno", (rows.size() + pageSize - 1) / pageSize);
        result.add(listName, page);
        return result;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Thread.sleep(delay);
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            String session = cookie(exchange);
            if (session == null) {
                session = UUID.randomUUID().toString();
                exchange.getResponseHeaders().add("Set-Cookie", "SESSIONID=" + session + "; Path=/");
            }
            Request request = new Request(params, session);
            if (routes.containsKey(path)) {
                reply(exchange, 200, "application/json", envelope(routes.get(path), request));
            } else if (pages.containsKey(path)) {
                reply(exchange, 200, "text/html", pages.get(path).render(request).getBytes(StandardCharsets.UTF_8));
            } else if (files.containsKey(path)) {
                reply(exchange, 200, "application/octet-stream", files.get(path));
            } else if (path.startsWith("/files/") && !path.contains("..")
                    && StubServer.class.getResource(path) != null) {
                reply(exchange, 200, "application/octet-stream", readAll(StubServer.class.getResourceAsStream(path)));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | InterruptedException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] envelope(Route route, Request request) {
        JsonObject out = new JsonObject();
        out.addProperty("version", "");
        out.addProperty("msg", "");
        JsonArray errorInfo = new JsonArray();
        try {
            out.add("data", absolute(gson.toJsonTree(route.handle(request))));
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("errorcode", e.code);
            error.addProperty("errormessage", e.getMessage());
            errorInfo.add(error);
        }
        out.add("errorinfo", errorInfo);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The store names its files by path; the app gets them as URLs of this server. */
    private JsonElement absolute(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                copy.add(field.getKey(), absolute(field.getValue()));
            }
            return copy;
        } else if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(absolute(item));
            }
            return copy;
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(url() + element.getAsString());
        }
        return element;
    }

    private static String cookie(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("SESSIONID")) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<String, String>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
