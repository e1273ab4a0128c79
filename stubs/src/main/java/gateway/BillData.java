package gateway;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The bill data and checks the app asks for outside MobileGate, answered from {@link Bank}:
 * <ul>
 * <li>/apps/ltmabills.xml: the Lagos collection accounts, {@code <billers><biller><acc_no>
 * <merchant_code><type>} (read by LTMABillerEntryHelper);</li>
 * <li>/apps/bills.xml: the schools, {@code <schools><school><UNI_ID><name><merchant_code><type>}
 * (read by SchoolDataEntryHelper);</li>
 * <li>/3DApp/invoke.jsp?xmlinfo=&lt;Request&gt;..&lt;accountNumber&gt;: a Lagos bill by reference,
 * {@code otherInfo} = Name=..~CreditAccout=..~Amount=..~paymentCode=.. (not available once paid);</li>
 * <li>/ThirdPartyAppProcessor/invoke.jsp?xmlinfo=..&lt;accountNumber&gt; (a school's merchant
 * code): its payment types, {@code otherInfo} = n:::Type,n:::MerchantCode|...;</li>
 * <li>/MerchantVerification/index.jsp?UNI_ID&amp;PAYEE_ID&amp;PAYMENT_TYPE: the student's details
 * and fee as 15 k=v pairs joined by ~, or a refusal without ~.</li>
 * </ul>
 */
class BillData {

	interface Query {
		Map<String, String> of(HttpExchange exchange) throws IOException;
	}

	interface Reply {
		void send(HttpExchange exchange, String body) throws IOException;
	}

	static void register(HttpServer server, Bank bank, Query query, Reply reply) {
		server.createContext("/apps/ltmabills.xml", exchange -> reply.send(exchange, ltmaBillers(bank)));
		server.createContext("/apps/bills.xml", exchange -> reply.send(exchange, schools(bank)));
		server.createContext("/3DApp/invoke.jsp", exchange -> reply.send(exchange,
				response(lagosBill(bank, accountNumber(query.of(exchange))))));
		server.createContext("/ThirdPartyAppProcessor/invoke.jsp", exchange -> reply.send(exchange,
				response(paymentTypes(bank, accountNumber(query.of(exchange))))));
		server.createContext("/MerchantVerification/index.jsp", exchange -> reply.send(exchange, student(bank, query.of(exchange))));
	}

	static String ltmaBillers(Bank bank) {
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><billers>");
		for (Bank.CollectionAccount account : bank.collectionAccounts) {
			out.append("<biller>").append(element("acc_no", account.acc_no)).append(element("merchant_code", account.merchant_code))
					.append(element("type", account.type)).append("</biller>");
		}
		return out.append("</billers>").toString();
	}

	static String schools(Bank bank) {
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><schools>");
		for (Bank.School school : bank.schools) {
			out.append("<school>").append(element("UNI_ID", school.UNI_ID)).append(element("name", school.name))
					.append(element("merchant_code", school.merchant_code)).append(element("type", school.type)).append("</school>");
		}
		return out.append("</schools>").toString();
	}

	/** The accountNumber of the xmlinfo request, "" when there is none. */
	static String accountNumber(Map<String, String> query) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(query.get("xmlinfo").getBytes("UTF-8")))
					.getElementsByTagName("accountNumber").item(0).getTextContent().trim();
		} catch (Exception e) {
			return "";
		}
	}

	/** A Lagos bill (one that names the account it credits) by reference. */
	static String lagosBill(Bank bank, String reference) {
		Bank.Bill bill = reference.isEmpty() ? null : PaymentCommands.bill(bank, null, reference);
		if (bill == null || bill.account == null) {
			return "Invalid reference " + reference;
		}
		String none = "not available";
		return "Name=" + bill.name + "~CreditAccout=" + (bill.paid ? none : bill.account) + "~Amount="
				+ (bill.paid ? none : Bank.money(bill.amount)) + "~paymentCode=" + reference;
	}

	static String paymentTypes(Bank bank, String merchantCode) {
		StringBuilder out = new StringBuilder();
		for (Bank.School school : bank.schools) {
			if (school.merchant_code.equals(merchantCode)) {
				int n = 0;
				for (Map.Entry<String, String> type : school.payTypes.entrySet()) {
					n++;
					out.append(out.length() == 0 ? "" : "|").append(n + ":::" + type.getKey() + "," + n + ":::" + type.getValue());
				}
			}
		}
		return out.toString();
	}

	/** The student's details for one payment type, in the order PaySchoolFeesActivity reads them. */
	static String student(Bank bank, Map<String, String> query) {
		String uni = String.valueOf(query.get("UNI_ID")), id = String.valueOf(query.get("PAYEE_ID")),
				type = String.valueOf(query.get("PAYMENT_TYPE"));
		for (Bank.School school : bank.schools) {
			Bank.Student s = school.UNI_ID.equals(uni) ? school.students.get(id) : null;
			BigDecimal fee = s == null ? null : s.fees.get(type);
			if (fee != null) {
				return String.join("~", "Name=" + s.name, "Faculty=" + s.faculty, "Department=" + s.department,
						"Level=" + s.level, "Programme=" + s.programme, "StudyType=" + s.study, "Session=" + s.session,
						"PaymentType=" + type, "Amount=" + Bank.money(fee), "Status=" + (s.paid.contains(type) ? "PAID" : "NOT PAID"),
						"Semester=" + s.semester, "School=" + school.name, "MatricNo=" + s.matric, "Email=" + s.email,
						"Mobile=" + s.mobile);
			}
		}
		return "No " + type + " for student " + id + " at " + uni;
	}

	static String response(String otherInfo) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><com.etz.app3d.core.Response>" + element("otherInfo", otherInfo)
				+ "</com.etz.app3d.core.Response>";
	}

	static String element(String name, String text) {
		return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
	}
}
