// Stand-in for the app's REST backend, which is not available: a small in-memory HTTP server
// answering the calls of com.welriro.api.ApiService under /api/, in the JSON shapes of the app's models.
package com.welriro.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Binds to the loopback address only; every handler runs under one lock. */
public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String PREFIX = "/api/";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** "METHOD path" pattern to handler; paths are relative to /api/. */
    private final Map<Pattern, Handler> routes = new LinkedHashMap<>();
    private final Object lock = new Object();

    public StubServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot bind port " + port, e);
        }
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        StubApi api = new StubApi();
        route("POST customers/send-otp", api::customerSendOtp);
        route("POST customers/verify-otp", api::customerVerifyOtp);
        route("POST customers/register", api::register);
        route("GET states", api::states);
        route("GET cities/([^/]+)", api::cities);
        route("GET brands", api::brands);
        route("POST subscriptions", api::subscribe);
        route("PUT subscriptions/([^/]+)/stop", api::stopSubscription);
        route("GET customers/([^/]+)/stopped-subscriptions", api::customerSubscriptions);
        route("POST not-received-products", api::notReceived);
        route("POST product-not-required", api::notRequired);
        route("GET customer/([^/]+)/bills", api::customerBills);
        route("POST bills/payment", api::payBill);
        route("POST vendor/send-otp", api::vendorSendOtp);
        route("POST vendor/login", api::vendorLogin);
        route("GET vendor/([^/]+)/bills", api::vendorBills);
        route("GET vendor/([^/]+)/subscriptions", api::vendorSubscriptions);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) {
        StubServer stub = new StubServer(Integer.getInteger("stub.port", 8080));
        stub.start();
        System.out.println("Stand-in API server listening on http://localhost:" + stub.getPort() + PREFIX);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (ApiException e) {
            reply = new Reply(e.code, false, e.getMessage());
        } catch (RuntimeException e) {
            reply = new Reply(500, false, "Internal error: " + e);
        }
        byte[] out = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void route(String call, Handler handler) {
        routes.put(Pattern.compile(call), handler);
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getRawPath();
        if (!path.startsWith(PREFIX)) {
            throw new ApiException(404, "Not found");
        }
        String call = ex.getRequestMethod() + " " + path.substring(PREFIX.length()).replaceAll("/+$", "");
        for (Map.Entry<Pattern, Handler> route : routes.entrySet()) {
            Matcher m = route.getKey().matcher(call);
            if (m.matches()) {
                List<String> groups = new ArrayList<>();
                for (int i = 1; i <= m.groupCount(); i++) {
                    groups.add(decode(m.group(i)));
                }
                Request req = new Request(groups, parseForm(ex.getRequestURI().getRawQuery()), body);
                synchronized (lock) {
                    return route.getValue().handle(req);
                }
            }
        }
        throw new ApiException(404, "Not found");
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            map.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiException(400, "Malformed URL encoding");
        }
    }

    interface Handler {
        Reply handle(Request req);
    }

    /** Path groups, query parameters and the raw body of one call. */
    static final class Request {
        final List<String> path;
        final Map<String, String> query;
        final String body;
        private Map<String, String> form;

        Request(List<String> path, Map<String, String> query, String body) {
            this.path = path;
            this.query = query;
            this.body = body;
        }

        String form(String name) {
            if (form == null) {
                form = parseForm(body);
            }
            return form.get(name);
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                // reported below
            }
            throw new ApiException(400, "Request body must be a JSON object");
        }
    }

    /** HTTP status plus a JSON object body that always carries "status" and "message". */
    static final class Reply {
        final int code;
        final JsonObject body = new JsonObject();

        Reply(int code, boolean status, String message) {
            this.code = code;
            body.addProperty("status", status);
            body.addProperty("message", message);
        }

        static Reply ok(String message) {
            return new Reply(200, true, message);
        }

        Reply put(String key, Object value) {
            body.add(key, GSON.toJsonTree(value));
            return this;
        }
    }

    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
