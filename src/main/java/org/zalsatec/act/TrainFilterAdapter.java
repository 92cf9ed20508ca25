/*
 * Builds the train-type filter list: 全部 comes first, then each distinct train type from the
 * session's trains in sorted order, so types G, D, G give 全部, D, G.
 */
package org.zalsatec.act;

import android.widget.ArrayAdapter;

import java.util.List;
import java.util.TreeSet;

import org.zalsatec.core.AppSession;
import org.zalsatec.data.TrainInfo;

class TrainFilterAdapter extends ArrayAdapter<String>
{
	TrainFilterAdapter(TrainNumberActivity activity)
	{
		super(activity, android.R.layout.simple_list_item_1);
		add("全部");
		TreeSet<String> kinds = new TreeSet<String>();
		List trains = AppSession.getInstance().trains;
		// With no trains loaded, only 全部 is offered.
		if (trains != null)
		{
			for (Object train : trains)
			{
				kinds.add(((TrainInfo) train).getTrainType());
			}
		}
		addAll(kinds);
	}
}
