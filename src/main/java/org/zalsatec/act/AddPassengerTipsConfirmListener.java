/*
 * Base click handler for the add-passenger tips dialog: it only dismisses the dialog, and its
 * subclasses add storing a flag or leaving.
 */
package org.zalsatec.act;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class AddPassengerTipsConfirmListener implements OnClickListener {
	/**
	 * Package-visible so subclasses can reach the activity.
	 */
	final AddPassengerActivity activity;

	private final AlertDialog dialog;

	AddPassengerTipsConfirmListener(AddPassengerActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
