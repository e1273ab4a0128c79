package gateway;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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

	/** Messages sent through /Push/send ({msg, recipient, senderName, senderMobile, ...}), kept by the recipient's number. */
	public final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<String, List<JsonObject>>();

	/** MobileGate, over the bank's state. */
	public final MobileGate gate = new MobileGate(Bank.load());

	private final Gson gson = new Gson();
	private HttpServer server;

	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/Push/reg", exchange -> reply(exchange, register(query(exchange).get("json"))));
		server.createContext("/Push/getUserDetails", exchange -> reply(exchange, userDetails(query(exchange).get("json"))));
		server.createContext("/Push/send", exchange -> reply(exchange, send(query(exchange).get("json"))));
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

	/** /Push/getUserDetails?json={phone, ...}: {"name"} of the app's user with that number; "-" for a number it does not know. */
	String userDetails(String json) {
		JsonObject request = json == null ? null : gson.fromJson(json, JsonObject.class);
		Bank.User user = request == null || blank(request, "phone") ? null : user(request.get("phone").getAsString());
		JsonObject answer = new JsonObject();
		answer.addProperty("name", user == null ? "-" : user.name());
		return answer.toString();
	}

	/** /Push/send?json={msg, recipient, ...}: keeps the message for its recipient, {"success":1}; 0 for an unknown recipient or no text. */
	String send(String json) {
		JsonObject message = json == null ? null : gson.fromJson(json, JsonObject.class);
		Bank.User to = message == null || blank(message, "recipient") ? null : user(message.get("recipient").getAsString());
		if (to == null || blank(message, "msg")) {
			return "{\"success\":0}";
		}
		messages.computeIfAbsent(to.msisdn, number -> new CopyOnWriteArrayList<JsonObject>()).add(message);
		return "{\"success\":1}";
	}

	/** The app's user with this number, international or national (0 and the rest), or null. */
	private Bank.User user(String phone) {
		String digits = phone.replaceAll("[^0-9]", "");
		synchronized (gate) {
			for (Bank.User user : gate.bank.users.values()) {
				if (user.onApp && (user.msisdn.equals(digits)
						|| digits.length() > 6 && digits.startsWith("0") && user.msisdn.endsWith(digits.substring(1)))) {
					return user;
				}
			}
		}
		return null;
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
