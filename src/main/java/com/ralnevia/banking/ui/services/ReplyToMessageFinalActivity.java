/*
 * Lets the user type a reply to a number handed over in the launch extras, and shows that number
 * on screen. When send is clicked, the text is read and checked. It is then packed into
 * MessageRequestParams together with the registered user's full name and mobile number, turned
 * into JSON by xmlReqResp, and URL-encoded into the application's shared payLoad. Finally a
 * TransmissionMode is created and started on it.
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

public class ReplyToMessageFinalActivity extends BaseActivity implements View.OnClickListener{
	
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
		setContentView(R.layout.reply_to_message);
		
		RalneViaApp.getMyapp().changeChildrenFont((ViewGroup) findViewById(R.id.main_parent_body), 
				Typefaces.get(this, "fonts/GOTHIC.ttf"));

		 // Extras are read on every creation, so mobNo is restored after recreation as well.
		 Bundle extras = getIntent().getExtras();
		 // With no extras, userName and mobNo keep their "" defaults and an empty number is shown.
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
		
		txtUserNumber = (TextView)findViewById(R.id.txt_recepient_number);
		txtUserNumber.setText(mobNo);
		
		btnSend = (Button)findViewById(R.id.btn_send);
	}
	
	@Override
	public void onClick(View v) {
		
		
		collectValuesEnteredByUser();
		
		// The request is built only when validateForNull on the message field returns true,
		// because check_validation negates that result.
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
				// The JSON is URL-encoded as UTF-8 so it fits in the json query parameter. The
				// request goes through the shared payLoad field, which must be set before
				// TransmissionMode is started.
				RalneViaApp.getMyapp().payLoad = "https://www.payments-host.example/Push/send?json="+URLEncoder.encode(jsonString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			TransmissionMode pocketMoniTask = new TransmissionMode(this);
			pocketMoniTask.selectWebMode(7);
		}
	}
	
	private void collectValuesEnteredByUser() {
		msg = editMessage.getText().toString();
		// The recipient is always the number from the extras; this screen gives no way to edit it.
		testMobNo=mobNo;
	}
	
	private boolean check_validation() {
		return !RalneViaApp.validateForNull((EditText) findViewById(R.id.editMessage), getString(R.string.mandatory_msg));
	}
}
