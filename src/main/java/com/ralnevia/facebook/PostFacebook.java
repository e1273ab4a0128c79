/*
 * Posts a text message to the user's Facebook feed, and the post starts as soon as the object is
 * constructed. If the session is not valid, authorization runs first with the publish_stream
 * permission, and the login listener starts the post only when login completes. The post runs in
 * an AsyncTask that shows a progress dialog, sends a POST to me/feed in the background, shows a
 * toast for success or failure, and then returns to one of two main menu activities.
 */
package com.ralnevia.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.ExtendedMainMenuActivity;
import com.ralnevia.banking.ui.MainMenuActivity;

public class PostFacebook {

    Context context;
    Facebook facebook;
    String msg;

    public PostFacebook(String msg, Context context) {
        this.msg = msg;
        this.context = context;

        post();
    }

    private void post() {

        initFacebook();

        // The context must be an Activity, because the authorize call casts it to one.
        if (!facebook.isSessionValid()) {
            // Use required permissions
            facebook.authorize((Activity) context, new String[] { "publish_stream" }, -1, new LoginDialogListener(), true);
        } else {
            new FacebookTask(msg).execute();
        }
    }

    public void initFacebook() {
        facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
    }

    /**
     * Returns the raw response, or null if the request throws. The caller treats null as failure
     * and any returned string as success.
     */
    private String postOnFacebook(String message) {

        String response = null;
        Bundle parameters = new Bundle();
        parameters.putString("message", message);

        try {

            response = facebook.request("me/feed", parameters, "POST");

        } catch (Exception e) {
            e.printStackTrace();

        }

        return response;
    }

    // Async tasking
    public class FacebookTask extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
        String message = null;

        public FacebookTask(String string) {
            this.message = string;
        }

        protected String doInBackground(String... params) {
            return postOnFacebook(message);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // pd is created in onPreExecute, which runs on the UI thread before doInBackground, so
            // it is set by the time this runs.
            pd.dismiss();
            if (result != null) {
                Toast.makeText(context,context.getResources().getString(R.string.shared_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context,context.getResources().getString(R.string.shared_failure), Toast.LENGTH_SHORT).show();
            }

			// The app's menu-type preference chooses which main menu to return to, and CLEAR_TOP
			// removes any activities above it if it is already on the stack.
			if (RalneViaApp.getMyapp().getisMenuTypePreferences()) {
				Intent intent = new Intent(context, MainMenuActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context,
						ExtendedMainMenuActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = ProgressDialog.show(context, "", context.getString(R.string.loading), true, false);
        }
    }

    private class LoginDialogListener implements Facebook.DialogListener {

        public void onComplete(Bundle values) {
            new FacebookTask(msg).execute();
        }

        public void onFacebookError(FacebookError e) {
            e.printStackTrace();
        }

        public void onError(DialogError e) {
            e.printStackTrace();
        }

        /**
         * Cancelling login does nothing, so no post is made and no message is shown; the two error
         * callbacks only print the error.
         */
        public void onCancel() {
        }
    }
}
