/*
 * Stand-in for the game's ad server: the three paths of ServerUrls over HTTP on 127.0.0.1,
 * answering from a folder. getaccount.php records each packName, uuid and isFirst it is sent;
 * getadpos.php answers the folder's addata.txt when its version is newer than the one asked for,
 * getFloorZip.php its floor.zip when the md5 differs from the one asked for; else the answer is
 * empty. The library reaches it through http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
 * Run: java -cp target/classes gameserver.GameServer PORT FOLDER
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GameServer {

	/** Each account request as "packName uuid isFirst", in order. */
	public final List<String> accounts = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public GameServer(int port, Path folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/sdkaccount/wwwsdk/getaccount.php", exchange -> {
			Map<String, String> query = query(exchange);
			accounts.add(query.get("packName") + " " + query.get("uuid") + " " + query.get("isFirst"));
			answer(exchange, "ok".getBytes());
		});
		server.createContext("/sdkaccount/wwwsdk/getadpos.php", exchange -> {
			byte[] adData = Files.readAllBytes(folder.resolve("addata.txt"));
			Properties data = new Properties();
			data.load(new ByteArrayInputStream(adData));
			boolean newer = Integer.parseInt(data.getProperty("version", "0"))
					> Integer.parseInt(query(exchange).get("version"));
			answer(exchange, newer ? adData : new byte[0]);
		});
		server.createContext("/sdkaccount/wwwsdk/getFloorZip.php", exchange -> {
			byte[] zip = Files.readAllBytes(folder.resolve("floor.zip"));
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

	private static String md5(byte[] data) throws IOException {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] nameValue = pair.split("=", 2);
			query.put(nameValue[0], nameValue.length == 2 ? nameValue[1] : "");
		}
		return query;
	}

	private static void answer(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		new GameServer(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("Game server stand-in on 127.0.0.1:" + args[0] + ", folder " + args[1]);
	}
}
