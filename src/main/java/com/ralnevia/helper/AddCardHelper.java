/*
 * Builds the add-card request for an entered card and then asks the user to confirm it.
 * preparetransferRequest resolves the message token and derives an ESA code from the registered
 * mobile number and the card PIN. It encrypts that code together with the card number and expiry,
 * stores the token and account type on the app's request hash, and writes the full XML request
 * into the shared payLoad field. The confirmation dialog is shown only if all of that succeeds.
 * insert_addcardData separately saves the card locally, keyed by card number.
 */
package com.ralnevia.helper;

import android.content.Context;
import android.util.Log;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.Country;

import java.util.List;
import java.util.Locale;

import org.bouncycastle.java.security.Encryptor;

public class AddCardHelper {

	Country country;
	String selected_country;
	String card_name;
	String card_no;
	String expiration_date;
	String pin;
	boolean add_cardTrans;
	public boolean isAdd_cardTrans() {
		return add_cardTrans;
	}

	public void setAdd_cardTrans(boolean add_cardTrans) {
		this.add_cardTrans = add_cardTrans;
	}

	public AddCardHelper(String selected_country, String card_name,
			String card_no, String expiration_date, String pin) {
		this.selected_country = selected_country;
		this.card_name = card_name;
		this.card_no = card_no;
		this.expiration_date = expiration_date;
		this.pin = pin;
	}

	public AddCardHelper() {
	}

	public void preparetransferRequest(Country country, String selectedMsgCode,
			Context context) {
		try {
			this.country = country;
			String msgCode = RalneViaApp.getMyapp().msgToken
					.getMsgTokenCode(selectedMsgCode);
			RalneViaApp.getMyapp().msgToken.token = msgCode;
			String accountType = RalneViaApp.getMyapp().account
					.getAccountCode("Current Account");
			String esaCodeStr = new AccessEncoder().getESACode(
					RalneViaApp.getMyapp().registerData
							.getMobileNumWithCountryCode(), pin);
			// A single Encryptor keyed with otp24Digit encrypts the ESA code, the card number and
			// the expiry.
			Encryptor encryptor = new Encryptor(
					RalneViaApp.getMyapp().otp24Digit);
			String esaCode = encryptor.encrypt(esaCodeStr);

			String encryptedCardNo = encryptor.encrypt(card_no);
			// The expiry is lower-cased and stripped of hyphens before encryption, so "12-25" is
			// encrypted as "1225".
			String encryptedExpDate = encryptor.encrypt(expiration_date
					.toLowerCase(Locale.US).replace("-", ""));

			RalneViaApp.getMyapp().requestHash.setToken(msgCode);
			RalneViaApp.getMyapp().requestHash
					.setAccountType(accountType);
			
			DBHelper db = new DBHelper(RalneViaApp.getContext());
			// Looks up the text code for the app's selected numeric country code. If no row
			// matches, get(0) throws; the catch logs it and returns, so no dialog is shown.
			List<String[]> coun_data_list = db.select(
					"country",
					new String[] { "country_code_text" },
					"country_code_number" + " = ? ",
					new String[] { RalneViaApp.getMyapp().selectedCountryNumCode },
					null, null, null);
			String[] ccode_data = coun_data_list.get(0);
			String cardNo = ccode_data[0];
			
			// payLoad is assigned last in the try block, so any earlier failure leaves its
			// previous value in place. The card type in the common header comes from
			// getSelectedCard.
			RalneViaApp.getMyapp().payLoad = RalneViaApp
					.getMyapp()
					.getXMLStartCommonPartInRequest(msgCode, esaCode,
							getSelectedCard(card_name))
					+ "<acctype>"
					+ accountType
					+ "</acctype>"
					+ "<country>"
					+ country.getCountryTxtCode() + "</country>"
					+ "<cardtype>" + "PocketMoni" + "</cardtype>"
					+ "<cardno>" + encryptedCardNo + "</cardno>"
					+ "<expiration>" + encryptedExpDate+ "</expiration>"
					+ "</request></mobilegate>";
		} catch (Exception e) {
			Log.e("AddCardHelper", "Could not prepare add card request", e);
			return;
		}
	
		/* Confirmation dialog */
		String[] keys = { "Country", "Card name", "Card no.",
				"Expiration date" };
		// The dialog shows the plain values the user entered, not the encrypted ones, and the PIN
		// is left out.
		String[] values = { selected_country, card_name, card_no,
				expiration_date };
		new ConfirmationHelper(context).ConfirmEntries(keys, values);
	}

	public void insert_addcardData(Context context) {
		DBHelper db = new DBHelper(context);

		List<String[]> card_data_list = db.select(
				"card",
				new String[] { "card_id" },
				"card_id" + " = ? ",
				new String[] { card_no },
				null, null, null);
		// A null result counts as no match, so the card is inserted as a new row; otherwise the
		// existing row with this card_id is updated.
		int i = card_data_list == null ? 0 : card_data_list.size();
		if (i == 0) {
			// country_code is written as an empty string on both insert and update.
			db.insert("INSERT INTO  "
					+ "card"
					+ " ("
					+ "card_id"
					+ " ,"
					+ "card_name"
					+ " ,"
					+ "country_code"
					+ " )" + " VALUES(?, ?, ?)", new String[] { card_no,
					card_name,"" });
		} else {

			db.update("card", new String[] {
					"card_name",  "country_code" },
					new String[] { card_name, ""}, "card_id"
							+ " = ?", new String[] { card_no });
		}
		db.close();
	}

	public String getSelectedCard(String selectedCard) {
		String cardSelected;
		// "Visa/Master Card" in any letter case maps to "International"; every other name is
		// returned unchanged.
		if (selectedCard.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";
		} else {
			cardSelected = selectedCard;
		}
		return cardSelected;
	}
}
