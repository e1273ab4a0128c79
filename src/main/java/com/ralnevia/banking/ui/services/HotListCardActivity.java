/*
 * Screen that, when created, runs the base activity setup and inflates the account_amount layout;
 * it is typed as a click listener, but onCreate attaches no views to it and onClick has an empty
 * body, so clicks routed here change nothing.
 */
package com.ralnevia.banking.ui.services;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralnevia.banking.BaseActivity;
import com.ralnevia.banking.R;
import com.ralnevia.banking.ui.composite.AccountComponent;
import com.ralnevia.banking.ui.composite.HeaderComponent;

public class HotListCardActivity extends BaseActivity implements View.OnClickListener {

    private AccountComponent card;
    private HeaderComponent head;
    private Button btnSend;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_amount);

    }

    @Override
    public void onClick(View v) {

    }
}
