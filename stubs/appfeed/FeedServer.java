/*
 * Stand-in for the maker's "more apps" feed (a cross-promotion ad service, not rebuilt): a small
 * local HTTP server that answers the app's feed request with the list in a data file
 * (stubs/appfeed/apps.json). Point the app at it with the system property "maxy.feed.url"; see README.
 */
package appfeed;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {
    public static final String PATH = "/third_party_service/app_service.php";
    private final HttpServer server;

    private FeedServer(HttpServer server) {
        this.server = server;
    }

    /** Serves the data file on a free port of this machine's loopback address. */
    public static FeedServer start(File dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, exchange -> {
            byte[] body = Files.readAllBytes(dataFile.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new FeedServer(server);
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

}
