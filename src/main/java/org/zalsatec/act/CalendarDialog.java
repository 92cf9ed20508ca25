/*
 * Shows a calendar in a dialog; touching a day stores it through DateActivity.setSelectedDate,
 * closes the dialog and then notifies the callback with id 0, the dialog and null data.
 */
package org.zalsatec.act;

import android.app.Activity;
import android.app.Dialog;

import org.zalsatec.data.RequestCallback;
import org.zalsatec.view.CalendarView;

final class CalendarDialog
{
	static void show(Activity activity, boolean cancelable, final RequestCallback callback)
	{
		final Dialog dialog = new Dialog(activity);
		CalendarView calendarView = new CalendarView(activity);
		calendarView.setOnCellTouchListener(new CalendarView.OnCellTouchListener()
		{
			@Override
			public void onCellTouch(int year, int month, int day)
			{
				DateActivity.setSelectedDate(year, month, day);
				dialog.dismiss();
				callback.onResult(0, dialog, null);
			}
		});
		dialog.setContentView(calendarView);
		// When cancelable is false, back and outside touches do not close it, so picking a day is
		// the way out.
		dialog.setCancelable(cancelable);
		dialog.show();
	}
}
