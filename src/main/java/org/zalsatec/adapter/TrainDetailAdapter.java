/*
 * Shows a train's stops, one row each with name, arrival, departure and stay time. Every item must
 * be a StationItem, or the cast fails.
 */
package org.zalsatec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.zalsatec.act.R;
import org.zalsatec.data.StationItem;

public class TrainDetailAdapter extends StationAdapter
{
    public TrainDetailAdapter(Context context)
    {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        view = inflate(view, R.layout.train_detail_item, parent);
        StationItem stop = (StationItem) data.get(position);
        text(view, R.id.train_detail_item_name, stop.name);
        text(view, R.id.train_detail_item_arrive, stop.arriveTime);
        text(view, R.id.train_detail_item_start, stop.startTime);
        text(view, R.id.train_detail_item_stay, stop.stayTime);
        return view;
    }
}
