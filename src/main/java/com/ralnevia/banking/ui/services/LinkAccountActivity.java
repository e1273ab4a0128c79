/*
 * Lets the user pick a country and one of its banks, enter an account number twice, and pass these
 * to a LinkAccountHelper that prepares a link-account request. Country and bank rows come from the
 * local database and are split into parallel arrays, so one index in country_name, country_id and
 * country_code (or bank_name and bank_code) refers to one row. Both spinners are wrapped in
 * NothingSelectedSpinnerAdapter, and the code maps spinner position n to array index n-1. Choosing
 * a country reloads the bank spinner. Pressing send collects the fields, stores the helper on the
 * app object and starts the request only when check_validation reports no problem.
 */
package com.ralnevia.banking.ui.services;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.LinkAccountHelper;

import java.util.List;

public class LinkAccountActivity extends BaseActivity implements View.OnClickListener {


    EditText edt_account_no;
    String[] country_name;
    private String[] country_code;
    String[] country_id;
    private String[] country_code_number;
    String[] bank_name;
    String[] bank_code;
    String[] bank_id;
    String[] bank_img;
    private Button btnSend;
    String selected_country;
    String selected_bank;
    MySpinner spinner_country;
    MySpinner spinner_bank;
    LinkAccountHelper helper;
    String tokenName;
    String bankCode;
    String bankName;
    String account_no;
    List<String[]> bank_name_list;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_account);
        // Applies the GOTHIC typeface to the children of main_parent_body before any widgets are
        // set up.
        RalneViaApp.getMyapp().changeChildrenFont(
                (ViewGroup) findViewById(R.id.main_parent_body), Typefaces
                        .get(this, "fonts/GOTHIC.ttf"));
        // initWidgets must run before the next line, since it is what assigns btnSend from the
        // layout.
        initWidgets();
        btnSend.setOnClickListener(this);
        RalneViaApp.getMyapp().initTabContent(this);
    }

    public void initWidgets() {

        edt_account_no = (EditText) findViewById(R.id.edt_account_no);
        btnSend = (Button) findViewById(R.id.btn_send);
        // Kept final because the country listener below reuses this helper to query banks each
        // time a country is chosen.
        final DBHelper dbh = new DBHelper(this);
        List<String[]> country_name_list = dbh
                .select("country", new String[] { "country_name",
                                "country_id", "country_code_text", "country_code_number" }, null, null,
                        null, null, "country_name ASC");
        // Column indexes follow the select projection order: 0 name, 1 id, 2 code text, 3 code
        // number.
        country_name = getDataFromList(country_name_list, 0);
        country_id = getDataFromList(country_name_list, 1);
        country_code = getDataFromList(country_name_list, 2);
        country_code_number = getDataFromList(country_name_list, 3);
        spinner_bank = (MySpinner) findViewById(R.id.spinner_bank);
        spinner_country = (MySpinner) findViewById(R.id.spinner_country);
        // Flag images are looked up in R.drawable by each country's code text, giving one resource
        // id per entry of country_name.
        int[] imageIds = RalneViaApp.getResId(country_code, this, R.drawable.class);

        EnhancedArrayAdapter adapter = new EnhancedArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, country_name,
                imageIds);
        // After this wrapping, the listener and collectValuesEnteredByUser treat position 0 as the
        // nothing-selected row and position n as array index n-1.
        spinner_country.setAdapter(new NothingSelectedSpinnerAdapter(
                adapter, R.layout.contact_spinner_row_nothing_selected, this));
        // selected_country is only set by collectValuesEnteredByUser, so on first creation it is
        // null and the country from registerData is preselected instead.
        if (selected_country != null && selected_country.length() != 0) {
            spinner_country.setSelection(RalneViaApp.getdefaultSelection(country_name,
                    selected_country));
        }else{
            spinner_country.setSelection(RalneViaApp.getdefaultSelection(country_name,
                    RalneViaApp.getMyapp().registerData.getCountry()));
        }
        spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View vw,
                                       int position, long id) {


                // A null item marks the nothing-selected row; otherwise, for country_name
                // ["France","Italy"], position 2 reads country_id[1].
                if (parentView.getItemAtPosition(position) != null) {
                    String selected_country_id = country_id[position - 1];

                    // Banks are filtered by the chosen country's id and sorted by name; the
                    // projection order gives bank_Id 0, bank_name 1, bank_code 2, Bank_img 3.
                    bank_name_list = dbh.select("bank",
                            new String[]{"bank_Id", "bank_name", "bank_code", "Bank_img"},
                            " countryid = ? ", new String[]{selected_country_id},
                            null, null, "bank_name ASC");

                    bank_id = getDataFromList(bank_name_list, 0);
                    bank_name = getDataFromList(bank_name_list, 1);
                    bank_code = getDataFromList(bank_name_list, 2);
                    bank_img = getDataFromList(bank_name_list, 3);

                    int[] bankimageIds = RalneViaApp.getResId( bank_img, LinkAccountActivity.this, R.drawable.class );

                    EnhancedArrayAdapter adapter = new EnhancedArrayAdapter<String>(
                            LinkAccountActivity.this, android.R.layout.simple_spinner_item, bank_name,
                            bankimageIds);

                    // The bank adapter is replaced on every country change, so the bank list
                    // always belongs to the country currently shown.
                    spinner_bank.setAdapter(new NothingSelectedSpinnerAdapter(
                            adapter, R.layout.contact_spinner_row_nothing_selected,
                            LinkAccountActivity.this));

                    // Reselects the bank whose code equals bankCode, the value saved by the last
                    // send press; before any press it is null.
                    spinner_bank.setSelection(RalneViaApp.getdefaultSelection(bank_code,
                            bankCode));


                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        RalneViaApp.getMyapp().setEmptySpinnerListener(spinner_bank,
                getResources().getString(R.string.select_country_msg), this);

        spinner_country.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
        spinner_country.setFocusable(true);
        spinner_country.setFocusableInTouchMode(true);
        spinner_country.requestFocus();



    }

    /**
     * Extracts one column from query rows into an array of the same length and order, e.g. rows
     * [["A","1"],["B","2"]] with positionInList 1 give ["1","2"]; a null list gives the single
     * entry "-" instead of an empty array.
     */
    private String[] getDataFromList(List<String[]> data_list,
                                     int positionInList) {
        String[] data;
        if (data_list != null) {
            data = new String[data_list.size()];
            int i = 0;
            for (String[] objArray : data_list) {
                String text = objArray[positionInList];

                data[i] = text;
                i++;
            }
        } else
            data = new String[] { "-" };

        return data;
    }

    @Override
    public void onClick(View v) {

        // Fields are collected first because the helper is built from them and check_validation
        // reads selected_country and bankCode.
        collectValuesEnteredByUser();
        Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(selected_country,this);
        helper = new LinkAccountHelper(selected_country, bankCode, bankName, account_no);
        // The helper is stored on the app object on every click, before validation runs.
        RalneViaApp.getMyapp().link_account_helper=helper;

        switch (v.getId()) {

            case R.id.btn_send:

                // check_validation returns true when it found a problem, so the request is
                // prepared only when it returns false.
                if (!check_validation()) {
                    tokenName = "LINK_ACCOUNT_TOKEN";

                    helper.setLinkBankAcntStatus(true);
                    helper.preparetransferRequest(country, tokenName, this);


                }
            default:
                break;
        }
    }
    /**
     * Returns true when the account number has the wrong length: 8 digits when the country's
     * numeric code is 44, 10 digits for any other country; the required count is appended to the
     * message passed to isFixLength.
     */
    private boolean accountVal(String selected_country) {

        boolean account_error = false;

        Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(
                selected_country, this);

        if (country.getCountryNumCode().equalsIgnoreCase("44")) {
            if (!RalneViaApp.isFixLength(edt_account_no,
                    getString(R.string.invalid_sendMoneyBank_account_msg)+" 8 digits", 8))

                account_error = true;

        } else {
            if (!RalneViaApp.isFixLength(edt_account_no,
                    getString(R.string.invalid_sendMoneyBank_account_msg)+" 10 digits", 10))
                account_error = true;
        }

        return account_error;
    }
    private void collectValuesEnteredByUser() {


        // Reads the displayed country name, not its id; all values here come from the widgets as
        // they are at click time.
        selected_country = (String) spinner_country.getSelectedItem();

        // Position 0 is the nothing-selected row, and bank_code is null until a country has been
        // chosen; both give an empty bankCode, which check_validation rejects. Otherwise position
        // 3 reads bank_code[2].
        if (bank_code != null&&spinner_bank.getSelectedItemPosition() != 0) {
            bankCode = bank_code[spinner_bank.getSelectedItemPosition() - 1];
        }
        else { bankCode = "";}



        bankName = (String) spinner_bank.getSelectedItem();
        account_no = edt_account_no.getText().toString();

    }

    /**
     * Returns true when any check fails and false only when all pass. Checks run in order: account
     * number present and equal to the confirm field, country chosen, bank code non-empty, then
     * length via accountVal; the first failure skips the rest, with a toast for a missing country
     * or bank.
     */
    private boolean check_validation() {

        boolean isValid = false;



        if (RalneViaApp.validateForNull(
                (EditText) findViewById(R.id.edt_account_no),
                getString(R.string.mandatory_msg))
                && RalneViaApp.isequal(
                (EditText) findViewById(R.id.edt_account_no),
                (EditText) findViewById(R.id.edt_con_account_no),
                getString(R.string.confirm_account_number_msg))) {
            if (selected_country != null
                    && selected_country.trim().length() != 0) {
                if (bankCode != null
                        && bankCode.trim().length() != 0) {

                    // accountVal also returns true on error, so its result carries straight
                    // through to isValid.
                    if (!(accountVal(selected_country))) {
                        isValid = false;

                    } else {
                        isValid = true;
                    }

                } else {
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.select_bank),
                            Toast.LENGTH_LONG).show();
                    isValid = true;
                }

            } else {
                Toast.makeText(getContext(),
                        getResources().getString(R.string.select_country_msg),
                        Toast.LENGTH_LONG).show();
                isValid = true;
            }
        } else {
            isValid = true;
        }

        return isValid;
    }
    public Context getContext() {
        return this;
    }
}
