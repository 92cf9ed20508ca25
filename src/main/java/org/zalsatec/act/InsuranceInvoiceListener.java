/*
 * Shows the invoice mailing frame while the box is checked and hides it otherwise; GONE also
 * removes the frame's space from the layout.
 */
package org.zalsatec.act;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class InsuranceInvoiceListener implements OnCheckedChangeListener {
	private final InsuranceActivity activity;

	InsuranceInvoiceListener(InsuranceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		activity.findViewById(R.id.insurance_post_frame).setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
