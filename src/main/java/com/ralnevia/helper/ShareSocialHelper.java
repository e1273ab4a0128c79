/*
 * Holds a share-enabled flag and a share message; the flag starts false and is set to true after a
 * transfer confirmation is shown.
 */
package com.ralnevia.helper;

public class ShareSocialHelper {

	public boolean isShareEnabled() {
		return shareEnabled;
	}


	public void setShareEnabled(boolean shareEnabled) {
		this.shareEnabled = shareEnabled;
	}


	boolean shareEnabled;
	String sharemsg;
	
	
	public String getSharemsg() {
		return sharemsg;
	}


	public void setSharemsg(String sharemsg) {
		this.sharemsg = sharemsg;
	}
	
	
}
