// Stands in for the app's own HTTP server (api/homeapi/index.php?m=…&c=…), which cannot be had:
// a JDK HttpServer on 127.0.0.1 that answers the endpoints of RetrofitHttpService from the data
// kept by Store (see Api for the endpoints), and relays the IM stand-in's messages (ImRelay).
package com.bradano.pingdiqiliepin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each request merges its query string and, when the body is form-encoded or untyped, its body
 * into one parameter map, with body values replacing query values of the same key. Paths under
 * /uploads/ return an image file or 404; index.php requests route as m/c, others by path, and im/
 * routes get the raw body. Handling and saving hold the store's lock, so requests apply one at a
 * time; runtime exceptions give 500.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Api api;
    private final ImRelay relay;

    private StubServer(int port) throws IOException {
        String file = System.getProperty("pdql.server.data");
        store = new Store(file == null || file.isEmpty() ? null : Paths.get(file));
        api = new Api(store);
        relay = new ImRelay(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Usage: StubServer [port]; prints the port it listens on. Data file: -Dpdql.server.data=FILE. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getPort());
        System.out.flush();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
            if (path.startsWith("/" + Store.UPLOADS)) {
                Path file = store.uploadedFile(path.substring(1));
                if (file == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
                }
                return;
            }
            String route = path.endsWith("/api/homeapi/index.php")
                    ? params.getOrDefault("m", "") + "/" + params.getOrDefault("c", "")
                    : path.replaceAll("^/+", "");
            Object reply;
            synchronized (store) {
                reply = route.startsWith("im/") ? relay.handle(route, params, new String(body, StandardCharsets.UTF_8))
                        : api.handle(route, params);
                store.saveIfDirty();
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
