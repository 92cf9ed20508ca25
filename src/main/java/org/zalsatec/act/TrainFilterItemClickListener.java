/*
 * Applies a train-kind choice from the filter popup: position 0 clears the filter, any other row
 * filters by that row's string, then the list rebuilds and the popup closes.
 */
package org.zalsatec.act;

import android.view.View;
import android.widget.AdapterView;

class TrainFilterItemClickListener implements AdapterView.OnItemClickListener
{
	private final TrainNumberActivity activity;

	TrainFilterItemClickListener(TrainNumberActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.trainAdapter.trainType = position == 0 ? null
				: (String) parent.getItemAtPosition(position);
		activity.trainAdapter.notifyDataSetChanged();
		activity.filterPopup.dismiss();
	}
}
