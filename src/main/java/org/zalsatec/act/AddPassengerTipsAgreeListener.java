/*
 * Dialog click handler that records the user's agreement in the initialization preferences, then
 * dismisses the dialog.
 */
package org.zalsatec.act;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class AddPassengerTipsAgreeListener extends AddPassengerTipsConfirmListener {
	AddPassengerTipsAgreeListener(AddPassengerActivity activity, AlertDialog dialog) {
		super(activity, dialog);
	}

	@Override
	public void onClick(View v) {
		// commit() writes synchronously, so the addPassengerTips flag is stored before the dialog
		// closes.
		activity.getSharedPreferences("initialization", Context.MODE_PRIVATE).edit()
				.putBoolean("addPassengerTips", true).commit();
		super.onClick(v);
	}
}
