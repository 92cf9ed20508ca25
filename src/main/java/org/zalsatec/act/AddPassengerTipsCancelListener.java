/*
 * Dialog click handler that dismisses the dialog, then calls the activity's returnToMain without
 * storing the tips flag.
 */
package org.zalsatec.act;

import android.app.AlertDialog;
import android.view.View;

class AddPassengerTipsCancelListener extends AddPassengerTipsConfirmListener {
	AddPassengerTipsCancelListener(AddPassengerActivity activity, AlertDialog dialog) {
		super(activity, dialog);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		activity.returnToMain();
	}
}
