/*
 * Builds the card-removal request payload and then asks the user to confirm it.
 * preparetransferRequest fills the token, account type and XML payload in shared app state. If all
 * of that succeeds, it shows a one-row ConfirmationHelper dialog for the card type. deleteCardData
 * removes the card's local row.
 */
package com.ralnevia.helper;

import android.content.Context;

import com.app.helper.DBHelper;
import com.etz.mobile.security.AccessEncoder;
import com.ralnevia.banking.RalneViaApp;

import java.util.List;

import org.bouncycastle.java.security.Encryptor;

public class DeleteCardHelper {

	/**
	 * Card name as stored locally. It is also the source of the card type sent in the request.
	 */
	String card_type;
	String pin;
	/**
	 * @return the deleteCardflag
	 */
	public boolean isDeleteCardflag() {
		return deleteCardflag;
	}

	/**
	 * @param deleteCardflag
	 *            the deleteCardflag to set
	 */
	public void setDeleteCardflag(boolean deleteCardflag) {
		this.deleteCardflag = deleteCardflag;
	}

	/**
	 * Set true only after the payload has been fully built, so it shows whether preparation
	 * reached the end.
	 */
	private boolean deleteCardflag;

	public DeleteCardHelper(String card_type, String pin) {
		this.card_type = card_type;

		this.pin = pin;
	}

	public DeleteCardHelper() {
	}

	/**
	 * <tt><b> preparetransferRequest(tokenName, context) </b></tt> method will
	 * encrypt otp,token for transfer request
	 * 
	 * @param tokenName
	 * @param context
	 */
	public void preparetransferRequest(String tokenName, Context context) {
		try {
			// The token is looked up by name and stored in msgToken before it is used.
			String token = RalneViaApp.getMyapp().msgToken
					.getMsgTokenCode(tokenName);
			RalneViaApp.getMyapp().msgToken.token = token;
			String accountCode = RalneViaApp.getMyapp().account
					.getAccountCode("Current Account");

			// The PIN is encoded together with the full mobile number, then encrypted with
			// otp24Digit as the key to form the second token.
			String otpPin = new AccessEncoder().getESACode(RalneViaApp.getMyapp().registerData
					.getMobileNumWithCountryCode(), pin);

			Encryptor crypt = new Encryptor(
					RalneViaApp.getMyapp().otp24Digit);
			String newToken = crypt.encrypt(otpPin);

			RalneViaApp.getMyapp().requestHash.setToken(token);
			RalneViaApp.getMyapp().requestHash
					.setAccountType(accountCode);

			DBHelper dbh = new DBHelper(RalneViaApp.getContext());
			List<String[]> l = dbh.select(
					"country",
					new String[] { "country_code_text" },
					"country_code_number = ? ",
					new String[] { RalneViaApp.getMyapp().selectedCountryNumCode },
					null, null, null);
			// If no country row matches, get(0) throws. The catch then returns without showing the
			// dialog and without setting deleteCardflag.
			String countryCode = l.get(0)[0];
			// getSelectedCard maps the card name before it is used for both the common part and
			// the cardtype element.
			RalneViaApp.getMyapp().payLoad = RalneViaApp.getMyapp()
					.getXMLStartCommonPartInRequest(token, newToken,
							getSelectedCard(card_type))
					+ "<acctype>"
					+ accountCode
					+ "</acctype>"
					+ "<cardtype>"
					+ RalneViaApp.getMyapp().getcardSpecific(
							getSelectedCard(card_type)) + "</cardtype>"
					+ "</request></mobilegate>";

			deleteCardflag = true;
		} catch (Exception e) {
			// Any failure stops here, so the dialog appears only for a fully built payload.
			e.printStackTrace();
			return;
		}
		String menu[] = { "Card type" };
		String value[] = { card_type };

		new ConfirmationHelper(context).ConfirmEntries(menu, value);

	}

	/**
	 * <tt><b> deleteCardData(context) </b></tt> method will delete the card from database.
	 * 
	 * @param context
	 */
	public void deleteCardData(Context context) {
		DBHelper db = new DBHelper(context);
		// Removes every card row whose card_name equals card_type.
		db.delete("card", "card_name = ? ", new String[]{card_type});
		db.close();
	}
	
	public String getSelectedCard(String card_Type) {

		String cardSelected;

		// The match ignores case, so "visa/master card" becomes "International" and other names
		// pass through unchanged. card_Type must be non-null.
		if (card_Type.equalsIgnoreCase("Visa/Master Card")) {
			cardSelected = "International";

		} else
			cardSelected = card_Type;

		return cardSelected;

	}
}
