/*
 * Sends requests to the mobile gateway over HTTP POST and returns the response body as text.
 * postRequest URL-encodes an XML payload into the query string with a sender id, and
 * postDirectWebRequest posts to an address the caller gives. postWebRequest only builds a
 * web-connect address without sending anything. Each instance reuses one client and one HttpPost,
 * and its fields hold only the latest call's state, so overlapping calls on one instance share
 * them. Failures are logged and return null.
 */
package com.ralnevia.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralnevia.banking.RalneViaApp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

public class GPRSManager {
	
	/**
	 * Public and mutable, so any code can repoint every later postRequest.
	 */
	public static String baseURL = "https://www.paygate.example/MobileGate/MessageReceiver?";

	/**
	 * Setting "ralnevia.gateway" (a system property such as http://127.0.0.1:8099): when set, every
	 * request goes to that server, keeping its path and query; unset, the addresses stand.
	 */
	static String route(String url) {
		String gateway = System.getProperty("ralnevia.gateway");
		return TextUtils.isEmpty(gateway) ? url : url.replaceFirst("^https?://[^/]+", gateway);
	}

	private HttpClient client = null;
	private HttpPost httpPost = null;
	private HttpResponse response = null;
	private HttpEntity httpEntity = null;
	private InputStream is;
	private BufferedReader reader = null;
	private StringBuilder sb = null;
	
	private String payload = null;
	private String msg = null;
	private String finalURL = null;
	
	public GPRSManager() {
		client = getThreadSafeClient();
		httpPost = new HttpPost();
	}
	
	public GPRSManager(Context ctx) {
		client = getThreadSafeClient();
		httpPost = new HttpPost();
	}
	
	
/**
 * Builds a throwaway client only to borrow its parameters and scheme registry, then returns a
 * client backed by a ThreadSafeClientConnManager so connections can be used from several threads.
 */
public static DefaultHttpClient getThreadSafeClient() {
	     
	    DefaultHttpClient client = new DefaultHttpClient();                     
	    ClientConnectionManager mgr = client.getConnectionManager();
	    HttpParams params = client.getParams();
	    client = new DefaultHttpClient( new ThreadSafeClientConnManager(params, 
	            mgr.getSchemeRegistry()), params );
	    return client;     
}
	
	
	public String postRequest(String payLoad, String userMobNumber) throws Exception {
		try {

			payload = payLoad.trim();
			try {
				msg = "&msg=" + URLEncoder.encode(payload, "UTF-8") + "&msgtype=xml";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// An empty or null number falls back to the session's international phone number as
			// the id.
			if (TextUtils.isEmpty(userMobNumber))
				finalURL = baseURL + "id=" + RalneViaApp.getMyapp().intNatPhnNum + msg;
			else
				finalURL = baseURL + "id=" + userMobNumber + msg;
			
			// route may swap the scheme and host for the configured gateway; the path and query
			// stay the same.
			httpPost.setURI(new URI(route(finalURL)));
			response = client.execute(httpPost);
			httpEntity = response.getEntity();
			is = httpEntity.getContent();
			
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
			sb = new StringBuilder();
			// Each line is given back its newline, so the returned text always ends with one.
			sb.append(reader.readLine() + "\n");

			String line = "0";
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			Log.d("RalneVia", "GPRS response: " + sb);
			return sb.toString();
			
		} catch (Exception e) {
				Log.e("RalneVia", "Exception in GPRS postRequest method. :" + e.toString());
			e.printStackTrace();
		}
		// Reached only after a caught failure, so callers must treat null as a failed request.
		return null;
	}
	
	public String postDirectWebRequest(String payLoad) throws Exception {
		try {

			payload = payLoad.trim();
			// The trimmed payload is used as the whole address, so it must be a complete absolute
			// URL.
			finalURL = payload;
			
			httpPost.setURI(new URI(route(finalURL)));
			response = client.execute(httpPost);
			httpEntity = response.getEntity();
			is = httpEntity.getContent();
			
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
			sb = new StringBuilder();
			sb.append(reader.readLine() + "\n");

			String line = "0";
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			Log.d("RalneVia", "GPRS response: " + sb);
			return sb.toString();
			
		} catch (Exception e) {
				Log.e("RalneVia", "Exception in GPRS postRequest method. :" + e.toString());
			e.printStackTrace();
		}
		return null;
	}
	
	public String postWebRequest(String payLoad) throws Exception {
		try {

			payload = payLoad.trim();
			// Only joins the trimmed payload onto a fixed address; nothing is sent and no route
			// rewrite is applied.
			finalURL = "https://www.paygate.example/WebConnectPlus/caller.jsp?" + payload;
			
		} catch (Exception e) {
				Log.e("RalneVia", "Exception in GPRS postRequest method. :" + e.toString());
			e.printStackTrace();
			return null;
		}
		return finalURL;
	}

	
}
