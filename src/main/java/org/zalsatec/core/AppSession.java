/*
 * Holds the app-wide state that screens share: chosen date and stations, query results and caches,
 * the selected train, seat and insurance, order and payment data, and lazily created helpers.
 * getInstance returns the one current instance. init replaces it with a fresh one bound to the
 * application context, so init must run before any method that needs the context. References taken
 * before init keep the old state. All date text derives from selectedDate, which is created on
 * first use.
 */
package org.zalsatec.core;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.zalsatec.b.OrderDetail;
import org.zalsatec.b.PayConfig;
import org.zalsatec.data.AppDatabase;
import org.zalsatec.data.Insurance;
import org.zalsatec.data.SeatInfo;
import org.zalsatec.data.TrainInfo;

public class AppSession {
	private static AppSession instance = new AppSession();
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, since Sunday is 1 and Saturday is 7.
	 */
	private static final String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * Puts the shortest travel time first by subtracting minute counts.
	 */
	public static final Comparator<TrainInfo> useTimeSorter = new Comparator<TrainInfo>() {
		public int compare(TrainInfo a, TrainInfo b) {
			return a.getUseMinutes() - b.getUseMinutes();
		}
	};
	public static final Comparator<TrainInfo> startTimeSorter = new Comparator<TrainInfo>() {
		public int compare(TrainInfo a, TrainInfo b) {
			// Compares start-time strings lexically, which matches clock order only for
			// fixed-width values such as 08:05.
			return a.getStartTime().compareTo(b.getStartTime());
		}
	};
	public static final Comparator<TrainInfo> surplusSorter = new Comparator<TrainInfo>() {
		public int compare(TrainInfo a, TrainInfo b) {
			// The operands are reversed, so the train with the most remaining tickets comes first.
			return b.getSurplusCount() - a.getSurplusCount();
		}
	};

	private Context context;
	private AppDatabase database;
	private StationRecords stationRecords;
	private com.e.a.b.g.a_2 weChatApi;

	public Calendar selectedDate;
	public String startStation, endStation;
	public List trains;
	public Map trainCache = new HashMap();
	public Map detailCache = new HashMap();
	public TrainInfo currentTrain;
	public SeatInfo selectedSeat;
	public int sortIndex;
	public boolean queryFlag;
	public String confirmInfo;
	public List insuranceList;
	public Insurance selectedInsurance;
	public boolean buyInsurance;
	public String postName = "", postPhone = "", postCode = "", postAddress = "";
	public List orderPassengers;
	public List commonPassengers;
	public String userMobile;
	public String payType;
	public OrderDetail orderDetail;
	public PayConfig payConfig;
	public boolean pendingWeChatPay, pendingFillPay;
	public String externToken, aliAuthCode, aliAuthKey, aliAuthSign;
	public String locationCity;
	public boolean locationStarted;
	public String aboutArticle, agreementArticle;
	public int articleType;
	public List questions;
	public int feedbackSort = -1, feedbackSubSort = -1;

	public static AppSession getInstance() {
		return instance;
	}

	public static void init(Context context) {
		instance = new AppSession();
		// Keeps the application context, which lives as long as the process rather than any one
		// activity.
		instance.context = context.getApplicationContext();
	}

	public void initSelectedDate() {
		if (selectedDate == null) {
			selectedDate = Calendar.getInstance();
		}
	}

	private String format(String pattern) {
		initSelectedDate();
		// Locale.US keeps the digits ASCII whatever the device locale.
		return new SimpleDateFormat(pattern, Locale.US).format(selectedDate.getTime());
	}

	private String week() {
		initSelectedDate();
		return WEEK[selectedDate.get(Calendar.DAY_OF_WEEK) - 1];
	}

	public String getOrderDate() {
		return getDateString();
	}

	public void setOrderDate(String date) {
		initSelectedDate();
		try {
			// Only the first ten characters are parsed, so a value of the form yyyy-MM-dd HH:mm
			// keeps just its date, and the time of day resets to midnight. A shorter string throws
			// StringIndexOutOfBoundsException, and an unparsable one leaves the date unchanged.
			selectedDate.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public String getDateText() {
		return getDateString() + " " + week();
	}

	public String getDateString() {
		return format("yyyy-MM-dd");
	}

	public String getDisplayDate() {
		return format("M月d日") + " " + week();
	}

	public String prevDate(String date) {
		return stepDate(date, -1);
	}

	public String nextDate(String date) {
		return stepDate(date, 1);
	}

	/**
	 * Parses a yyyy-MM-dd string, moves it by days and reformats it; Calendar carries over month
	 * and year ends. If parsing fails, the step is applied to today.
	 */
	private static String stepDate(String date, int days) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.add(Calendar.DAY_OF_MONTH, days);
		return sdf.format(c.getTime());
	}

	public String getStartStation() {
		return startStation;
	}

	public String getEndStation() {
		return endStation;
	}

	public StationRecords getStationRecords() {
		// Created on the first call and reused afterwards; it needs the context set by init.
		if (stationRecords == null) {
			stationRecords = new StationRecords(context);
		}
		return stationRecords;
	}

	public AppDatabase getDatabase() {
		if (database == null) {
			database = new AppDatabase(context);
		}
		return database;
	}

	public String getUserPhone() {
		// Read from the private "user" preferences; null means no phone has been saved.
		return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("phone", null);
	}

	public void setUserPhone(String phone) {
		// commit writes synchronously, so a getUserPhone call right after sees the new value.
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("phone", phone).commit();
	}

	public com.e.a.b.g.a_2 getWeChatApi() {
		if (weChatApi == null) {
			weChatApi = new com.e.a.b.g.a_2(context);
		}
		return weChatApi;
	}

	public boolean isWeChatAvailable() {
		return getWeChatApi().b();
	}
}
