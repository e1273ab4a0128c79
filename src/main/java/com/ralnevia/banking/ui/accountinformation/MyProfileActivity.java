/*
 * Displays the user's profile from a pipe-delimited string passed as the profile_data intent
 * extra, in three sections of label and value rows. onCreate reads the extra before initWidgets
 * runs. initWidgets reorders and masks the fields through getscrambleSequenceData. Each section
 * then pairs labels from a resource array with values at offsets 0, 5 and 10 of the reordered
 * array. A missing, empty or pipe-less extra is shown as a toast, or a timeout message is shown
 * when it is absent or empty, and the activity finishes.
 */
package com.ralnevia.banking.ui.accountinformation;

import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.Typefaces;

public class MyProfileActivity extends BaseActivity {

	String profile_data;
	String[] profile_data_array;
	TextView[] tv_pd_details,tv_ad_details,tv_id_details;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_profile_layout);
		/*
		 * Changing font style of all the child views of root layout.
		 */

		RalneViaApp
				.getMyapp()
				.changeChildrenFont(
						(ViewGroup) this.findViewById(R.id.main_parent_body),
						Typefaces.get(this, "fonts/GOTHIC.ttf"));

		// The extra is read on every creation, including after recreation.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			profile_data = extras.getString("profile_data");
		}

		initWidgets();

		RalneViaApp.getMyapp().initTabContent(this);

	}

	public void initWidgets() {
		// The pipe separates a profile record from a plain message. The limit of -1 keeps trailing
		// empty fields, so field positions stay fixed.
		if (profile_data!=null && profile_data.length()!=0 && profile_data.indexOf("|")!=-1) {
			profile_data_array = getscrambleSequenceData(profile_data
				.split("\\|", -1));
			
			Display display = getWindowManager().getDefaultDisplay();
			int screenwidth=display.getWidth();
			
			LinearLayout lin_pd = (LinearLayout) findViewById(R.id.parent_layout_pd);
			// One LayoutParams of half the screen width and weight 1 is shared by the label and
			// value in every row, so both get equal space.
			LayoutParams params = new LinearLayout.LayoutParams(
					screenwidth / 2,
					LayoutParams.WRAP_CONTENT);

			params.weight = 1;
			
			String[] pd_data = getResources().getStringArray(R.array.menu_pd);
			tv_pd_details = new TextView[pd_data.length];			
			for (int i = 0; i < pd_data.length; i++) {
				LinearLayout ln = new LinearLayout(this);
				ln.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				TextView tv = new TextView(this);
				tv.setText(pd_data[i]);
				tv.setTypeface(Typefaces.get(this, "fonts/GOTHICB.ttf"));

				tv_pd_details[i] = new TextView(this);
				// A value equal to "null" in any case is shown as "-". Personal values use indices
				// 0 to 4, so menu_pd must have at most 5 entries or it overlaps the address block.
				tv_pd_details[i].setText((profile_data_array[i]).equalsIgnoreCase("null")?"-":(profile_data_array[i]));
				tv_pd_details[i].setTypeface(Typefaces.get(this,
						"fonts/GOTHIC.ttf"));

				ln.addView(tv, params);
				ln.addView(tv_pd_details[i], params);
				lin_pd.addView(ln);
			}

			LinearLayout lin_ad = (LinearLayout) findViewById(R.id.parent_layout_ad);
			String[] ad_data = getResources().getStringArray(R.array.menu_ad);
			tv_ad_details = new TextView[ad_data.length];
			for (int i = 0; i < ad_data.length; i++) {
				LinearLayout ln = new LinearLayout(this);
				ln.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				TextView tv = new TextView(this);
				tv.setText(ad_data[i]);
				tv.setTypeface(Typefaces.get(this, "fonts/GOTHICB.ttf"));

				tv_ad_details[i] = new TextView(this);
				// Address values start at offset 5, so menu_ad also fits at most 5 entries.
				tv_ad_details[i].setText((profile_data_array[i+5]).equalsIgnoreCase("null")?"-":(profile_data_array[i+5]));
				tv_ad_details[i].setTypeface(Typefaces.get(this,
						"fonts/GOTHIC.ttf"));
				
				ln.addView(tv, params);
				ln.addView(tv_ad_details[i], params);
				lin_ad.addView(ln);
			}

			LinearLayout lin_id = (LinearLayout) findViewById(R.id.parent_layout_id);
			String[] id_data = getResources().getStringArray(R.array.menu_id);
			tv_id_details = new TextView[id_data.length];
			for (int i = 0; i < id_data.length; i++) {
				LinearLayout ln = new LinearLayout(this);
				ln.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				TextView tv = new TextView(this);
				tv.setText(id_data[i]);
				tv.setTypeface(Typefaces.get(this, "fonts/GOTHICB.ttf"));

				tv_id_details[i] = new TextView(this);
				// Identity values start at offset 10. The reordered data fills only indices 0 to
				// 11, so menu_id can hold at most 2 labels.
				tv_id_details[i].setText((profile_data_array[i+10]).equalsIgnoreCase("null")?"-":(profile_data_array[i+10]));
				tv_id_details[i].setTypeface(Typefaces.get(this,
						"fonts/GOTHIC.ttf"));

				ln.addView(tv, params);
				ln.addView(tv_id_details[i], params);
				lin_id.addView(ln);
			}
			
		} else {
			// Non-empty text without a pipe is shown as it is.
			Toast.makeText(
					this,
					profile_data!=null && profile_data.length()!=0 ?profile_data:"Connection Timeout",
					Toast.LENGTH_LONG).show();

			finish();
		}

	}

	/**
	 * Maps the incoming field order to display order: name, email, masked mobile, masked bank
	 * number and registration date, then city, state, address, locality and country, then the id
	 * type and masked id number. Input needs at least 12 fields. The output has the input's
	 * length, so positions past 11 stay null.
	 */
	private String[] getscrambleSequenceData(String[] split) {
		String[] data = new String[split.length];

		data[0] = split[1]; // name
		data[1] = split[2]; // email
		// Keeps the first 4 and last 3 characters, e.g. "2348012345678" (13 chars) masks indices 4
		// to 9 and gives "2348******678".
		data[2] = getmaskedString(split[0], 4, split[0].length() - 3); // mobile
		// Keeps the first 4 and last 4 characters of the bank number.
		data[3] = getmaskedString(split[4], 4, split[4].length() - 4); // bank
																		// no
		data[4] = split[3].split(" ")[0]; // date of registeration
		data[5] = split[9]; // city
		data[6] = split[8]; // state
		data[7] = split[5]; // address
		data[8] = split[7]; // locality
		data[9] = split[6]; // country
		// Only the text before the first "~" is the id type code.
		data[10] = getIdTypeValue(split[11].split("~")[0]); // id type
		// Unless the value is "null", keeps the first 2 and last character, e.g. "A1234567"
		// becomes "A1*****7".
		data[11] = (split[10].trim()).equalsIgnoreCase("null")?split[10]:getmaskedString(split[10], 2, split[10].length() - 1); // id
																		// no

		return data;		
	}

	/**
	 * D, P and N, in either case, map to readable names. Other or empty codes return unchanged,
	 * and null returns null.
	 */
	private String getIdTypeValue(String initValue) {
		
		
		if(initValue!=null && initValue.length()!=0)
		{
			if(initValue.equalsIgnoreCase("D"))
			{
				initValue="Drivers License";
			}
			else if(initValue.equalsIgnoreCase("P"))
			{
				initValue="Passport";
			}
			else if(initValue.equalsIgnoreCase("N"))
			{
				initValue="National ID";
			}
		}

		return initValue;
	}

	/**
	 * Replaces characters from startIndex up to, but not including, endIndex with '*'. When
	 * endIndex is not above startIndex, as with a 6-character mobile (end 3, start 4), the string
	 * returns unmasked.
	 */
	public String getmaskedString(String inputString, int startIndex,
			int endIndex) {

		char[] charArray = inputString.toCharArray();
		for (int i = startIndex; i < endIndex; i++) {
			charArray[i] = '*';
		}

		return String.copyValueOf(charArray);
	}

}
