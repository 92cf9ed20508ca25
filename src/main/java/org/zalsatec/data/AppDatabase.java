/*
 * SQLite store for saved passengers and seen feedback ids, in a version 1 database whose tables
 * are created on first open. Passengers come back in id order. Each passenger insert writes the
 * new row id back into the object passed in.
 */
package org.zalsatec.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class AppDatabase extends SQLiteOpenHelper {

	public AppDatabase(Context context) {
		super(context, "ticket.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps ids growing and does not reuse them after deletion.
		db.execSQL("CREATE TABLE passenger (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, id_card TEXT)");
		db.execSQL("CREATE TABLE feedback (id TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<Passenger> queryPassengers() {
		List<Passenger> list = new ArrayList<Passenger>();
		Cursor c = getReadableDatabase().rawQuery("SELECT id, name, id_card FROM passenger ORDER BY id", null);
		while (c.moveToNext()) {
			Passenger p = new Passenger();
			p.id = c.getLong(0);
			p.name = c.getString(1);
			p.idCard = c.getString(2);
			list.add(p);
		}
		c.close();
		return list;
	}

	public void insertPassenger(Passenger p) {
		ContentValues v = new ContentValues();
		v.put("name", p.name);
		v.put("id_card", p.idCard);
		// insert returns -1 on failure, and that value then becomes the passenger's id.
		p.id = getWritableDatabase().insert("passenger", null, v);
	}

	public List<String> queryFeedbackIds() {
		List<String> list = new ArrayList<String>();
		// There is no ORDER BY, so the order is whatever SQLite returns.
		Cursor c = getReadableDatabase().rawQuery("SELECT id FROM feedback", null);
		while (c.moveToNext()) {
			list.add(c.getString(0));
		}
		c.close();
		return list;
	}

	public void insertFeedbackId(String id) {
		ContentValues v = new ContentValues();
		v.put("id", id);
		getWritableDatabase().insert("feedback", null, v);
	}
}
