// Stand-in for the app store's web pages, on 127.0.0.1:1338 (run: java stubs/market/Store.java).
// POST /store/apps/details?id=ID with a version as its body publishes that version; GET answers
// the details page holding it, or 404 for an id that has none.
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    public static void main(String[] args) throws Exception {
        Map<String, String> versions = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 1338), 0);
        server.createContext("/store/apps/details", exchange -> {
            String id = exchange.getRequestURI().getQuery().replaceFirst("^id=", "");
            if (exchange.getRequestMethod().equals("POST")) {
                versions.put(id, new String(exchange.getRequestBody().readAllBytes()).trim());
            }
            String version = versions.get(id);
            byte[] page = ("<html><body><div itemprop=\"softwareVersion\">" + version + "</div></body></html>").getBytes();
            exchange.sendResponseHeaders(version == null ? 404 : 200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
    }
}
