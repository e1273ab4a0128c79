/*
 * Compose screen for a message to a recipient given as "userName" and "mobNo" launch extras; it
 * displays the name and sends to the number. On click the text is read and validated. It is then
 * wrapped in MessageRequestParams with the registered user's full name and mobile number,
 * serialized by xmlReqResp, URL-encoded into the shared payLoad, and sent by starting a
 * TransmissionMode.
 */
package com.ralnevia.banking.ui.services;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.MessageRequestParams;
import com.ralnevia.banking.ui.composite.HeaderComponent;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.DeleteCardHelper;
import com.ralnevia.helper.TransmissionMode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SendMessageFinalActivity extends BaseActivity implements View.OnClickListener{
	
	private HeaderComponent head;
	
	private EditText editMessage;
	private TextView txtUserNumber;
	private Button btnSend;
	
	DeleteCardHelper helper;
	boolean isUser = false;
	boolean isAnyMobile = false;
	
	
	
	private String userName = "";
	private String mobNo = "";
	private String msg = "";
	private String testMobNo = "";
	
	
	String tokenName = "";
	
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_message_final);
		
		RalneViaApp.getMyapp().changeChildrenFont((ViewGroup) findViewById(R.id.main_parent_body), 
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		 // The recipient comes from the launch extras, which are read again when the activity
		 // is recreated.
		 Bundle extras = getIntent().getExtras();
		 // Without extras, both userName and mobNo stay "" and an empty name is shown.
		 if(extras == null) {
		 	
		 } else {
		 	userName= extras.getString("userName");
		 	mobNo= extras.getString("mobNo");
		 }
		 
		initWidgets();
		
		btnSend.setOnClickListener(this);
		
		RalneViaApp.getMyapp().initTabContent(this);		
	 }
	
	public void initWidgets() {
		editMessage = (EditText)findViewById(R.id.editMessage);
		editMessage.setHorizontallyScrolling(false);
		editMessage.setMaxLines(Integer.MAX_VALUE);
		
		txtUserNumber = (TextView)findViewById(R.id.txtUserName);
		// The name is displayed here, while the number stays in mobNo and becomes the recipient
		// only at send time.
		txtUserNumber.setText(userName);
		
		btnSend = (Button)findViewById(R.id.btn_send);
	}
	
	@Override
	public void onClick(View v) {
		
		
		collectValuesEnteredByUser();
		
		// The message is built only when validateForNull on the message field returns true,
		// because check_validation negates it.
		if(!check_validation()){
			MessageRequestParams msp = new MessageRequestParams(
					msg,
					"PocketMoni",
					"4",
					testMobNo,
					"1",
					RalneViaApp.getMyapp().regist_user_firstName+" "
					+ RalneViaApp.getMyapp().regist_user_lastName,
					RalneViaApp.getMyapp().registerData.getMobileNumWithCountryCode());
			
			String jsonString = RalneViaApp.getMyapp().xmlReqResp.prepareSendMessageRequest(msp);
			try {
				// URL-encoding as UTF-8 lets the JSON travel as the json query parameter of the
				// payLoad that TransmissionMode uses.
				RalneViaApp.getMyapp().payLoad = "https://demo.payments-host.example/Push/send?json="+URLEncoder.encode(jsonString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			TransmissionMode pocketMoniTask = new TransmissionMode(this);
			pocketMoniTask.selectWebMode(7);
		}
	}

	private void collectValuesEnteredByUser() {
		msg = editMessage.getText().toString();
		// The recipient is fixed to the number from the extras.
		testMobNo=mobNo;
	}
	
	private boolean check_validation() {
		return !RalneViaApp.validateForNull((EditText) findViewById(R.id.editMessage), getString(R.string.mandatory_msg));
	}
	
	

}
