/*
 * Base list adapter over a plain list. Subclasses share data, row recycling through inflate, and
 * text, which fills a TextView by id. This class itself shows one name per row.
 */
package org.zalsatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zalsatec.act.R;
import org.zalsatec.data.StationItem;

public class StationAdapter extends BaseAdapter
{
    final Context context;
    List data = new ArrayList();

    public StationAdapter(Context context)
    {
        this.context = context;
    }

    public void setData(List data)
    {
        // A null list becomes an empty one, so getCount needs no check. Nothing is redrawn until
        // the caller calls notifyDataSetChanged.
        this.data = data == null ? new ArrayList() : data;
    }

    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public Object getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    View inflate(View view, int layout, ViewGroup parent)
    {
        // Reuses a recycled row when one is given; otherwise it inflates the layout without
        // attaching it to parent.
        return view != null ? view : LayoutInflater.from(context).inflate(layout, parent, false);
    }

    static void text(View view, int id, String text)
    {
        ((TextView) view.findViewById(id)).setText(text);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        view = inflate(view, R.layout.station_search_item, parent);
        Object item = data.get(position);
        // Rows may be StationItem objects or plain strings; any other type fails the String cast.
        text(view, R.id.station_search_station_name,
                item instanceof StationItem ? ((StationItem) item).name : (String) item);
        return view;
    }
}
