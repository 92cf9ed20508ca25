/*
 * Implements a journey search form whose start station, end station, date and query flag live in
 * the shared AppSession. onResume copies the session into the views, so values chosen in other
 * screens appear on return. onClick first writes the checkbox back to the session, then opens the
 * station picker, the date picker or the train list. A search records both stations and clears
 * cached train results before leaving.
 */
package org.zalsatec.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.zalsatec.act.DateActivity;
import org.zalsatec.act.MainActivity;
import org.zalsatec.act.R;
import org.zalsatec.act.StationSearchActivity;
import org.zalsatec.act.SurplusTicketActivity;
import org.zalsatec.act.TrainNumberActivity;
import org.zalsatec.core.AppSession;
import org.zalsatec.lib.ActivityNavigator;

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView; onResume and onClick find their children through it, so they depend on
     * onCreateView having run first.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // All four fields share this listener, and onClick tells them apart by id; any id other
        // than the first three is treated as the search button.
        for (int id : new int[] { R.id.home_start_station, R.id.home_end_station, R.id.home_date, R.id.home_search })
            view.findViewById(id).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppSession session = AppSession.getInstance();
        ((TextView) view.findViewById(R.id.home_start_station)).setText(session.startStation);
        ((TextView) view.findViewById(R.id.home_end_station)).setText(session.endStation);
        ((TextView) view.findViewById(R.id.home_date)).setText(session.getDateText());
        ((CheckBox) view.findViewById(R.id.home_query_flag)).setChecked(session.queryFlag);
    }

    @Override
    public void onClick(View v) {
        AppSession session = AppSession.getInstance();
        int id = v.getId();
        // Saved on every tap, so the flag is kept even when the user leaves for a picker.
        session.queryFlag = ((CheckBox) view.findViewById(R.id.home_query_flag)).isChecked();
        if (id == R.id.home_start_station || id == R.id.home_end_station) {
            // The "start_or_end" extra is 0 for the start field and 1 for the end field.
            ActivityNavigator.navigateWithExtra(getActivity(), StationSearchActivity.class, "start_or_end",
                    id == R.id.home_start_station ? 0 : 1);
        } else if (id == R.id.home_date) {
            // Records under key "from" in the "calendar" preferences which screen opened the
            // calendar; commit writes synchronously before DateActivity starts.
            getActivity().getSharedPreferences("calendar", Context.MODE_PRIVATE).edit()
                    .putString("from", MainActivity.class.toString()).commit();
            ActivityNavigator.goTo(getActivity(), DateActivity.class);
        } else if (session.startStation == null || session.endStation == null) {
            ActivityNavigator.showMessage(getActivity(), "请选择出发站和到达站");
        } else {
            session.getStationRecords().add(session.startStation);
            session.getStationRecords().add(session.endStation);
            // Discards train results kept from an earlier search before the list screen opens for
            // the new station pair.
            session.trains = null;
            session.trainCache.clear();
            SurplusTicketActivity.firstLoad = true;
            ActivityNavigator.goTo(getActivity(), TrainNumberActivity.class);
        }
    }
}
