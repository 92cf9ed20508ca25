package org.zalsatec.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.zalsatec.act.MainActivity;
import org.zalsatec.act.R;
import org.zalsatec.core.RequestType;
import org.zalsatec.d.RefreshableFragment;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.data.RequestCallback;

public class NoticeFragment extends Fragment implements RefreshableFragment, RequestCallback {
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        list = (LinearLayout) view.findViewById(R.id.fragment_list);
        ((MainActivity) getActivity()).setNoticeFragment(this);
        if (MainActivity.currentTab == 2)
            refresh();
        return view;
    }

    @Override
    public void refresh() {
        new OrderRequestTask(getActivity(), RequestType.NOTICE_LIST, this, false).execute();
    }

    @Override
    public void onResult(int id, Object obj, Object data) {
        if (data == null || getActivity() == null)
            return;
        list.removeAllViews();
        for (Object o : (List) data) {
            String[] notice = (String[]) o;
            TextView text = new TextView(getActivity());
            text.setText(notice[0] + "\n" + notice[1] + "\n");
            list.addView(text);
        }
    }
}
