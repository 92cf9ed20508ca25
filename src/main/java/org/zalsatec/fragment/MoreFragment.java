/*
 * Builds a list of four text entries, each of which opens its own screen. names and screens are
 * parallel arrays matched by index, so they must keep the same length and order.
 */
package org.zalsatec.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.zalsatec.act.AboutActivity;
import org.zalsatec.act.AgreementsActivity;
import org.zalsatec.act.CommonQuestionsActivity;
import org.zalsatec.act.FeedbackActivity;
import org.zalsatec.act.R;
import org.zalsatec.lib.ActivityNavigator;

public class MoreFragment extends Fragment {
    private static final String[] names = { "关于我们", "服务协议", "常见问题", "意见反馈" };
    private static final Class[] screens = { AboutActivity.class, AgreementsActivity.class,
            CommonQuestionsActivity.class, FeedbackActivity.class };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local so that the anonymous listener captures this iteration's
            // class.
            final Class screen = screens[i];
            TextView entry = new TextView(getActivity());
            entry.setText(names[i]);
            // The padding is in raw pixels, 30 above and 30 below each entry.
            entry.setPadding(0, 30, 0, 30);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goTo also finishes the hosting activity after starting the target.
                    ActivityNavigator.goTo(getActivity(), screen);
                }
            });
            ((ViewGroup) view.findViewById(R.id.fragment_list)).addView(entry);
        }
        return view;
    }
}
