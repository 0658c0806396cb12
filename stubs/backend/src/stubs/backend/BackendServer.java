// Stand-in for the app's backend server: the HTTP server on 127.0.0.1, its router and request helpers.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement of the app's server: every endpoint the app calls under /api/v5/
 * and /analytics/api/v1/event/, answered from the request and an in-memory {@link State} seeded
 * from data.json, and the pictures under /pictures/ ({@link Pictures}). Binds 127.0.0.1 only.
 */
public final class BackendServer {

    /** A reply with an explicit status, body and content type. */
    static final class Resp {
        final int status;
        final byte[] body;
        final String contentType;

        Resp(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Resp json(int status, Object body) {
            return new Resp(status, Json.GSON.toJson(Json.tree(body)).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Resp empty(int status) {
            return new Resp(status, null, null);
        }

        static Resp html(int status, String html) {
            return new Resp(status, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
    }

    /** An error reply: thrown by handlers, answered with its status and JSON body. */
    static final class ApiError extends RuntimeException {
        final int status;
        final JsonElement body;

        ApiError(int status, JsonElement body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }

        /** {"detail": message}, the shape of most errors. */
        static ApiError detail(int status, String message) {
            return new ApiError(status, Json.obj("detail", message, "message", message));
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One incoming request, parsed. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;
        final State state;
        final String baseUrl;
        String[] groups = new String[0];
        private JsonElement json;
        private Map<String, List<String>> form;

        Req(String method, String path, String rawQuery, byte[] body, State state, String baseUrl) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.state = state;
            this.baseUrl = baseUrl;
            parseForm(rawQuery, query);
        }

        String group(int i) {
            return groups[i - 1];
        }

        int groupInt(int i) {
            try {
                return Integer.parseInt(groups[i - 1]);
            } catch (NumberFormatException e) {
                throw ApiError.detail(404, "Не найдено.");
            }
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qAll(String name) {
            List<String> out = new ArrayList<>();
            List<String> v = query.get(name);
            if (v != null) for (String s : v) for (String p : s.split(",")) if (!p.isBlank()) out.add(p.trim());
            return out;
        }

        Integer qInt(String name) {
            String s = q(name);
            if (s == null || s.isBlank() || s.equals("null")) return null;
            try {
                return (int) Math.round(Double.parseDouble(s));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        boolean qTrue(String name) {
            String s = q(name);
            return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        JsonElement json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                String type = header("Content-Type");
                if (type != null && type.toLowerCase().contains("x-www-form-urlencoded")) {
                    JsonObject o = new JsonObject();
                    for (Map.Entry<String, List<String>> f : form().entrySet()) o.addProperty(f.getKey(), f.getValue().get(0));
                    json = o;
                } else if (s.isEmpty()) {
                    json = new JsonObject();
                } else {
                    try {
                        json = JsonParser.parseString(s);
                    } catch (Exception e) {
                        // A form body (DELETE with @Field) is read as an object of its fields.
                        JsonObject o = new JsonObject();
                        for (Map.Entry<String, List<String>> f : form().entrySet()) o.addProperty(f.getKey(), f.getValue().get(0));
                        json = o;
                    }
                }
            }
            return json;
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw ApiError.detail(400, "Ожидался JSON-объект.");
            return e.getAsJsonObject();
        }

        JsonArray array() {
            JsonElement e = json();
            if (e.isJsonArray()) return e.getAsJsonArray();
            if (e.isJsonObject()) {
                JsonArray a = new JsonArray();
                a.add(e);
                return a;
            }
            throw ApiError.detail(400, "Ожидался JSON-массив.");
        }

        Map<String, List<String>> form() {
            if (form == null) {
                form = new LinkedHashMap<>();
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            return form;
        }

        /** A field from a JSON or form body. */
        String field(String name) {
            JsonElement e = json();
            if (e.isJsonObject()) return Json.str(e.getAsJsonObject(), name);
            List<String> v = form().get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The token from "Authorization: Token x" (also "Bearer x"), or null. */
        String token() {
            String h = header("Authorization");
            if (h == null) return null;
            h = h.trim();
            int sp = h.indexOf(' ');
            if (sp > 0) {
                String scheme = h.substring(0, sp);
                if (scheme.equalsIgnoreCase("Token") || scheme.equalsIgnoreCase("Bearer")) return h.substring(sp + 1).trim();
                return null;
            }
            return h;
        }

        /** The signed-in user, or 401 as the app's handlers expect it. */
        State.User user() {
            State.User u = state.userByToken(token());
            if (u == null) throw ApiError.detail(401, "Учетные данные не были предоставлены.");
            return u;
        }

        State.User userOrNull() {
            return state.userByToken(token());
        }

        private static void parseForm(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                k = URLDecoder.decode(k, StandardCharsets.UTF_8);
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final State state;
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(String seed, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The data file names its pictures by their path here: they become URLs of this server.
        state = new State(seed.replace("\"" + Pictures.PREFIX, "\"" + baseUrl() + Pictures.PREFIX));
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        Catalog.register(this);
        Shop.register(this);
        Account.register(this);
    }

    /**
     * Adds a route. The path is a regex over the path without its query; "{}" stands for one path
     * segment (captured), and a trailing slash is optional.
     */
    void route(String method, String path, Handler h) {
        String p = path.replace(".", "\\.").replace("{}", "([^/]+)");
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        routes.add(new Route(method, Pattern.compile("^" + p + "/?$"), h));
    }

    /** Starts on 127.0.0.1:port (0 picks a free port), seeded from the data file. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(loadSeed(), port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stand-in: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The in-memory state, for tests only (e.g. to mark a card payment as paid). */
    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("backend.port", "8765"));
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    static String loadSeed() throws IOException {
        String prop = System.getProperty("backend.data");
        if (prop != null && !prop.isBlank()) return Files.readString(Path.of(prop), StandardCharsets.UTF_8);
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubs/backend/data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Path p = Path.of("stubs/backend/data.json");
        if (Files.exists(p)) return Files.readString(p, StandardCharsets.UTF_8);
        throw new IOException("data.json not found (set -Dbackend.data=...)");
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getRawPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        Integer failed;
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (method.equals("HEAD")) {
                // The app probes its base URL with HEAD before use: any path answers 200.
                resp = Resp.empty(200);
            } else if (state.unavailable) {
                resp = Resp.json(503, Json.obj("detail", "Сервис временно недоступен"));
            } else if ((failed = state.failureFor(path)) != null) {
                resp = Resp.json(failed, Json.obj("detail", "Ошибка " + failed));
            } else {
                Req r = new Req(method, URLDecoder.decode(path, StandardCharsets.UTF_8), ex.getRequestURI().getRawQuery(), body, state, baseUrl());
                for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                    if (h.getKey() != null && !h.getValue().isEmpty()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
                }
                resp = dispatch(r);
            }
        } catch (ApiError e) {
            resp = Resp.json(e.status, e.body);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(500, Json.obj("detail", "Внутренняя ошибка сервера: " + e));
        }
        // Recorded once handled: a test that sees the request also sees what it changed.
        state.requests.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
        send(ex, resp);
    }

    private Resp dispatch(Req r) throws Exception {
        if (r.method.equals("GET") && r.path.startsWith(Pictures.PREFIX)) return Pictures.placeholder();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            String[] g = new String[m.groupCount()];
            for (int i = 0; i < g.length; i++) g[i] = m.group(i + 1);
            r.groups = g;
            Object out;
            synchronized (state) {
                out = route.handler.handle(r);
            }
            if (out instanceof Resp) return (Resp) out;
            if (out == null) return Resp.empty(204);
            return Resp.json(200, out);
        }
        if (r.path.equals("/") || r.path.isEmpty()) return Resp.html(200, "<html><body>backend stand-in</body></html>");
        if (pathKnown) throw ApiError.detail(405, "Метод \"" + r.method + "\" не разрешен.");
        throw ApiError.detail(404, "Не найдено.");
    }

    private static void send(HttpExchange ex, Resp resp) throws IOException {
        if (resp.contentType != null) ex.getResponseHeaders().set("Content-Type", resp.contentType);
        boolean noBody = resp.body == null || ex.getRequestMethod().equalsIgnoreCase("HEAD") || resp.status == 204;
        ex.sendResponseHeaders(resp.status, noBody ? -1 : resp.body.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(resp.body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Decodes "Basic base64(phone:code)" into {phone, code}, or null. */
    static String[] basic(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        try {
            String s = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            int c = s.lastIndexOf(':');
            return c < 0 ? null : new String[] {s.substring(0, c), s.substring(c + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
