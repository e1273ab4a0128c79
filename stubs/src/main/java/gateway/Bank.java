package gateway;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/**
 * The stand-in's state: the bank's customers and users of the app (by international number),
 * their wallets, cards, linked accounts and transactions. Loaded from gateway/bank.json, then kept
 * in memory.
 */
public class Bank {

	/** A user of the app, or a bank customer not yet on it (onApp false). */
	public static class User {
		public String msisdn, first, last, email = "", country = "NG", sex = "", dob = "", city = "",
				street = "", postcode = "", idtype = "", idno = "";
		/** State or region of the address: what the app registers as address. */
		public String address = "";
		/** The four-digit PIN; null until one is set. */
		public String pin;
		/** md5(msisdn + password), as the app sends it. */
		public String password;
		/** The 24-character key of this user's requests, sent by the app at registration. */
		public String otp24;
		public boolean onApp;
		public String regDate = today();
		public BigDecimal balance = BigDecimal.ZERO;
		public List<Card> cards = new ArrayList<Card>();
		public List<String> linked = new ArrayList<String>();
		public List<Txn> txns = new ArrayList<Txn>();
		/** Code of the PFA the user added (PENREG), or null. */
		public String pfa;
		/** Codes sent out for validation, by command (VHA: code posted home, VBA: amount paid in). */
		public Map<String, String> pending = new LinkedHashMap<String, String>();
		/** Web transactions waiting for the user's authorisation (MCWA), by reference. */
		public Map<String, Txn> web = new LinkedHashMap<String, Txn>();

		public String name() {
			return first + " " + last;
		}
	}

	public static class Card {
		public String number, type, pin;
	}

	/** An account at a bank, linkable to a wallet. */
	public static class Account {
		public String number, bank, name, owner;
		public BigDecimal balance = BigDecimal.ZERO;
	}

	public static class Txn {
		public String date, name;
		public BigDecimal amount;
	}

	/** A biller's customer: a bill of a fixed amount (paid once) or, with no amount, any amount. */
	public static class Bill {
		public String name, account;
		public BigDecimal amount;
		public boolean paid;
	}

	/** An account that collects Lagos bills (LASTMA, LAGOSTAX, LAGOSWATER), served in ltmabills.xml. */
	public static class CollectionAccount {
		public String acc_no, merchant_code, type;
	}

	/** A school served in bills.xml, with its payment types (name -> merchant code) and students. */
	public static class School {
		public String UNI_ID, name, merchant_code, type;
		public Map<String, String> payTypes = new LinkedHashMap<String, String>();
		public Map<String, Student> students = new LinkedHashMap<String, Student>();
	}

	public static class Student {
		public String name, faculty, department, level, programme, study, session, semester, matric, email, mobile;
		/** Fee by payment type; a type paid is listed in paid. */
		public Map<String, BigDecimal> fees = new LinkedHashMap<String, BigDecimal>();
		public List<String> paid = new ArrayList<String>();
	}

	/** Money sent from abroad (Western Union, MoneyGram, others) to a receiver, paid in once. */
	public static class Transfer {
		public String company, first, last, receiver, currency;
		public BigDecimal amount;
		public boolean paid;
	}

	/** A retirement savings account at a PFA, opened with its own PIN. */
	public static class Pension {
		public String pfa, pin;
		public List<Txn> txns = new ArrayList<Txn>();
	}

	public Map<String, User> users = new LinkedHashMap<String, User>();
	public Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** Currency of each country's wallets, by country text code. */
	public Map<String, String> currencies = new LinkedHashMap<String, String>();
	/** Country names, by text code, as the app's country table has them. */
	public Map<String, String> countryNames = new LinkedHashMap<String, String>();
	/** Value of one unit of each currency in NGN. */
	public Map<String, BigDecimal> rates = new LinkedHashMap<String, BigDecimal>();
	/** Pension accounts, by holder's number. */
	public Map<String, Pension> pensions = new LinkedHashMap<String, Pension>();

	/** Each biller's customers by service id (smart card, meter, reference), by provider. */
	public Map<String, Map<String, Bill>> billers = new LinkedHashMap<String, Map<String, Bill>>();
	public List<CollectionAccount> collectionAccounts = new ArrayList<CollectionAccount>();
	public List<School> schools = new ArrayList<School>();
	/** Transfers waiting to be received, by reference (MTCN). */
	public Map<String, Transfer> transfers = new LinkedHashMap<String, Transfer>();

	public static Bank load() {
		try (Reader in = new InputStreamReader(Bank.class.getResourceAsStream("bank.json"), "UTF-8")) {
			return new Gson().fromJson(in, Bank.class);
		} catch (Exception e) {
			throw new IllegalStateException("gateway/bank.json", e);
		}
	}

	public String currency(User user) {
		String code = currencies.get(user.country);
		return code == null ? "NGN" : code;
	}

	/** Adds amount (negative for a debit) to the wallet and records it. */
	public synchronized void post(User user, BigDecimal amount, String name) {
		user.balance = user.balance.add(amount);
		Txn txn = new Txn();
		txn.date = new SimpleDateFormat("yyyy/MM/dd hh:mm").format(new Date());
		txn.name = name;
		txn.amount = amount;
		user.txns.add(txn);
	}

	/** An amount in currency from, in currency to at the rate table's values, to two decimals. */
	public BigDecimal convert(BigDecimal amount, String from, String to) {
		return amount.multiply(rates.get(from)).divide(rates.get(to), 2, BigDecimal.ROUND_HALF_UP);
	}

	/** Money as the app shows it: two decimals. */
	public static String money(BigDecimal amount) {
		return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	static String today() {
		return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
	}
}
