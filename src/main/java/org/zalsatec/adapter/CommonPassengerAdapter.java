/*
 * Lists the saved passengers as checkboxes and tracks the ticked ones in checked. loadPassengers
 * seeds that list from the session's order passengers, and each click then adds or removes one.
 */
package org.zalsatec.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import org.zalsatec.core.AppSession;
import org.zalsatec.data.Passenger;

public class CommonPassengerAdapter extends ArrayAdapter implements OnClickListener {
	public final List checked = new ArrayList();

	public CommonPassengerAdapter(Activity activity) {
		super(activity, 0);
	}

	public void loadPassengers() {
		List passengers = AppSession.getInstance().commonPassengers;
		List order = AppSession.getInstance().orderPassengers;
		clear();
		addAll(passengers);
		checked.clear();
		if (order != null) {
			checked.addAll(order);
			// Keeps only the order passengers still among the common ones. Matching uses
			// Passenger.equals, which compares name and ID card, not row id.
			checked.retainAll(passengers);
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled rows are reused as checkboxes. The tag carries the passenger so onClick knows
		// which one changed.
		CheckBox box = view == null ? new CheckBox(getContext()) : (CheckBox) view;
		Passenger p = (Passenger) getItem(position);
		box.setText(p.name + "  " + p.idCard);
		box.setChecked(checked.contains(p));
		box.setTag(p);
		box.setOnClickListener(this);
		return box;
	}

	@Override
	public void onClick(View v) {
		// The box has already toggled when this runs, so its new state decides between add and
		// remove.
		if (((CheckBox) v).isChecked()) {
			checked.add(v.getTag());
		} else {
			checked.remove(v.getTag());
		}
	}
}
