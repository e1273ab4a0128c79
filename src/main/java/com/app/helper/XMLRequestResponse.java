/*
 * Converts between model objects and JSON with Gson: the prepare methods serialize a request
 * object to a string, and the process methods parse a response string into the matching field on
 * the application object. A failure in a prepare method yields null, and a failure in a process
 * method leaves the target field unchanged.
 */
package com.app.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.model.GcmReqParams;
import com.ralnevia.banking.model.GcmRespParams;
import com.ralnevia.banking.model.MessageRequestParams;
import com.ralnevia.banking.model.MessageResponseParams;
import com.ralnevia.banking.model.UserDetailsRequestParams;
import com.ralnevia.banking.model.UserDetailsResponseParams;

public class XMLRequestResponse {
	private RalneViaApp app = null;

	/**
	 * With this constructor app stays null, so the process methods fail inside their try blocks
	 * and store nothing, while the prepare methods still work.
	 */
	public XMLRequestResponse() {

	}

	public XMLRequestResponse(Context context) {
		app = (RalneViaApp) context.getApplicationContext();

	}

	public String prepareGCMServerRequest(GcmReqParams gcmreq) {
		String jsonString = null;
		try {

			Gson gson = new Gson();
			jsonString = gson.toJson(gcmreq);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonString;
	}

	/**
	 * Unlike the other process methods, a parse failure here is swallowed without printing.
	 */
	public void processGCMServerResponse(String responseJSON) {

		try {
			Gson gson = new Gson();
			// An empty or null input makes fromJson return null, which is then stored.
			app.gcm_resp_params = gson.fromJson(responseJSON,
					GcmRespParams.class);

		} catch (Exception e) {

		}
	}

	public String prepareSendMessageRequest(MessageRequestParams msgreq) {
		String jsonString = null;
		try {

			Gson gson = new Gson();
			jsonString = gson.toJson(msgreq);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	public void processSendMessageResponse(String msgResponse) {

		try {
			Gson gson = new Gson();
			app.messageresponse_params = gson.fromJson(msgResponse,
					MessageResponseParams.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String prepareUserDataRequest(UserDetailsRequestParams msgreq) {
		String jsonString = null;

		try {

			Gson gson = new Gson();
			jsonString = gson.toJson(msgreq);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	public void processUserDataResponse(String msgResponse) {
		try {
			Gson gson = new Gson();
			app.userdetailsresponse_params = gson.fromJson(msgResponse,
					UserDetailsResponseParams.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
