/*
 * Shows the selected insurance's description in an alert and turns each "|" into a line break, so
 * "a|b" shows as two lines.
 */
package org.zalsatec.act;

import android.view.View;

import org.zalsatec.core.AppSession;
import org.zalsatec.lib.ActivityNavigator;

class FillOrderInsuranceDescListener extends NavigateListener {
	FillOrderInsuranceDescListener(FillOrderActivity activity) {
		super(activity, null);
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.showAlert(activity, AppSession.getInstance().selectedInsurance.description.replace("|", "\n"));
	}
}
