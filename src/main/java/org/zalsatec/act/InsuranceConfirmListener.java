/*
 * Copies the insurance choice and the optional invoice mailing details from the insurance screen
 * into AppSession, then returns through returnToMain.
 */
package org.zalsatec.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.zalsatec.core.AppSession;
import org.zalsatec.data.Insurance;

class InsuranceConfirmListener extends NavigateListener {
	InsuranceConfirmListener(InsuranceActivity activity) {
		super(activity, null);
	}

	/**
	 * Returns the field text only while the invoice box is checked and an empty string otherwise,
	 * so an unchecked box also clears previously stored post details.
	 */
	private String post(int id) {
		return ((CheckBox) activity.findViewById(R.id.insurance_invoice)).isChecked()
				? ((EditText) activity.findViewById(id)).getText().toString() : "";
	}

	@Override
	public void onClick(View v) {
		AppSession session = AppSession.getInstance();
		Insurance insurance = ((InsuranceActivity) activity).selectedInsurance;
		session.selectedInsurance = insurance;
		// A price that is null, empty or exactly "0" means no purchase; any other text, such as
		// "20", counts as buying.
		session.buyInsurance = insurance.price != null && !"".equals(insurance.price) && !"0".equals(insurance.price);
		session.postName = post(R.id.insurance_post_name);
		session.postPhone = post(R.id.insurance_post_phone);
		session.postCode = post(R.id.insurance_post_code);
		session.postAddress = post(R.id.insurance_post_address);
		super.onClick(v);
	}
}
