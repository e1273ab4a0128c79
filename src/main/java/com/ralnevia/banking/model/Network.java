/*
 * Represents a network row (id, name, optional code) and queries the network tables through
 * DBHelper. Lookups need an Android Context, taken from a constructor or passed in; the
 * no-argument constructor leaves it null.
 */
package com.ralnevia.banking.model;

import android.content.Context;
import android.database.Cursor;

import com.app.helper.DBHelper;

import java.util.List;

/**
 * POJO class for Network
 */

public final class Network {

    private int _id;
    private String _name,_code;
    private Context context;

    public Network() {
        
    }
    
    public Network(Context context) {
    	this.context = context;
    }

    public Network(Context context,int id, String name) {
    	this.context = context;
        this._id = id;
        this._name = name;
    }
    
    public Network(Context context,int id, String name, String code) {
    	this.context = context;
        this._id = id;
        this._name = name;
        this._code = code;
    }
    
    public int getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }
    
    public String getCode(){
    	return _code;
    }
    
    /**
     * Joins network to country through country_network and returns one [network_id, network_name]
     * row per link; countryId is pasted into the SQL unquoted. Throws ModelException when no
     * context was given to a constructor.
     */
    public List<String[]> getByCountry(String countryId) throws ModelException{
    	
    	
    	if(this.context == null)
    		throw new ModelException("Application context found null");
    	
    	DBHelper db = new DBHelper(this.context);
        String sql = "SELECT network_id , network_name " +
        		"From network JOIN country_network ON network" +
        		".network_id = country_network.country_network_network_id " +
        		"JOIN country ON (country_network.country_network_country_id = " +
        		"country.country_id) WHERE country_id = "+countryId;        
        
        Cursor ilist = db.getSQLiteDatabase().rawQuery(sql, null);
		List<String[]> lst = db.parseCursorToList(ilist);
        db.close();
        return lst;
        
    }
    
    /**
     * Uses the passed context, else the stored one; with neither, lst stays null and the return
     * line throws. An unknown id also throws, and a null name comes back as "null".
     */
    public String networkName(int networkId,Context cntx)
    {
    	List<String[]> lst = null;
		Context ctx = cntx != null ? cntx : this.context;
		if(ctx != null){ 
			String[] colmn = { "network_name" };
			String[] whereArg = { networkId+"" };
			DBHelper db = new DBHelper(ctx);
			lst = db.select("network", colmn, "network_id=?", whereArg,
					null, null, null);
			db.close();
		}
		return "" + lst.get(0)[0];
    }

}
