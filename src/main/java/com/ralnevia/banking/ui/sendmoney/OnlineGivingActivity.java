/*
 * Shows the online giving form, where the user picks a country, an organisation, a giving type, an
 * amount, a card type and a PIN, and then hands the payment on. initWidgets fills the spinners
 * from local database tables. Choosing a country reloads the organisation spinner from that
 * country's rows. Both the organisation and giving-type spinners can open a free-text dialog. On
 * Send, onClick reads the widgets, validates them, and stores an OnlineGivingHelper and a
 * PaySavedBillersHelper on the app object before asking the helper whether an exchange is needed.
 */
package com.ralnevia.banking.ui.sendmoney;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.helper.DBHelper;
import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;
import com.ralnevia.banking.model.Country;
import com.ralnevia.banking.ui.composite.AccountComponent;
import com.ralnevia.banking.ui.helper.EnhancedArrayAdapter;
import com.ralnevia.banking.ui.helper.MySpinner;
import com.ralnevia.banking.ui.helper.NothingSelectedSpinnerAdapter;
import com.ralnevia.banking.ui.helper.Typefaces;
import com.ralnevia.helper.OnlineGivingHelper;
import com.ralnevia.helper.PaySavedBillersHelper;

import java.util.List;

public class OnlineGivingActivity extends BaseActivity implements View.OnClickListener {
    private MySpinner spnrCountry, spnrOrganisation, spnrGivingType;
    private AccountComponent account;
    private Button btnSend;
    OnlineGivingHelper helper;
    AlertDialog alert;
    /**
     * Snapshot of the user's choices, refreshed by collectValuesEnteredByUser on each Send press.
     */
    String selected_country, sel_organisation, sel_organisation_alias, type_of_giving, amount, card_type, pin;
    private String[] country_code;
    /**
     * Parallel arrays: index i of country_name, country_id and country_code comes from the same
     * database row.
     */
    String[] giving_type_id, giving_type, country_name, country_id;
    List<String[]> giving_type_list;
    String[] organisation_id;
    String[] organisation_alias;
    String[] organisation_name;
    List<String[]> organisation_list;
    /**
     * The shown code never reads or assigns tokenName.
     */
    String tokenName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_giving);
        RalneViaApp.getMyapp().changeChildrenFont((ViewGroup) findViewById(R.id.main_parent_body), Typefaces.get(this, "fonts/GOTHIC.ttf"));
        // initWidgets must run before the next line, because it is what assigns btnSend from the
        // account component.
        initWidgets();
        btnSend.setOnClickListener(this);
        RalneViaApp.getMyapp().initTabContent(this);
    }

    public void initWidgets() {
        spnrCountry = (MySpinner) findViewById(R.id.spinner_country);
        spnrOrganisation = (MySpinner) findViewById(R.id.spinner_organisation);
        spnrGivingType = (MySpinner) findViewById(R.id.spinner_giving_type);
        account = (AccountComponent) findViewById(R.id.reusable_account);
        account.setAccountNameVisibility(false);
        MySpinner acctype = account.getSpinnerAccountTypeObject();
        // Fills the account component's card-type spinner from the send_money_card_type resource
        // array.
        RalneViaApp.getMyapp().addTransferRefinedCard(acctype, getResources().getStringArray(R.array.send_money_card_type), this);
        btnSend = account.getButtonSend();
        final DBHelper dbh = new DBHelper(this);
        // This first organisation list sorts the "Enter Organisation" row after all others. It is
        // replaced as soon as a country is selected.
        organisation_list = dbh.select("Organization", new String[]{"organization_Name",
                        "country_Id",}, null, null, null, null,
                "CASE WHEN organization_Name = 'Enter Organisation'  THEN 1 ELSE 0 END ASC, organization_Name ASC");
        List<String[]> country_name_list = dbh.select("country", new String[]{"country_name",
                "country_id", "country_code_text"}, null, null, null, null, "country_name ASC");
        country_name = getDataFromList(country_name_list, 0);
        country_id = getDataFromList(country_name_list, 1);
        country_code = getDataFromList(country_name_list, 2);
        // Looks up one flag drawable per country code, so each icon lines up with the country name
        // at the same index.
        int[] mThumbIds = RalneViaApp.getResId(country_code, OnlineGivingActivity.this, R.drawable.class);
        EnhancedArrayAdapter adapter = new EnhancedArrayAdapter(this, android.R.layout.simple_spinner_item, country_name, mThumbIds);
        // NothingSelectedSpinnerAdapter puts a placeholder row at position 0. Every real entry is
        // therefore at its array index plus one, which is why the listeners subtract 1.
        spnrCountry.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.contact_spinner_row_nothing_selected, this));
        // Preselects the country saved in the registration data, which fires the listener below
        // and loads that country's organisations.
        spnrCountry.setSelection(RalneViaApp.getdefaultSelection(country_name, RalneViaApp.getMyapp().registerData.getCountry()));
        spnrCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // A null item means the placeholder row is selected, so the organisation spinner
                // is left unchanged.
                if (parentView.getItemAtPosition(position) != null) {
                    String selected_country_id = country_id[position - 1];
                    // This per-country query has no ORDER BY, so organisations keep whatever order
                    // the database returns.
                    organisation_list = dbh.select("Organization", new String[]{"organization_Id",
                                    "organization_Name", "organization_Alias",}, " country_id = ? ",
                            new String[]{
                                    selected_country_id
                            }, null, null, null);
                    organisation_id = getDataFromList(organisation_list, 0);
                    organisation_name = getDataFromList(organisation_list, 1);
                    organisation_alias = getDataFromList(organisation_list, 2);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(OnlineGivingActivity.this, android.R.layout.simple_spinner_item, organisation_name);
                    spnrOrganisation.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.contact_spinner_row_nothing_selected, OnlineGivingActivity.this));
                    // Picking the entry whose text equals the enter_organisation string opens a
                    // dialog where the user can type an organisation name.
                    spnrOrganisation.setOnItemSelectedListener(otherPOPUP(getResources().getString(R.string.enter_organisation), organisation_name, getResources().getString(R.string.enter_organisation)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        giving_type_list = dbh.select("TypeOfGiving", new String[]{"id",
                        "giving",}, null, null, null, null, null
        );
        // Only the text column (index 1) is used; the id column is read but never kept.
        giving_type = getDataFromList(giving_type_list, 1);
        ArrayAdapter<String> type_adapter = new ArrayAdapter<String>(OnlineGivingActivity.this, android.R.layout.simple_spinner_item, giving_type);
        spnrGivingType.setAdapter(new NothingSelectedSpinnerAdapter(type_adapter, R.layout.contact_spinner_row_nothing_selected, OnlineGivingActivity.this));
        spnrGivingType.setOnItemSelectedListener(otherPOPUP(getResources().getString(R.string.enter_type_of_giving), giving_type, getResources().getString(R.string.enter_type_of_giving)));
        // Gives the organisation spinner, which stays empty until a country is chosen, the
        // select-country message.
        RalneViaApp.getMyapp().setEmptySpinnerListener(spnrOrganisation, getResources().getString(R.string.select_country_msg), this);
        spnrCountry.setBackgroundResource(R.drawable.ic_country_dropdown_bg);
        spnrCountry.setFocusable(true);
        spnrCountry.setFocusableInTouchMode(true);
        spnrCountry.requestFocus();
    }

    /**
     * Builds a listener that opens a free-text dialog when the entry matching dataChecker is selected.
     */
    public AdapterView.OnItemSelectedListener otherPOPUP(final String textTitle, final String data[], final String dataChecker) {
        // Positions are shifted by one because of the placeholder row. For example, position 3
        // reads data[2].
        AdapterView.OnItemSelectedListener l = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, final View selectedItemView, int position, long id) {
                if (parentView.getItemAtPosition(position) != null) {
                    String type_giving = data[position - 1];
                    // The dialog opens only for the entry whose text matches dataChecker, ignoring
                    // case.
                    if (type_giving.equalsIgnoreCase(dataChecker)) {
                        if (selectedItemView instanceof TextView) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(OnlineGivingActivity.this);
                            LayoutInflater inflater = getLayoutInflater();
                            View v = inflater.inflate(R.layout.otherlayout, null);
                            TextView tv = (TextView) v.findViewById(R.id.txtOtherTopupValue);
                            tv.setText(textTitle);
                            builder.setView(v);
                            builder.setPositiveButton(getResources().getString(R.string.btnOkayLabel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads the shared alert field, which already holds this
                                    // dialog because it is assigned before show(). On OK, the
                                    // typed text replaces the text of the selected row's view.
                                    // collectValuesEnteredByUser reads that view later, so the
                                    // typed value becomes the user's choice.
                                    EditText edt = ((EditText) alert.findViewById(R.id.editOtherTopupValue));
                                    ((TextView) selectedItemView).setText(edt.getText().toString());
                                }
                            });
                            builder.setNegativeButton(getResources().getString(R.string.btnCancelLabel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // On Cancel, the row keeps its placeholder text, so
                                    // check_validation rejects it later.
                                    alert.dismiss();
                                }
                            });
                            alert = builder.create();
                            alert.show();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        };
        return l;
    }

    /**
     * Pulls one column out of query rows. For example, rows {a,b} and {c,d} with positionInList 1
     * give {b,d}. A null list gives the one-element array {"-"}, and an empty list gives an empty
     * array.
     */
    private String[] getDataFromList(final List<String[]> data_list, final int
            positionInList) {
        String[] data;
        if (data_list != null) {
            data = new String[data_list.size()];
            int i = 0;
            for (String[] objArray : data_list) {
                data[i] = objArray[positionInList];
                i++;
            }
        } else {
            data = new String[]{"-"};
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        collectValuesEnteredByUser();
        // check_validation returns true when a check fails, so this branch runs only when every
        // field passed.
        if (!check_validation()) {
            // The alias comes from the organisation row at the selected spinner position. A null
            // or blank alias falls back to the displayed organisation name.
            sel_organisation_alias = organisation_alias[spnrOrganisation.getSelectedItemPosition() - 1];
            if (sel_organisation_alias == null || sel_organisation_alias.trim().equals("")) {
                sel_organisation_alias = sel_organisation;
            }
            Country country = RalneViaApp.getMyapp().country.getSelectedCountryData(selected_country, this);
            helper = new OnlineGivingHelper(selected_country, sel_organisation_alias, type_of_giving, amount, card_type, pin);
            helper.setSel_organisation(sel_organisation);
            // Both helpers are stored on the application object, where later steps of the flow can
            // read them.
            RalneViaApp.getMyapp().online_giving_helper = helper;
            RalneViaApp.getMyapp().pay_saved_biller_helper = new PaySavedBillersHelper(205, selected_country
                    , country.getCountryTxtCode(), sel_organisation, sel_organisation_alias, type_of_giving, null, card_type, null, null, null);
            // Builds a filter from the provider and service. Single quotes are doubled so the
            // values stay inside their SQL string literals. For example, O'Brien becomes O''Brien.
            if (RalneViaApp.getMyapp().pay_saved_biller_helper.getrequestedBenificiaryCount(205,
                    "provider  = '" + sel_organisation.replace("'", "''") + "' AND service_id = '" + type_of_giving.replace("'", "''") + "'") == 0) {
                // The saved-biller flag is set only when no stored entry matches this organisation
                // and giving type.
                RalneViaApp.getMyapp().pay_saved_biller_helper.setSavedBillerFlag(true);
            }
            // Hands control to the helper, which decides how the flow continues for the chosen
            // country.
            helper.isExchangeNeeded(country, this);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message is shown.
     * The first two checks leave the messaging to the RalneViaApp validators, while the rest show
     * a toast. The method returns true when any check fails.
     */
    private boolean check_validation() {
        boolean flag = false;
        if ((!RalneViaApp.validateForNull((EditText) findViewById(R.id.edt_amount), getString(R.string.mandatory_msg)))) {
            flag = true;
        } else if (!RalneViaApp.isFixLength(account.getEdt_EnteredPin(), getString(R.string.pin_len_msg), 4)) {
            flag = true;
        } else if (selected_country == null || selected_country.trim().length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.select_country_msg), Toast.LENGTH_LONG).show();
            flag = true;
        } else if (sel_organisation == null || sel_organisation.trim().length() == 0 || sel_organisation.equalsIgnoreCase(getResources().getString(R.string.enter_organisation))) {
            Toast.makeText(this, getResources().getString(R.string.select_organisation_msg), Toast.LENGTH_LONG).show();
            flag = true;
        } else if (type_of_giving == null || type_of_giving.trim().length() == 0 || type_of_giving.equalsIgnoreCase(getResources().getString(R.string.enter_type_of_giving))) {
            Toast.makeText(this, getResources().getString(R.string.select_type_of_giving_msg), Toast.LENGTH_LONG).show();
            flag = true;
        } else if (card_type == null || card_type.trim().length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.select_card_type_msg), Toast.LENGTH_LONG).show();
            flag = true;
        }
        return flag;
    }

    private void collectValuesEnteredByUser() {
        // Reading the placeholder row gives null, which the country check in check_validation
        // catches.
        selected_country = (String) spnrCountry.getSelectedItem();
        // The text is read from the displayed view rather than the adapter item, so text typed in
        // the free-text dialog is picked up. A missing view gives an empty string.
        sel_organisation = (TextView) spnrOrganisation.getSelectedView() == null ? "" : ((TextView) spnrOrganisation.getSelectedView()).getText().toString();
        type_of_giving = (TextView) spnrGivingType.getSelectedView() == null ? "" : ((TextView) spnrGivingType.getSelectedView()).getText().toString();
        amount = account.getSelectedAmount();
        card_type = account.getSelectedAccountType();
        pin = account.getEnteredPin();
    }
}
