package org.zalsatec.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.zalsatec.act.AboutActivity;
import org.zalsatec.act.AgreementsActivity;
import org.zalsatec.act.CommonQuestionsActivity;
import org.zalsatec.act.FeedbackActivity;
import org.zalsatec.act.R;
import org.zalsatec.lib.ActivityNavigator;

public class MoreFragment extends Fragment implements View.OnClickListener {
    private static final int[] ids = { R.id.more_about, R.id.more_agreements, R.id.more_questions, R.id.more_feedback };
    private static final Class[] screens = { AboutActivity.class, AgreementsActivity.class,
            CommonQuestionsActivity.class, FeedbackActivity.class };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        for (int id : ids)
            view.findViewById(id).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < ids.length; i++)
            if (ids[i] == v.getId())
                ActivityNavigator.goTo(getActivity(), screens[i]);
    }
}
