/*
 * Builds a title-less dialog from the custom_dialog layout and fills its title and its body, which
 * is either a view from the caller or a plain message. It then appends up to three optional
 * buttons to the button area. Both constructors style each non-null button the same way:
 * wrap-content size, a minimum width of minimumWidth dp converted to pixels, a blue background
 * drawable and white text. Only the view-based constructor calls setFont, which passes the
 * layout's root group to the application's font changer.
 */
package com.ralnevia.banking.ui.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnevia.banking.RalneViaApp;
import com.ralnevia.banking.R;

public class CustomDialog extends Dialog{
	/**
	 * Minimum button width in density-independent pixels; the constructors convert it to pixels,
	 * so at a screen density of 2.0 the 60 here becomes 120.
	 */
	int minimumWidth=60;

	public CustomDialog(Context context, String title,View message_content, Button button,Button button1, Button button2) {
		super(context);
		// The title feature has to be dropped before setContentView, because Android rejects
		// window feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		this.setContentView(R.layout.custom_dialog);
		
		TextView tv_title = (TextView) this.findViewById(R.id.alertTitle);
		tv_title.setText(title);
		ScrollView messageParentScroll = (ScrollView)this.findViewById(R.id.scrollView);
		// A ScrollView can hold only one child, so the layout's own content is cleared first;
		// adding a second child would throw IllegalStateException.
		messageParentScroll.removeAllViews();
		messageParentScroll.addView(message_content);

        LinearLayout but_area = (LinearLayout) this.findViewById(R.id.button_area);

		float px;

		Resources r = context.getResources();
		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				minimumWidth, r.getDisplayMetrics());

		// Buttons are optional: each null argument is skipped, and the non-null ones are added in
		// argument order.
		if(button!=null){
		button.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		button.setMinimumWidth((int) px);
		button.setBackgroundResource(R.drawable.alert_blue_button_pressed);
		button.setTextColor(Color.WHITE);
		but_area.addView(button);
		}

		if(button1!=null){
			button1.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			button1.setMinimumWidth((int) px);
			button1.setBackgroundResource(R.drawable.alert_blue_button_pressed);
			button1.setTextColor(Color.WHITE);
			but_area.addView(button1);
		}

		if(button2!=null){
			button2.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			button2.setMinimumWidth((int) px);
			button2.setBackgroundResource(R.drawable.alert_blue_button_pressed);
			button2.setTextColor(Color.WHITE);
			but_area.addView(button2);
		}
		setFont(context);
	}
	
	public CustomDialog(Context context, String title,String message, Button button,Button button1, Button button2) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		this.setContentView(R.layout.custom_dialog);
		
		TextView tv_title = (TextView) this.findViewById(R.id.alertTitle);
		tv_title.setText(title);
		TextView tv_message = (TextView) this.findViewById(R.id.message);
		tv_message.setText(message);

        LinearLayout but_area = (LinearLayout) this.findViewById(R.id.button_area);

		float px;

		Resources r = context.getResources();
		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				minimumWidth, r.getDisplayMetrics());

		if(button!=null){
		button.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		button.setMinimumWidth((int) px);
		button.setBackgroundResource(R.drawable.alert_blue_button_pressed);
		button.setTextColor(Color.WHITE);
		but_area.addView(button);
		}

		if(button1!=null){
			button1.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			button1.setMinimumWidth((int) px);
			button1.setBackgroundResource(R.drawable.alert_blue_button_pressed);
			button1.setTextColor(Color.WHITE);
			but_area.addView(button1);
		}

		if(button2!=null){
			button2.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			button2.setMinimumWidth((int) px);
			button2.setBackgroundResource(R.drawable.alert_blue_button_pressed);
			button2.setTextColor(Color.WHITE);
			but_area.addView(button2);
		}
	}
	
	/**
	 * Passes the main_parent_body group and the GOTHIC typeface, fetched through Typefaces, to the
	 * application's changeChildrenFont.
	 */
	public void setFont(Context context){
		RalneViaApp.getMyapp().changeChildrenFont(
				((ViewGroup) this.findViewById(R.id.main_parent_body)),Typefaces.get(context, "fonts/GOTHIC.ttf"));
	}
}
