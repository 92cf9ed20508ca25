/*
 * Calendar screen: a cell touch goes to DateCellTouchListener, and setSelectedDate writes the
 * picked day into the session date. Going back returns to whichever screen is named under from in
 * the calendar preferences. Before returning to the surplus ticket screen it clears that screen's
 * firstLoad flag.
 */
package org.zalsatec.act;

import android.content.Context;
import android.os.Bundle;

import org.zalsatec.core.AppSession;
import org.zalsatec.lib.ActivityNavigator;
import org.zalsatec.view.CalendarView;

public class DateActivity extends BaseActivity {
	static void setSelectedDate(int year, int month, int day) {
		AppSession session = AppSession.getInstance();
		session.initSelectedDate();
		session.selectedDate.set(year, month, day);
	}

	@Override
	protected final void returnToMain() {
		super.returnToMain();
		String from = getSharedPreferences("calendar", Context.MODE_PRIVATE)
				.getString("from", "");
		// Compares with Class.toString(), which has the form class org.zalsatec.act.MainActivity;
		// with the empty default or any other value no branch matches and no navigation happens.
		if (from.equals(MainActivity.class.toString())) {
			ActivityNavigator.goTo(this, MainActivity.class);
		} else if (from.equals(TrainNumberActivity.class.toString())) {
			ActivityNavigator.goTo(this, TrainNumberActivity.class);
		} else if (from.equals(SurplusTicketActivity.class.toString())) {
			SurplusTicketActivity.firstLoad = false;
			ActivityNavigator.goTo(this, SurplusTicketActivity.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date);
		findViewById(R.id.back).setOnClickListener(new DateBackListener(this));
		CalendarView calendarView = (CalendarView) findViewById(R.id.date_calendar);
		calendarView.setOnCellTouchListener(new DateCellTouchListener(this));
	}
}
