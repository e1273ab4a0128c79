package com.ralnevia.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's Facebook client. There is no sign-in service here: authorize
 * grants a session at once. A POST to "me/feed" with a session keeps its "message" in
 * {@link #feed} and answers the post's id; any other request answers null.
 */
public class Facebook {

	/** The messages posted to the feed, oldest first. */
	public static final List<String> feed = new CopyOnWriteArrayList<String>();

	private String accessToken;
	private long accessExpires;

	/**
	 * The app id is ignored in this stub, unlike the SDK, whose constructor throws on a null one.
	 */
	public Facebook(String appId) {
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener,
			boolean singleSignOn) {
		accessToken = "local-session";
		listener.onComplete(new Bundle());
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) {
		if (!isSessionValid() || !"me/feed".equals(graphPath) || !"POST".equals(httpMethod)
				|| parameters.getString("message") == null) {
			return null;
		}
		feed.add(parameters.getString("message"));
		return "{\"id\":\"" + feed.size() + "\"}";
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
