/*
 * Replacement, on loopback, for the servers this app calls and cannot reach here: the promo server
 * (apps version and apps list) and YouTube's oEmbed endpoint. It answers from its own data files
 * in stubs/server: promo-apps.json (version and apps) and oembed-videos.tsv (id, tab, title).
 * startForApp points the app's api.host setting at it.
 */
package stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {
    static final Path DATA = Paths.get("stubs", "server");

    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/oembed", this::oembed);
        server.createContext("/apps/version", exchange -> promo(exchange, "version"));
        server.createContext("/apps/list", exchange -> promo(exchange, "apps"));
        server.start();
    }

    /** Starts a server on a free port and sets api.host to it. */
    public static StubServer startForApp() throws IOException {
        StubServer stub = new StubServer();
        System.setProperty("api.host", "http://127.0.0.1:" + stub.server.getAddress().getPort());
        return stub;
    }

    /** How many requests it has answered. */
    public int requests() {
        return requests.get();
    }

    public void stop() {
        System.clearProperty("api.host");
        server.stop(0);
    }

    /** /oembed?url=http://www.youtube.com/watch?v=ID&amp;format=json: the video's title and thumbnail. */
    private void oembed(HttpExchange exchange) throws IOException {
        String watchUrl = parameter(exchange.getRequestURI().getRawQuery(), "url");
        String id = watchUrl == null || !watchUrl.contains("?") ? null
                : parameter(watchUrl.substring(watchUrl.indexOf('?') + 1), "v");
        for (String line : Files.readAllLines(DATA.resolve("oembed-videos.tsv"))) {
            String[] fields = line.split("\t", 2);
            if (fields.length == 2 && fields[0].equals(id)) {
                JsonObject video = new JsonObject();
                video.addProperty("type", "video");
                video.addProperty("title", fields[1]);
                video.addProperty("thumbnail_url", "https://i.ytimg.com/vi/" + id + "/hqdefault.jpg");
                // The answer carries only type, title and thumbnail_url, unlike YouTube's oEmbed
                // endpoint, whose answer also has fields such as html, width, height and
                // author_name.
                send(exchange, 200, video.toString());
                return;
            }
        }
        send(exchange, 404, "Not Found");
    }

    /** Answers one member of promo-apps.json under its own name. */
    private void promo(HttpExchange exchange, String member) throws IOException {
        String data = new String(Files.readAllBytes(DATA.resolve("promo-apps.json")), StandardCharsets.UTF_8);
        JsonObject answer = new JsonObject();
        answer.add(member, new JsonParser().parse(data).getAsJsonObject().get(member));
        send(exchange, 200, answer.toString());
    }

    /** The decoded value of name in a query string, or null. */
    static String parameter(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private void send(HttpExchange exchange, int status, String body) throws IOException {
        requests.incrementAndGet();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
