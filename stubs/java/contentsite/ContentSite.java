package contentsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the content site that the app reads its lists and items from, which can't be
 * reached here. A local HTTP server on 127.0.0.1 serving, from a catalog file:
 * list pages ({prefix}{n}.html, a div.list of anchors, each with an absolute href and an img,
 * HTTP 404 past the last page) and item pages (/item/{k}.html, OBJECT#swf with an embed whose src
 * is the media address, or no object for an item without media). The app's fixed addresses reach
 * it through the JVM's HTTP proxy setting (useAsProxy), so its code stays as it is.
 */
public class ContentSite {
    public static final int PAGE_SIZE = 2;
    private static final Pattern ITEM = Pattern.compile("/item/(\\d+)\\.html");
    private static final Pattern LIST = Pattern.compile("(.*_)(\\d+)\\.html");

    private final List<String[]> catalog = new ArrayList<>();
    private final HttpServer server;

    public ContentSite(Path catalogFile) throws IOException {
        for (String line : Files.readAllLines(catalogFile, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                catalog.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Sends the JVM's plain HTTP through this site. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String site = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        String body = null;
        Matcher item = ITEM.matcher(path);
        Matcher list = LIST.matcher(path);
        if (item.matches()) {
            int k = Integer.parseInt(item.group(1));
            if (k < catalog.size()) {
                body = itemPage(site, catalog.get(k));
            }
        } else if (list.matches()) {
            body = listPage(site, list.group(1), Integer.parseInt(list.group(2)));
        }
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Page n of the items under prefix, or null when it holds none. */
    private String listPage(String site, String prefix, int n) {
        StringBuilder anchors = new StringBuilder();
        int seen = 0;
        for (int k = 0; k < catalog.size(); k++) {
            if (catalog.get(k)[0].equals(prefix) && seen++ / PAGE_SIZE == n - 1) {
                anchors.append("<a href=\"").append(site).append("/item/").append(k).append(".html\"><img src=\"")
                        .append(site).append("/img/").append(k).append(".png\">").append(catalog.get(k)[1]).append("</a>\n");
            }
        }
        return anchors.length() == 0 ? null
                : "<html><body><div class=\"list\">\n" + anchors + "</div></body></html>";
    }

    private String itemPage(String site, String[] entry) {
        String media = entry[2].equals("-") ? "<p>No media</p>"
                : "<OBJECT id=\"swf\"><embed src=\"" + site + "/swf/" + entry[2] + "\"></OBJECT>";
        return "<html><body><h1>" + entry[1] + "</h1>" + media + "</body></html>";
    }
}
