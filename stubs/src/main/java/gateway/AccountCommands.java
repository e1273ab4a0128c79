package gateway;

import static gateway.MobileGate.refusal;
import static gateway.MobileGate.reply;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bouncycastle.java.security.Encryptor;

import gateway.MobileGate.Request;

/**
 * MobileGate commands for account information, statements, security and services: the balance
 * and profile, mini and full statements (wallet and pension), PIN and password changes, account
 * validation, web transaction authorisation, PFA registration, cards and linked accounts.
 */
class AccountCommands {

	static void register(MobileGate gate) {
		Bank bank = gate.bank;
		gate.on("BALANCE", r -> withPin(r, () -> reply("0", "Your PocketMoni balance is "
				+ bank.currency(r.user) + Bank.money(r.user.balance))));
		gate.on("STATEMENT", r -> withPin(r, () -> miniStatement(bank, r.user)));
		gate.on("FULLSTATEMENT", r -> withPin(r, () -> fullStatement(bank, r.user)));
		gate.on("PENLAST5TRANZ", r -> pension(bank, r, true));
		gate.on("PENACCSUMMARY", r -> pension(bank, r, false));
		gate.on("PENREG", r -> addPfa(bank, r));
		gate.on("CHANGEPIN", r -> withPin(r, () -> changePin(r)));
		gate.on("CHANGEPASS", r -> changePassword(r));
		gate.on("VHA", r -> validate(r, "Home address"));
		gate.on("VBA", r -> validate(r, "Bank account"));
		gate.on("MCWA", r -> withPin(r, () -> authoriseWeb(bank, r)));
		gate.on("ADDCARD", r -> withPin(r, () -> addCard(r)));
		gate.on("DELETECARD", r -> withPin(r, () -> deleteCard(r)));
		gate.on("LINKACC", r -> linkAccount(bank, r));
	}

	/** The answer of a command that needs the user's own PIN: the refusal, or what then follows. */
	private static String withPin(Request r, java.util.function.Supplier<String> answer) {
		String refused = refusal(r, r.pinOk());
		return refused != null ? refused : answer.get();
	}

	/**
	 * QUERYPM for the user's own profile (msisdn|name|email|regdate|bankacct|address|country|
	 * locality|state|city|idno|idtype~); TransferCommands answers the recipient check.
	 */
	static String ownProfile(Bank bank, Request r) {
		String refused = refusal(r, r.noPin() || r.pinOk());
		if (refused != null) {
			return refused;
		}
		Bank.User u = r.user;
		Bank.Account account = TransferCommands.accountOf(bank, u);
		return reply("0", String.join("|", u.msisdn, u.name(), u.email, u.regDate, account == null ? "null" : account.number, u.street, u.country,
				u.city, u.address, u.city, blank(u.idno), blank(u.idtype)) + "~");
	}

	private static String blank(String text) {
		return text == null || text.isEmpty() ? "null" : text;
	}

	/** STATEMENT: the last five wallet transactions, oldest first, as "Title:date amt;...;Label:value". */
	static String miniStatement(Bank bank, Bank.User u) {
		StringBuilder out = new StringBuilder("Mini Statement:");
		for (Bank.Txn t : u.txns.subList(Math.max(0, u.txns.size() - 5), u.txns.size())) {
			out.append(t.date.split(" ")[0]).append(' ').append(Bank.money(t.amount)).append(';');
		}
		return reply("0", out + "Balance: " + bank.currency(u) + Bank.money(u.balance));
	}

	/** FULLSTATEMENT: every wallet transaction since registration, one a line, and the balance. */
	static String fullStatement(Bank bank, Bank.User u) {
		StringBuilder out = new StringBuilder("Statement since " + u.regDate);
		for (Bank.Txn t : u.txns) {
			out.append('~').append(t.date).append(' ').append(t.name).append(' ').append(Bank.money(t.amount));
		}
		return reply("0", out + "~Closing balance " + bank.currency(u) + Bank.money(u.balance));
	}

	/**
	 * PENLAST5TRANZ (mini): the pension account's last five entries as "date#desc#amount|...|total",
	 * or "NA..." without a PFA; PENACCSUMMARY (full): the summary is sent to the user's email.
	 */
	static String pension(Bank bank, Request r, boolean mini) {
		String refused = refusal(r, r.noPin());
		if (refused != null) {
			return refused;
		}
		Bank.Pension p = r.user.pfa == null ? null : bank.pensions.get(r.msisdn);
		if (p == null) {
			return reply("42", (mini ? "NA" : "") + " No PFA has been added to this account");
		}
		if (!mini) {
			return reply("0", "Your pension account summary (" + p.txns.size() + " entries) has been sent to "
					+ r.user.email);
		}
		StringBuilder out = new StringBuilder();
		BigDecimal total = BigDecimal.ZERO;
		for (Bank.Txn t : p.txns) {
			total = total.add(t.amount);
		}
		for (Bank.Txn t : p.txns.subList(Math.max(0, p.txns.size() - 5), p.txns.size())) {
			out.append(t.date).append('#').append(t.name).append('#').append(Bank.money(t.amount)).append('|');
		}
		return reply("0", out + "Total " + Bank.money(total));
	}

	/** PENREG: links the user's pension account at the PFA (pfacode), opened with its PIN. */
	static String addPfa(Bank bank, Request r) {
		String refused = refusal(r, r.noPin());
		if (refused != null) {
			return refused;
		}
		Bank.Pension p = bank.pensions.get(r.msisdn);
		if (p == null || !p.pfa.equals(r.get("pfacode"))) {
			return reply("43", "No pension account for " + r.msisdn + " at this PFA");
		}
		if (!p.pin.equals(MobileGate.decrypt(MobileGate.pad24(r.msisdn), r.get("pensionpin")))) {
			return reply("44", "Invalid pension PIN");
		}
		r.user.pfa = p.pfa;
		return reply("0", "Your pension account has been added");
	}

	/** CHANGEPIN: newpin carries the new PIN's code under the user's key; it is checked from then on. */
	static String changePin(Request r) {
		String pin = MobileGate.pinOf(r.msisdn, MobileGate.decrypt(r.user.otp24, r.get("newpin")));
		if (pin == null) {
			return reply("22", "Request could not be verified");
		}
		r.user.pin = pin;
		return reply("0", "Your PIN has been changed");
	}

	/** CHANGEPASS: the old password's hash must be the one kept; the new hash replaces it. */
	static String changePassword(Request r) {
		String refused = refusal(r, r.noPin());
		if (refused != null) {
			return refused;
		}
		if (!r.get("oldpassword").equalsIgnoreCase(r.user.password)) {
			return reply("23", "Your current password is incorrect");
		}
		r.user.password = r.get("newpassword");
		return reply("0", "Your password has been changed");
	}

	/** VHA, VBA: the check digit carries the code or amount sent out for this validation. */
	static String validate(Request r, String what) {
		String refused = refusal(r, true);
		if (refused != null) {
			return refused;
		}
		String expected = r.user.pending.get(r.cmd);
		if (expected == null) {
			return reply("45", what + " has no validation waiting");
		}
		String typed = MobileGate.decrypt(r.user.otp24, r.checkdigit);
		BigDecimal amount = typed == null ? null : MobileGate.amount(typed);
		if (!expected.equalsIgnoreCase(typed) && (amount == null || amount.compareTo(new BigDecimal(expected)) != 0)) {
			return reply("46", "The code or amount does not match");
		}
		r.user.pending.remove(r.cmd);
		return reply("0", what + " validated");
	}

	/** MCWA: authorises the waiting web transaction of this amount and pays it from the wallet. */
	static String authoriseWeb(Bank bank, Request r) {
		BigDecimal amount = MobileGate.amount(r.get("amount"));
		for (Iterator<Map.Entry<String, Bank.Txn>> it = r.user.web.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Bank.Txn> waiting = it.next();
			if (amount != null && waiting.getValue().amount.compareTo(amount) == 0) {
				if (r.user.balance.compareTo(amount) < 0) {
					return reply("51", "Insufficient funds");
				}
				it.remove();
				bank.post(r.user, amount.negate(), "Web " + waiting.getKey() + " " + waiting.getValue().name);
				return reply("0", "Web transaction " + waiting.getKey() + " to " + waiting.getValue().name + " of "
						+ bank.currency(r.user) + Bank.money(amount) + " authorised");
			}
		}
		return reply("47", "No web transaction of this amount is waiting");
	}

	/** ADDCARD: cardno and expiration (MMyyyy) come encrypted under the user's key; alias names the card. */
	static String addCard(Request r) {
		String number = MobileGate.decrypt(r.user.otp24, r.get("cardno"));
		String expiry = MobileGate.decrypt(r.user.otp24, r.get("expiration"));
		if (number == null || !number.matches("\\d{12,19}") || expiry == null || !expiry.matches("\\d{6}")) {
			return reply("48", "Invalid card details");
		}
		if (Integer.parseInt(expiry.substring(2) + expiry.substring(0, 2)) < Integer.parseInt(
				new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()))) {
			return reply("49", "The card has expired");
		}
		if (find(r.user.cards, r.alias) != null) {
			return reply("50", "A card named " + r.alias + " is already added");
		}
		Bank.Card card = new Bank.Card();
		card.number = number;
		card.type = r.alias;
		r.user.cards.add(card);
		return reply("0", "Card " + r.alias + " ending " + number.substring(number.length() - 4) + " added");
	}

	/** DELETECARD: removes the user's card that the header's alias names. */
	static String deleteCard(Request r) {
		Bank.Card card = find(r.user.cards, r.alias);
		if (card == null) {
			return reply("52", "No card named " + r.alias);
		}
		r.user.cards.remove(card);
		return reply("0", "Card " + r.alias + " deleted");
	}

	private static Bank.Card find(List<Bank.Card> cards, String name) {
		for (Bank.Card card : cards) {
			if (card.type.equalsIgnoreCase(name)) {
				return card;
			}
		}
		return null;
	}

	/** LINKACC: links the user's own account (accountno at bankcode) to the wallet. */
	static String linkAccount(Bank bank, Request r) {
		String refused = refusal(r, r.noPin());
		if (refused != null) {
			return refused;
		}
		Bank.Account account = bank.accounts.get(r.get("accountno"));
		if (account == null || !account.bank.equals(r.get("bankcode"))) {
			return reply("53", "No account " + r.get("accountno") + " at " + r.get("bankname"));
		}
		if (!r.msisdn.equals(account.owner)) {
			return reply("54", "Account " + account.number + " is not in your name");
		}
		if (r.user.linked.contains(account.number)) {
			return reply("55", "Account " + account.number + " is already linked");
		}
		r.user.linked.add(account.number);
		return reply("0", "Account " + account.number + " (" + account.name + ") linked to your PocketMoni");
	}
}
