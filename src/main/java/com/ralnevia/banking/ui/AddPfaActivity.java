/*
 * Screen for adding a PFA. It finds the country whose numeric code matches the app's selected one
 * and loads that country's PFAs through PfaModel into a spinner that has a "nothing selected"
 * first row. It also shows the registered mobile number. On send, it collects the spinner choice
 * and the password and validates them. It then stores a new AddPFAHelper on the shared application
 * object and asks it to prepare an ADD_PFA request. initWidgets fills the pfa_code array that
 * collectValuesEnteredByUser indexes, so it must run before any click.
 */
package com.ralnevia.banking.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.ModelException;
import com.ralnevia.banking.model.PfaModel;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.AddPFAHelper;

import java.util.List;

public class AddPfaActivity extends BaseActivity implements View.OnClickListener {
	private MySpinner spinner_pfa;
	private TextView tv_mobileNo;
	private EditText edt_password;
	Button btnSend;
	String userName,pwd,tokenName;
	private String[] country_name;
	private String[] country_code;
	private String[] country_code_number;
	String[] country_id;
	String[] pfa_id;
	String[] pfa_name;
	String[] pfa_code;
	String selected_country;
	String selected_pfa,selected_pfa_code;
	List<String[]> pfa_name_list;
	AddPFAHelper helper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_pfa);
		RalneViaApp
		.getMyapp()
		.changeChildrenFont((ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		initWidgets();
		
		RalneViaApp.getMyapp().initTabContent(AddPfaActivity.this);
	}

	public void initWidgets() {
		
		tv_mobileNo = (TextView) findViewById(R.id.tv_mobileNo);
		tv_mobileNo.setText(RalneViaApp
				.getMyapp().registerData.getMobileNumWithCountryCode());
		edt_password = (EditText) findViewById(R.id.edt_password);
		DBHelper dbh = new DBHelper(this);
		// The column order here fixes indexes 0 to 3 for the getDataFromList calls below: name,
		// text code, numeric code and id.
		List<String[]> country_name_list = dbh.select("country",new String[]{"country_name","country_code_text","country_code_number","country_id"}, "country_code_number = ? ",new String[]{RalneViaApp.getMyapp().selectedCountryNumCode},null,null,"country_name ASC");
		
		country_name = getDataFromList(country_name_list, 0);
		country_code = getDataFromList(country_name_list, 1);
		country_code_number = getDataFromList(country_name_list, 2);
		country_id = getDataFromList(country_name_list, 3);
		
		spinner_pfa = (MySpinner) findViewById(R.id.spinner_pfa);
				
		PfaModel dbparser= null;
		try {
			dbparser = new PfaModel(AddPfaActivity.this);
			// Only the first matching country's id is used to choose PFAs.
			pfa_name_list = dbparser.getByCountry(country_id[0]);
		} catch (ModelException e) {
			// pfa_name_list stays null; getDataFromList falls back to a placeholder entry
		}
		// Columns 0, 1 and 2 of each row fill pfa_id, pfa_name and pfa_code in the same order, so
		// one index refers to the same PFA in all three arrays.
		pfa_id = getDataFromList(pfa_name_list, 0);
		pfa_name = getDataFromList(pfa_name_list, 1);
		pfa_code = getDataFromList(pfa_name_list, 2);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				AddPfaActivity.this, android.R.layout.simple_spinner_item, pfa_name);
		// The wrapper puts a placeholder at position 0 and moves every real entry down by one,
		// which collectValuesEnteredByUser reverses when it looks up the code.
		spinner_pfa.setAdapter(new NothingSelectedSpinnerAdapter(adapter,
				R.layout.contact_spinner_row_nothing_selected, AddPfaActivity.this));
		RalneViaApp.getMyapp().setEmptySpinnerListener(spinner_pfa,
				getResources().getString(R.string.select_country_msg),
				AddPfaActivity.this);
		
		btnSend = (Button) findViewById(R.id.btn_send);
		btnSend.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// validate all entries
		collectValuesEnteredByUser();
		boolean isError = check_validation();
		if (!isError) {
			// Kept on the application object so later code that reads add_pfa_helper sees this
			// request's PFA, code, user name and password.
			helper = new AddPFAHelper(selected_pfa,selected_pfa_code,userName,pwd,true);
			RalneViaApp.getMyapp().add_pfa_helper=helper;
			tokenName = "ADD_PFA";
			helper.preparetransferRequest(tokenName,AddPfaActivity.this);
		}
	}
	private void collectValuesEnteredByUser() {
		// Null while the placeholder row is selected. The code then becomes "" and
		// check_validation shows the select-PFA message.
		selected_pfa = (String) spinner_pfa.getSelectedItem();
		// position 0 is the "nothing selected" row
		selected_pfa_code = selected_pfa==null ? "": pfa_code[spinner_pfa.getSelectedItemPosition()-1];
		userName = tv_mobileNo.getText().toString();
		pwd = edt_password.getText().toString();
	}

	private boolean check_validation() {
		// Starts as an error. validateForNull's result is negated, so the password is only checked
		// once a PFA is chosen, and at most one message appears per click.
		boolean isError = true;
		if(selected_pfa==null || selected_pfa.trim().length()==0){
			Toast.makeText(this, getResources().getString(R.string.select_pfa_msg), Toast.LENGTH_LONG).show();
		} else{
			isError = !RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_password),getString(R.string.mandatory_msg));
		}
		return isError;
	}
	
	/**
	 * Takes column positionInList from each row. A null list gives {"-"}, so the spinner still has
	 * one entry, while an empty list gives an empty array. For example, rows [["7","Alpha","A1"]]
	 * at position 2 give ["A1"].
	 */
	private String[] getDataFromList(List<String[]> data_list,
			int positionInList) {
		String[] data;
		if (data_list != null) {
			data = new String[data_list.size()];
			int i = 0;
			for (String[] objArray : data_list) {
				data[i] = objArray[positionInList];
				i++;
			}
		} else {
			data = new String[] { "-" };
		}

		return data;
	}
	
}
