package org.zalsatec.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.zalsatec.act.MainActivity;
import org.zalsatec.act.R;
import org.zalsatec.core.AppSession;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        for (int id : new int[] { R.id.home_start_station, R.id.home_end_station, R.id.home_date, R.id.home_search })
            view.findViewById(id).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppSession session = AppSession.getInstance();
        session.initSelectedDate();
        ((TextView) view.findViewById(R.id.home_start_station)).setText(session.getStartStation());
        ((TextView) view.findViewById(R.id.home_end_station)).setText(session.getEndStation());
        ((TextView) view.findViewById(R.id.home_date)).setText(session.getDateText());
        ((CheckBox) view.findViewById(R.id.home_query_flag)).setChecked(session.queryFlag);
    }

    @Override
    public void onClick(View v) {
        AppSession session = AppSession.getInstance();
        int id = v.getId();
        session.queryFlag = ((CheckBox) view.findViewById(R.id.home_query_flag)).isChecked();
    }
}
