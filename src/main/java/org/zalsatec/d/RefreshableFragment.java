/*
 * Base for list fragments filled by request results. When its view is created, it registers with
 * MainActivity as the order fragment when tab is 1 and as the notice fragment otherwise. It
 * refreshes at once if its tab is current. onResult replaces all rows by calling show for each
 * item of the result list.
 */
package org.zalsatec.d;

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
import org.zalsatec.data.RequestCallback;

public abstract class RefreshableFragment extends Fragment implements RequestCallback {
    private final int tab;
    protected LinearLayout list;

    protected RefreshableFragment(int tab) {
        this.tab = tab;
    }

    public abstract void refresh();

    protected abstract void show(Object item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        list = (LinearLayout) view.findViewById(R.id.fragment_list);
        if (tab == 1)
            ((MainActivity) getActivity()).setOrderFragment(this);
        else
            ((MainActivity) getActivity()).setNoticeFragment(this);
        if (MainActivity.currentTab == tab)
            refresh();
        return view;
    }

    protected final void addText(String s) {
        TextView text = new TextView(getActivity());
        text.setText(s);
        list.addView(text);
    }

    @Override
    public void onResult(int id, Object obj, Object data) {
        // Skips a failed request, or a result that arrives after the fragment detached; the old
        // rows stay.
        if (data == null || getActivity() == null)
            return;
        list.removeAllViews();
        for (Object item : (List) data)
            show(item);
    }
}
