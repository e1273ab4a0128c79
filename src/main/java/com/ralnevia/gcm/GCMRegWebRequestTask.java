/*
 * Sends the app's prepared payLoad to the server in the background. For request code 101 it then
 * parses the reply and records the registration state as GCM_SUCCESS when the response code is
 * "0", or GCM_PENDING otherwise. When mNotifyUser is set, a progress dialog covers the request and
 * an alert reports the outcome; otherwise it runs silently.
 */
package com.ralnevia.gcm;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.app.helper.AlertHelper;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.helper.GPRSManager;

public class GCMRegWebRequestTask extends AsyncTask<Void, Void, Boolean> {

	private ProgressDialog prgrsDialg;
	private boolean flag = false;
	private String GPRSResult = "";
	private Context ctx;
	private int requestFrom;
	RalneViaApp app;
	boolean mNotifyUser;

	public GCMRegWebRequestTask(Context ctx, int requestFrom,
			RalneViaApp app, boolean mNotifyUser) {
		this.ctx = ctx;
		this.requestFrom = requestFrom;
		this.app = app;
		this.mNotifyUser=mNotifyUser;
	}

	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(mNotifyUser)
		{
		prgrsDialg = new ProgressDialog(ctx);
		prgrsDialg.setMessage("Sending request...");
		prgrsDialg.setCancelable(false);
		prgrsDialg.show();
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			GPRSResult = new GPRSManager(ctx)
					.postDirectWebRequest(RalneViaApp.getMyapp().payLoad);
			// flag becomes true only if the request returns without throwing. On failure
			// GPRSResult stays empty, and that empty string is still passed to the parser for code
			// 101.
			flag = true;
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return flag;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if(mNotifyUser)
		{
			prgrsDialg.dismiss();	
		}
		
		// Any code other than 101 does nothing after the dialog is dismissed.
		switch (requestFrom) {
		case 101:
			app.xmlReqResp.processGCMServerResponse(GPRSResult);
			if (!TextUtils.isEmpty(app.gcm_resp_params.getResponseCode())
					&& app.gcm_resp_params.getResponseCode().equals("0")) {
				RalneViaApp.getMyapp().savePersistedData(
						"GCM_REG_CHECK", "GCM_SUCCESS");
				if(mNotifyUser)
					AlertHelper.Alert("Registered Successfully", ctx);
			} else {
				RalneViaApp.getMyapp().savePersistedData(
						"GCM_REG_CHECK", "GCM_PENDING");
				if(mNotifyUser)
					AlertHelper.Alert("Registering Failed", ctx);
			}
			break;

		default:
			break;
		}
	}
}
