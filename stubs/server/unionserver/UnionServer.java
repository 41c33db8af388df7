/*
 * Stand-in for the union server (the game's server is not part of this project), on the JDK's
 * HttpServer: POST /event records and prints the event and answers {"code":1,"msg":"ok"}; a body
 * that is no event answers code 0.
 * Run it alone with: java stubs/server/unionserver/UnionServer.java PORT
 */
package unionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

public class UnionServer {
    /** A JSON object with a non-empty string "type". */
    private static final Pattern EVENT = Pattern.compile("\\{.*\"type\"\\s*:\\s*\"[^\"]+\".*\\}", Pattern.DOTALL);

    /** The bodies of the events received, in order. */
    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public UnionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/event", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = read(exchange.getRequestBody());
                boolean isEvent = "POST".equals(exchange.getRequestMethod()) && EVENT.matcher(body.trim()).matches();
                if (isEvent) {
                    events.add(body);
                    System.out.println("union server event: " + body);
                }
                byte[] answer = (isEvent ? "{\"code\":1,\"msg\":\"ok\"}" : "{\"code\":0,\"msg\":\"not an event\"}")
                        .getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        UnionServer unionServer = new UnionServer(Integer.parseInt(args[0]));
        System.out.println("union server on 127.0.0.1:" + unionServer.getPort());
    }
}
