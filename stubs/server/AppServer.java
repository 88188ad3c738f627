/*
 * Stand-in for the app's server, which can't be had here. It answers each request path with the
 * file PATH.json under DATA_DIR, or a failure wrapper when there is none, and prints each request.
 * Run: java stubs/server/AppServer.java PORT DATA_DIR
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AppServer {
    public static void main(String[] args) throws IOException {
        Path dataDir = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " " + path + " ?" + exchange.getRequestURI().getQuery() + " " + body);
            Path file = dataDir.resolve(path.substring(1) + ".json");
            byte[] answer = Files.isRegularFile(file) ? Files.readAllBytes(file)
                    : "{\"code\":404,\"msg\":\"no answer for this path\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }
}
