package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the replacement server (see ReplacementServer): the routing under the base URL. One route per
 * R2API method, matched by verb and by the path template of its Retrofit annotation, in the order they
 * were added. A handler returns the body to send as JSON with status 200 (null sends none), or throws
 * Fail: an HTTP status with {"errorCode": n}, the body the app's R2CallImpl reads as BelvatixError and
 * ErrorCode turns into the message the user sees.
 */
final class Api implements HttpHandler {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error answer: the HTTP status and the app's error code (ErrorCode) in the body. */
    static final class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code) {
            this(status, code, "error " + code);
        }

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** Who may call a route: anyone, or a signed-in user checked by Auth. */
    enum Access { OPEN, USER }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Access access;
        final Handler handler;

        Route(String method, String template, Access access, Handler handler) {
            this.method = method;
            this.access = access;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{([a-zA-Z_]+)\\}").matcher(template);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** One request as a handler reads it: path parameters, query, body and the authenticated user. */
    static final class Req {
        final String method;
        final String path;
        final String rawPath;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query;
        final Headers headers;
        final String body;
        int user;

        Req(String method, String path, String rawPath, String query, Headers headers, String body) {
            this.method = method;
            this.path = path;
            this.rawPath = rawPath;
            this.query = parseQuery(query);
            this.headers = headers;
            this.body = body;
        }

        int i(String name) {
            return Integer.parseInt(params.get(name));
        }

        String s(String name) {
            return params.get(name);
        }

        String q(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        long ql(String name) {
            String value = q(name);
            return value == null ? 0 : Long.parseLong(value);
        }

        int qi(String name) {
            return (int) ql(name);
        }

        double qd(String name) {
            String value = q(name);
            return value == null ? 0 : Double.parseDouble(value);
        }

        boolean qb(String name) {
            return "true".equals(q(name));
        }

        JsonObject json() {
            JsonElement e = tree();
            if (e == null || !e.isJsonObject()) {
                throw new Fail(400, 10006);
            }
            return e.getAsJsonObject();
        }

        JsonArray array() {
            JsonElement e = tree();
            if (e == null || !e.isJsonArray()) {
                throw new Fail(400, 10006);
            }
            return e.getAsJsonArray();
        }

        private JsonElement tree() {
            try {
                return body == null || body.isEmpty() ? null : JsonParser.parseString(body);
            } catch (RuntimeException e) {
                throw new Fail(400, 10006);
            }
        }

        /** The signed-in user, who must be the user the path (or else the query) names: 403 for anyone else's data. */
        int own(String name) {
            String named = params.containsKey(name) ? params.get(name) : query.get(name);
            if (named == null || Integer.parseInt(named) != user) {
                throw new Fail(403, 10007);
            }
            return user;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Auth auth;
    private final Store store;

    Api(Auth auth, Store store) {
        this.auth = auth;
        this.store = store;
    }

    void add(String method, String template, Access access, Handler handler) {
        routes.add(new Route(method, template, access, handler));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String context = exchange.getHttpContext().getPath();
        String rawPath = exchange.getRequestURI().getRawPath();
        String path = exchange.getRequestURI().getPath().substring(context.length());
        Req r = new Req(exchange.getRequestMethod(), path, rawPath, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders(), new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        int status = 200;
        String out = null;
        try {
            synchronized (store) {
                store.received.add(r.method + " " + r.path + (r.body.isEmpty() ? "" : " " + r.body));
                Route route = find(r);
                r.user = route.access == Access.USER ? auth.check(r) : auth.identify(r);
                Object result = route.handler.handle(r);
                out = result == null ? null : Store.GSON.toJson(result);
            }
        } catch (Fail f) {
            status = f.status;
            out = "{\"errorCode\":" + f.code + "}";
        } catch (NumberFormatException e) {
            status = 400;
            out = "{\"errorCode\":10006}";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = "{\"errorCode\":10001}";
        }
        System.out.println("[server] " + r.method + " " + r.path + " -> " + status);
        send(exchange, status, out == null ? null : out.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private Route find(Req r) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (m.matches()) {
                pathKnown = true;
                if (route.method.equals(r.method)) {
                    for (int i = 0; i < route.names.size(); i++) {
                        r.params.put(route.names.get(i), m.group(i + 1));
                    }
                    return route;
                }
            }
        }
        throw new Fail(pathKnown ? 405 : 404, 10016);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Sends status and body; HEAD and empty answers carry no body. */
    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        if (body != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        boolean empty = body == null || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
        exchange.close();
    }
}
