/*
 * Copies the passengers checked in the common passenger list into the session's orderPassengers,
 * then returns through returnToMain.
 */
package org.zalsatec.act;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.zalsatec.adapter.CommonPassengerAdapter;
import org.zalsatec.core.AppSession;

class CommonlyPassengerConfirmListener extends NavigateListener {
	CommonlyPassengerConfirmListener(CommonlyPassengerActivity activity) {
		super(activity, null);
	}

	@Override
	public void onClick(View v) {
		ListView list = (ListView) activity.findViewById(R.id.commonly_passenger_list);
		// A new ArrayList is built, so later changes to the adapter's checked collection do not
		// change the order's passenger list.
		AppSession.getInstance().orderPassengers = new ArrayList(((CommonPassengerAdapter) list.getAdapter()).checked);
		super.onClick(v);
	}
}
