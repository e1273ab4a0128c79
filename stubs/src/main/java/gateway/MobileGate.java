package gateway;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.java.security.Encryptor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.etz.mobile.security.AccessEncoder;

/**
 * Stand-in for MobileGate (/MobileGate/MessageReceiver?id&msg&msgtype=xml): reads the request
 * header and elements, checks the check digit with the keys the app uses, and answers each
 * command from the state in {@link Bank} with
 * {@code <response><responseCode>..</responseCode><message>..</message></response>}.
 */
public class MobileGate {

	/** One command: computes the reply to a request. */
	public interface Command {
		String run(Request request);
	}

	/** A parsed request: the header's attributes and the elements inside it. */
	public class Request {
		public final String cmd, msisdn, checkdigit, otp, alias;
		public final Map<String, String> elements = new LinkedHashMap<String, String>();
		/** The user the header names, or null. */
		public final Bank.User user;

		Request(Element request) {
			cmd = request.getAttribute("cmd");
			msisdn = request.getAttribute("msisdn");
			checkdigit = request.getAttribute("checkdigit");
			otp = request.getAttribute("otp");
			alias = request.getAttribute("alias");
			NodeList children = request.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
					elements.put(children.item(i).getNodeName(), children.item(i).getTextContent().trim());
				}
			}
			user = bank.users.get(msisdn);
		}

		/** An element's text, "" when it is absent. */
		public String get(String name) {
			String value = elements.get(name);
			return value == null ? "" : value;
		}

		/** True when the check digit carries this PIN of the header's user, under their key. */
		public boolean pinIs(String pin) {
			return user != null && user.otp24 != null && pin != null
					&& checkdigit.equals(new Encryptor(user.otp24).encrypt(ESA.getESACode(msisdn, pin)));
		}

		/** The user's own PIN. */
		public boolean pinOk() {
			return user != null && pinIs(user.pin);
		}

		/** The PIN-less form ("0") that the app sends for queries and requests without a PIN. */
		public boolean noPin() {
			return pinIs("0");
		}
	}

	static final AccessEncoder ESA = new AccessEncoder();
	private static final SecureRandom RANDOM = new SecureRandom();

	public final Bank bank;
	private final Map<String, Command> commands = new HashMap<String, Command>();

	public MobileGate(Bank bank) {
		this.bank = bank;
		on("SIGNIN", this::signIn);
		on("REGISTER", this::register);
		on("ACCINFO", this::accountInfo);
		on("FORGOTPASS", this::forgotPassword);
		on("XCHANGERATE", this::exchangeRate);
		AccountCommands.register(this);
		PaymentCommands.register(this);
		TransferCommands.register(this);
	}

	public void on(String cmd, Command command) {
		commands.put(cmd, command);
	}

	/** Answers one request's msg parameter. */
	public synchronized String handle(String msg) {
		Request request;
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(msg.getBytes("UTF-8"))).getDocumentElement();
			request = new Request((Element) root.getElementsByTagName("request").item(0));
		} catch (Exception e) {
			return reply("30", "Malformed request");
		}
		Command command = commands.get(request.cmd);
		return command == null ? reply("31", "Unknown command " + request.cmd) : command.run(request);
	}

	public static String reply(String code, String message) {
		return "<response><responseCode>" + code + "</responseCode><message>"
				+ message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				+ "</message></response>";
	}

	/** The answer to a request whose user is unknown or whose PIN is wrong, or null. */
	public static String refusal(Request request, boolean pinChecked) {
		if (request.user == null || !request.user.onApp) {
			return reply("25", "Number " + request.msisdn + " is not registered");
		}
		return pinChecked ? null : reply("21", "Invalid PIN");
	}

	public static String pad24(String text) {
		StringBuilder out = new StringBuilder(text);
		while (out.length() < 24) {
			out.insert(0, '0');
		}
		return out.substring(0, 24);
	}

	/** Reverses Encryptor: Triple DES (ECB, PKCS5) of hex text under a 24-character key. */
	static String decrypt(String key24, String hex) {
		try {
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key24.getBytes(), "DESede"));
			return new String(cipher.doFinal(data), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** The four-digit PIN whose code for this number is esaCode, or null. */
	static String pinOf(String msisdn, String esaCode) {
		for (int pin = 0; esaCode != null && pin < 10000; pin++) {
			String candidate = String.format("%04d", pin);
			if (ESA.getESACode(msisdn, candidate).equals(esaCode)) {
				return candidate;
			}
		}
		return null;
	}

	static String newPassword() {
		return "Pm" + (100000 + RANDOM.nextInt(900000));
	}

	/**
	 * SIGNIN: the typed number (mobileno) keys the check digit. With a PIN (the PIN screen), the
	 * number names the user; with e-mail and password (SignInActivity, PIN "0"), those do. A user
	 * of the app gets its record, a bank customer new to the app 1000, an unknown number 61.
	 */
	String signIn(Request request) {
		String mobile = request.get("mobileno");
		boolean byPassword = request.elements.containsKey("password");
		Bank.User user = byPassword ? null : bank.users.get(mobile);
		for (Bank.User each : bank.users.values()) {
			if (byPassword && each.email.equalsIgnoreCase(request.get("email"))
					&& request.get("password").equals(each.password)) {
				user = each;
			}
		}
		if (user == null) {
			return byPassword ? reply("21", "Invalid e-mail or password")
					: reply("61", "Welcome. Please read the terms and register");
		}
		String pin = byPassword ? "0" : user.pin;
		if (pin == null || !request.checkdigit.equals(
				new Encryptor(pad24(mobile)).encrypt(ESA.getESACode(mobile, pin)))) {
			return reply("21", "Invalid PIN");
		}
		if (!user.onApp) {
			return reply("1000", user.msisdn + "|" + user.first + "|" + user.last
					+ "|Please complete your registration~" + user.sex);
		}
		if (user.otp24 == null) {
			user.otp24 = pad24("02" + user.msisdn.substring(Math.max(0, user.msisdn.length() - 9))
					+ (100000 + RANDOM.nextInt(900000)));
		}
		return reply("0", String.join("|", user.msisdn, user.first, user.last, user.dob, user.email,
				user.address, user.city, user.street, user.postcode, bank.countryNames.get(user.country), user.idtype, user.idno,
				user.otp24, user.password == null ? "" : user.password) + "~" + user.sex);
	}

	/**
	 * REGISTER, in the app's three forms: a new user with a PIN (checkdigit carries the PIN's code,
	 * otp the key), a bank customer joining the app (otp alone), and the registry details of a
	 * registered user or a new user without a PIN (checkdigit carries the key).
	 */
	String register(Request request) {
		String key = pad24(request.msisdn);
		String otp = request.otp.isEmpty() ? null : decrypt(key, request.otp);
		String check = request.checkdigit.isEmpty() ? null : decrypt(key, request.checkdigit);
		Bank.User user = request.user;
		String pin = null;
		if (otp != null && check != null) {
			pin = pinOf(request.msisdn, check);
			if (pin == null) {
				return reply("21", "Invalid PIN");
			}
			if (user != null && user.onApp) {
				return reply("26", "Number " + request.msisdn + " is already registered");
			}
		} else if (otp == null && check != null && user != null && user.onApp) {
			if (!check.equals(user.otp24)) {
				return reply("22", "Request could not be verified");
			}
			otp = check;
		} else if (otp == null) {
			otp = check;
		} else if (user == null) {
			return reply("25", "Number " + request.msisdn + " is not a customer of the bank");
		}
		if (otp == null || otp.length() != 24) {
			return reply("22", "Request could not be verified");
		}
		if (user == null) {
			user = new Bank.User();
			user.msisdn = request.msisdn;
			bank.users.put(user.msisdn, user);
		}
		boolean joined = !user.onApp;
		user.onApp = true;
		user.otp24 = otp;
		if (pin != null) {
			user.pin = pin;
		}
		Map<String, String> e = request.elements;
		user.first = e.getOrDefault("firstname", user.first);
		user.last = e.getOrDefault("lastname", user.last);
		user.country = e.getOrDefault("country", user.country);
		user.email = e.getOrDefault("email", user.email);
		user.sex = e.getOrDefault("sex", user.sex);
		user.address = e.getOrDefault("address", user.address);
		user.city = e.getOrDefault("city", user.city);
		user.street = e.getOrDefault("street", user.street);
		user.postcode = e.getOrDefault("postcode", user.postcode);
		user.idtype = e.getOrDefault("idtype", user.idtype);
		user.idno = e.getOrDefault("idno", user.idno);
		user.dob = e.getOrDefault("dob", user.dob);
		user.password = e.getOrDefault("password", user.password);
		if (user.pin == null) {
			return reply("1004", "Registration received. Visit an agent to set your PIN and complete it");
		}
		if (user.idno.isEmpty()) {
			return reply("1004", "Welcome " + user.first + ". Complete the one-time registry with your ID to finish your registration");
		}
		return reply("0", joined ? "Welcome " + user.first + ", your registration is complete"
				: "Your details have been updated");
	}

	/** ACCINFO: the wallet balance and recent transactions, newest first. */
	String accountInfo(Request request) {
		String refused = refusal(request, request.pinOk());
		if (refused != null) {
			return refused;
		}
		Bank.User user = request.user;
		StringBuilder out = new StringBuilder(bank.currency(user) + Bank.money(user.balance));
		for (int i = user.txns.size() - 1; i >= Math.max(0, user.txns.size() - 5); i--) {
			Bank.Txn txn = user.txns.get(i);
			out.append("~" + (user.txns.size() - i) + "|" + txn.date + "|" + txn.name + "|" + Bank.money(txn.amount));
		}
		return reply("0", out + "~" + user.txns.size() + " transactions");
	}

	/** FORGOTPASS: a new password for a user of the app; the app keeps its hash. */
	String forgotPassword(Request request) {
		Bank.User user = request.user;
		if (user == null || !user.onApp) {
			return refusal(request, false);
		}
		String password = newPassword();
		user.password = org.bouncycastle.java.security.SecurityUtil.md5(user.msisdn + password);
		return reply("0", user.password + "|Your new password is " + password);
	}

	/**
	 * XCHANGERATE: an amount in basecountry's currency, converted to country's, with the rate
	 * that converts it.
	 */
	String exchangeRate(Request request) {
		String refused = refusal(request, request.pinOk() || request.noPin());
		if (refused != null) {
			return refused;
		}
		BigDecimal amount = amount(request.get("amount"));
		String from = bank.currencies.get(request.get("basecountry"));
		String to = bank.currencies.get(request.get("country"));
		if (amount == null || amount.signum() <= 0 || !bank.rates.containsKey(from) || !bank.rates.containsKey(to)) {
			return reply("40", "No exchange rate for this transfer");
		}
		BigDecimal rate = bank.rates.get(from).divide(bank.rates.get(to), 6, BigDecimal.ROUND_HALF_UP);
		return reply("0", Bank.money(amount.multiply(rate)) + " " + to + "~" + Bank.money(amount) + " " + from
				+ "~Rate: 1 " + from + " = " + rate.stripTrailingZeros().toPlainString() + " " + to);
	}

	/** A positive amount of money, or null. */
	static BigDecimal amount(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (Exception e) {
			return null;
		}
	}
}
