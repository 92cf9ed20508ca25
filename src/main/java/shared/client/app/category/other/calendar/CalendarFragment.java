/*
 * Shows a calendar view and, when a day cell is touched, writes that year, month and day into the
 * shared AppSession's selected date and then finishes the hosting activity.
 */
package shared.client.app.category.other.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.zalsatec.core.AppSession;
import org.zalsatec.view.CalendarView;

import shared.client.app.base.BaseFragment;

public class CalendarFragment extends BaseFragment {
    public static CalendarFragment newInstance(Bundle args) {
        return withArguments(new CalendarFragment(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code rather than inflated, so getView() in init is this
        // CalendarView and the cast there holds.
        return new CalendarView(getContext());
    }

    @Override
    public void init() {
        ((CalendarView) getView()).setOnCellTouchListener((year, month, day) -> {
            AppSession session = AppSession.getInstance();
            // The session's date is initialised before set is called on it.
            session.initSelectedDate();
            session.selectedDate.set(year, month, day);
            getActivity().finish();
        });
    }
}
