/*
 * Stand-in for the Splunk HTTP Event Collector that the analytics SDK posts its batches to (a
 * server that can't be had here). It listens on this machine, accepts POST
 * /services/collector/event with the header "Authorization: Splunk <token>", keeps each batch it
 * receives, splits it into its JSON event objects and answers as the collector does: 200
 * {"text":"Success","code":0}, 401 for a missing or wrong token, 400 for an empty body. Compiled
 * with the tests only; a test points the app at it through the hecUrl setting.
 */
package com.dorvira.splunk.collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class CollectorServer implements AutoCloseable {
    public static final String PATH = "/services/collector/event";

    private final HttpServer server;
    private final String token;
    private final List<String> batches = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    /** Starts on a free port of the loopback interface. */
    public CollectorServer(String token) throws IOException {
        this(token, 0);
    }

    /** Starts on the given port of the loopback interface, e.g. the port of the app's hecUrl setting. */
    public CollectorServer(String token, int port) throws IOException {
        this.token = token;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The hecUrl to give the SDK. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + PATH;
    }

    public synchronized List<String> batches() {
        return new ArrayList<>(batches);
    }

    /** The event objects of all batches, in the order received. */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    /** Waits up to timeoutMs until at least count events have arrived. */
    public synchronized boolean awaitEvents(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (events.size() < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{\"text\":\"Method not allowed\",\"code\":7}");
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.equals("Splunk " + token)) {
            reply(exchange, 401, "{\"text\":\"Invalid token\",\"code\":4}");
            return;
        }
        String body = read(exchange.getRequestBody()).trim();
        if (body.isEmpty()) {
            reply(exchange, 400, "{\"text\":\"No data\",\"code\":5}");
            return;
        }
        synchronized (this) {
            batches.add(body);
            events.addAll(splitObjects(body));
            notifyAll();
        }
        reply(exchange, 200, "{\"text\":\"Success\",\"code\":0}");
    }

    /** Splits concatenated JSON objects at the top level, skipping braces inside strings. */
    static List<String> splitObjects(String body) {
        List<String> objects = new ArrayList<>();
        int depth = 0;
        int start = -1;
        boolean inString = false;
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                if (depth++ == 0) {
                    start = i;
                }
            } else if (c == '}' && --depth == 0) {
                objects.add(body.substring(start, i + 1));
            }
        }
        return objects;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
