// Stand-in for the ad server behind soldaro.cards.updated.customadv (not available): serves the
// banner and full-screen lists from stubs/adserver/ads.tsv, the images they name, and prints each
// ad click and device registration it receives.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdServer implements HttpHandler {
    static final File DIR = new File("stubs/adserver");
    /**
     * Each click and registration received, as printed.
     */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private static HttpServer server;

    /**
     * Starts the server on port, once per class loader.
     */
    public static synchronized void start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(port), 0);
            server.createContext("/", new AdServer());
            server.start();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        try {
            List<String[]> ads = new ArrayList<String[]>();
            for (String line : Files.readAllLines(new File(DIR, "ads.tsv").toPath())) {
                ads.add(line.split("\t"));
            }
            if (path.equals("banner") || path.equals("fullscreen")) {
                JSONArray appData = new JSONArray();
                for (String[] ad : ads) {
                    if (ad[0].equals(path)) {
                        appData.put(new JSONObject().put("image", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/" + ad[1])
                                .put("link", ad[2]).put("advertiseid", ad[3]));
                    }
                }
                reply(exchange, 200, new JSONObject().put("appData", appData).toString().getBytes("UTF-8"));
                return;
            }
            for (String[] ad : ads) {
                if (path.equals("images/" + ad[1])) {
                    reply(exchange, 200, Files.readAllBytes(new File(DIR, ad[1]).toPath()));
                    return;
                }
            }
            if ((path.equals("click") || path.equals("register")) && query != null) {
                String record = path + " " + URLDecoder.decode(query, "UTF-8");
                System.out.println("AdServer: " + record);
                received.add(record);
                reply(exchange, 200, "ok".getBytes("UTF-8"));
                return;
            }
            reply(exchange, 404, "not found".getBytes("UTF-8"));
        } catch (JSONException e) {
            reply(exchange, 500, e.toString().getBytes("UTF-8"));
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
