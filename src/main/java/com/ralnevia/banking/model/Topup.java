package com.ralnevia.banking.model;

import android.content.Context;

import com.app.helper.DBHelper;
import com.ralnevia.banking.RalneViaApp;

import java.util.List;

/**
 * Holds the topup choices for one recharge and looks up the available topup values. The Context
 * constructor also caches the app object.
 */
public final class Topup {
	
	private int _id;
	private String _value;
	
	private String rechargeType;//PINLESS/PIN
	private String lineType;//PREPAID/POSTPAID
	private String category;// LOCAL TOPUP/INTERNATIONAL TOPUP
	private String network;// MTN,ETISALAT,AIRTEL,GLO,PAKISTAN..
	private String topupValue;
	/**
	 * These start as empty strings, so self topups carry "" rather than null for the recipient and
	 * quantity.
	 */
	private String mobileNum = "" ;
	private String quantity = "" ;
	
	private Context context ;
	
	private RalneViaApp app ;

	public Topup() {
	}

	public Topup(int id, String value) {
		this._id = id;
		this._value = value;
	}

	public Topup(Context context) {
		this.context = context ;
		
		app = (RalneViaApp) context.getApplicationContext();
	}

	public int getId() {
		return _id;
	}

	public String getValue() {
		return this._value;
	}
	
	/*
	 * This method is responsible for setting self related variables into Pinless Topup Data object.
	 * @param rechargeType-PINLESS ,lineType-PREPAID/POSTPAID where PREPAID corresponds to PINLESS,category-LOCAL TOPUP,network-MTN,value-Topup values(500,1000,2000,3000,5000)
	 */
	
	public void setPinlessSelfValues(String rechargeType, String lineType, String category, String network, String topupValue){		
		this.rechargeType = rechargeType ;
		this.lineType = lineType ;
		this.category = category ;
		this.network = network ;
		this.topupValue = topupValue ;
	}
	
	/*
	 * This method is responsible for setting Third Party related variables into Pinless Topup Data object.
	 * @param rechargeType-PINLESS ,lineType-PREPAID/POSTPAID where PREPAID corresponds to PINLESS,category-LOCAL TOPUP,network-MTN,value-Topup values(500,1000,2000,3000,5000),mobileNum-the recipient's mobile number
	 */
	
	public void setPinlessTrdPrtyValues(String rechargeType, String lineType, String category, String network, String topupValue, String mobileNum){		
		this.rechargeType = rechargeType ;
		this.lineType = lineType ;
		this.category = category ;
		this.network = network ;
		this.topupValue = topupValue ;
		this.mobileNum = mobileNum ;
	}
	
	/*
	 * This method is responsible for setting self related variables into Pin Topup Data object.
	 * @param rechargeType-PIN ,quantity-5,category-LOCAL TOPUP,network-MTN,value-Topup values(500,1000,2000,3000,5000)
	 */
	
	public void setPinSelfValues(String rechargeType, String quantity, String category, String network, String topupValue ){		
		this.rechargeType = rechargeType;
		this.quantity = quantity ;
		this.category = category ;
		this.network = network ;
		this.topupValue = topupValue ;
	}
	
	/*
	 * This method is responsible for setting Third Party related variables into Pin Topup Data object.
	 * @param rechargeType-PIN ,quantity-5,category-LOCAL TOPUP,network-MTN,value-Topup values(500,1000,2000,3000,5000),mobileNum-the recipient's mobile number
	 */
	
	public void setPinTrdPrtyValues(String rechargeType, String quantity, String category, String network, String topupValue, String mobileNum){		
		this.rechargeType = rechargeType;
		this.quantity = quantity ;
		this.category = category ;
		this.network = network ;
		this.topupValue = topupValue ;
		this.mobileNum = mobileNum ;
	}
	
	/*
	 * This method is responsible for getting topup value based on its Id.
	 * @param id - topup id, cntx - context used to open the database.
	 */
	
	public String getTopupValueById(int id, Context cntx){
		List<String[]> lst = null;
		if(cntx != null){
			String[] col = { "topup_value" };
			String where = "topup_id=?";
			String[] whereArgs = { id+""};
			DBHelper db = new DBHelper(cntx);
			lst = db.select("topup",col,
						where, whereArgs,null, null, null);
			db.close();
			
		}
		// Concatenating with "" turns a null column into the text "null".
		return lst.get(0)[0]+"";
	}
	
	/*
	 * getTopupByCountryNetwork -  This method returns the list of available Topup values for the given country and network
	 * @param countryId - id of the country
	 * @param networkId - id of the network
	 * @param cntx - context used to open the database.
	 */
	
	public String[] getTopupByCountryNetwork(String countryId, String networkId, Context cntx) throws ModelException{
		String[] TopupValues = null;
		List<String[]> lst = null;
		if(cntx != null){
			String[] col = {"country_network_topup_iD"};
			String where = "country_network_country_id = ? AND country_network_network_id=?";
			String[] whereArgs = {countryId, networkId};
			DBHelper db = new DBHelper(cntx);
			lst = db.select("country_network",col,
						where, whereArgs,null, null, null);
			db.close();
			
			if (lst.isEmpty()) {
				return new String[0];
			}
			// The topup ids are stored as a comma separated list
			String[] strArray = lst.get(0)[0].split(",");
			TopupValues = new String[strArray.length];
			for(int i=0; i<strArray.length; i++) {
			   int topupId = Integer.parseInt(strArray[i]);
			   // Opens a new DBHelper for each id, because the first one is already closed.
			   TopupValues[i] = getTopupValueById(topupId, cntx);
			}
			return TopupValues;
		}
		return TopupValues;
	}
	
	//-----Getters & Setters------
	
	public String getRechargeType() {
		return rechargeType;
	}

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

	public String getLineType() {
		return lineType;
	}

	public void setLineType(String lineType) {
		this.lineType = lineType;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getTopupValue() {
		return topupValue;
	}

	public void setTopupValue(String topupValue) {
		this.topupValue = topupValue;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
}
