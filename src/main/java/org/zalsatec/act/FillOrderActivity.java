/*
 * Order-filling screen for the train, seat and passengers held in the session. onCreate shows the
 * train times, fills the contact phone and draws one row per order passenger. When there is at
 * least one passenger, it calls requestPrice. That sends the JSON from buildOrderJson in a
 * GET_PRICE request answered by FillOrderPriceCallback. The contact phone is saved to the phone
 * preferences on pause and preferred over the session phone on the next visit.
 */
package org.zalsatec.act;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.Insurance;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.data.Passenger;
import org.zalsatec.data.TrainInfo;
import org.zalsatec.lib.ActivityNavigator;

public class FillOrderActivity extends BaseActivity {

	/**
	 * Stays null when onCreate leaves early for a missing train, which onPause checks before
	 * saving.
	 */
	EditText contactPhoneInput;

	/**
	 * Holds the inflated passenger rows; it is emptied before rows are added, so each onCreate
	 * draws the list once.
	 */
	LinearLayout passengerListLayout;

	@Override
	protected final void returnToMain() {
		super.returnToMain();
		ActivityNavigator.goTo(this, SurplusTicketActivity.class);
	}

	// 填写订单生成json
	static String buildOrderJson() {
		List passengerList = AppSession.getInstance().orderPassengers;
		TrainInfo trainInfo = AppSession.getInstance().currentTrain;
		String date = AppSession.getInstance().getDateString();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Stays empty if the date cannot be parsed, which gives a trainEndTime that starts with a
		// space.
		String dateEnd = "";
		try {
			// arrival date = departure date plus the days the train travels
			Date d = sdf.parse(date);
			// For startDay 1 and endDay 2, one day of 86,400,000 ms is added to the parsed
			// departure date before it is formatted back.
			d.setTime(d.getTime()
					+ (trainInfo.getEndDay() - trainInfo
							.getStartDay()) * 24 * 60 * 60 * 1000);
			dateEnd = sdf.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		JSONObject rootObject = new JSONObject();
		JSONArray passengerArray = new JSONArray();
		JSONObject passengerObject;
		try {
			for (int i = 0; i < passengerList.size(); i++) {
				Passenger p = (Passenger) passengerList
						.get(i);
				passengerObject = new JSONObject();
				passengerObject.put("userName", p.name);
				passengerObject.put("idCard", p.idCard);
				// Insurance is written for each passenger. When one is selected and buyInsurance
				// is set, its id, its price and a count of 1 are sent. Otherwise the type id and
				// count are 0, and the price is the selected one's if any, else 0.
				Insurance insurance = AppSession.getInstance().selectedInsurance;
				if(insurance != null && AppSession.getInstance().buyInsurance) {
					passengerObject.put("insurance_type_id", insurance.id);
					passengerObject.put("insurance", insurance.price);
					passengerObject.put("insuranceNumber", "1");
				} else {
					passengerObject.put("insurance_type_id", "0");
					if(insurance != null) {
						passengerObject.put("insurance", insurance.price);
					} else {
						passengerObject.put("insurance", "0");
					}
					passengerObject.put("insuranceNumber", "0");
				}
				// Every passenger gets the same seat type and ticket price from selectedSeat.
				passengerObject.put("seatType",
						AppSession.getInstance().selectedSeat.seatType);
				passengerObject.put("ticketPrice", AppSession.getInstance().selectedSeat.price);
				passengerArray.put(passengerObject);
			}
			rootObject.put("totalTickets", passengerList.size()); // 票数
			rootObject.put("trainCode", trainInfo.getTrainCode()); // 车次
			// Start and end times gain :00 seconds, so a start time of 08:30 becomes the date
			// followed by 08:30:00.
			rootObject.put("trainStartTime", date + " "
					+ trainInfo.getStartTime() + ":00"); // 发车时间
			rootObject.put("trainEndTime", dateEnd + " "
					+ trainInfo.getEndTime() + ":00"); // 到达时间
			rootObject.put("startStation", trainInfo.getStartStation()); // 起始车站
			rootObject.put("endStation", trainInfo.getEndStation());
			rootObject.put("passengers", passengerArray); // 乘客数组
			rootObject.put("seatType", AppSession.getInstance().selectedSeat.seatType);
			rootObject.put("userMobile", AppSession.getInstance().userMobile);
			rootObject.put("post_name", AppSession.getInstance().postName);
			rootObject.put("post_phone", AppSession.getInstance().postPhone);
			rootObject.put("post_code", AppSession.getInstance().postCode);
			rootObject.put("post_address", AppSession.getInstance().postAddress);
			rootObject.put("paytype", AppSession.getInstance().payType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Whatever was put before a JSONException is still serialised and returned.
		return rootObject.toString();
	}

	/**
	 * Sends the current order as JSON to get its price; FillOrderPriceCallback receives the reply.
	 */
	static void requestPrice(FillOrderActivity activity) {
		new OrderRequestTask(activity, RequestType.GET_PRICE, new FillOrderPriceCallback(activity))
				.execute(buildOrderJson());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_order);
		TrainInfo trainInfo = AppSession.getInstance().currentTrain;
		// Without a current train nothing else can be drawn, so the user gets a message and is
		// sent back to the surplus ticket screen before any view is bound.
		if (trainInfo == null) {
			ActivityNavigator.showMessage(this,
					"当前日期没有此车次!");
			returnToMain();
			return;
		}
		findViewById(R.id.home).setOnClickListener(new FillOrderHomeListener(this));
		findViewById(R.id.back).setOnClickListener(new FillOrderBackListener(this));
		TextView trainNumberText = (TextView) findViewById(R.id.fill_order_train_number);
		TextView startStationText = (TextView) findViewById(R.id.fill_order_start_station);
		TextView endStationText = (TextView) findViewById(R.id.fill_order_end_station);
		TextView startTimeText = (TextView) findViewById(R.id.fill_order_start_time);
		TextView endTimeText = (TextView) findViewById(R.id.fill_order_end_time);
		TextView costTimeText = (TextView) findViewById(R.id.fill_order_cost_time);
		TextView dateText = (TextView) findViewById(R.id.fill_order_date);
		trainNumberText.setText(trainInfo.getTrainCode());
		startStationText.setText(trainInfo.getStartStation());
		endStationText.setText(trainInfo.getEndStation());
		startTimeText.setText(trainInfo.getStartTime());
		String dayText = null;
		// The number of days between departure and arrival picks the arrival label: 0 or less
		// gives the same-day prefix and 1 the next-day prefix. A value of 2 gives day 3, since the
		// departure day counts as day 1.
		int dayCount = trainInfo.getEndDay()
				- trainInfo.getStartDay();
		if (dayCount == 1) {
			dayText = "次日";
		} else if (dayCount > 1) {
			dayText = "第" + (dayCount + 1) + "日";
		} else {
			dayText = "当日";
		}
		endTimeText.setText(dayText + trainInfo.getEndTime());
		costTimeText.setText("历时" + trainInfo.getCostTime());
		dateText.setText(AppSession.getInstance().getDisplayDate());
		SharedPreferences phoneSharedPreferences = getSharedPreferences("phone",
				MODE_PRIVATE);
		String lastPhone = phoneSharedPreferences.getString("last_phone", null);
		contactPhoneInput = (EditText) findViewById(R.id.fill_order_contact_number);
		// A saved non-empty last phone wins. Otherwise the session phone is used if it is known,
		// and the field keeps its layout default when neither exists.
		if (lastPhone == null || "".equals(lastPhone)) {
			if (AppSession.getInstance().getUserPhone() != null) {
				contactPhoneInput.setText(AppSession.getInstance().getUserPhone());
			}
		} else {
			contactPhoneInput.setText(lastPhone);
		}
		findViewById(R.id.fill_order_add_passenger).setOnClickListener(
				new FillOrderAddPassengerListener(this));
		passengerListLayout = (LinearLayout) findViewById(R.id.fill_order_passenger_list);
		passengerListLayout.removeAllViews();
		List passengerList = AppSession.getInstance().orderPassengers;
		// With no passengers, the list block and its dotted line are hidden and no price is
		// requested.
		if (passengerList == null || passengerList.size() <= 0) {
			findViewById(R.id.fill_order_passenger_layout).setVisibility(
					View.GONE);
			findViewById(R.id.fill_order_passenger_dotted_line)
					.setVisibility(View.GONE);
		} else {
			findViewById(R.id.fill_order_passenger_layout).setVisibility(
					View.VISIBLE);
			findViewById(R.id.fill_order_passenger_dotted_line)
					.setVisibility(View.VISIBLE);
			for (int i = 0; i < passengerList.size(); i++) {
				final Passenger passenger = (Passenger) passengerList
						.get(i);
				LinearLayout passengerItemLayout = (LinearLayout) getLayoutInflater()
						.inflate(R.layout.fill_order_passenger_item, null);
				TextView name = (TextView) passengerItemLayout
						.findViewById(R.id.fill_order_passenger_item_name);
				TextView idCard = (TextView) passengerItemLayout
						.findViewById(R.id.fill_order_passenger_item_id_card);
				TextView seatType = (TextView) passengerItemLayout
						.findViewById(R.id.fill_order_passenger_item_seat_type);
				TextView price = (TextView) passengerItemLayout
						.findViewById(R.id.fill_order_passenger_item_seat_price);
				name.setText(passenger.name);
				idCard.setText(passenger.idCard);
				// Every row shows the one seat chosen for the order, with its single price.
				seatType.setText(AppSession.getInstance().selectedSeat.seatName);
				price.setText("￥" + AppSession.getInstance().selectedSeat.price);
				// Each delete button hands its own row's passenger to
				// FillOrderDeletePassengerListener.
				passengerItemLayout
						.findViewById(R.id.fill_order_passenger_item_delete)
						.setOnClickListener(new FillOrderDeletePassengerListener(this, passenger));
				passengerListLayout.addView(passengerItemLayout);
			}
			// Runs once after all rows are added, so the price request covers the full passenger
			// list.
			requestPrice(this);
		}

		TextView insuranceTextView = (TextView) findViewById(R.id.fill_order_insurance_text);
		Insurance insurance = AppSession.getInstance().selectedInsurance;
		// With no selected insurance, the text and the description link keep their layout
		// defaults.
		if (insurance != null) {
			if (AppSession.getInstance().buyInsurance) {
				insuranceTextView.setText(insurance.name);
				findViewById(R.id.fill_order_insurance_desc).setVisibility(
						View.VISIBLE);
			} else {
				// An insurance chosen but not bought clears the text and hides the description
				// link while keeping its space.
				insuranceTextView.setText("");
				findViewById(R.id.fill_order_insurance_desc).setVisibility(
						View.INVISIBLE);
			}
		}
		findViewById(R.id.fill_order_insurance_layout).setOnClickListener(
				new FillOrderInsuranceListener(this));
		findViewById(R.id.fill_order_commit).setOnClickListener(
				new FillOrderCommitListener(this));
		findViewById(R.id.fill_order_insurance_desc).setOnClickListener(
				new FillOrderInsuranceDescListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onCreate may have returned before this field was set, in which case there is nothing to
		// save.
		if (contactPhoneInput == null) {
			return;
		}
		// 保存联系电话
		SharedPreferences phoneSharedPreferences = getSharedPreferences("phone",
				MODE_PRIVATE);
		Editor editor = phoneSharedPreferences.edit();
		// commit writes synchronously, so the phone is stored before the screen goes away.
		editor.putString("last_phone", contactPhoneInput.getText().toString())
				.commit();
	}
}
