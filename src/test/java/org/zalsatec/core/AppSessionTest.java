/*
 * Checks AppSession's date handling, its three train comparators and its station record list. The
 * date test sets one order date and expects each date getter to derive from it. The sorter test
 * builds TrainInfo objects from JSON and joins their numbers after each sort. The record test
 * writes records, runs init again and reads them back.
 */
package org.zalsatec.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zalsatec.data.TrainInfo;

@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {
	AppSession s = AppSession.getInstance();

	@Test
	public void oneDateBehindAllNames() {
		// The time part is dropped: 2026-12-31 08:00 gives 2026-12-31, and the text forms add the
		// weekday, a Thursday, or month and day.
		s.setOrderDate("2026-12-31 08:00");
		assertEquals("2026-12-31 2026-12-31 2026-12-31 周四 12月31日 周四", s.getOrderDate() + " " + s.getDateString()
				+ " " + s.getDateText() + " " + s.getDisplayDate());
		s.setOrderDate(s.nextDate(s.getOrderDate()));
		assertEquals("2027-01-01 周五", s.getDateText());
		// Calendar months start at zero, so this is 1 March 2028; 2028 is a leap year, so the day
		// before is 29 February. The expected result comes from selectedDate, not from the
		// 2027-01-01 order date set above.
		s.selectedDate.set(2028, 2, 1);
		assertEquals("2028-02-29", s.prevDate(s.getOrderDate()));
		// In a common year, one day back from 2027-03-01 is 2027-02-28, and one day forward from
		// there is 2027-03-01.
		assertEquals("2027-02-28 2027-03-01", s.prevDate("2027-03-01") + " " + s.nextDate("2027-02-28"));
	}

	/**
	 * Builds only the fields these sorters need: train number, start time, minutes used and one
	 * seat with its surplus.
	 */
	static TrainInfo train(String no, String start, int minutes, int seats) throws Exception {
		return TrainInfo.fromJson(new JSONObject().put("trainNumber", no).put("startTime", start)
				.put("useMinutes", minutes).put("seats", new JSONArray().put(new JSONObject().put("surplus", seats))));
	}

	/**
	 * Sorts the caller's list in place, so each later sort starts from the order the previous one
	 * left.
	 */
	static String sorted(List<TrainInfo> trains, java.util.Comparator<TrainInfo> sorter) {
		Collections.sort(trains, sorter);
		String numbers = "";
		for (TrainInfo t : trains) {
			numbers += t.getTrainNumber() + " ";
		}
		return numbers.trim();
	}

	@Test
	public void sortersOrderByUseTimeStartTimeAndSeatsLeft() throws Exception {
		List<TrainInfo> trains = new ArrayList<TrainInfo>(Arrays.asList(train("G1", "09:05", 300, 5),
				train("D2", "07:30", 600, 80), train("K3", "21:00", 240, 0)));
		// By minutes used (240, 300, 600) K3 leads; by start time 07:30, 09:05, 21:00; by seats
		// left, descending 80, 5, 0; Z4 with 900 then goes first.
		assertEquals("K3 G1 D2", sorted(trains, AppSession.useTimeSorter));
		assertEquals("D2 G1 K3", sorted(trains, AppSession.startTimeSorter));
		assertEquals("D2 G1 K3", sorted(trains, AppSession.surplusSorter));
		trains.add(train("Z4", "06:00", 500, 900));
		assertEquals("Z4 D2 G1 K3", sorted(trains, AppSession.surplusSorter));
	}

	@Test
	public void stationRecordsAreNewestFirstWithoutDuplicatesAndKept() {
		s.getStationRecords().add("北京");
		s.getStationRecords().add("上海");
		s.getStationRecords().add("北京");
		// Running init again must keep the list de-duplicated and newest first, with the repeated
		// 北京 moved to the front.
		AppSession.init(RuntimeEnvironment.getApplication());
		assertEquals(Arrays.asList("北京", "上海"), AppSession.getInstance().getStationRecords().getList());
	}
}
