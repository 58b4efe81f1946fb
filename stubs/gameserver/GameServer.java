/*
 * Stand-in for the game's ad server: the three paths of ServerUrls over HTTP on 127.0.0.1,
 * answering from a folder. getaccount.php records each packName, uuid and isFirst it is sent;
 * getadpos.php answers the folder's addata.txt when its "version=" is newer than the one asked
 * for; getFloorZip.php answers the folder's floor.zip when its md5 differs from the one asked for.
 * Otherwise the answer is empty. The library reaches it through the JVM's proxy settings
 * http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
 *
 * Run: java -cp target/classes gameserver.GameServer PORT FOLDER
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GameServer {

    private static final String PATH = "/sdkaccount/wwwsdk/";

    /** Each account request as "packName uuid isFirst", in order. */
    public final List<String> accounts = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Path folder;

    public GameServer(int port, Path folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH + "getaccount.php", exchange -> {
            Map<String, String> query = query(exchange);
            accounts.add(query.get("packName") + " " + query.get("uuid") + " " + query.get("isFirst"));
            answer(exchange, "ok".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext(PATH + "getadpos.php", exchange -> {
            byte[] adData = read("addata.txt");
            int asked = Integer.parseInt(query(exchange).get("version"));
            answer(exchange, version(adData) > asked ? adData : new byte[0]);
        });
        server.createContext(PATH + "getFloorZip.php", exchange -> {
            byte[] zip = read("floor.zip");
            answer(exchange, md5(zip).equals(query(exchange).get("md5")) ? new byte[0] : zip);
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private byte[] read(String name) throws IOException {
        Path file = folder.resolve(name);
        return Files.exists(file) ? Files.readAllBytes(file) : new byte[0];
    }

    private static int version(byte[] adData) {
        for (String line : new String(adData, StandardCharsets.UTF_8).split("\n")) {
            if (line.trim().startsWith("version=")) {
                return Integer.parseInt(line.trim().substring("version=".length()));
            }
        }
        return 0;
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length == 2
                    ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("game server stand-in on 127.0.0.1:" + server.port() + ", folder " + args[1]);
    }
}
