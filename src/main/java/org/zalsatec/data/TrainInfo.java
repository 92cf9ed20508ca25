/*
 * Parses one train's timetable entry and its seat classes from a JSON object, then derives a
 * display duration, a total of remaining seats and a one-character type from those fields.
 * fromJson is the only method shown that sets fields, and the getters only read them. Several
 * getters are paired aliases that return the same field.
 */
package org.zalsatec.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainInfo {
	private String trainNumber, fromStation, toStation, firstStation, lastStation, startTime, arriveTime;
	private int startDay, arriveDay, useMinutes;
	/**
	 * Starts empty, so an absent "seats" array leaves an empty list rather than null.
	 */
	private List<SeatInfo> seats = new ArrayList<SeatInfo>();

	/**
	 * Missing keys become empty strings or 0 through org.json's opt calls. Seats are converted in
	 * array order, and the null check skips the loop when "seats" is absent or not an array.
	 */
	public static TrainInfo fromJson(JSONObject o) {
		TrainInfo t = new TrainInfo();
		t.trainNumber = o.optString("trainNumber");
		t.fromStation = o.optString("fromStation");
		t.toStation = o.optString("toStation");
		t.firstStation = o.optString("firstStation");
		t.lastStation = o.optString("lastStation");
		t.startTime = o.optString("startTime");
		t.arriveTime = o.optString("arriveTime");
		t.startDay = o.optInt("startDay");
		t.arriveDay = o.optInt("arriveDay");
		t.useMinutes = o.optInt("useMinutes");
		JSONArray a = o.optJSONArray("seats");
		for (int i = 0; a != null && i < a.length(); i++) {
			t.seats.add(SeatInfo.fromJson(a.optJSONObject(i)));
		}
		return t;
	}

	public String getTrainNumber() {
		return trainNumber;
	}

	public String getTrainCode() {
		return trainNumber;
	}

	public String getFromStation() {
		return fromStation;
	}

	public String getStartStation() {
		return fromStation;
	}

	public String getToStation() {
		return toStation;
	}

	public String getEndStation() {
		return toStation;
	}

	public String getFirstStation() {
		return firstStation;
	}

	public String getLastStation() {
		return lastStation;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public String getEndTime() {
		return arriveTime;
	}

	public int getStartDay() {
		return startDay;
	}

	public int getArriveDay() {
		return arriveDay;
	}

	public int getEndDay() {
		return arriveDay;
	}

	public int getUseMinutes() {
		return useMinutes;
	}

	/**
	 * Hours appear only from 60 minutes up: 135 gives "2小时15分", 45 gives "45分" and 0 gives "0分".
	 */
	public String getCostTime() {
		return (useMinutes >= 60 ? useMinutes / 60 + "小时" : "") + useMinutes % 60 + "分";
	}

	public List<SeatInfo> getSeats() {
		return seats;
	}

	/**
	 * Adds the surplus field of every seat, so an empty seat list yields 0.
	 */
	public int getSurplusCount() {
		int n = 0;
		for (SeatInfo s : seats) {
			n += s.surplus;
		}
		return n;
	}

	/**
	 * Takes the first character of the train number, so "G123" gives "G"; an empty number makes
	 * substring throw StringIndexOutOfBoundsException.
	 */
	public String getTrainType() {
		return trainNumber.substring(0, 1);
	}
}
