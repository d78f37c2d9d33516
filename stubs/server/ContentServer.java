// Stand-in for the app's content backend (outside service): a small HTTP server on a free
// loopback port that serves the JSON documents and files under stubs/data (themes with their details, previews
// and packages, the keyboard and wallpaper home pages, wallpapers, a sticker pack, the partner entry, more apps,
// try-out items). URLs inside the JSON are relative to the server's base URL, so they work on any port.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ContentServer {
    private final HttpServer server;
    private final File root;

    private ContentServer(HttpServer server, File root) {
        this.server = server;
        this.root = root;
    }

    /** Serves stubs/data (or the folder in the system property content.data) on a free loopback port. */
    public static ContentServer start() throws IOException {
        return start(new File(System.getProperty("content.data", "stubs/data")));
    }

    public static ContentServer start(File root) throws IOException {
        if (!root.isDirectory()) {
            throw new IOException("content folder not found: " + root.getAbsolutePath());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ContentServer server = new ContentServer(http, root.getCanonicalFile());
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** The base URL that the app's client takes, ending in "/". */
    public String getBaseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            File file = new File(root, path).getCanonicalFile();
            if (!"GET".equals(exchange.getRequestMethod()) && !"HEAD".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", ("method not allowed: " + exchange.getRequestMethod()).getBytes());
            } else if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
                send(exchange, 404, "text/plain", ("not found: " + path).getBytes());
            } else {
                send(exchange, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String type(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }
}
