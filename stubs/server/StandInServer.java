/*
 * Stand-in for the app's two servers, on this machine: the zone service (setting web_ip) and the
 * apps server (setting apps_url). /zone answers the zone the server was started with, as the real
 * service tells each caller its own; /menu/marcianito-meme/ answers apps.json beside this file; any
 * other path serves the PNG of that name beside it.
 * Runs alone too, from the project's root: java stubs/server/StandInServer.java PORT ZONE
 */
package meme.real.no.fake.marcianito.button;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StandInServer {
    private static final Path DIR = Paths.get("stubs", "server");

    public static HttpServer start(int port, String zone) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/zone", exchange -> reply(exchange, zone.getBytes(StandardCharsets.UTF_8), "text/plain"));
        server.createContext("/menu/marcianito-meme/", exchange -> reply(exchange, Files.readAllBytes(DIR.resolve("apps.json")), "application/json"));
        server.createContext("/", exchange -> {
            Path file = DIR.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName() + "");
            if (file.toString().endsWith(".png") && Files.exists(file)) {
                reply(exchange, Files.readAllBytes(file), "image/png");
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("stand-in server on 127.0.0.1:" + args[0] + ", zone " + args[1]);
    }
}
