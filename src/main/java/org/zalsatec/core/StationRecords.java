/*
 * Keeps a most-recent-first list of station names in private preferences, stored as one JSON array
 * string under a single key.
 */
package org.zalsatec.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StationRecords {
	private final SharedPreferences prefs;

	StationRecords(Context context) {
		prefs = context.getSharedPreferences("station_records", Context.MODE_PRIVATE);
	}

	public List<String> getList() {
		List<String> list = new ArrayList<String>();
		try {
			// A missing key reads as an empty array; bad JSON returns the entries read before the
			// error.
			JSONArray array = new JSONArray(prefs.getString("list", "[]"));
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void add(String station) {
		List<String> list = getList();
		// Removing first moves a repeated station to the front instead of listing it twice.
		list.remove(station);
		list.add(0, station);
		prefs.edit().putString("list", new JSONArray(list).toString()).commit();
	}
}
