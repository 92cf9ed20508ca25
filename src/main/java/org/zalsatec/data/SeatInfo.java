/*
 * Seat class read from JSON; missing keys give empty strings, surplus 0 and orderable false.
 * fromJson is visible only inside its package.
 */
package org.zalsatec.data;

import org.json.JSONObject;

public class SeatInfo {
	public String seatType, seatName, price;
	public int surplus;
	public boolean orderable;

	static SeatInfo fromJson(JSONObject o) {
		SeatInfo s = new SeatInfo();
		s.seatType = o.optString("seatType");
		s.seatName = o.optString("seatName");
		s.price = o.optString("price");
		s.surplus = o.optInt("surplus");
		s.orderable = o.optBoolean("orderable");
		return s;
	}
}
