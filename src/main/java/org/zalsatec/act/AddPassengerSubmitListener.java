/*
 * Saves a new passenger from the add-passenger form to the database and to the in-memory common
 * passenger list, then leaves through NavigateListener.
 */
package org.zalsatec.act;

import android.view.View;
import android.widget.EditText;

import org.zalsatec.core.AppSession;
import org.zalsatec.data.Passenger;
import org.zalsatec.lib.ActivityNavigator;

class AddPassengerSubmitListener extends NavigateListener {
	AddPassengerSubmitListener(AddPassengerActivity activity) {
		super(activity, null);
	}

	@Override
	public void onClick(View v) {
		Passenger p = new Passenger();
		p.name = ((EditText) activity.findViewById(R.id.add_passenger_name)).getText().toString();
		p.idCard = ((EditText) activity.findViewById(R.id.add_passenger_id_card)).getText().toString();
		// Both fields must be non-empty; otherwise a prompt asks for name and ID number, and
		// nothing is stored or navigated.
		if (p.name.length() == 0 || p.idCard.length() == 0) {
			ActivityNavigator.showMessage(activity, "请填写姓名和身份证号");
			return;
		}
		AppSession.getInstance().getDatabase().insertPassenger(p);
		AppSession.getInstance().commonPassengers.add(p);
		// With a null target the base onClick calls returnToMain, so it only runs after both saves
		// succeed.
		super.onClick(v);
	}
}
