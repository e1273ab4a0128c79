package gateway;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the servers the app calls, on this machine's loopback. It serves MobileGate
 * ({@link MobileGate}) and the push registration: POST /Push/reg?json={app, mobile, regId, deviceType, name, deviceId} stores the
 * registration by device and answers {"responseCode":"0"}, or "1" when regId or deviceId is
 * missing. Point the app at it with -Dralnevia.gateway=http://127.0.0.1:PORT.
 * Run on its own: java gateway.GatewayServer [port] (default 8099).
 */
public class GatewayServer {

	/** Push registrations by device id. */
	public final Map<String, JsonObject> registrations = new ConcurrentHashMap<String, JsonObject>();

	/** MobileGate, over the bank's state. */
	public final MobileGate gate = new MobileGate(Bank.load());

	private final Gson gson = new Gson();
	private HttpServer server;

	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/Push/reg", exchange -> reply(exchange, register(query(exchange).get("json"))));
		server.createContext("/MobileGate/MessageReceiver", exchange -> reply(exchange, gate.handle(query(exchange).get("msg"))));
		BillData.register(server, gate.bank, GatewayServer::query, GatewayServer::reply);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	String register(String json) {
		JsonObject reg = json == null ? null : gson.fromJson(json, JsonObject.class);
		if (reg == null || blank(reg, "regId") || blank(reg, "deviceId")) {
			return "{\"responseCode\":\"1\"}";
		}
		registrations.put(reg.get("deviceId").getAsString(), reg);
		return "{\"responseCode\":\"0\"}";
	}

	private static boolean blank(JsonObject o, String key) {
		return !o.has(key) || o.get(key).isJsonNull() || o.get(key).getAsString().trim().isEmpty();
	}

	private static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return params;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = new GatewayServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
		System.out.println("Gateway stand-in listening on http://127.0.0.1:" + port);
	}
}
