/*
 * Calendar touch handler that records the touched day through DateActivity.setSelectedDate and
 * then leaves the date screen through returnToMain.
 */
package org.zalsatec.act;

import org.zalsatec.view.CalendarView;

class DateCellTouchListener implements CalendarView.OnCellTouchListener {
	private final DateActivity activity;

	DateCellTouchListener(DateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCellTouch(int year, int month, int day) {
		DateActivity.setSelectedDate(year, month, day);
		activity.returnToMain();
	}
}
