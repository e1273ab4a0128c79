/*
 * Shows a send-to-any-mobile form and passes the entered values to the app's send or verify flow.
 * onCreate takes a prefilled name message, mobile number and country from the launching intent,
 * then initWidgets fills the country spinner and the card spinner from local database tables. A
 * contact picked through the contact picker writes its phone number into the mobile field. On
 * either button, onClick first reads every field into the String fields, then builds a
 * SendMoneyToAnyMobileHelper that it stores on the app object, runs the matching validation, and
 * starts the send or verify request. After a valid click it also records whether the mobile number
 * is new as a beneficiary.
 */
package com.ralnevia.banking.ui.sendmoney;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.helper.Constants;
import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.SendMoneyToAnyMobileHelper;
import com.ralnevia.helper.SendMoneyToBeneficiaryHelper;

import java.util.List;

public class SendMoneyToAnyMobileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to true only once the card spinner has received an adapter from a non-empty card table.
     */
    private boolean cardfield = false;
    private Button btnSend;
    private Button btn_verify;
    private EditText edt_mobile_number;
    private MySpinner spinner_country;
    private EditText edt_first_name;
    private EditText edt_last_name;
    private EditText edt_amount;
    private EditText edt_address;
    private EditText edt_city_town;
    private EditText edt_state_region_county;
    private EditText edt_zip_postal_code;
    private EditText edt_description;
    private MySpinner spin_acc_type;
    private EditText edt_pin;

    /**
     * Parallel arrays from one country query: index i of each array describes the same country
     * row.
     */
    private String[] country_name;
    private String[] country_code;
    private String[] country_code_number;
    private String[] acc_type;
    String msg;
    TextView txtCustMobCode;
    /**
     * Snapshot of the form, refreshed by collectValuesEnteredByUser at the start of every click;
     * selected_country may also be preset from the intent extras before the spinner exists.
     */
    String selected_country, mobile_number, first_name, last_name, amount, address, city_town, state_region_county,
            zip_postal_code, description, pin;
    private String cardSelected;
    String tokenName;
    SendMoneyToAnyMobileHelper helper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_money_to_any_mobile);
        RalneViaApp.getMyapp().changeChildrenFont((ViewGroup) findViewById(R.id.main_parent_body),
                Typefaces.get(this, "fonts/GOTHIC.ttf"));
        // A fresh start reads the intent extras; a restore only recovers msg, so mobile_number and
        // selected_country stay null in that case.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                msg = "";
                mobile_number = "";
            } else {
                msg = extras.getString("msg");
                mobile_number = extras.getString("mobileNo");
                selected_country = extras.getString("selected_country");
            }
        } else {
            msg = (String) savedInstanceState.getSerializable("msg");
        }
        // initWidgets must run before the listeners are attached, because it assigns btnSend and
        // btn_verify.
        initWidgets();
        btnSend.setOnClickListener(this);
        btn_verify.setOnClickListener(this);
        // Registers this activity on the shared app object so other code can reach the live
        // screen.
        RalneViaApp.getMyapp().send_moni_any_mobile = this;
        RalneViaApp.getMyapp().initTabContent(this);
    }

    /**
     * This method is used to initialize the widgets.
     */
    public void initWidgets() {

        txtCustMobCode = (TextView) findViewById(R.id.txtCustMobCode);
        btnSend = (Button) findViewById(R.id.btn_send);
        btn_verify = (Button) findViewById(R.id.btn_verify);
        DBHelper dbh = new DBHelper(this);
        // Rows come back sorted by country name, so the spinner order, the flag images and the
        // dial codes all follow the same alphabetical index.
        List<String[]> country_name_list = dbh.select("country", new String[]{"country_name", "country_code_text",
                "country_code_number"}, null, null, null, null, "country_name ASC");
        country_name = getDataFromList(country_name_list, 0);
        country_code = getDataFromList(country_name_list, 1);
        country_code_number = getDataFromList(country_name_list, 2);
        edt_mobile_number = (EditText) findViewById(R.id.edt_mobile_number);
        spinner_country = (MySpinner) findViewById(R.id.spinner_country);
        int[] imageIds = RalneViaApp.getResId(country_code, this, R.drawable.class);
        EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this,
                android.R.layout.simple_spinner_item, country_name, imageIds);

        // The wrapping adapter adds a placeholder row in front of the real countries, which shifts
        // every real entry down by one position.
        spinner_country.setAdapter(
                new NothingSelectedSpinnerAdapter(adapter, R.layout.contact_spinner_row_nothing_selected,
                        this));

        // With no country passed in, the spinner starts on the country from the user's
        // registration data.
        if (selected_country == null || selected_country.length() == 0) {
            spinner_country.setSelection(RalneViaApp.getdefaultSelection(country_name,
                    RalneViaApp.getMyapp().registerData.getCountry()));
        } else {
            spinner_country.setSelection(RalneViaApp.getdefaultSelection(country_name, selected_country));
        }
        spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (parentView.getItemAtPosition(position) != null) {
                    parentView.getItemAtPosition(position).toString();
                    // position 0 is the "nothing selected" row of the wrapping adapter
                    String selected_country_code_number = country_code_number[position - 1];

                    txtCustMobCode.setVisibility(View.VISIBLE);
                    txtCustMobCode.setText(selected_country_code_number);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        spinner_country.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
        spinner_country.setFocusable(true);
        spinner_country.setFocusableInTouchMode(true);
        spinner_country.requestFocus();
        edt_first_name = (EditText) findViewById(R.id.edt_first_name);
        edt_last_name = (EditText) findViewById(R.id.edt_last_name);
        edt_amount = (EditText) findViewById(R.id.edt_amount);
        edt_address = (EditText) findViewById(R.id.edt_address);
        edt_city_town = (EditText) findViewById(R.id.edt_city_town);
        edt_state_region_county = (EditText) findViewById(R.id.edt_state_region_county);
        edt_zip_postal_code = (EditText) findViewById(R.id.edt_zip_postal_code);
        edt_description = (EditText) findViewById(R.id.edt_description);
        edt_pin = (EditText) findViewById(R.id.edt_pin);

        // A message containing "~" is read as "first~last"; limit -1 keeps a trailing empty part,
        // so "Ana~" still yields two elements and msg_split_data[1] is "" rather than out of
        // range.
        if (msg != null && msg.indexOf("~") != -1) {
            String[] msg_split_data = msg.split("~", -1);
            edt_first_name.setText(msg_split_data[0]);
            edt_last_name.setText(msg_split_data[1]);
        }
        edt_mobile_number.setText(mobile_number);

        /**
         * Opens the contact picker to fill in the mobile number.
         */

        ImageView imgV = (ImageView) findViewById(R.id.add_contact);
        imgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // The request code identifies the contact picker result in onActivityResult.
                startActivityForResult(intent, Constants.PICK_CONTACT);
            }
        });
        // Card types come from the local card table; with no rows the spinner gets no adapter, so
        // it has no selection and getSelectedCard yields null.
        spin_acc_type = (MySpinner) findViewById(R.id.spinner_account_type);
        DBHelper dbh1 = new DBHelper(this);
        List<String[]> acc_type_list = dbh1.select("card", new String[]{"card_name"}, null, null,
                null, null, null);
        int count = dbh1.getDataCount("card", null);
        if (count > 0) {
            acc_type = getDataFromList(acc_type_list, 0);
            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                    acc_type);
            spin_acc_type.setAdapter(adapter1);
            cardfield = true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the contact-picker result is handled; other request codes fall through with no
        // effect.
        switch (requestCode) {
            case Constants.PICK_CONTACT:
                if (resultCode == RESULT_OK) {
                    Uri contact = data.getData();
                    ContentResolver cr = getContentResolver();
                    Cursor c = managedQuery(contact, null, null, null, null);
                    // For each picked contact row, phones are looked up by contact id only when
                    // HAS_PHONE_NUMBER is above zero, so contacts without numbers leave the field
                    // unchanged.
                    while (c.moveToNext()) {
                        //retrieve the contact id
                        String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                        c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        //to determine if the contact has a phone number
                        if (Integer.parseInt(c.getString(
                                c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                            //query the phone number
                            Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, null);

                            while (pCur.moveToNext()) {
                                //the last number of the contact ends up in the field
                                String phone = pCur.getString(
                                        pCur.getColumnIndex(
                                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                                edt_mobile_number.setText(phone);
                            }

                        }
                    }
                }
                break;
        }
    }

    /**
     * This method is used to return the data from data list.
     */

    private String[] getDataFromList(List<String[]> data_list, int positionInList) {
        // Copies column positionInList of every row into a flat array, keeping row order. A null
        // list gives the one-element array {"-"}, and an empty list gives an empty array.
        String[] data;
        if (data_list != null) {
            data = new String[data_list.size()];
            int i = 0;
            for (Object[] objArray : data_list) {
                data[i] = (String) objArray[positionInList];
                i += 1;
            }
        } else {
            data = new String[]{"-"};
        }
        return data;
    }

    /**
     * This method is used to check the vaildation of entered fields.
     */

    private boolean check_validation() {
        // Returns true when the form is invalid, so callers proceed only on false. The || chain
        // stops at the first empty mandatory field, so only that field is checked and flagged with
        // the mandatory message.
        if ((!RalneViaApp.validateForNull(
                (EditText) findViewById(R.id.edt_mobile_number), getString(R.string.mandatory_msg)))
                || (!RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_first_name),
                getString(R.string.mandatory_msg))) || (!RalneViaApp.validateForNull(
                (EditText) findViewById(R.id.edt_last_name), getString(R.string.mandatory_msg)))
                || (!RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_amount),
                getString(R.string.mandatory_msg)))
                || (!RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_address),
                getString(R.string.mandatory_msg)))
                || (!RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_city_town),
                getString(R.string.mandatory_msg)))
                || (!RalneViaApp.validateForNull(
                (EditText) findViewById(R.id.edt_state_region_county), getString(R.string.mandatory_msg)))
                || (!RalneViaApp.validateForNull(
                (EditText) findViewById(R.id.edt_zip_postal_code), getString(R.string.mandatory_msg))) || (!RalneViaApp.validateForNull(
                (EditText) findViewById(R.id.edt_description), getString(R.string.mandatory_msg)))) {
            return true;
        }

        if ((!RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_pin),
                getString(R.string.mandatory_msg)))) {
            return true;
        }
        // The 10-digit minimum applies only when mobileNoValidation returns false for the chosen
        // country.
        if (!RalneViaApp.mobileNoValidation(selected_country)
                && !RalneViaApp.isMinLength((EditText) findViewById(R.id.edt_mobile_number),
                getString(R.string.min_len_msg) + " 10 digits", 10)) {
            return true;
        }
        // The PIN must be exactly 4 characters long.
        if (!RalneViaApp.isFixLength((EditText) findViewById(R.id.edt_pin),
                getString(R.string.pin_len_msg), 4)) {
            return true;
        }
        // selected_country is null when the spinner is still on its placeholder row, which ends up
        // here.
        if (selected_country == null || selected_country.trim().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.select_country_msg), Toast.LENGTH_LONG).show();
            return true;
        }
        if (cardSelected == null || cardSelected.trim().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.select_card_type_msg), Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /**
     * Returns true when the verify request may not go ahead. It checks only the mobile number, the
     * country and the card type, so name, amount, address and PIN may be empty for verification.
     */
    private boolean check_Verify_validation() {
        if (!RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_mobile_number),
                getString(R.string.mandatory_msg))) {
            return true;
        }
        if (!RalneViaApp.mobileNoValidation(selected_country)
                && !RalneViaApp.isMinLength((EditText) findViewById(R.id.edt_mobile_number),
                getString(R.string.min_len_msg) + " 10 digits", 10)) {
            return true;
        }

        if (selected_country == null || selected_country.trim().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.select_country_msg), Toast.LENGTH_LONG).show();
            return true;
        }
        if (cardSelected == null || cardSelected.trim().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.select_card_type_msg), Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /**
     * This method is called on click on send and verify buttons
     */

    @Override
    public void onClick(View v) {
        // Values must be collected first: the helper, the country lookup and both validations read
        // the refreshed fields, including cardSelected.
        collectValuesEnteredByUser();
        Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(selected_country, this);
        helper = new SendMoneyToAnyMobileHelper(selected_country, mobile_number, first_name, last_name,
                amount,
                address, city_town, state_region_county, zip_postal_code,
                description, cardSelected, pin);

        // The helper is stored on the app object before validation runs, so it is replaced even
        // when the click then fails validation.
        RalneViaApp.getMyapp().send_money_to_any_mobile_helper = helper;
        switch (v.getId()) {
            case R.id.btn_send:
                if (!check_validation()) {
                    helper.isExchangeNeeded(country, this);
                } else {
                    return;
                }
                break;
            case R.id.btn_verify:
                if (!check_Verify_validation()) {
                    tokenName = "VERIFY_DATA";
                    // This goes through the app field, which at this point holds the same object
                    // as helper, so the verify flag is set on the helper that sends the request.
                    RalneViaApp.getMyapp().send_money_to_any_mobile_helper.setSendMoniAnyMobileVerify(true);
                    helper.prepareVerificationRequest(country, tokenName);
                } else {
                    return;
                }
                break;
        }
        // Reached only after a request has started; a failed validation returns earlier and leaves
        // the beneficiary helper untouched.
        RalneViaApp.getMyapp().send_moni_benificiary_helper = new SendMoneyToBeneficiaryHelper(
                103, selected_country,
                country.getCountryTxtCode(), first_name, last_name, address,
                city_town, state_region_county, zip_postal_code,
                description, mobile_number, null, null, null, null, null, null, cardSelected);
        // sqlEscapeString wraps the number in single quotes and doubles any quote inside it, so
        // the typed text cannot break the selection clause.
        if (RalneViaApp.getMyapp().send_moni_benificiary_helper.getrequestedBenificiaryCount(
                103,
                "mobile_number = " + DatabaseUtils.sqlEscapeString(mobile_number)) == 0) {
            // A zero count means no beneficiary with this mobile number exists yet, so the helper
            // is flagged to add one.
            RalneViaApp.getMyapp().send_moni_benificiary_helper.setBeficiaryFlag(true);
        }
    }

    /**
     * Gets the user entered values from entry form.
     */

    private void collectValuesEnteredByUser() {
        // Returns the name of the chosen country, or null while the placeholder row is selected.
        selected_country = (String) spinner_country.getSelectedItem();
        mobile_number = edt_mobile_number.getText().toString();
        first_name = edt_first_name.getText().toString();
        last_name = edt_last_name.getText().toString();
        amount = edt_amount.getText().toString();
        address = edt_address.getText().toString();
        city_town = edt_city_town.getText().toString();
        state_region_county = edt_state_region_county.getText().toString();
        zip_postal_code = edt_zip_postal_code.getText().toString();
        description = edt_description.getText().toString();
        pin = edt_pin.getText().toString();
        getSelectedCard();
    }

    /**
     * Maps the spinner label to the value sent with the request: "Visa/Master Card", in any letter
     * case, becomes "International", and every other label is passed through unchanged.
     */
    public void getSelectedCard() {
        // no card type is selectable when the card table is empty
        if (spin_acc_type.getSelectedItem() == null) {
            cardSelected = null;
        } else if (spin_acc_type.getSelectedItem().toString().equalsIgnoreCase("Visa/Master Card")) {
            cardSelected = "International";
        } else {
            cardSelected = spin_acc_type.getSelectedItem().toString();
        }
    }

    /**
     * Returns the activity itself, for callers holding this screen through the app object.
     */
    public Context getContext() {
        return this;
    }
}
