/*
 * Removes one passenger from the order: it drops them from the session list, deletes the clicked
 * view's parent row from the layout, and then requests a new price.
 */
package org.zalsatec.act;

import android.view.View;

import org.zalsatec.core.AppSession;
import org.zalsatec.data.Passenger;

class FillOrderDeletePassengerListener extends NavigateListener {
	private final Passenger passenger;

	FillOrderDeletePassengerListener(FillOrderActivity activity, Passenger passenger) {
		super(activity, null);
		this.passenger = passenger;
	}

	@Override
	public void onClick(View v) {
		AppSession.getInstance().orderPassengers.remove(passenger);
		((FillOrderActivity) activity).passengerListLayout.removeView((View) v.getParent());
		FillOrderActivity.requestPrice((FillOrderActivity) activity);
	}
}
