/*
 * Drives the station search, date picker, train list and ticket screens under Robolectric,
 * checking what each user action writes into the AppSession singleton and which activity it starts
 * next. Each test builds its screens with start and selects things with click on list rows or with
 * cell on a text view found by its label. Results that load asynchronously are awaited with
 * TestSupport.waitFor rather than asserted at once. Because AppSession fields outlive a single
 * test, reset clears the train data and restores the first-load flag before every test.
 */
package org.zalsatec.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zalsatec.TestSupport;
import org.zalsatec.core.AppSession;
import org.zalsatec.data.TrainInfo;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
	/**
	 * Tests set stations and dates on this before starting a screen and read the user's selections
	 * back from it afterwards.
	 */
	private final AppSession s = AppSession.getInstance();

	/**
	 * After setup runs create, start, resume and visible, the main looper is advanced by 100 ms so
	 * that work posted with a short delay has run before the test reads any views.
	 */
	private static <T extends Activity> T start(Class<T> c, Intent i) {
		T a = Robolectric.buildActivity(c, i).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return a;
	}

	/**
	 * Each call consumes one started intent from the shadow; if nothing was started,
	 * getNextStartedActivity gives null and the call fails with a NullPointerException instead of
	 * an assertion message.
	 */
	private static void next(Activity a, Class c) {
		assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	private static ListView list(Activity a, int id) {
		return a.findViewById(id);
	}

	/**
	 * Builds a fresh row view for position p and passes p as both position and id, so it suits
	 * adapters whose ids equal positions; the item click listener runs before this returns.
	 */
	private static void click(ListView l, int p) {
		l.performItemClick(l.getAdapter().getView(p, null, l), p, p);
	}

	/**
	 * Depth-first search in child order that returns the first TextView whose text equals text
	 * exactly, so of two cells labelled 20 the earlier one wins; it returns null when nothing
	 * matches, and a click on that result throws.
	 */
	private static View cell(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View c = cell(((ViewGroup) v).getChildAt(i), text);
			if (c != null)
				return c;
		}
		return null;
	}

	/**
	 * The cast means this only works on lists whose adapter items are TrainInfo objects.
	 */
	private static String code(ListView l, int p) {
		return ((TrainInfo) l.getAdapter().getItem(p)).getTrainNumber();
	}

	/**
	 * Clearing trains and the cache here means waits such as trainCache.size() == 4 count only the
	 * loads made by the current test.
	 */
	@Before
	public void reset() {
		TestSupport.startServer();
		s.trains = null;
		s.trainCache.clear();
		s.sortIndex = 0;
		SurplusTicketActivity.firstLoad = true;
	}

	@Test
	public void stationsFromHotCityRecordAndTyping() {
		s.getStationRecords().add("杭州");
		s.getStationRecords().add("上海");
		StationSearchActivity a = start(StationSearchActivity.class, null);
		click(list(a, R.id.station_search_hot_city_list), 1);
		assertEquals(BaseActivity.hotCityNames[1], s.startStation);
		next(a, MainActivity.class);
		a = start(StationSearchActivity.class, new Intent().putExtra("start_or_end", 1));
		a.recordRadio.setChecked(true);
		// The records were added 杭州 then 上海, so with newest first row 1 is the older entry, 杭州.
		click(list(a, R.id.station_search_record_list), 1);
		assertEquals("杭州", s.endStation);
		next(a, MainActivity.class);
		a = start(StationSearchActivity.class, null);
		a.searchInput.setText("广");
		click(list(a, R.id.station_search_search_list), 0);
		assertEquals("广州", s.startStation);
		next(a, MainActivity.class);
	}

	@Test
	public void typedPatternAndSwipedRecord() {
		for (String r : new String[] { "a.b", "上海虹桥", "杭州东" })
			s.getStationRecords().add(r);
		StationSearchActivity a = start(StationSearchActivity.class, null);
		a.recordRadio.setChecked(true);
		ListView found = list(a, R.id.station_search_search_list);
		a.searchInput.setText("上桥");
		assertEquals(1, found.getCount());
		a.searchInput.setText("桥上");
		assertEquals(0, found.getCount());
		// With records listed newest first (杭州东, 上海虹桥, a.b), getting a.b at row 0 shows the dot is
		// taken literally; as a wildcard it would have matched 杭州东 first.
		a.searchInput.setText(".");
		assertEquals("a.b", found.getItemAtPosition(0));
		a.searchInput.setText("");
		ListView records = list(a, R.id.station_search_record_list);
		// Idling lets the record list lay out, so getWidth gives a real width before the swipe is
		// built from it.
		shadowOf(Looper.getMainLooper()).idle();
		// A down at x = 1 and an up at width - 1, both at y = 5 and 9 ms apart, form a
		// left-to-right swipe on the top row. The test expects 杭州东 to leave the visible list while
		// the session still holds all three records.
		records.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 5, 0));
		records.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, records.getWidth() - 1, 5, 0));
		assertEquals(2, records.getAdapter().getCount());
		assertEquals("上海虹桥", records.getAdapter().getItem(0));
		assertEquals(3, s.getStationRecords().getList().size());
	}

	@Test
	public void dayPickedBecomesSessionDate() {
		// The from preference holds MainActivity's class string, and the test expects MainActivity
		// to be the one screen started after a day is picked.
		RuntimeEnvironment.getApplication().getSharedPreferences("calendar", 0).edit()
				.putString("from", MainActivity.class.toString()).commit();
		DateActivity a = start(DateActivity.class, null);
		cell(a.findViewById(R.id.date_calendar), ">").performClick();
		cell(a.findViewById(R.id.date_calendar), "20").performClick();
		// The expected date is today plus one month with the day set to 20, formatted by %tF as
		// yyyy-MM-dd; for example, from 2026-12-31 the add gives 2027-01-31 and then 2027-01-20.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 1);
		c.set(Calendar.DAY_OF_MONTH, 20);
		assertEquals(String.format("%tF", c), s.getOrderDate());
		next(a, MainActivity.class);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void trainListSortsFiltersAndChangesDate() {
		s.startStation = "上海";
		s.endStation = "北京";
		s.setOrderDate("2027-01-10");
		TrainNumberActivity a = start(TrainNumberActivity.class, null);
		ListView l = list(a, R.id.train_number_list);
		// Two trains are expected for 上海 to 北京; the list fills asynchronously, so the test polls
		// for them.
		TestSupport.waitFor(() -> l.getCount() == 2);
		assertEquals("G7", code(l, 0));
		a.sortGroup.check(R.id.train_number_sort_surplus);
		assertEquals("Z13", code(l, 0));
		a.filterButton.performClick();
		ListView kinds = (ListView) a.filterPopup.getContentView();
		assertEquals(3, kinds.getCount());
		click(kinds, 1);
		assertFalse(a.filterPopup.isShowing());
		assertEquals(1, l.getCount());
		click(l, 0);
		assertEquals("G7", s.currentTrain.getTrainNumber());
		next(a, SurplusTicketActivity.class);
		a.nextButton.performClick();
		assertEquals(s.getDateText(), a.dateText.getText().toString());
		// 2027-01-10 plus one day is 2027-01-11, a Monday, which is the cache key. A count of 1
		// shows the earlier kind filter still applies on the new date.
		TestSupport.waitFor(() -> s.trainCache.containsKey("2027-01-11 周一") && l.getCount() == 1);
		a.dateText.performClick();
		cell(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "20").performClick();
		assertEquals(s.getDateText(), a.dateText.getText().toString());
		TestSupport.waitFor(() -> s.trainCache.containsKey(s.getDateText()) && l.getCount() == 1);
		a.prevButton.performClick();
		// The cache now holds the 10th, the 11th and the picked 20th; prev loads the day before
		// the picked date as the fourth entry.
		TestSupport.waitFor(() -> s.trainCache.size() == 4);
		a.nextButton.performClick();
		a.findViewById(R.id.back).performClick();
		assertFalse(((List) s.trainCache.get(s.getDateText())).isEmpty());
	}

	@Test
	public void seatsStopsAndDateThroughScreens() {
		s.startStation = "北京";
		s.endStation = "上海";
		String day = String.format("%tY-%<tm-19", Calendar.getInstance());
		s.setOrderDate(day);
		ListView l = list(start(TrainNumberActivity.class, null), R.id.train_number_list);
		TestSupport.waitFor(() -> l.getCount() == 2);
		click(l, 0);
		SurplusTicketActivity p = start(SurplusTicketActivity.class, null);
		LinearLayout seats = p.findViewById(R.id.surplus_ticket_seat_list);
		TestSupport.waitFor(() -> seats.getChildCount() == 3);
		p.findViewById(R.id.surplus_ticket_date).performClick();
		cell(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "20").performClick();
		TestSupport.waitFor(() -> s.trainCache.size() == 2);
		p.findViewById(R.id.surplus_ticket_prev).performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(3, seats.getChildCount());
		p.findViewById(R.id.surplus_ticket_detail).performClick();
		next(p, TrainDetailActivity.class);
		ListView stops = list(start(TrainDetailActivity.class, null), R.id.train_detail_list);
		TestSupport.waitFor(() -> stops.getAdapter() != null && stops.getCount() == 5);
		// Back is clicked on the ticket screen and is expected to start TrainNumberActivity; a
		// fresh one must still show the 19th and both trains.
		p.findViewById(R.id.back).performClick();
		next(p, TrainNumberActivity.class);
		TrainNumberActivity t = start(TrainNumberActivity.class, null);
		assertTrue(t.dateText.getText().toString().startsWith(day));
		assertEquals(2, list(t, R.id.train_number_list).getCount());
	}
}
