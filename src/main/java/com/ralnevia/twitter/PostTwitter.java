/*
 * Posts a message to Twitter as soon as the object is built, authorizing first when no access
 * token is stored. Without a token, the status update waits until TwitterHelper calls
 * onTwitterAuthComplete on this listener. context is cast to Activity for TwitterHelper, so it
 * must be one. Update failures are printed and dropped.
 */
package com.ralnevia.twitter;

import android.app.Activity;
import android.content.Context;

public  class PostTwitter implements TwitterApp.OnTwitterAuthListener {

	TwitterHelper twitterHelper; 
	String msg;
	Context context;
	public PostTwitter(String msg, Context context){
		this.msg =	msg;
		this.context = context;
		// Posting starts in the constructor, so creating the object is enough to send msg.
		post();
	}
	
	private void post(){
		twitterHelper = new TwitterHelper((Activity) context, this);
		if (!twitterHelper.hasAccessToken()) {
            twitterHelper.authorize();
        } else {
            try {
                twitterHelper.updateStatus(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
	}

	@Override
	public void onTwitterAuthComplete(String result) {
		try {
           twitterHelper.updateStatus(msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
		
	}
	

	@Override
	public void onTwitterAuthError(String value) {
		
	}

}
