// Stand-in for the two hosts the app talks to, on this machine (localhost:8089):
// the ad-config host (fetch_url + "ads.json", read by AdManager.loadAdIds) and the feedback
// form endpoint (feedback_url, posted by the feedback screen). Run it with
// `java stubs/server/LocalServer.java [port] [log file]`.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public final class LocalServer {

    static final String ADS_JSON = "{\"banner\":\"stub-banner\",\"interstitial\":\"stub-interstitial\","
            + "\"native\":\"stub-native\",\"open\":\"stub-app-open\"}";

    /** Serves ads.json and appends each feedback form's fields, one "name=value" line each, to feedbackLog. */
    public static HttpServer start(int port, Path feedbackLog) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/ads.json", exchange -> {
            byte[] body = ADS_JSON.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/feedback", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            String form;
            try (InputStream in = exchange.getRequestBody()) {
                form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            StringBuilder fields = new StringBuilder();
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                fields.append(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8)).append('=')
                        .append(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8)).append('\n');
            }
            System.out.print("feedback received:\n" + fields);
            Files.writeString(feedbackLog, fields, StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path log = Path.of(args.length > 1 ? args[1] : "feedback-received.txt");
        start(port, log);
        System.out.println("LocalServer on http://localhost:" + port + "/ (feedback to " + log.toAbsolutePath() + ")");
    }
}
