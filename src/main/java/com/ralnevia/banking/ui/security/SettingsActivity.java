/*
 * Lets the user choose whether the memorable word is required at login and for ESA, and saves that
 * choice only after the memorable word has been re-entered correctly. On start it reads the
 * memorable_word table into user_mem_data and presets both toggles from the first row. The Send
 * handler validates the password field against that same row, writes both toggle states back as
 * "1"/"0" and returns to one of two main menus. The other link opens the PFA screen.
 */
package com.ralnevia.banking.ui.security;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.AddPfaActivity;
import com.ralnevia.banking.ui.ExtendedMainMenuActivity;
import com.ralnevia.banking.ui.MainMenuActivity;
import com.ralnevia.banking.ui.helper.Typefaces;

import java.util.List;

/**
 * Screen to set where the memorable word is required (login, ESA).
 */
public class SettingsActivity extends BaseActivity implements
		View.OnClickListener {

	
	private ToggleButton tglbtnLogin = null, tglbtnESA = null;
	private TextView tv_addPFA;
	/**
	 * memWord is assigned only by the Yes button of confirmAlert.
	 */
	private String memWord, category;
	private EditText editPassWord;
	private Button btnSend;
	private String settingType = "";
	/**
	 * Rows of the memorable_word table, loaded by setDefaultSelection; in row 0, index 1 is the
	 * stored word that check_validation compares, and indexes 2 and 3 are the login and ESA flags.
	 */
	List<String[]> user_mem_data;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		RalneViaApp.getMyapp().changeChildrenFont(
				(ViewGroup) findViewById(R.id.main_parent_body),
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		initWidgets();
		// Must run after initWidgets because it sets the toggles, and before any Send click
		// because check_validation reads user_mem_data.
		setDefaultSelection();
		tv_addPFA.setOnClickListener(this);
		btnSend.setOnClickListener(this);

		RalneViaApp.getMyapp().initTabContent(this);

	}

	/** Initialize the widgets used in the Activity */
	public void initWidgets() {
		tv_addPFA = (TextView) findViewById(R.id.txt_addPFA);
		tglbtnLogin = (ToggleButton) findViewById(R.id.tglbtn_login);
		tglbtnESA = (ToggleButton) findViewById(R.id.tglbtn_ESA);
		editPassWord = (EditText) findViewById(R.id.edt_password);
		btnSend = (Button) findViewById(R.id.btn_send);
		tv_addPFA.setFocusable(true);
		tv_addPFA.setFocusableInTouchMode(true);
		tv_addPFA.requestFocus();

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		case R.id.btn_send:
			// check_validation returns true on failure, so saving happens only when the field is
			// filled and matches the stored word.
			if (!check_validation()) {
					String loginStatus;
					// A toggle whose shown text is "ON" in any case maps to "1", anything else to
					// "0"; for example, "on" gives "1" and "OFF" gives "0".
					if (tglbtnLogin.getText().toString()
							.equalsIgnoreCase("ON"))
						loginStatus = "1";
					else
						loginStatus = "0";
					String ESAStatus;
					if (tglbtnESA.getText().toString().equalsIgnoreCase("ON"))
						ESAStatus = "1";
					else
						ESAStatus = "0";
					DBHelper dbh = new DBHelper(this);
					// Writes the flags to the same two columns that setDefaultSelection reads back
					// on the next visit; a false result skips both the toast and the navigation.
					boolean updateCheck = dbh.update("memorable_word",
							new String[] { "memorable_word_for_login",
									"memorable_word_for_ESA" },
							new String[] { loginStatus, ESAStatus }, null, null);
					if (updateCheck) {
						Toast.makeText(
								this,
								getResources().getString(
										R.string.change_success_saved),
								Toast.LENGTH_LONG).show();
						// The stored menu-type preference picks which main menu to open; CLEAR_TOP
						// removes the activities above an existing instance of it, including this
						// screen.
						if(RalneViaApp.getMyapp().getisMenuTypePreferences())
						{
							Intent intent = new Intent(this, MainMenuActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent); //Command to start the action to be performed.
						}
						else
						{
							Intent intent = new Intent(this, ExtendedMainMenuActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent); //Command to start the action to be performed.
						}
					}
				}

			break;
		case R.id.txt_addPFA:
			Intent intent = new Intent(this, AddPfaActivity.class);
			startActivity(intent); // Command to start the action to be
														// performed.
			break;

		}
	}

	/**
	 * Returns true when the password field is empty or doesn't match the
	 * stored memorable word.
	 */
	private boolean check_validation() {
		boolean flag = false;

		// The first failing check wins, so the match against the stored word runs only when the
		// field is non-empty.
		if (!RalneViaApp.validateForNull(editPassWord,
				getString(R.string.mandatory_msg)))
			flag = true;
		else if (!RalneViaApp.isequal(user_mem_data.get(0)[1], editPassWord,
				getResources().getString(R.string.password_check_msg)))
			flag = true;
		return flag;
	}
	private void setDefaultSelection() {
		DBHelper dbh = new DBHelper(this);
		user_mem_data = dbh.select("memorable_word");
		// Only the first row is used, and the table must hold at least one row or get(0) throws;
		// any value other than "1" leaves the toggle in its layout state.
		if (user_mem_data.get(0)[2].equals("1"))
			tglbtnLogin.setChecked(true);
		if (user_mem_data.get(0)[3].equals("1"))
			tglbtnESA.setChecked(true);

	}

	/**
	 * Yes copies the password field into memWord, No cancels; setCancelable(false) means the back
	 * key cannot dismiss it.
	 */
	public void confirmAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to set Memorable word ?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						memWord = editPassWord.getText().toString();

					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

}
