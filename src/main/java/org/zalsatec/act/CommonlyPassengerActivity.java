/*
 * Shows the saved passengers to pick from for an order, with confirm, add and back handled by
 * listeners; back returns to order filling. The session's passenger list is loaded from the local
 * database once and reused on later visits.
 */
package org.zalsatec.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import org.zalsatec.adapter.CommonPassengerAdapter;
import org.zalsatec.core.AppSession;
import org.zalsatec.lib.ActivityNavigator;

public class CommonlyPassengerActivity extends BaseActivity {
	@Override
    protected final void returnToMain() {
    	super.returnToMain();
        ActivityNavigator.goTo(this, FillOrderActivity.class);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_commonly_passenger);

		findViewById(R.id.back).setOnClickListener(new CommonlyPassengerBackListener(this));
		findViewById(R.id.confirm).setOnClickListener(new CommonlyPassengerConfirmListener(this));
		findViewById(R.id.commonly_passenger_add).setOnClickListener(new CommonlyPassengerAddListener(this));
		// Queries only when the session has no list yet, so a list already held in memory is not
		// replaced by the database copy.
		if (AppSession.getInstance().commonPassengers == null) {
			AppSession.getInstance().commonPassengers = AppSession.getInstance().getDatabase().queryPassengers();
		}
		ListView passengerList = (ListView) findViewById(R.id.commonly_passenger_list);
		CommonPassengerAdapter passengerAdapter = new CommonPassengerAdapter(this);
		passengerAdapter.loadPassengers();
		passengerList.setAdapter(passengerAdapter);

		// The divider under the list shows only for a non-empty list; a null query result or zero
		// passengers hides it.
		if (AppSession.getInstance().commonPassengers != null
				&& AppSession.getInstance().commonPassengers.size() != 0) {
			findViewById(R.id.commonly_passenger_list_line).setVisibility(
					View.VISIBLE);
		} else {
			findViewById(R.id.commonly_passenger_list_line)
					.setVisibility(View.GONE);
		}

	}

}
