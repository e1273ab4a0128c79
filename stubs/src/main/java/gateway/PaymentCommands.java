package gateway;

import static gateway.MobileGate.amount;
import static gateway.MobileGate.refusal;
import static gateway.MobileGate.reply;

import java.math.BigDecimal;
import java.util.Map;

/**
 * MobileGate commands for bills, airtime, funding and receiving money. Payments come out of the
 * wallet (alias PocketMoni) and are checked against the billers, schools, linked accounts and
 * waiting transfers in {@link Bank}. Codes: 0 done, 21 wrong PIN, 25 unknown user, 41 bad amount,
 * 51 not enough money, 52 unknown biller, customer or reference, 53 already paid, 54 details that
 * do not match, 55 not from the wallet.
 */
class PaymentCommands {

	static void register(MobileGate gate) {
		Bank bank = gate.bank;
		gate.on("BILLQUERY", request -> billQuery(bank, request));
		gate.on("BILL", request -> payBill(bank, request));
		gate.on("LTMABILL", request -> payBill(bank, request));
		gate.on("SCHOOLBILL", request -> schoolBill(bank, request));
		gate.on("PINLESSTOPUP", request -> topUp(bank, request, false));
		gate.on("PINTOPUP", request -> topUp(bank, request, true));
		gate.on("AFUND", request -> fundFromAccount(bank, request));
		gate.on("RECEIVEWU", request -> receive(bank, request, "WESTERN UNION", request.get("mtcn")));
		gate.on("VERIFYMG", request -> verifyMoneyGram(bank, request));
		gate.on("RECEIVEMG", request -> receive(bank, request, "MONEYGRAM", request.get("reference")));
		gate.on("RECEIVEINTLFUNDS", request -> receive(bank, request, request.get("company"), request.get("reference")));
	}

	/** A provider's customers, the provider's name matched without case, or null. */
	static Map<String, Bank.Bill> customers(Bank bank, String provider) {
		for (Map.Entry<String, Map<String, Bank.Bill>> biller : bank.billers.entrySet()) {
			if (biller.getKey().equalsIgnoreCase(provider.trim())) {
				return biller.getValue();
			}
		}
		return null;
	}

	/** A biller's customer by service id, across all billers when provider is null, or null. */
	static Bank.Bill bill(Bank bank, String provider, String serviceId) {
		for (Map.Entry<String, Map<String, Bank.Bill>> biller : bank.billers.entrySet()) {
			if (provider == null || biller.getKey().equalsIgnoreCase(provider.trim())) {
				Bank.Bill bill = biller.getValue().get(serviceId.trim());
				if (bill != null) {
					return bill;
				}
			}
		}
		return null;
	}

	/**
	 * BILLQUERY: the check digit carries the app's new 24-character key under the number's padded
	 * key; the stand-in keeps it for the requests that follow, and answers the customer's name and
	 * what is due.
	 */
	static String billQuery(Bank bank, MobileGate.Request request) {
		String key = MobileGate.decrypt(MobileGate.pad24(request.msisdn), request.checkdigit);
		String refused = refusal(request, key != null && key.length() == 24);
		if (refused != null) {
			return refused;
		}
		request.user.otp24 = key;
		String provider = request.get("serviceprovider");
		Bank.Bill bill = bill(bank, provider, request.get("serviceid"));
		if (bill == null) {
			return reply("52", "No customer " + request.get("serviceid") + " at " + provider);
		}
		return reply("0", provider + " customer: " + bill.name + "~"
				+ (bill.paid ? "Nothing is due" : bill.amount == null ? "Pay any amount" : "Amount due: " + Bank.money(bill.amount)));
	}

	/**
	 * The checks every payment from the wallet shares: the user and PIN, a positive amount, the
	 * wallet as source and enough money in it. Null when all pass.
	 */
	static String debitRefusal(Bank bank, MobileGate.Request request, BigDecimal amount) {
		String refused = refusal(request, request.pinOk());
		if (refused != null) {
			return refused;
		}
		if (amount == null || amount.signum() <= 0) {
			return reply("41", "Invalid amount " + request.get("amount"));
		}
		if (!"PocketMoni".equalsIgnoreCase(request.alias)) {
			return reply("55", "Only PocketMoni payments are served here, not " + request.alias);
		}
		if (request.user.balance.compareTo(amount) < 0) {
			return reply("51", "Insufficient funds: balance " + bank.currency(request.user) + Bank.money(request.user.balance));
		}
		return null;
	}

	static String paid(Bank bank, Bank.User user, BigDecimal amount, String name) {
		bank.post(user, amount.negate(), name);
		return reply("0", name + ": " + bank.currency(user) + Bank.money(amount) + " paid~Balance: "
				+ bank.currency(user) + Bank.money(user.balance));
	}

	/**
	 * BILL and LTMABILL: a payment to a biller's customer (cable TV smart card, meter, biller
	 * reference), or to an organisation for online giving (a biller whose customer "*" takes any
	 * type of giving). A bill of a fixed amount takes that amount once; a Lagos bill also names the
	 * account it credits and that account's merchant code.
	 */
	static String payBill(Bank bank, MobileGate.Request request) {
		BigDecimal amount = amount(request.get("amount"));
		String refused = debitRefusal(bank, request, amount);
		if (refused != null) {
			return refused;
		}
		String provider = request.get("provider"), serviceId = request.get("serviceid");
		Map<String, Bank.Bill> customers = customers(bank, provider);
		if (customers == null) {
			return reply("52", "Unknown biller " + provider);
		}
		Bank.Bill bill = customers.containsKey("*") ? customers.get("*") : customers.get(serviceId.trim());
		if (bill == null) {
			return reply("52", "No customer " + serviceId + " at " + provider);
		}
		if (bill.paid) {
			return reply("53", provider + " bill " + serviceId + " is already paid");
		}
		if (bill.amount != null && bill.amount.compareTo(amount) != 0) {
			return reply("54", provider + " bill " + serviceId + " is " + Bank.money(bill.amount));
		}
		if (bill.account != null && (!bill.account.equals(request.get("accountno"))
				|| !request.get("merchantCode").equals(merchantCode(bank, bill.account)))) {
			return reply("54", provider + " bill " + serviceId + " is collected into another account");
		}
		bill.paid = bill.amount != null;
		return paid(bank, request.user, amount, provider + " " + serviceId + " (" + bill.name + ")");
	}

	/** The merchant code of the collection account that "BANK-NUMBER" names, or null. */
	static String merchantCode(Bank bank, String account) {
		for (Bank.CollectionAccount collection : bank.collectionAccounts) {
			if (account.endsWith("-" + collection.acc_no)) {
				return collection.merchant_code;
			}
		}
		return null;
	}

	/** SCHOOLBILL: a student's fee of one payment type, paid once, at the school it names. */
	static String schoolBill(Bank bank, MobileGate.Request request) {
		BigDecimal amount = amount(request.get("amount"));
		String refused = debitRefusal(bank, request, amount);
		if (refused != null) {
			return refused;
		}
		Bank.School school = null;
		for (Bank.School each : bank.schools) {
			if (each.name.equalsIgnoreCase(request.get("provider"))) {
				school = each;
			}
		}
		String type = request.get("paymentType"), id = request.get("serviceid");
		Bank.Student student = school == null ? null : school.students.get(id);
		if (student == null || !student.fees.containsKey(type)) {
			return reply("52", "No " + type + " for student " + id + " at " + request.get("provider"));
		}
		if (!request.get("merchantCode").equals(school.payTypes.get(type)) || student.fees.get(type).compareTo(amount) != 0) {
			return reply("54", type + " for " + student.name + " is " + Bank.money(student.fees.get(type)) + " to " + school.name);
		}
		if (student.paid.contains(type)) {
			return reply("53", type + " for " + student.name + " is already paid");
		}
		student.paid.add(type);
		return paid(bank, request.user, amount, school.name + " " + type + " " + student.name);
	}

	/** PINLESSTOPUP / PINTOPUP: airtime for a number (international form); PINTOPUP gives a voucher. */
	static String topUp(Bank bank, MobileGate.Request request, boolean voucher) {
		BigDecimal amount = amount(request.get("amount"));
		String refused = debitRefusal(bank, request, amount);
		if (refused != null) {
			return refused;
		}
		String mobile = request.get("mobileno");
		if (!mobile.matches("\\d{10,15}")) {
			return reply("54", "Invalid mobile number " + mobile);
		}
		String answer = paid(bank, request.user, amount, request.get("network") + " airtime " + mobile);
		if (!voucher) {
			return answer;
		}
		String pin = String.valueOf(Math.abs((mobile + request.user.txns.size()).hashCode()) % 1000000000L);
		return answer.replace("</message>", "~Voucher PIN: " + pin + "</message>");
	}

	/** AFUND: from a bank account linked to this wallet ("BANK-NUMBER") into the wallet. */
	static String fundFromAccount(Bank bank, MobileGate.Request request) {
		String refused = refusal(request, request.pinOk());
		if (refused != null) {
			return refused;
		}
		BigDecimal amount = amount(request.get("amount"));
		if (amount == null || amount.signum() <= 0) {
			return reply("41", "Invalid amount " + request.get("amount"));
		}
		String name = request.get("accountname");
		Bank.Account account = bank.accounts.get(name.substring(name.lastIndexOf('-') + 1));
		if (account == null || !request.user.linked.contains(account.number)) {
			return reply("52", "Account " + name + " is not linked to this wallet");
		}
		if (account.balance.compareTo(amount) < 0) {
			return reply("51", "Insufficient funds in account " + account.number);
		}
		account.balance = account.balance.subtract(amount);
		bank.post(request.user, amount, "Funding from " + account.number);
		return reply("0", "Wallet funded with " + bank.currency(request.user) + Bank.money(amount) + " from "
				+ account.number + "~Balance: " + bank.currency(request.user) + Bank.money(request.user.balance));
	}

	/** A transfer waiting for this user under reference from this company, or null. */
	static Bank.Transfer waiting(Bank bank, MobileGate.Request request, String company, String reference) {
		Bank.Transfer transfer = bank.transfers.get(reference.trim());
		return transfer != null && transfer.company.equalsIgnoreCase(company.trim())
				&& transfer.receiver.equals(request.msisdn) ? transfer : null;
	}

	/** VERIFYMG: what a MoneyGram reference holds for this user, before receiving it. */
	static String verifyMoneyGram(Bank bank, MobileGate.Request request) {
		String refused = refusal(request, request.pinOk());
		if (refused != null) {
			return refused;
		}
		Bank.Transfer transfer = waiting(bank, request, "MONEYGRAM", request.get("reference"));
		if (transfer == null || transfer.paid) {
			return reply("52", "No MoneyGram transfer " + request.get("reference") + " is waiting for you");
		}
		return reply("0", "MoneyGram " + request.get("reference") + "~From: " + transfer.first + " " + transfer.last
				+ "~Amount: " + transfer.currency + Bank.money(transfer.amount));
	}

	/**
	 * RECEIVEWU, RECEIVEMG, RECEIVEINTLFUNDS: a transfer waiting under its reference, from the
	 * sender (and of the amount) the user gives, is paid into the wallet once, at the bank's rate.
	 */
	static String receive(Bank bank, MobileGate.Request request, String company, String reference) {
		String refused = refusal(request, request.pinOk());
		if (refused != null) {
			return refused;
		}
		Bank.Transfer transfer = waiting(bank, request, company, reference);
		if (transfer == null) {
			return reply("52", "No " + company + " transfer " + reference + " is waiting for you");
		}
		if (transfer.paid) {
			return reply("53", company + " transfer " + reference + " has already been paid");
		}
		BigDecimal expected = request.elements.containsKey("amount") ? amount(request.get("amount")) : transfer.amount;
		boolean sender = !request.elements.containsKey("firstname") || (transfer.first.equalsIgnoreCase(request.get("firstname"))
				&& transfer.last.equalsIgnoreCase(request.get("lastname")));
		if (!sender || expected == null || expected.compareTo(transfer.amount) != 0) {
			return reply("54", "The sender or amount does not match " + company + " transfer " + reference);
		}
		BigDecimal credit = bank.convert(transfer.amount, transfer.currency, bank.currency(request.user));
		transfer.paid = true;
		bank.post(request.user, credit, company + " " + reference + " from " + transfer.first + " " + transfer.last);
		return reply("0", "Received " + bank.currency(request.user) + Bank.money(credit) + " from " + transfer.first + " "
				+ transfer.last + " (" + company + " " + reference + ")~Balance: " + bank.currency(request.user)
				+ Bank.money(request.user.balance));
	}
}
