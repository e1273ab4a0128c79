/*
 * Loads every row of the "getHelp" table through DBHelper and splits its columns into parallel
 * arrays. The screen then takes one of two paths. With the direct_contact extra set, it hides the
 * country picker and shows the helpline and email of the row whose country_code_number is "0".
 * Otherwise it fills a spinner with country names and flags, and shows the selected row's helpline
 * and email. Both paths end by handing the activity to initTabContent.
 */
package com.ralnevia.banking.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;

import java.util.List;

public class GetHelpActivity extends BaseActivity {
	private MySpinner spinner_country;
	/**
	 * Parallel arrays are filled from the same query rows, so index i in each one refers to the
	 * same country; the spinner listener relies on this alignment.
	 */
	private String country_name[];
	private String country_code[];
	private String country_code_number[];
	private String helpLine_no[];
	private String helpLine_email[];
	TextView textViewContact;
	TextView textViewEmail;
	TextView textViewAddress;	

	private TextView txt_country;

	/**
	 * Set from the "direct_contact" intent extra, and stays false when no extras arrive, as when
	 * HelpMenuListActivity opens this screen.
	 */
	boolean direct_contact = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_help);

		// If Intent Data is not null
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			direct_contact = extras.getBoolean("direct_contact");
			
		}

		// Read Helplines for all countries from Database.
		DBHelper dbh = new DBHelper(this);
		// Columns are requested in a fixed order, and getDataFromList pulls each one out by that
		// position, from 0 for the country name to 4 for the email.
		List<String[]> str_row = dbh.select("getHelp", new String[] {
				"country_name", "country_code_text", "country_code_number",
				"helpline_no", "email" }, null, null, null, null, null);

		country_name = getDataFromList(str_row, 0);
		country_code = getDataFromList(str_row, 1);
		country_code_number = getDataFromList(str_row, 2);
		helpLine_no = getDataFromList(str_row, 3);
		helpLine_email = getDataFromList(str_row, 4);

		// Initialize Widgets
		spinner_country = (MySpinner) findViewById(R.id.spinner_country);
		textViewContact = (TextView) findViewById(R.id.txt_get_help_contact);
		textViewEmail = (TextView) findViewById(R.id.txt_get_help_email);
		textViewAddress = (TextView) findViewById(R.id.txt_get_help_address);

		// Format Address
		textViewAddress.setText((Html
				.fromHtml(getString(R.string.get_help_customer_address))));

		// Check whether to display all countries' helplines or
		// just the country helplines of the Country selected during Setup
		if (direct_contact) {

			// Hide spinner
			txt_country = (TextView) findViewById(R.id.txt_country);
			txt_country.setVisibility(View.GONE);
			spinner_country.setVisibility(View.GONE);

			// pos stops at the index of the first row whose country_code_number is "0"; for codes
			// {"44","0","91"} the loop increments once and ends with pos 1.
			int pos = 0;
			for (int i = 0; i < country_code_number.length; i++) {
				if (country_code_number[i].equalsIgnoreCase("0")) {
					break;
				}
				pos++;
			}

			textViewContact.setText((Html.fromHtml(getString(R.string.get_help_customer_helpline)
							+ helpLine_no[pos])));
			textViewEmail.setText((Html.fromHtml(getString(R.string.get_help_customer_email)
							+ helpLine_email[pos])));

		} else {
			// Display helplines for the country selected in the Spinner

			int img[] = RalneViaApp.getResId(country_code, this,
					R.drawable.class);
			// Flag drawables are resolved from the country code text, giving one image per country
			// name in the same order.
			EnhancedArrayAdapter spinner_adapter = new EnhancedArrayAdapter(
					this, android.R.layout.simple_spinner_item, country_name,
					img);
			spinner_country.setAdapter(new NothingSelectedSpinnerAdapter(
					spinner_adapter,
					R.layout.contact_spinner_row_nothing_selected, this));

			spinner_country.setSelection(RalneViaApp.getdefaultSelection(country_name,"other"));
			spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
						int position, long id) {

					// Each text view is rebuilt by appending the row's helpline or email to the
					// localized label before HTML parsing.
					if ((parentView.getItemAtPosition(position) != null)) {
						String strCountryName = parentView.getItemAtPosition(position)
								.toString();
						// Position 0 is the "nothing selected" row, so data is offset by one
						String strCountryCodeNumber = country_code_number[position - 1];
						
						//Display Details accordingly
						textViewContact.setText((Html
								.fromHtml(getString(R.string.get_help_customer_helpline)
										+ helpLine_no[position - 1])));
						textViewEmail.setText((Html
								.fromHtml(getString(R.string.get_help_customer_email)
										+ helpLine_email[position - 1])));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parentView) {

				}
			});

		}// end else

		RalneViaApp.getMyapp().initTabContent(this);
	}

	//To Get Data from List
	private String[] getDataFromList(List<String[]> str_row, int index) {
		// A null query result yields a one-element array holding "-", and an empty list yields an
		// empty array. Each row's value at index is cast to String, so that column must hold text.
		String[] str_data;
		if (str_row != null) {
			str_data = new String[str_row.size()];
			int i = 0;
			for (Object[] obj_list : str_row) {
				str_data[i] = (String) obj_list[index];
				i++;
			}
		} else {
			str_data = new String[] { "-" };
		}
		return str_data;
	}
} // End Of the Class
