package gateway;

import static gateway.MobileGate.reply;

import java.math.BigDecimal;

import org.bouncycastle.java.security.Encryptor;

/**
 * MobileGate commands for sending money, online giving and beneficiaries: recipient checks
 * (QUERYPM, CARDQUERY, QUERY), transfers to a mobile or card (CARDTRSFR) or a bank account
 * (ACCTRSFR). Online giving's BILL is PaymentCommands'.
 */
class TransferCommands {

	static void register(MobileGate gate) {
		Bank bank = gate.bank;
		gate.on("QUERYPM", request -> profile(bank, request));
		gate.on("CARDQUERY", request -> holder(bank, request, request.get("cardno")));
		gate.on("QUERY", request -> holder(bank, request, request.get("accountno")));
		gate.on("CARDTRSFR", request -> transfer(bank, request, request.get("cardno")));
		gate.on("ACCTRSFR", request -> transfer(bank, request, request.get("accountno")));
	}

	/**
	 * QUERYPM. The recipient check of send money puts the recipient's number in the header and
	 * signs with the sender's key and PIN "0": answered with the recipient's details for the form.
	 * A request signed by the header's own user with their PIN asks for that user's profile
	 * (AccountCommands).
	 */
	static String profile(Bank bank, MobileGate.Request request) {
		Bank.User sender = signer(bank, request.checkdigit);
		if (sender == null || sender.msisdn.equals(request.msisdn)) {
			return AccountCommands.ownProfile(bank, request);
		}
		Bank.User to = bank.users.get(request.get("mobileno"));
		if (to == null || !to.onApp) {
			return reply("25", "Number " + request.get("mobileno") + " is not registered. Enter the recipient's details");
		}
		return reply("0", String.join("|", to.msisdn, to.first, to.last, to.email, to.country, to.street,
				to.address, to.city, to.postcode, to.regDate) + "~" + to.name() + " is registered");
	}

	/** CARDQUERY, QUERY: the holder of a mobile, card or bank account, as first~last. */
	static String holder(Bank bank, MobileGate.Request request, String number) {
		String refused = MobileGate.refusal(request, request.noPin() || request.pinOk());
		if (refused != null) {
			return refused;
		}
		Bank.Account account = bank.accounts.get(number);
		if (account != null && account.bank.equals(request.get("bankcode"))) {
			return reply("0", account.name.replaceFirst(" ", "~"));
		}
		Bank.User user = recipient(bank, number);
		if (user == null || !request.get("bankcode").isEmpty()) {
			return reply("44", "No customer found for " + number);
		}
		return reply("0", user.first + "~" + user.last);
	}

	/**
	 * CARDTRSFR, ACCTRSFR: the amount leaves the sender's wallet and reaches the wallet of the
	 * user who holds the mobile or card (converted to their currency), or the bank's account.
	 */
	static String transfer(Bank bank, MobileGate.Request request, String number) {
		BigDecimal amount = MobileGate.amount(request.get("amount"));
		String refused = PaymentCommands.debitRefusal(bank, request, amount);
		if (refused != null) {
			return refused;
		}
		Bank.User sender = request.user;
		String name = (request.get("firstname") + " " + request.get("lastname")).trim();
		Bank.Account account = request.get("bankcode").isEmpty() ? null : bank.accounts.get(number);
		Bank.User to = request.get("bankcode").isEmpty() ? recipient(bank, number) : null;
		bank.post(sender, amount.negate(), "Transfer to " + name + " " + number);
		if (account != null && account.bank.equals(request.get("bankcode"))) {
			account.balance = account.balance.add(amount);
		} else if (to != null) {
			bank.post(to, bank.convert(amount, bank.currency(sender), bank.currency(to)), "Transfer from " + sender.name());
		}
		return reply("0", "You sent " + bank.currency(sender) + Bank.money(amount) + " to " + name + " (" + number
				+ ")~Balance: " + bank.currency(sender) + Bank.money(sender.balance));
	}

	/** The user of the app who holds this mobile number or card, or null. */
	static Bank.User recipient(Bank bank, String number) {
		for (Bank.User user : bank.users.values()) {
			if (user.onApp && user.msisdn.equals(number)) {
				return user;
			}
			for (Bank.Card card : user.cards) {
				if (card.number.equals(number)) {
					return user;
				}
			}
		}
		return null;
	}

	/** The user whose key signs checkdigit with PIN "0", as the recipient check is signed. */
	static Bank.User signer(Bank bank, String checkdigit) {
		for (Bank.User user : bank.users.values()) {
			if (user.onApp && user.otp24 != null
					&& checkdigit.equals(new Encryptor(user.otp24).encrypt(MobileGate.ESA.getESACode(user.msisdn, "0")))) {
				return user;
			}
		}
		return null;
	}

	static Bank.Account accountOf(Bank bank, Bank.User user) {
		for (Bank.Account account : bank.accounts.values()) {
			if (user.msisdn.equals(account.owner)) {
				return account;
			}
		}
		return null;
	}
}
