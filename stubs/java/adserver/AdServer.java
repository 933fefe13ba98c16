package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the app's ad server, on 127.0.0.1: a POST to .../getAds.php with the form field
 * "package" is answered with the banner and interstitial ad ids of that package, as JSON.
 */
public class AdServer {
    private final HttpServer server;
    public volatile String lastPackage;

    public AdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The address for SplashActivity's "adserver.url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/203/getAds.php";
    }

    public void stop() {
        server.stop(0);
    }

    /** An ad id of a package, the same on every request. */
    public static String adId(String packageName, String format) {
        return UUID.nameUUIDFromBytes((packageName + "/" + format).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").substring(0, 16);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String packageName = null;
        for (String field : form.split("&")) {
            if (field.startsWith("package=")) {
                packageName = URLDecoder.decode(field.substring(8), StandardCharsets.UTF_8);
            }
        }
        int status = 400;
        String body = "{}";
        if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().endsWith("/getAds.php")
                && packageName != null) {
            lastPackage = packageName;
            status = 200;
            body = "{\"banner\":\"" + adId(packageName, "banner") + "\",\"interstitial\":\""
                    + adId(packageName, "interstitial") + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
