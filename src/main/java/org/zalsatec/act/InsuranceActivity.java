/*
 * Lets the user pick one insurance from the session's list and fill in postal details for an
 * invoice. onCreate inflates one row per insurance and remembers the row whose id matches the
 * selected insurance. highlightInsurance then styles that row as checked and stores its Insurance
 * in selectedInsurance. Each row's click listener receives its index. The postal fields are
 * prefilled from the session, and the invoice box shows or hides their frame.
 */
package org.zalsatec.act;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zalsatec.core.AppSession;
import org.zalsatec.data.Insurance;
import org.zalsatec.lib.ActivityNavigator;
import org.zalsatec.lib.DensityUtil;

public class InsuranceActivity extends BaseActivity {

	/**
	 * Row views in the same order as insuranceList, so an index refers to the same entry in both.
	 */
	private List insuranceViews;

	/**
	 * Starts at 0, so the first row is highlighted when no id matches.
	 */
	private int selectedIndex = 0;

	Insurance selectedInsurance;

	final void highlightInsurance(int index) 
	{
		// Null until onCreate has built the rows, so an earlier call does nothing.
		if(insuranceViews == null)
		{
			return;
		} else {
			selectedInsurance = (Insurance) AppSession.getInstance().insuranceList.get(index);
			// Exactly one row takes the theme colours: for three rows and index 1, row 1 is
			// checked while rows 0 and 2 are unchecked in light colours.
			for(int i = 0; i < insuranceViews.size(); i++)
			{
				View view = (View)insuranceViews.get(i);
				if(i == index)
				{
					((CheckBox)view.findViewById(R.id.insurance_item_select)).setChecked(true);
					((CheckBox)view.findViewById(R.id.insurance_item_select)).setTextColor(getResources().getColor(R.color.theme));
					((TextView)view.findViewById(R.id.insurance_item_price)).setTextColor(getResources().getColor(R.color.theme));
					view.findViewById(R.id.insurance_item_line).setBackgroundColor(getResources().getColor(R.color.theme));
					((TextView)view.findViewById(R.id.insurance_item_desc)).setTextColor(getResources().getColor(R.color.text_dark));
				} else 
				{
					((CheckBox)view.findViewById(R.id.insurance_item_select)).setChecked(false);
					((CheckBox)view.findViewById(R.id.insurance_item_select)).setTextColor(getResources().getColor(R.color.text_light));
					((TextView)view.findViewById(R.id.insurance_item_price)).setTextColor(getResources().getColor(R.color.text_light));
					view.findViewById(R.id.insurance_item_line).setBackgroundColor(getResources().getColor(R.color.bg_light));
					((TextView)view.findViewById(R.id.insurance_item_desc)).setTextColor(getResources().getColor(R.color.text_light));
				}
			}

			selectedIndex = index;
		}
	}

	@Override
    protected final void returnToMain() {
    	super.returnToMain();
    	ActivityNavigator.goTo(this, FillOrderActivity.class);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance);
		selectedInsurance = AppSession.getInstance().selectedInsurance; 
		findViewById(R.id.back).setOnClickListener(new InsuranceBackListener(this));
		findViewById(R.id.confirm).setOnClickListener(new InsuranceConfirmListener(this));

		((EditText)findViewById(R.id.insurance_post_name)).setText(AppSession.getInstance().postName);
		((EditText)findViewById(R.id.insurance_post_phone)).setText(AppSession.getInstance().postPhone);
		((EditText)findViewById(R.id.insurance_post_code)).setText(AppSession.getInstance().postCode);
		((EditText)findViewById(R.id.insurance_post_address)).setText(AppSession.getInstance().postAddress);
        // The frame's visibility is first set from the box's initial state, because the listener
        // is attached only afterwards.
        CheckBox chbox = ((CheckBox)findViewById(R.id.insurance_invoice));
        if (chbox.isChecked()) {
            findViewById(R.id.insurance_post_frame).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.insurance_post_frame).setVisibility(View.GONE);
        }
		chbox.setOnCheckedChangeListener(new InsuranceInvoiceListener(this));
		// The box is set after InsuranceInvoiceListener is attached, so any change from its
		// initial state reaches the listener. An empty saved address unchecks it, and any other
		// address checks it.
		if(AppSession.getInstance().postAddress.equals("")) {
		    chbox.setChecked(false);
		} else {
		    chbox.setChecked(true);
		}

		insuranceViews = new ArrayList();
		LinearLayout insuranceLayout = (LinearLayout) findViewById(R.id.insurance_list);
		List insurances = AppSession.getInstance().insuranceList;
		for(int i = 0; i < insurances.size(); i++) {
			View view = getLayoutInflater().inflate(R.layout.insurance_item, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, DensityUtil.dipToPx(this, 20.0F), 0, 0);
			view.setLayoutParams(params);
			Insurance insurance = (Insurance) insurances.get(i);
			String desc;
			((CheckBox)view.findViewById(R.id.insurance_item_select)).setText(insurance.name);
			// The price gets a yuan suffix only when it is non-null, non-empty and not 0;
			// otherwise the price text is blank.
			if(insurance.price !=null && !insurance.price.equals("") && !insurance.price.equals("0"))
				((TextView)view.findViewById(R.id.insurance_item_price)).setText(insurance.price+"元");
			else
				((TextView)view.findViewById(R.id.insurance_item_price)).setText("");

			desc = insurance.description;
			// A | in the description becomes a line break; a null description is set as it is.
			if(desc != null)
				desc = desc.replace("|","\n");
			((TextView)view.findViewById(R.id.insurance_item_desc)).setText(desc);					

			// The last row whose id equals the selected insurance's id becomes the starting
			// selection.
			if(selectedInsurance.id.equals(insurance.id))
			{
				selectedIndex = i;
			}
			view.setOnClickListener(new InsuranceItemClickListener(this,i));
			insuranceViews.add(view);
			insuranceLayout.addView(view);
		}
		// Runs after all rows exist, so the loop in highlightInsurance styles every view.
		highlightInsurance(selectedIndex);		
	}

}
