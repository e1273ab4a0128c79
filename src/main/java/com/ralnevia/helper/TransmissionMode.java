/*
 * Sends the application's prepared request payload to the server on a background task and turns
 * the reply into screens, dialogs and stored data. A caller builds a TransmissionMode with a
 * context, and optionally one listener, then calls selectMode or selectWebMode; each starts an
 * AsyncTask that shows a progress dialog, posts app.payLoad through GPRSManager on a worker thread
 * (or, for some card flows, builds a payment URL instead), and stores the reply in the shared
 * GPRSResult field. Back on the UI thread the reply is routed by boolean flags held on helper
 * objects in the application instance: the first flag found set decides which activity opens,
 * which dialog shows, what is written locally and which follow-up request is prepared. Most flags
 * are cleared as they are handled, so the order in which they are checked decides the outcome when
 * more than one is set.
 */
package com.ralnevia.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.helper.AlertHelper;
import com.app.helper.Constants;
import com.app.helper.DBHelper;
import com.app.helper.SendSmsHelper;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.WebConnectModel;
import com.ralnevia.banking.security.DESede_BC;
import com.ralnevia.banking.ui.ContactMultipleSelectionShareActivity;
import com.ralnevia.banking.ui.DisclaimerActivity;
import com.ralnevia.banking.ui.ExtendedMainMenuActivity;
import com.ralnevia.banking.ui.LocalUserRegistrationActivity;
import com.ralnevia.banking.ui.LoginActivity;
import com.ralnevia.banking.ui.MainMenuActivity;
import com.ralnevia.banking.ui.accountinformation.MyProfileActivity;
import com.ralnevia.banking.ui.billpayment.PayBillsActivity;
import com.ralnevia.banking.ui.fundpocketmoni.FundPocketMoniToCardSecondActivity;
import com.ralnevia.banking.ui.helper.CustomDialog;
import com.ralnevia.banking.ui.helper.PayBillsVerifyListener;
import com.ralnevia.banking.ui.helper.PaySchoolListener;
import com.ralnevia.banking.ui.helper.SchoolDataEntryListener;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.banking.ui.sendmoney.SendMoneyToAnyMobileActivity;
import com.ralnevia.banking.ui.sendmoney.SendMoneyToBankAccountActivity;
import com.ralnevia.banking.ui.sendmoney.SendMoneyToCardActivity;
import com.ralnevia.banking.ui.sendmoney.SendMoneyToPocketMoniActivity;
import com.ralnevia.banking.ui.services.SendMessageFinalActivity;
import com.ralnevia.banking.ui.statement.PensionMinistatementActivity;
import com.ralnevia.facebook.PostFacebook;
import com.ralnevia.twitter.PostTwitter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.List;

import org.bouncycastle.java.security.Encryptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance drives one exchange at a time: GPRSResult is a single field written by whichever
 * task runs, so two tasks started from the same instance would overwrite each other's reply.
 */
public class TransmissionMode {
	/**
	 * Transport choices indexed by selectedItem; each selectMode overload sets the index to 0,
	 * which picks "GPRS" in both doInBackground and onPostExecute.
	 */
	private final CharSequence[] items = { "GPRS", "Cancel" };

	private int selectedItem;
	private AlertDialog.Builder builder = null;
	private Context context;
	private RalneViaApp app;
	private AlertDialog alert;
	/**
	 * Written on the worker thread by doInBackground and read on the UI thread by onPostExecute
	 * and updateAfterTransmission; starts as "" so an exchange that fails before assignment is
	 * seen as an empty reply.
	 */
	private String GPRSResult = "";
	/**
	 * At most one of these three listeners is set, by the matching constructor;
	 * SendDirectWebRequestTask checks each for null before calling it, so an unset listener just
	 * drops the reply.
	 */
	PaySchoolListener listener;
	PayBillsVerifyListener bill_listener;
	SchoolDataEntryListener school_data_entry_listener;

	/**
	 * Leaves context and app null, so any method that reads them needs one of the other
	 * constructors.
	 */
	public TransmissionMode() {
	}

	/**
	 * The application context must be a RalneViaApp, otherwise the cast throws ClassCastException;
	 * the app reference gives access to the payload, the helper flags and the response parser used
	 * by the tasks.
	 */
	public TransmissionMode(Context context) {
		this.context = context;
		app = (RalneViaApp) context.getApplicationContext();
		builder = new AlertDialog.Builder(context);
	}

	/**
	 * Only bill_listener is set, which receives replies for selectWebMode(3).
	 */
	public TransmissionMode(Context context, PayBillsVerifyListener listener) {
		this.context = context;
		this.bill_listener = listener;
		app = (RalneViaApp) context.getApplicationContext();
		builder = new AlertDialog.Builder(context);
	}

	/**
	 * Only listener is set, which receives replies for selectWebMode(1) and selectWebMode(5)
	 * together with the request code.
	 */
	public TransmissionMode(Context context, PaySchoolListener listener) {
		this.context = context;
		this.listener = listener;
		app = (RalneViaApp) context.getApplicationContext();
		builder = new AlertDialog.Builder(context);
	}
	
	/**
	 * Only school_data_entry_listener is set, which receives replies for selectWebMode(4) and
	 * selectWebMode(6).
	 */
	public TransmissionMode(Context context, SchoolDataEntryListener listener) {
		this.context = context;
		this.school_data_entry_listener = listener;
		app = (RalneViaApp) context.getApplicationContext();
		builder = new AlertDialog.Builder(context);
	}

	/**
	 * Returns at once; the reply is handled later in SendRequestTask.onPostExecute on the UI
	 * thread, so callers must not expect GPRSResult to be filled when this returns.
	 */
	public void selectMode() {
		selectedItem = 0;
		new SendRequestTask(context).execute((Void) null);
	}

	/**
	 * The mobile number is carried by the task and passed to GPRSManager.postRequest in the
	 * non-card path.
	 */
	public void selectMode(String userMobNo) {
		selectedItem = 0;
		new SendRequestTask(context, userMobNo).execute((Void) null);
	}

	/**
	 * Only the reference string is handed to the task and its mobile number stays null; the
	 * reference is used as the key under which dynamic_db_helper stores the parsed JSON rows when
	 * its flag is set.
	 */
	public void selectMode(String userMobNo, String DynamicDbRefrence) {
		selectedItem = 0;
		new SendRequestTask(context, null, DynamicDbRefrence).execute((Void) null);
	}

	
	/**
	 * requestFrom picks the branch of SendDirectWebRequestTask.onPostExecute that consumes the
	 * reply, for example 3 goes to the bill listener and 100 to the user-details check.
	 */
	public void selectWebMode(int requestFrom) {
		new SendDirectWebRequestTask(context, requestFrom).execute((Void) null);
	}

	public void close() {
		alert.dismiss();
	}

	/**
	 * Commits local data for the request just answered; onPostExecute calls it only after a
	 * responseCode of "0" or while registration is in progress. Each block tests a helper flag,
	 * writes to the database and clears the flag so the same data is not inserted again by a later
	 * reply.
	 */
	public void updateAfterTransmission() {
		if (app.registerData.isRegisterUserStatus()) {

			// Old user rows are cleared before the new user and MEM rows are inserted, so a
			// re-registration does not leave two users; isClearUserFlag controls how much
			// clearUserData removes.
			app.registerData.clearUserData(app.registerData.isClearUserFlag(),
					context);
			app.registerData.insertUserData(context);
			app.registerData.insertMEMData(context);
			app.registerData.setRegisterUserStatus(false);
		}

		if (app.add_card_helper.isAdd_cardTrans()) {
			app.add_card_helper.insert_addcardData(context);
			app.add_card_helper.setAdd_cardTrans(false);
		}

		if (app.delete_card_helper.isDeleteCardflag()) {
			app.delete_card_helper.deleteCardData(context);
			app.delete_card_helper.setDeleteCardflag(false);
		}

		// Marks the stored password state with "1"; the check flag is left set here, and the
		// OK-button handler later reads it to skip the return to the main menu.
		if (app.forgot_password_helper.isPassord_valid_check()) {
			app.forgot_password_helper.update_pass_secure(context, "1");
		}

		if (app.link_account_helper.isLinkBankAcntStatus()) {

			app.link_account_helper.insertlinkedBankAcntData(context);
			app.link_account_helper.setLinkBankAcntStatus(false);

		}
		
		// The three cases are exclusive and checked in this order: password sign-in, then PIN
		// sign-in, then change password. The sign-in handlers read the "message" field out of
		// GPRSResult, so this must run after the task has stored the reply.
		if (RalneViaApp.getMyapp().sign_in_helper.isSignin_req_check() ) {

			app.sign_in_helper.processSignInResponse(
					app.getResponseMsg(GPRSResult, "message"), context);
			app.registerData.retrieveUserData(context);

		}
		else if(RalneViaApp.getMyapp().sign_in_with_pin_helper.isSignin_req_check()){
			app.sign_in_with_pin_helper.processSignInResponse(
					app.getResponseMsg(GPRSResult, "message"), context);
			app.registerData.retrieveUserData(context);
		}
		else if(RalneViaApp.getMyapp().change_password_helper.isChPassCheck()){
			// The flag is cleared before updateMemword runs, so a failure inside the update still
			// leaves the flag off for the next reply.
			RalneViaApp.getMyapp().change_password_helper.setChPassCheck(false);
			RalneViaApp.getMyapp().change_password_helper.updateMemword(context);
		}		
	}

	/**
	 * Precedence is social share prompt, then share-with-friends prompt, then the main menu; each
	 * share flag is cleared before its dialog opens, so the next call from that dialog's cancel
	 * path lands on the menu.
	 */
	private void returnToMainMenu() {
		if (RalneViaApp.getMyapp().share_social_helper.isShareEnabled()) {
			RalneViaApp.getMyapp().share_social_helper.setShareEnabled(
					false);
			shareDialog();
		} else if (RalneViaApp.getMyapp().registerData
				.isShareToFriends()) {
			RalneViaApp.getMyapp().registerData
					.setShareToFriends(false);
			shareFriendsContact();
		} else {
			// getisMenuTypePreferences true means the regular menu, false the extended one.
			if (RalneViaApp.getMyapp().getisMenuTypePreferences()) {// load
																			// regular
																			// menu.
				Intent i = new Intent(context, MainMenuActivity.class);
				// CLEAR_TOP removes the activities above an existing menu instance so Back does
				// not return into the finished transaction screens.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);

			} else {// load extended menu.
				Intent i = new Intent(context, ExtendedMainMenuActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}
		}
	}

	/**
	 * Shows the custom alert with the given message, or "Connection Timeout"
	 * when the message is empty.
	 */
	public void showMsgDialog(String response_msg_data, Context context) {
		// Titled "Alert" with a single OK button that only dismisses the dialog.
		Button butOK = new Button(context);
		butOK.setText(context.getResources()
				.getString(R.string.btnOkayLabel));
		
		// A null, empty or blank message such as "   " is replaced, so the dialog never shows an
		// empty body.
		String s=(response_msg_data != null && !response_msg_data.trim().equals(""))?response_msg_data:"Connection Timeout";
		final CustomDialog dialog = new CustomDialog(context, "Alert",s,butOK,null,null);
		// The listener is attached after the dialog exists because it must capture the final
		// dialog reference to dismiss it.
		butOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setFont(context);
		dialog.show();
	}

	/**
	 * OK opens the contact picker; Cancel goes straight to the regular or extended main menu by
	 * the same preference test as returnToMainMenu.
	 */
	private void shareFriendsContact() {
		new AlertDialog.Builder(context)
				.setMessage(
						context.getResources().getString(
								R.string.share_with_friends_msg))
				.setTitle(
						context.getResources().getString(
								R.string.share_with_friends_title))
				.setCancelable(true)
				.setPositiveButton(
						context.getResources().getString(
								R.string.btnOkayLabel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								openContactSelection();
							}
						})
				.setNeutralButton(
						context.getResources().getString(
								R.string.btnCancelLabel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (RalneViaApp.getMyapp()
										.getisMenuTypePreferences()) {
									Intent i = new Intent(context,
											MainMenuActivity.class);
									i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									context.startActivity(i);
								} else {
									Intent i = new Intent(context,
											ExtendedMainMenuActivity.class);
									i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									context.startActivity(i);
								}
							}

						}).show();

	}

	/**
	 * Walks every contact, and for each one that reports a phone number runs a second query for
	 * its phone rows; only mobile and work-mobile numbers are kept as "name\nnumber" entries, so a
	 * contact with two mobiles yields two entries and one with only a landline yields none.
	 */
	protected void openContactSelection() {
		Vector<String> contactData = new Vector<String>();
		Cursor phones = context.getContentResolver().query(Contacts.CONTENT_URI, null, null, null, null);

		while (phones.moveToNext()) {
			String id = phones.getString(phones.getColumnIndex(Contacts._ID));
			String hasPhone = phones.getString(phones.getColumnIndex(Contacts.HAS_PHONE_NUMBER));

			String name = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

			// HAS_PHONE_NUMBER is read as a string, so both the "1" form and a "true" form are
			// accepted as having a phone.
			if ("1".equals(hasPhone) || Boolean.parseBoolean(hasPhone)) {
				// The contact id is placed directly into the selection string, selecting the phone
				// rows belonging to that contact.
				Cursor phoneCursor = context.getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + id, null,
						null
						);
				while (phoneCursor.moveToNext()) {
					String number = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
					int itype = phoneCursor.getInt(phoneCursor.getColumnIndex(Phone.TYPE));
					boolean isMobile=false;
					// TYPE_MOBILE falls through to TYPE_WORK_MOBILE, so both set isMobile; every
					// other phone type is skipped.
					switch (itype) {
					case Phone.TYPE_MOBILE:					
					case Phone.TYPE_WORK_MOBILE:
						isMobile=true;
						break;
					default:
						isMobile=false;						
					}
					if(isMobile)
						contactData.add(name + "\n" + number);
				}
				// Each per-contact cursor is closed inside the loop, so one cursor is open per
				// contact at a time.
				phoneCursor.close();
			}
		}
		// The Vector is copied to a String array because Bundle.putStringArray takes an array; an
		// empty array is still sent when no mobile numbers are found.
		String data[] = new String[contactData.size()];
		for (int i = 0; i < contactData.size(); i++)
			data[i] = contactData.get(i);

		Intent i = new Intent(context, ContactMultipleSelectionShareActivity.class);
		Bundle b = new Bundle();
		// The selection screen reads the list under the "data_array" key, so the key must match on
		// both sides.
		b.putStringArray("data_array", data);
		i.putExtras(b);
		context.startActivity(i);
	}

	/**
	 * Shows a share dialog built from share_layout; its Cancel button opens the main menu without
	 * dismissing the dialog, while tapping either icon dismisses it and hands getSharemsg() to the
	 * matching social posting class.
	 */
	private void shareDialog() {
		LayoutInflater inflaterDialog = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflaterDialog.inflate(R.layout.share_layout, null);
		Button butCancel = new Button(context);
		butCancel.setText(context.getResources().getString(R.string.btnCancelLabel));
		final CustomDialog dialog = new CustomDialog(context, context.getResources().getString(
				R.string.share_it), layout,butCancel,null,null);
		butCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				if (RalneViaApp.getMyapp().getisMenuTypePreferences()) {
					Intent i = new Intent(context, MainMenuActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				} else {
					Intent i = new Intent(context, ExtendedMainMenuActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
			}
		});
		dialog.setFont(context);
		dialog.show();

		// The icons are looked up in the inflated layout rather than the dialog; they are wired
		// after show(), which works because click listeners can be attached at any time before a
		// tap.
		ImageView faceBookIcon = (ImageView) layout
				.findViewById(R.id.img_facebook);
		faceBookIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				new PostFacebook(getSharemsg(), context);
			}
		});

		ImageView twitterIcon = (ImageView) layout
				.findViewById(R.id.img_twitter);
		twitterIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				new PostTwitter(getSharemsg(), context);

			}
		});
	}

	/**
	 * Uses the helper's share message when it is non-null and non-empty, otherwise falls back to
	 * Constants.FaceBook_msg; for example an empty "" message gives the constant.
	 */
	protected String getSharemsg() {
		return (RalneViaApp.getMyapp().share_social_helper
				.getSharemsg() != null && RalneViaApp.getMyapp().share_social_helper
				.getSharemsg().length() != 0) ? RalneViaApp
				.getMyapp().share_social_helper.getSharemsg() : Constants.FaceBook_msg;
	}

	/**
	 * Runs one request: a progress dialog on the UI thread, the network call on a worker thread,
	 * then reply routing on the UI thread. Fields here are per task, while GPRSResult and
	 * selectedItem live on the outer instance.
	 */
	private class SendRequestTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Becomes true only when a branch in doInBackground finishes without throwing;
		 * onPostExecute treats false as a failed send.
		 */
		private boolean flag = false;
		private ProgressDialog prgrsDialg;
		private boolean connection = false;
		private Context ctx;
		private AlertDialog alert;
		/**
		 * Defaults to "" and is only replaced by the three-argument constructor; it names where
		 * dynamic_db_helper stores rows.
		 */
		private  String DynamicDbRefrence="";
		/**
		 * Stays null unless the two-argument constructor supplies a number.
		 */
		private String UserMobileNo=null;

		public SendRequestTask(Context context) {
			this.ctx = context;
		}
		
		public SendRequestTask(Context context,String UserMobileNo) {
			this.ctx = context;
			this.UserMobileNo=UserMobileNo;
		}
		
		public SendRequestTask(Context context,String UserMobileNo,String DynamicDbRefrence) {
			this.ctx = context;
			this.DynamicDbRefrence=DynamicDbRefrence;
		}

		/**
		 * The dialog cannot be cancelled by the user and is only dismissed at the start of
		 * onPostExecute, so the screen stays blocked for the whole request.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			prgrsDialg = new ProgressDialog(ctx);
			prgrsDialg.setMessage("Sending request...");
			prgrsDialg.setCancelable(false);
			prgrsDialg.show();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {

			try {
				if (items[selectedItem].equals("GPRS")) {
					try {
						// Card top-ups take one of three paths by card type; everything else goes
						// through the plain postRequest path.
						if (RalneViaApp.getMyapp().webconnect.isVisaMasterCardCheck()) {

							// For the UK and EURO account types no request is sent: GPRSResult is
							// set to a payment URL carrying phone, currency (GBP or EUR), amount
							// and card id, and the card-check branch of onPostExecute opens it in
							// a browser.
							if (RalneViaApp.getMyapp().webconnect.getCardType().equalsIgnoreCase("My UK Bank Account")) {

								String modPayLoad = "https://www.etranzact.net/WebConnectPlus/loadPM.jsp?phoneno="
										+ RalneViaApp.getMyapp().intNatPhnNum
										+ "&curr=GBP&amount="
										+ RalneViaApp.getMyapp().webconnect.getAmount()
										+ "&cardtype="
										+ WebConnectModel.getCardId(RalneViaApp.getMyapp().webconnect.getCardType());

								GPRSResult = modPayLoad;
								flag = true;
							} else if (RalneViaApp.getMyapp().webconnect.getCardType().equalsIgnoreCase("My EURO Bank Account")) {

								String modPayLoad = "https://www.etranzact.net/WebConnectPlus/loadPM.jsp?phoneno="
										+ RalneViaApp.getMyapp().intNatPhnNum
										+ "&curr=EUR&amount="
										+ RalneViaApp.getMyapp().webconnect.getAmount()
										+ "&cardtype="
										+ WebConnectModel.getCardId(RalneViaApp.getMyapp().webconnect.getCardType());
								GPRSResult = modPayLoad;
								flag = true;
							} else {

								// Other card types build two forms of the same signed payload: the
								// URL-encoded one is embedded as RESPONSE_URL, and the plain one
								// feeds the checksum in generateWebconnectPayload.
								String encoded_payload = getURLencodedload(app.payLoad);
								String unUrlEncoded_paylaod = getencodedload(app.payLoad);
								String modPayLoad = generateWebconnectPayload(encoded_payload,
										unUrlEncoded_paylaod);

								// The assembled form string is posted with postWebRequest; its
								// reply becomes GPRSResult.
								GPRSResult = new GPRSManager(context).postWebRequest(modPayLoad);
								flag = true;
							}
						} else {
							// Default path: the raw payload and the optional mobile number go to
							// postRequest, whose reply text is routed later by the helper flags.
							GPRSResult = new GPRSManager(context).postRequest(app.payLoad,UserMobileNo);
							flag = true;

						}
					} catch (Exception e) {
						e.printStackTrace();

					}

				}
				else if (items[selectedItem].equals("SMS")) {
					SendSmsHelper sendhelper = new SendSmsHelper(context);
					sendhelper.sendSMS(app.NumberToSend, app.payLoad);
					flag = true;
				} else if (items[selectedItem].equals("Cancel")) {
					close();

					flag = true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return flag;
		}

		/**
		 * Encrypts the trimmed payload with an Encryptor keyed by intNatPhnNum, appends it as msg
		 * with msgtype=exml after baseURL and the id, then URL-encodes the whole string. If
		 * encryption throws, the URL carries only the id; if UTF-8 encoding throws, "" is
		 * returned.
		 */
		private String getURLencodedload(String payload) {

			String msg = "";
			String finalURL = "";
			String s = payload.trim();
			try {

				String dataMsg = "";

				Encryptor encryptor = new Encryptor(RalneViaApp
						.getMyapp().intNatPhnNum);
				dataMsg = encryptor.encrypt(s);

				msg = "&msg=" + dataMsg + "&msgtype=exml";

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				finalURL = URLEncoder.encode(GPRSManager.baseURL + "id=" + RalneViaApp.getMyapp().intNatPhnNum + msg, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			return finalURL;

		}

		/**
		 * Same string as getURLencodedload but without the final URL encoding; used where the
		 * checksum needs the readable form.
		 */
		private String getencodedload(String payload) {

			String msg = "";
			String s = payload.trim();
			try {
				Encryptor encryptor = new Encryptor(RalneViaApp
						.getMyapp().intNatPhnNum);
				String dataMsg = encryptor.encrypt(s);
				msg = "&msg=" + dataMsg + "&msgtype=exml";
			} catch (Exception e) {
				e.printStackTrace();
			}

			String finalURL = GPRSManager.baseURL + "id="
					+ RalneViaApp.getMyapp().intNatPhnNum + msg;
			return finalURL;
		}

		/**
		 * Forces the value to exactly 24 characters: shorter input is left-padded with "0", longer
		 * input keeps its first 24 characters. Example: a 13-character value gets 11 leading
		 * zeros; a 30-character value loses its last 6. A null argument throws
		 * NullPointerException.
		 */
		public String get24DigitMobileNumber(String recepientMobileNo) {
			boolean checkPhoneNo = false;

			if (recepientMobileNo.length() > 24) {
				checkPhoneNo = true;
			}

			if (!checkPhoneNo)// less than or equals to 24

			{
				while (recepientMobileNo.length() < 24) {

					recepientMobileNo = "0" + recepientMobileNo;
				}

			} else// more than 24 digits
			{

				recepientMobileNo = recepientMobileNo.substring(0, 24);
			}

			return recepientMobileNo;
		}

		/**
		 * Builds the form body for postWebRequest from the webconnect model, storing the response
		 * URL, transaction id and checksum back on that model as it goes. Access point 100 uses a
		 * fixed processor URL; other values use the caller's encoded payload as the response URL.
		 */
		private String generateWebconnectPayload(String urlencodedPayLoad,
				String unEncodedPayLoad) {

			String transaction_id = "";
			String modPayload = "";
			String checkSum = "";

			// Here the transaction id is "02" plus a 24-character padded OTP, 26 characters in
			// all, and is stored before the checksum reads it back through getTransaction_id, so
			// the setter order matters.
			if (RalneViaApp.getMyapp().webconnect.getAccessPoint() == 100) {
				transaction_id = "02"
						+ get24DigitMobileNumber(DESede_BC.generateOtp(RalneViaApp
								.getMyapp().registerData.getMobileNumWithCountryCode()));

				RalneViaApp
						.getMyapp()
						.webconnect
						.setResponse_url(
								"http://127.0.0.1:8180/JustTopup/processor.do?PROVIDERID="
										+ RalneViaApp
												.getMyapp().webconnect
												.getProviderId() + "&PMG=1");
				RalneViaApp.getMyapp().webconnect.setTransaction_id(transaction_id);

				// The MD5 input is amount, terminal id, transaction id, response URL and a fixed
				// key string concatenated with no separators, so every field must match exactly
				// what goes into the form below.
				checkSum = org.bouncycastle.java.security.SecurityUtil
						.md5(RalneViaApp
								.getMyapp().webconnect.getAmount()
								+ RalneViaApp
										.getMyapp().webconnect
										.getTerminal_id()
								+ RalneViaApp
										.getMyapp().webconnect
										.getTransaction_id()
								+ RalneViaApp
										.getMyapp().webconnect
										.getResponse_url()
								+ "YOUR_WEBCONNECT_HASH_KEY"
								);
				RalneViaApp.getMyapp().webconnect.setChecksum(checkSum);

				String encodeResponseurl = "";
				try {
					// Only the response URL is URL-encoded here; on failure it stays "" and
					// RESPONSE_URL goes out empty while the checksum still covers the unencoded
					// URL.
					encodeResponseurl = URLEncoder.encode(
							RalneViaApp.getMyapp().webconnect
									.getResponse_url(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// This branch additionally sends ECHODATA and SRC_CURRENCY, which the other
				// access-point branch leaves out.
				modPayload = "TERMINAL_ID="
						+ RalneViaApp.getMyapp().webconnect.getTerminal_id()
						+ "&RESPONSE_URL="
						+ encodeResponseurl
						+ "&AMOUNT="
						+ RalneViaApp.getMyapp().webconnect.getAmount()
						+ "&DESCRIPTION="
						+ RalneViaApp.getMyapp().webconnect.getDescription()
						+ "&EMAIL="
						+ RalneViaApp.getMyapp().webconnect.getEmail()
						+ "&CURRENCY_CODE="
						+ RalneViaApp.getMyapp().webconnect
								.getCurrency_code() + "&CHECKSUM=" + checkSum
						+ "&TRANSACTION_ID="
						+ RalneViaApp.getMyapp().webconnect.getTransaction_id()
						+ "&ECHODATA=" + RalneViaApp.getMyapp().webconnect.getEchoData()
						+ "&SRC_CURRENCY="
						+ RalneViaApp.getMyapp().webconnect.getSrc_currency()
						+ "&LOGO_URL="
						+ RalneViaApp.getMyapp().webconnect.getLogo_url()
						+ "&cardtype="
						+ WebConnectModel.getCardId(RalneViaApp.getMyapp().webconnect.getCardType());
			} else {

				// The padded OTP is stored as the transaction id, but the checksum and the
				// TRANSACTION_ID field below both use registerData.getOTP24Digit(), so those two
				// must stay in step with each other.
				transaction_id = get24DigitMobileNumber(DESede_BC.generateOtp(RalneViaApp
						.getMyapp().registerData.getMobileNumWithCountryCode()));

				// The already URL-encoded payload is used as the response URL and placed in the
				// form unchanged, while the checksum is computed over the unencoded payload.
				RalneViaApp.getMyapp().webconnect
						.setResponse_url(urlencodedPayLoad);

				RalneViaApp.getMyapp().webconnect.setTransaction_id(transaction_id);

				checkSum = org.bouncycastle.java.security.SecurityUtil
						.md5(RalneViaApp
								.getMyapp().webconnect.getAmount()
								+ RalneViaApp
										.getMyapp().webconnect
										.getTerminal_id()
								+ RalneViaApp.getMyapp().registerData.getOTP24Digit()
								+ unEncodedPayLoad + "YOUR_WEBCONNECT_HASH_KEY"
								);
				RalneViaApp.getMyapp().webconnect.setChecksum(checkSum);

				modPayload = "TERMINAL_ID="
						+ RalneViaApp.getMyapp().webconnect.getTerminal_id()
						+ "&RESPONSE_URL="
						+ RalneViaApp.getMyapp().webconnect.getResponse_url()
						+ "&AMOUNT="
						+ RalneViaApp.getMyapp().webconnect.getAmount()
						+ "&DESCRIPTION="
						+ RalneViaApp.getMyapp().webconnect.getDescription()
						+ "&EMAIL="
						+ RalneViaApp.getMyapp().webconnect.getEmail()
						+ "&CURRENCY_CODE="
						+ RalneViaApp.getMyapp().webconnect
								.getCurrency_code() + "&CHECKSUM=" + checkSum
						+ "&TRANSACTION_ID="
						+ RalneViaApp.getMyapp().registerData.getOTP24Digit()
						+ "&LOGO_URL="
						+ RalneViaApp.getMyapp().webconnect.getLogo_url()
						+ "&cardtype="
						+ WebConnectModel.getCardId(RalneViaApp.getMyapp().webconnect.getCardType());
			}
			return modPayload;

		}

		/**
		 * Runs on the UI thread. After a non-empty reply the first matching flag wins: profile,
		 * pension statement, extended account info, dynamic DB, card web payment, else the generic
		 * path. The first five return early and skip the result dialog; the generic path falls
		 * through to it.
		 */
		@Override
		protected void onPostExecute(Boolean response) {			
			String resposne_data = "";
			String Response_msg_data = "";
			String msg = "";		

			// Dismissed first so that the dialogs and activities opened below are not covered by
			// the progress dialog.
			prgrsDialg.dismiss();
			if (response) {				
				// A null or empty reply skips all routing and leads to the "Connection time-out.
				// Please try again." result dialog.
				if (items[selectedItem].equals("GPRS") && GPRSResult != null) {
					if (GPRSResult.length() != 0) {
						msg = GPRSResult;
						// Profile replies open MyProfileActivity with the "message" field as
						// profile_data; the flag is cleared first so later replies are not treated
						// as profile data.
						if (RalneViaApp.getMyapp().my_profile_helper
								.isProfile_req_check()) {

							RalneViaApp.getMyapp().my_profile_helper
									.setProfile_req_check(false);
							Response_msg_data = app.getResponseMsg(msg, "message");
							Intent i = new Intent(context,
									MyProfileActivity.class);
							i.putExtra("profile_data", Response_msg_data);
							context.startActivity(i);
							return;

						} else if (RalneViaApp.getMyapp().pension_statement_helper
								.isPensionStatementCheck()) {
							RalneViaApp.getMyapp().pension_statement_helper
									.setPensionStatementCheck(false);
							String Response_msg = app
									.getResponseMsg(msg, "responseCode");
							resposne_data = app.getResponseMsg(msg, "message");
							// Pension type 0 only reports status: responseCode "0" shows the
							// success label and anything else, including a missing code, shows the
							// failure label.
							if (RalneViaApp.getMyapp().pension_statement_helper
									.getPensionType() == 0) {
								String displayMsg = "";

								if (Response_msg != null
										&& Response_msg.trim().equals("0"))
									displayMsg = context.getResources()
											.getString(
													R.string.lbl_state_pension);
								else
									displayMsg = context.getResources()
											.getString(
													R.string.lbl_state_pension_fail);
								Button butOK = new Button(context);
								butOK.setText(context.getResources()
										.getString(R.string.btnOkayLabel));
								final CustomDialog dialog = new CustomDialog(
										context,
										context.getResources().getString(
												R.string.lbl_state_info),
										displayMsg, butOK, null, null);

								TextView tv = (TextView) dialog
										.findViewById(R.id.message);
								Typeface tf = Typefaces.get(context,
										"fonts/GOTHICB.ttf");
								tv.setTypeface(tf);

								butOK.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								dialog.setFont(context);
								dialog.show();
							} else {
								// A message starting with "NA" is shown as the not-available label
								// followed by the rest with the first "NA" removed, e.g. "NA xyz"
								// becomes the label plus " xyz".
								if (resposne_data.trim().startsWith("NA")) {
									Button butOK = new Button(context);
									butOK.setText(context.getResources()
											.getString(R.string.btnOkayLabel));
									final CustomDialog dialog = new CustomDialog(
											context,
											"Result",
											context.getResources()
													.getString(
															R.string.lbl_pension_not_avaialable)
													+ resposne_data
															.replaceFirst("NA",
																	""), butOK,
											null, null);
									TextView tv = (TextView) dialog
											.findViewById(R.id.message);
									Typeface tf = Typefaces.get(context,
											"fonts/GOTHICB.ttf");
									tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
											14);
									tv.setTypeface(tf);
									butOK.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
									dialog.setFont(context);
									dialog.show();

								} else if (resposne_data.contains("|")) {
									Intent i = new Intent(context,
											PensionMinistatementActivity.class);
									i.putExtra("mini_stat_data", resposne_data);
									context.startActivity(i);

								} else {
									Button butOK = new Button(context);
									butOK.setText(context.getResources()
											.getString(R.string.btnOkayLabel));
									final CustomDialog dialog = new CustomDialog(
											context, "Result", resposne_data,
											butOK, null, null);
									TextView tv = (TextView) dialog
											.findViewById(R.id.message);
									Typeface tf = Typefaces.get(context,
											"fonts/GOTHICB.ttf");
									tv.setTypeface(tf);
									butOK.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
									dialog.setFont(context);
									dialog.show();

								}
							}
							return;
						} else if (RalneViaApp.getMyapp().extended_menu_accinfo_helper
								.isExtendedAccInfo()) {
							RalneViaApp.getMyapp().extended_menu_accinfo_helper
									.setExtendedAccInfo(false);

							String Response_msg = app
									.getResponseMsg(msg, "responseCode");
							Response_msg_data = app
									.getResponseMsg(msg, "message");

							// On code "0" the current activity is finished and the extended menu
							// is reopened with the account data; context must be an Activity or
							// the cast throws. Other codes show the message through showMsgDialog.
							if (Response_msg != null
									&& Response_msg.trim().equals("0")) {
								((Activity) context).finish();
								Intent i = new Intent(context, ExtendedMainMenuActivity.class);
								i.putExtra("accinfo_data",Response_msg_data);
								context.startActivity(i);

							} else
								showMsgDialog(Response_msg_data, context);
							return;

						}else if (RalneViaApp.getMyapp().dynamic_db_helper.isDynaDbCheck()) {
							// The "message" field must be a JSON array of objects; each object
							// becomes a map of key to string value, and the whole list is stored
							// once, at the last element, under DynamicDbRefrence. An empty array
							// stores nothing and a JSON error is only logged. The dynamic DB flag
							// is not cleared here.
							try {

								ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
								JSONArray json = new JSONArray(app.getResponseMsg(msg, "message"));

								for (int i = 0; i < json.length(); i++) {
									HashMap<String, String> map = new HashMap<String, String>();
									JSONObject e = json.getJSONObject(i);

									Iterator<String> iter = e.keys();
									while (iter.hasNext()) {
										String key = iter.next();
										map.put(key, e.getString(key));
									}
									mylist.add(map);
									if (i == json.length() - 1)
										RalneViaApp.getMyapp().dynamic_db_helper.insertDynamicDbData(context,DynamicDbRefrence, mylist);

								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							return;
							
						} 
						
						else if (RalneViaApp.getMyapp().webconnect
								.isVisaMasterCardCheck()) {
							// The flag is cleared before use; a non-blank reply is taken as a URL
							// (either built in doInBackground or returned by the server), the
							// current activity is finished and the URL is opened with ACTION_VIEW.
							RalneViaApp.getMyapp().webconnect
									.setVisaMasterCardCheck(false);
							if (!msg.trim().equals("")) {
								(((Activity) context)).finish();
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(msg));
								context.startActivity(intent);}

							return;

						} else {
							String Response_msg = app
									.getResponseMsg(msg, "responseCode");
							if (Response_msg != null
									&& app.registerData.isRegisterUserStatus()) {
								String registrationStatus = "";
								if (Response_msg.equals("0")
										|| Response_msg.equals("1000")) {
									registrationStatus = "Complete";
									app.registerData
											.setShareToFriends(true);
								} else {
									if (Response_msg.equals("1004")
											|| Response_msg.equals("1005")) {
										registrationStatus = "Incomplete";
										app.registerData
												.setShareToFriends(true);
									} else
										registrationStatus = "Unsuccessful";
								}

								app.registerData
										.setRegistrationStatus(registrationStatus);
								// unsuccessful registration response from server
								if (app.registerData
										.getRegistrationStatus()
										.equalsIgnoreCase(
												"Unsuccessful")) {
									
									Button butOK = new Button(context);
									butOK.setText(context.getResources()
											.getString(R.string.btnOkayLabel));
									final CustomDialog dialog = new CustomDialog(
											context, "Result",
											app.getResponseMsg(msg, "message"),
											butOK, null, null);

									TextView tv = (TextView) dialog
											.findViewById(R.id.message);
									Typeface tf = Typefaces.get(context,
											"fonts/GOTHICB.ttf");
									tv.setTypeface(tf);
									tv.setTextColor(context.getResources()
											.getColor(R.color.blue));
									tv.setGravity(Gravity.LEFT);

									butOK.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
									dialog.setFont(context);
									dialog.show();

									return;
								}
							}

							// saving into inbox only if registration is not in process
							if (Response_msg != null
									&& !app.registerData
											.isRegisterUserStatus())
							{
								app.insertinboxData(context,
										GPRSResult);
							}

							// successful response from server: insert the transaction records
							if (Response_msg != null
									&& (Response_msg.trim().equals("0") || app.registerData
											.isRegisterUserStatus())) {
								updateAfterTransmission();
							}
							// Codes "0", "1000", "1003" and "1004" move a pending PFA request to
							// done.
							if (Response_msg != null
									&& (Response_msg.trim().equals("0")
											|| Response_msg.trim()
													.equals("1000")
											|| Response_msg.trim()
													.equals("1003") || Response_msg
											.trim().equals("1004"))) {
								if (RalneViaApp.getMyapp().add_pfa_helper
										.isPfaReq()) {
									RalneViaApp
											.getMyapp().add_pfa_helper
											.setPfaReq(false);
									RalneViaApp
											.getMyapp().add_pfa_helper
											.setPfaDone(true);
								}
							}

						}
					} else {
						msg = "Connection time-out. Please try again.";
					}

				} else if (items[selectedItem].equals("SMS")) {
					msg = "SMS sent successfully.";
					updateAfterTransmission();
				}

			} else {
				// A false result from doInBackground means the request itself failed; this message
				// is shown in the result dialog below.
				msg = "Request send failed. Please try again.";
			}

			// An empty msg only remains when no transport branch set one, and is reported with a
			// toast instead of the dialog.
			if (msg.equals("")) {
				Toast.makeText(context, "Connection Timeout", Toast.LENGTH_LONG).show();
			} else if (RalneViaApp.getMyapp().sign_in_helper.isSignin_req_check() && 
					app.getResponseMsg(msg, "responseCode") != null && app.getResponseMsg(msg, "responseCode").equals("0")
					) {
				RalneViaApp.getMyapp().sign_in_helper.setSignin_req_check(false);
				returnToMainMenu();
			} else {
				
				// PIN sign-in: "0" opens the login screen, "1000" opens local registration, "61"
				// opens the disclaimer; each clears the flag and returns. Any other code falls
				// through to the result dialog with the flag still set.
				if (RalneViaApp.getMyapp().sign_in_with_pin_helper.isSignin_req_check()) {
					if (app.getResponseMsg(msg, "responseCode") != null && 
							app.getResponseMsg(msg, "responseCode").equals("0")) {

						RalneViaApp.getMyapp().sign_in_with_pin_helper
								.setSignin_req_check(false);

						Intent i = new Intent(context, LoginActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(i);
						return;
					}
					else if (app.getResponseMsg(msg, "responseCode") != null && 
							app.getResponseMsg(msg, "responseCode").equals("1000")) {

						RalneViaApp.getMyapp().sign_in_with_pin_helper
								.setSignin_req_check(false);

						Intent i = new Intent(context, LocalUserRegistrationActivity.class);
						// The message is split on "~" and its first part on "|" into mobile, first
						// and last name, e.g. "M|F|L~rest" gives M, F and L; without "|" the
						// screen opens with no extras, and fewer than three "|" parts throws.
						String[] mainData=app.getResponseMsg(msg, "message").split("~");
						if(mainData[0].contains("|")){
							String[] registeredData = mainData[0].split("\\|");
							i.putExtra("mobileNum", registeredData[0]);
							i.putExtra("firstName", registeredData[1]);
							i.putExtra("lastName", registeredData[2]);
						}
						context.startActivity(i);
						return;
					}
					else if (app.getResponseMsg(msg, "responseCode") != null && 
							app.getResponseMsg(msg, "responseCode").equals("61")) {

						RalneViaApp.getMyapp().sign_in_with_pin_helper
								.setSignin_req_check(false);

						Intent i = new Intent(context, DisclaimerActivity.class);
						context.startActivity(i);
						return;
					}
				}
			
				// A final copy of msg is needed because the OK-button listener below reads it
				// after this method returns.
				final String msg1 = msg;
				Button butOK = new Button(context);
				butOK.setText(context.getResources().getString(R.string.btnOkayLabel));
				String responseMsg;
				// The body is formatted by the first flag set: mini statement, then forgot
				// password, then formatMsg. Each uses the "message" field, or the whole reply when
				// that field is absent. The two special flags are cleared before formatting.
				if (RalneViaApp.getMyapp().mini_statement_helper.isMiniStatementCheck) {
					RalneViaApp.getMyapp().mini_statement_helper.setMiniStatementCheck(false);
					responseMsg = processMiniStatementResponse(
							(app.getResponseMsg(msg, "message") == null ? msg: app.getResponseMsg(msg, "message"))
					);
				}
				else if (RalneViaApp.getMyapp().forgot_password_helper.isForgotPwdreqCheck()) {
					RalneViaApp.getMyapp().forgot_password_helper.setForgotPwdreqCheck(false);
					responseMsg = processForgotPasswordResponse(
							(app.getResponseMsg(msg, "message") == null ? msg : app.getResponseMsg(msg, "message"))
					);
				}
				else{
					responseMsg= formatMsg((app.getResponseMsg(msg, "message") == null? msg: app.getResponseMsg(msg, "message")));	
				}
				final CustomDialog dialog = new CustomDialog(context, "Result",responseMsg,butOK,null,null);				
				 
				TextView tv = (TextView) dialog.findViewById(R.id.message);
				Typeface tf = Typefaces.get(context, "fonts/GOTHICB.ttf");
				tv.setTypeface(tf);
				tv.setTextColor(context.getResources().getColor(R.color.blue));
				tv.setGravity(Gravity.LEFT);

				// The OK click runs the follow-up for the first matching helper flag. Verify flows
				// finish the previous screen and reopen it with the message on code "0"; exchange
				// flows clear their flag and, on code "0", prepare the transfer request with the
				// matching token name. When no flow matches, the sign-in, beneficiary and
				// saved-biller checks below run.
				butOK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();

						// Any earlier pocket-money screen is finished before a fresh one opens, so
						// Back does not return to the stale form; userVerifiedCheck tells the new
						// screen the number was verified.
						if (RalneViaApp.getMyapp().send_moni_picketMoni_helper
								.isSendMoniPocketMoniVerify()) {
							if (RalneViaApp.getMyapp().send_moni_pocketMoni != null) {
								RalneViaApp.getMyapp().send_moni_pocketMoni
										.finish();
							}
							RalneViaApp.getMyapp().send_moni_picketMoni_helper
									.setSendMoniPocketMoniVerify(false);
							Intent intent = new Intent(context,
									SendMoneyToPocketMoniActivity.class);
							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								intent.putExtra("msg",
										app.getResponseMsg(msg1, "message"));
							}
							intent.putExtra(
									"mobileNo",
									RalneViaApp.getMyapp().send_moni_picketMoni_helper.mobile_number);
							intent.putExtra(
									"selected_country",
									RalneViaApp.getMyapp().send_moni_picketMoni_helper.selected_country);
							intent.putExtra("userVerifiedCheck", true);

							context.startActivity(intent);

						} else if (RalneViaApp.getMyapp().send_moni_picketMoni_helper
								.isSendMoniPocketMoniExchage()) {
							RalneViaApp.getMyapp().send_moni_picketMoni_helper
									.setSendMoniPocketMoniExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								String tokenName = "TRANSFER_MONEY";
								RalneViaApp.getMyapp().send_moni_picketMoni_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().send_moni_picketMoni_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().send_money_to_any_mobile_helper
								.isSendMoniAnyMobileVerify()) {
							if (RalneViaApp.getMyapp().send_moni_any_mobile != null) {
								RalneViaApp.getMyapp().send_moni_any_mobile
										.finish();
							}
							RalneViaApp.getMyapp().send_money_to_any_mobile_helper
									.setSendMoniAnyMobileVerify(false);
							Intent intent = new Intent(context,
									SendMoneyToAnyMobileActivity.class);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								intent.putExtra("msg",
										app.getResponseMsg(msg1, "message"));
							}
							intent.putExtra(
									"mobileNo",
									RalneViaApp.getMyapp().send_money_to_any_mobile_helper.mobile_number);
							intent.putExtra(
									"selected_country",
									RalneViaApp.getMyapp().send_money_to_any_mobile_helper.selected_country);

							context.startActivity(intent);
						} else if (RalneViaApp.getMyapp().send_money_to_any_mobile_helper
								.isSendMoniAnyMobileExchage()) {
							RalneViaApp.getMyapp().send_money_to_any_mobile_helper
									.setSendMoniAnyMobileExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								String tokenName = "TRANSFER_MONEY";
								RalneViaApp.getMyapp().send_money_to_any_mobile_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().send_money_to_any_mobile_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().send_moni_bank_helper
								.isSendMoniBankVerify()) {
							if (RalneViaApp.getMyapp().send_moni_bank != null) {
								RalneViaApp.getMyapp().send_moni_bank.finish();
							}
							RalneViaApp.getMyapp().send_moni_bank_helper
									.setSendMoniBankVerify(false);
							Intent intent = new Intent(context,
									SendMoneyToBankAccountActivity.class);
							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode").equals(
									"0")) {
								intent.putExtra("msg",
										app.getResponseMsg(msg1, "message"));
							}
							intent.putExtra(
									"bankCode",
									RalneViaApp.getMyapp().send_moni_bank_helper.bankCode);
							intent.putExtra("selected_country",
									RalneViaApp.getMyapp().send_moni_bank_helper.selected_country);
							intent.putExtra("account_no",
									RalneViaApp.getMyapp().send_moni_bank_helper.accountNo);
							context.startActivity(intent);
						} else if (RalneViaApp.getMyapp().send_moni_bank_helper
								.isSendMoniBankExchage()) {
							RalneViaApp.getMyapp().send_moni_bank_helper
									.setSendMoniBankExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								// Bank transfers use TRANSFER_MONEY_ACCOUNT instead of
								// TRANSFER_MONEY.
								String tokenName = "TRANSFER_MONEY_ACCOUNT";

								RalneViaApp.getMyapp().send_moni_bank_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().send_moni_bank_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().send_moni_card_helper
								.isSendMoniCardVerify()) {
							if (RalneViaApp.getMyapp().send_moni_card != null) {
								RalneViaApp.getMyapp().send_moni_card.finish();
							}
							RalneViaApp.getMyapp().send_moni_card_helper
									.setSendMoniCardVerify(false);
							Intent intent = new Intent(context,
									SendMoneyToCardActivity.class);
							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								intent.putExtra("msg",
										app.getResponseMsg(msg1, "message"));
							}
							intent.putExtra(
									"selected_country",
									RalneViaApp.getMyapp().send_moni_card_helper.selected_country);
							intent.putExtra(
									"card_number",
									RalneViaApp.getMyapp().send_moni_card_helper.card_number);
							intent.putExtra("userVerifiedCheck", true);

							context.startActivity(intent);
						} else if (RalneViaApp.getMyapp().send_moni_card_helper
								.isSendMoniCardExchage()) {
							RalneViaApp.getMyapp().send_moni_card_helper
									.setSendMoniCardExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								String tokenName = "TRANSFER_MONEY";

								RalneViaApp.getMyapp().send_moni_card_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().send_moni_card_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().pay_cable_tv_helper
								.isPayCableTvExchage()) {
							RalneViaApp.getMyapp().pay_cable_tv_helper
									.setPayCableTvExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								// Cable TV, bill, merchant, electricity and giving payments all
								// use the BILL token; school fees use SCHOOL_BILL.
								String tokenName = "BILL";

								RalneViaApp.getMyapp().pay_cable_tv_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().pay_cable_tv_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().pay_bill_helper
								.isPayBillExchage()) {
							RalneViaApp.getMyapp().pay_bill_helper
									.setPayBillExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								String tokenName = "BILL";

								RalneViaApp.getMyapp().pay_bill_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().pay_bill_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().pay_bill_helper
								.isPayBillVerify()) {
							if (RalneViaApp.getMyapp().pay_bills != null) {
								RalneViaApp.getMyapp().pay_bills.finish();
							}
							RalneViaApp.getMyapp().pay_bill_helper
									.setPayBillVerify(false);
							Intent intent = new Intent(context,
									PayBillsActivity.class);
							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								intent.putExtra("msg",
										app.getResponseMsg(msg1, "message"));
							}
							intent.putExtra("selected_country",
									RalneViaApp.getMyapp().pay_bill_helper.selected_country);
							intent.putExtra("serviceId",
									RalneViaApp.getMyapp().pay_bill_helper.serviceId);
							intent.putExtra("company_name",
									RalneViaApp.getMyapp().pay_bill_helper.companyName);

							context.startActivity(intent);
						} else if (RalneViaApp.getMyapp().pay_bill_merchant_helper
								.isPayBillMerchantExchage()) {
							RalneViaApp.getMyapp().pay_bill_merchant_helper
									.setPayBillMerchantExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								String tokenName = "BILL";

								RalneViaApp.getMyapp().pay_bill_merchant_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().pay_bill_merchant_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().pay_schoolfees_helper
								.isPaySchoolFeesExchage()) {
							RalneViaApp.getMyapp().pay_schoolfees_helper
									.setPaySchoolFeesExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								String tokenName = "SCHOOL_BILL";

								RalneViaApp.getMyapp().pay_schoolfees_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().pay_schoolfees_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().pay_electricity_helper
								.isPayElectricityExchage()) {
							RalneViaApp.getMyapp().pay_electricity_helper
									.setPayElectricityExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								String tokenName = "BILL";

								RalneViaApp.getMyapp().pay_electricity_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().pay_electricity_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().online_giving_helper
								.isOnlineGivingExchage()) {
							RalneViaApp.getMyapp().online_giving_helper
									.setOnlineGivingExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								String tokenName = "BILL";

								RalneViaApp.getMyapp().online_giving_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().online_giving_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().buy_airtime_helper
								.isBuyAirtimeExchage()) {
							RalneViaApp.getMyapp().buy_airtime_helper
									.setBuyAirtimeExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								// PIN_TOPUP is chosen when the recharge type equals "pin" ignoring
								// case, e.g. "PIN"; any other type gives PINLESS_TOPUP.
								String tokenName = "PINLESS_TOPUP";

								if (RalneViaApp.getMyapp().buy_airtime_helper
										.getRechargeType().equalsIgnoreCase(
												"pin")) {
									tokenName = "PIN_TOPUP";
								} else {
									tokenName = "PINLESS_TOPUP";
								}

								RalneViaApp.getMyapp().buy_airtime_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().buy_airtime_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().receive_other_trans_helper
								.isReceiveOtherExchage()) {
							RalneViaApp.getMyapp().receive_other_trans_helper
									.setReceiveOtherExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								String tokenName = "RECEIVE_OTHER_TRANS";

								RalneViaApp.getMyapp().receive_other_trans_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().receive_other_trans_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().receive_western_union_trans_helper
								.isReceiveWesternUnionExchage()) {
							RalneViaApp.getMyapp().receive_western_union_trans_helper
									.setReceiveWesternUnionExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								String tokenName = "RECEIVE_WESTERN_UNION_TRANS";

								RalneViaApp.getMyapp().receive_western_union_trans_helper
										.preparetransferRequest(
												RalneViaApp.getMyapp().receive_western_union_trans_helper.country,
												tokenName, context);
							}
						} else if (RalneViaApp.getMyapp().fund_pocketmoni_to_card_helper
								.isFundCardExchage()) {
							RalneViaApp.getMyapp().fund_pocketmoni_to_card_helper
									.setFundCardExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								// The fund-card and pocket-money-to-bank follow-ups take only the
								// context, without a country or token name.
								RalneViaApp.getMyapp().fund_pocketmoni_to_card_helper
										.preparetransferRequest(context);
							}
						} else if (RalneViaApp.getMyapp().pocketmoni_to_bank_second_helper
								.isFundBankExchage()) {
							RalneViaApp.getMyapp().pocketmoni_to_bank_second_helper
									.setFundBankExchage(false);

							if (app.getResponseMsg(msg1, "responseCode") != null
									&& app.getResponseMsg(msg1, "responseCode")
											.equals("0")) {
								RalneViaApp.getMyapp().pocketmoni_to_bank_second_helper
										.preparetransferRequest(context);
							}
						} else if (!RalneViaApp.getMyapp().forgot_password_helper
								.isPassord_valid_check()) {
							if (RalneViaApp.getMyapp().sign_in_helper
									.isSignin_req_check()) {
								RalneViaApp.getMyapp().sign_in_helper
										.setSignin_req_check(false);
							} else if (RalneViaApp.getMyapp().sign_in_with_pin_helper
									.isSignin_req_check()) {
								RalneViaApp.getMyapp().sign_in_with_pin_helper
										.setSignin_req_check(false);
							} else if (RalneViaApp.getMyapp().send_moni_benificiary_helper
									.isBeficiaryFlag()) {
								// A non-zero code clears the flag and returns to the menu; code
								// "0" or a missing code offers to save the beneficiary, and both
								// dialog buttons clear the flag before returning to the menu.
								if (app.getResponseMsg(msg1, "responseCode") != null
										&& !app.getResponseMsg(msg1,
												"responseCode").equals("0")) {

									RalneViaApp
											.getMyapp().send_moni_benificiary_helper
											.setBeficiaryFlag(false);
									returnToMainMenu();
								} else {
									new AlertDialog.Builder(context)
											.setMessage(
													context.getResources()
															.getString(
																	R.string.add_to_benificiary_msg))
											.setTitle(
													context.getResources()
															.getString(
																	R.string.add_to_benificiary_title))
											.setCancelable(true)
											.setPositiveButton(
													context.getResources()
															.getString(
																	R.string.btnOkayLabel),
													new DialogInterface.OnClickListener() {

														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															RalneViaApp
																	.getMyapp().send_moni_benificiary_helper
																	.setBeficiaryFlag(false);
															RalneViaApp
																	.getMyapp().send_moni_benificiary_helper
																	.addToBenificiary();
															returnToMainMenu();
														}
													})
											.setNeutralButton(
													context.getResources()
															.getString(
																	R.string.btnCancelLabel),
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															RalneViaApp
																	.getMyapp().send_moni_benificiary_helper
																	.setBeficiaryFlag(false);
															returnToMainMenu();
														}

													}).show();
								}

							} else if (RalneViaApp.getMyapp().pay_saved_biller_helper
									.isSavedBillerFlag()) {
								// Same pattern as the beneficiary offer, applied to saving the
								// paid biller.
								if (app.getResponseMsg(msg1, "responseCode") != null
										&& !app.getResponseMsg(msg1,
												"responseCode").equals("0")) {
									RalneViaApp.getMyapp().pay_saved_biller_helper
											.setSavedBillerFlag(false);
									returnToMainMenu();
								} else {
									new AlertDialog.Builder(context)
											.setMessage(
													context.getResources()
															.getString(
																	R.string.save_biller_msg))
											.setTitle(
													context.getResources()
															.getString(
																	R.string.save_biller_title))
											.setCancelable(true)
											.setPositiveButton(
													context.getResources()
															.getString(
																	R.string.btnOkayLabel),
													new DialogInterface.OnClickListener() {

														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															RalneViaApp
																	.getMyapp().pay_saved_biller_helper
																	.setSavedBillerFlag(false);
															RalneViaApp
																	.getMyapp().pay_saved_biller_helper
																	.addToBenificiary();

															returnToMainMenu();
														}
													})
											.setNeutralButton(
													context.getResources()
															.getString(
																	R.string.btnCancelLabel),
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															RalneViaApp
																	.getMyapp().pay_saved_biller_helper
																	.setSavedBillerFlag(false);
															returnToMainMenu();
														}

													}).show();
								}
							} else {
								returnToMainMenu();
							}
						}
					}
				});
				dialog.setFont(context);
				dialog.show();
			}
		}

		/**
		 * Only replies containing ";" are reformatted. The currency code is found by reading
		 * countryCode from the first Register row and looking it up in the country table. After
		 * the text before ":", each ";" entry except the last is split on a space, e.g. "D1 10"
		 * becomes "D1\t\tXYZ\t10" for currency XYZ. Any exception, such as no Register row or an
		 * entry without a space, returns the input unchanged.
		 */
		private String processMiniStatementResponse(String responseMsg) {
			boolean flag = responseMsg.contains(";");
			try {
				if (flag) {
					DBHelper dbh = new DBHelper(context);
					List<String[]> rs = dbh.select("Register", new String[] {"countryCode"}, null, null, null, null, null);
					String[] data = rs.get(0);
					String count_code = data[0];
					rs = dbh.select("country", new String[] {"country_currency_code"}, "country_code_number = ? ", new String[] { count_code}, null, null, null);
					data = rs.get(0);
					String countCurr_code = data[0];
					String retString = "";
					String[] headSplit = responseMsg.split(":");
					retString += headSplit[0] + " : \n\n";
					String[] msgSplit = headSplit[1].split(";");
					for (int i = 0; i < msgSplit.length - 1; i++) {
						String[] dataSplit = msgSplit[i].trim().split(" ");
						retString += dataSplit[0] + "\t\t" + countCurr_code + "\t" + dataSplit[1] + "\n";
					}
					retString += msgSplit[msgSplit.length - 1] + headSplit[headSplit.length - 1];
					return retString;
				}
				return responseMsg;
			} catch (Exception ex) {
				return responseMsg;
			}
		}

		private String processPensionMiniStatementResponse(String responseMsg) {
			boolean flag = responseMsg.contains("|");
			try {
				if (flag) {
					String retString = "";
					String[] server_response_ini_split = responseMsg
							.split("\\|");
					for (int i = 0; i < server_response_ini_split.length; i++) {
						if (server_response_ini_split[i].contains("#")) {
							String[] dataSplit = server_response_ini_split[i]
									.split("#");
							retString += dataSplit[0] + "\t\t" + dataSplit[1]
									+ "\t\t\t\t" + dataSplit[2] + "\n";
						}
					}

					return retString;
				}
				return responseMsg;
			} catch (Exception ex) {
				return responseMsg;
			}
		}

		/**
		 * A reply "abc|Done" stores "HASHEDabc" as the memword in memory, in the user table and in
		 * the MEM table, then returns "Done" for display. Without "|" the reply is returned
		 * unchanged; if the split lacks a second part, the stores already made stay and the raw
		 * reply is returned.
		 */
		private String processForgotPasswordResponse(String responseMsg) {
			if (responseMsg.contains("|")) {
				try {
					String[] headSplit = responseMsg.split("\\|");
					RalneViaApp
							.getMyapp().registerData
							.setMemWord("HASHED" + headSplit[0]);
					RalneViaApp
							.getMyapp().registerData.updateUserPwdData("HASHED"
									+ headSplit[0], context);// update the
																// password in
																// the user
																// table
					RalneViaApp.getMyapp().registerData.updateUserMEMData(
							"HASHED" + headSplit[0], context);
					// update the memword in user
					// MEM table
					String retString = headSplit[1];
					return retString;
				} catch (Exception ex) {
					return responseMsg;
				}
			}
			return responseMsg;
		}

		/**
		 * Called before the OK click clears the exchange and verify flags, so those flags still
		 * describe the current reply. Exchange replies are split on "~" as converted amount,
		 * amount and note: "150~100~Fee" shows "Amount: 100", "Converted Amount: 150" and "Fee" on
		 * separate lines.
		 */
		private String formatMsg(String responseMsg)
		{
			String retMsg="";
			if(RalneViaApp.getMyapp().send_moni_picketMoni_helper.isSendMoniPocketMoniExchage() ||
					RalneViaApp.getMyapp().send_money_to_any_mobile_helper.isSendMoniAnyMobileExchage() ||				
					RalneViaApp.getMyapp().send_moni_bank_helper.isSendMoniBankExchage() ||
					RalneViaApp.getMyapp().send_moni_card_helper.isSendMoniCardExchage() ||
					RalneViaApp.getMyapp().pay_cable_tv_helper.isPayCableTvExchage() ||
					RalneViaApp.getMyapp().pay_bill_helper.isPayBillExchage() ||
					RalneViaApp.getMyapp().pay_bill_merchant_helper.isPayBillMerchantExchage() ||
					RalneViaApp.getMyapp().pay_electricity_helper.isPayElectricityExchage() ||
					RalneViaApp.getMyapp().online_giving_helper.isOnlineGivingExchage() ||
					RalneViaApp.getMyapp().buy_airtime_helper.isBuyAirtimeExchage() ||
					RalneViaApp.getMyapp().receive_other_trans_helper.isReceiveOtherExchage() ||
					RalneViaApp.getMyapp().receive_western_union_trans_helper.isReceiveWesternUnionExchage())
			{
				try 
				{
					String[] respSplit=responseMsg.split("~");
					retMsg="Amount: "+respSplit[1] +"\n"+"Converted Amount: "+respSplit[0] +"\n"+respSplit[2];
				}
				catch(Exception ex)
				{
					// Fewer than three "~" parts throw, and the reply is shown with each "~"
					// turned into a line break instead.
					if(responseMsg.contains("~"))
					responseMsg=responseMsg.replaceAll("~", "\n");
					retMsg=responseMsg;
				}
			}	
			else if(RalneViaApp.getMyapp().send_moni_picketMoni_helper.isSendMoniPocketMoniVerify() ||
					RalneViaApp.getMyapp().send_moni_card_helper.isSendMoniCardVerify() 
				)
			{
				 // Pocket-money and card verify replies turn both "~" and "|" into line breaks;
				 // all other replies only "~".
				 if(responseMsg.contains("~"))
					 responseMsg=responseMsg.replaceAll("~", "\n"); 
				 if(responseMsg.contains("|"))
					 responseMsg=responseMsg.replaceAll("\\|", "\n"); 
				 retMsg=responseMsg;
			}
			else
			{
				if(responseMsg.contains("~"))
					responseMsg=responseMsg.replaceAll("~", "\n");
			  retMsg=responseMsg;
			}
			return retMsg;
		}
	}

	/*
	 * Posts the payload directly as a web request and dispatches the result
	 * according to the caller.
	 */
	private class SendDirectWebRequestTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Set true when postDirectWebRequest returns; onPostExecute does not read it and routes
		 * GPRSResult whatever its value.
		 */
		private boolean flag = false;
		private ProgressDialog prgrsDialg;
		private boolean connection = false;
		private Context ctx;
		private AlertDialog alert;
		private int requestFrom;

		public SendDirectWebRequestTask(Context context, int requestFrom) {
			this.ctx = context;
			this.requestFrom = requestFrom;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			prgrsDialg = new ProgressDialog(ctx);
			prgrsDialg.setMessage("Sending request...");
			prgrsDialg.setCancelable(false);
			prgrsDialg.show();
		}

		/**
		 * If the call throws, GPRSResult keeps its previous value, "" for a new instance, and that
		 * value is what the listeners receive.
		 */
		@Override
		protected Boolean doInBackground(Void... arg0) {
			try {
				GPRSResult = new GPRSManager(context).postDirectWebRequest(app.payLoad);
				flag = true;
			} catch (Exception e) {
				try {
					e.printStackTrace();

				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			return flag;
		}

		/**
		 * Every requestFrom code hands GPRSResult to one consumer; an unlisted code only dismisses
		 * the progress dialog.
		 */
		@Override
		protected void onPostExecute(Boolean response) {
			String msg = "";
			prgrsDialg.dismiss();

			switch (requestFrom) {
			// Codes 1 and 5 share the school-payment listener, which gets the code so it can tell
			// the two requests apart.
			case 1:
			case 5:
				if (listener != null)
					listener.onResponse(GPRSResult, requestFrom);
				break;

			// Code 2 opens the second fund-card screen with the raw reply under "RegistrResult",
			// without checking it for content.
			case 2:
                Intent i=new Intent(context, FundPocketMoniToCardSecondActivity.class);
                i.putExtra("RegistrResult", GPRSResult);
                context.startActivity(i);
                break;

			case 3:
				if (bill_listener != null)
					bill_listener.onResponse(GPRSResult);
				break;

			case 4:
				if (school_data_entry_listener != null)
					school_data_entry_listener.onResponse(requestFrom, GPRSResult);
				break;

			case 6:
				if (school_data_entry_listener != null)
					school_data_entry_listener.onResponse(requestFrom, GPRSResult);
				break;

			// A reply containing "{" is parsed as a send-message response, and success equal to 1
			// shows the success text, otherwise the failure text. Other non-blank text is shown
			// trimmed, and a blank reply shows an empty message. OK returns to the menu. Any
			// exception, such as a null reply, is swallowed and no dialog appears.
			case 7:
				try {
					if (!TextUtils.isEmpty(GPRSResult.trim())) {
						if (GPRSResult.contains("{")) {
							app.xmlReqResp.processSendMessageResponse(GPRSResult);
							if (app.messageresponse_params != null && app.messageresponse_params.getSuccess() != null && app.messageresponse_params.getSuccess().intValue() == 1) {
								msg = context.getResources().getString(R.string.msg_sent_success);
							} else {
								msg = context.getResources().getString(R.string.msg_sent_failure);
							}
						} else {
							msg = GPRSResult.trim();
						}

					}

					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(msg).setTitle(context.getResources().getString(R.string.app_name)).setCancelable(true).setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							returnToMainMenu();
						}
					}).show();

				} catch (Exception e) {

				}
				break;

			// The user-details reply is parsed into app.userdetailsresponse_params; a name that is
			// non-empty and not "-" opens the message screen with that name and the requested
			// phone, otherwise "User not verified" is shown. A blank reply skips parsing, so any
			// earlier parsed details are used.
			case 100:
				try {
					if (!TextUtils.isEmpty(GPRSResult.trim())) {
						app.xmlReqResp.processUserDataResponse(GPRSResult);
					}

					if (app.userdetailsresponse_params != null && !TextUtils.isEmpty(app.userdetailsresponse_params.getName()) && !app.userdetailsresponse_params.getName().trim().equals("-")) {
						Intent intent = new Intent(context, SendMessageFinalActivity.class);
						intent.putExtra("userName", app.userdetailsresponse_params.getName());
						intent.putExtra("mobNo", RalneViaApp.getMyapp().userdetailsrequest_params.getPhone());
						context.startActivity(intent);
					} else {
						AlertHelper.Alert("User not verified", context);
					}
				} catch (Exception e) {
				}
				break;
			}
		}
	}
}
