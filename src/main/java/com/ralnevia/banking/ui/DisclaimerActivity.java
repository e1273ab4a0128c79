/*
 * Shows the disclaimer text as HTML with clickable links and opens user registration when Next is
 * pressed. The box must be ticked first.
 */
package com.ralnevia.banking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.banking.ui.services.Service_RegisterUserActivity;

public class DisclaimerActivity extends BaseActivity implements OnClickListener {

	private CheckBox chkbxAccept;
	private Button btnNext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disclaimer);

		/*
		 * Change font for disclaimer layout
		 */

		/* Adding custom typeface */
		RalneViaApp.getMyapp().changeChildrenFont((ViewGroup) findViewById(R.id.linearLayoutDisclaimer), Typefaces.get(this, "fonts/GOTHIC.ttf"));
		
		initWidgets();

		btnNext.setOnClickListener(this);

	}

	/**
	 * LinkMovementMethod is needed for links inside the HTML string to respond to taps. Plain
	 * setText with HTML leaves them inert.
	 */
	public void initWidgets() {
		TextView textView = (TextView) findViewById(R.id.txt_disclaimer);
		textView.setText(Html.fromHtml(getResources().getString(
				R.string.disclaimer_note)));
		textView.setClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		this.chkbxAccept = (CheckBox) findViewById(R.id.chkbx_accept);
		this.btnNext = (Button) findViewById(R.id.btn_next);
	}

	/**
	 * An unticked box makes Next do nothing, with no message. Only the btn_next id is handled.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			if (chkbxAccept.isChecked()) {
				final Intent intent = new Intent(this, Service_RegisterUserActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

}
