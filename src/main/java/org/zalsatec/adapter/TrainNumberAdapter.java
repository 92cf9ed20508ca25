/*
 * Lists the query results, each with number, end stations, times, duration and remaining tickets.
 * The kind filter takes effect only through notifyDataSetChanged, so setting trainType alone
 * changes nothing on screen.
 */
package org.zalsatec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.zalsatec.act.R;
import org.zalsatec.core.AppSession;
import org.zalsatec.data.TrainInfo;

/**
 * Rows are AppSession.trains of the kind in trainType (all when null), taken again on every
 * notifyDataSetChanged.
 */
public class TrainNumberAdapter extends StationAdapter
{
    public String trainType;

    public TrainNumberAdapter(Context context)
    {
        super(context);
    }

    public void reload()
    {
        // A fresh list is built each time, so data never aliases the session's train list and
        // filtering never removes session entries.
        List rows = new ArrayList();
        List trains = AppSession.getInstance().trains;
        if (trains != null)
        {
            for (Object train : trains)
            {
                if (trainType == null || trainType.equals(((TrainInfo) train).getTrainType()))
                {
                    rows.add(train);
                }
            }
        }
        data = rows;
    }

    @Override
    public void notifyDataSetChanged()
    {
        // The filter must run before the base notification, so the views redraw from the new rows.
        reload();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        view = inflate(view, R.layout.train_number_item, parent);
        TrainInfo train = (TrainInfo) data.get(position);
        text(view, R.id.train_number_item_code, train.getTrainNumber());
        text(view, R.id.train_number_item_stations, train.getFromStation() + " - " + train.getToStation());
        text(view, R.id.train_number_item_times, train.getStartTime() + " - " + train.getArriveTime());
        text(view, R.id.train_number_item_cost, train.getCostTime());
        text(view, R.id.train_number_item_seats, "余票" + train.getSurplusCount());
        return view;
    }
}
