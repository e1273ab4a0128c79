/*
 * A RelativeLayout that inflates head_bar and sets the title from the first attribute of the
 * headerComponent styleable given in XML. It applies the GOTHIC font to the title and the right
 * button. It shows a country-flag image when the registered user has a country. Getters pass the
 * buttons to the host screen, which wires them, and setHeadingText can later replace the title
 * from a string resource.
 */
package com.ralnevia.banking.ui.composite;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.Typefaces;

public class HeaderComponent extends RelativeLayout {

	private LayoutInflater layoutInflater = null;

	private TextView txt = null;
	private Button butRight = null;
	private Button butInfo = null;
	private Button butLogout = null;
	private ImageView butCountryFlag = null;

	private TypedArray temp;
	private View view;

	public HeaderComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		Typeface myTypeface = Typefaces.get(context, "fonts/GOTHIC.ttf");
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.head_bar, this);

		// Index 0 is the first attribute of the headerComponent styleable; if the XML omits it,
		// getString returns null and the title shows empty.
		temp = getContext().obtainStyledAttributes(attrs,
				R.styleable.headerComponent);

		txt = (TextView) view.findViewById(R.id.txt_heading);
		txt.setText(temp.getString(0));
		txt.setTypeface(myTypeface);

		butRight = (Button) view.findViewById(R.id.but_head_right);
		butRight.setTypeface(myTypeface);

		butInfo = (Button) view.findViewById(R.id.but_head_right_info);

		butLogout = (Button) view.findViewById(R.id.but_head_logout);

		butCountryFlag = (ImageView) view
				.findViewById(R.id.but_head_country_flag);

		proceesHeadCountryFlag(context);
	}

	/**
	 * Shows the flag only when the registered country is non-null and not blank after trimming; a
	 * value of "  " leaves the image as head_bar sets it. Otherwise the country's text code is
	 * looked up and resolved by getResId to a drawable in R.drawable.
	 */
	private void proceesHeadCountryFlag(final Context context) {
		if (RalneViaApp.getMyapp().registerData.getCountry() != null
				&& !RalneViaApp.getMyapp().registerData.getCountry()
						.trim().equals("")) {
			final String selectedCountryCodeTxt = RalneViaApp
					.getMyapp()
					.country
					.getSelectedCountryData(
							RalneViaApp.getMyapp().registerData
									.getCountry(), context).getCountryTxtCode();
			butCountryFlag.setImageResource(RalneViaApp.getResId(
					selectedCountryCodeTxt, context, R.drawable.class));
			butCountryFlag.setVisibility(View.VISIBLE);
		}
	}

	public void setHeadingText(int headingText) {
		txt.setText(headingText);
	}

	public void setRightButtonHeadingText(int headingText) {
		butRight.setText(headingText);
	}

	public Button getHeaderButtonRight() {
		return butRight;
	}

	public Button getHeaderButtonRightInfo() {
		return butInfo;
	}

	public Button getHeaderButtonLogout() {
		return butLogout;
	}

	public TextView getHeaderTitleTextView() {
		return txt;
	}

	public ImageView getButtonCountryFlag() {
		return butCountryFlag;
	}

}
