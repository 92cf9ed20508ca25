/*
 * Robolectric tests for the ordering flow and the order JSON. confirmationToOrder walks confirm,
 * fill, passenger list, add passenger, insurance, then commit. Each step follows the intent the
 * previous screen started, using started and next. buildOrderJson is checked directly for the
 * insurance fields and the start and end times. Session fields are cleared or preset first because
 * AppSession is shared.
 */
package org.zalsatec.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.zalsatec.TestSupport;
import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.Insurance;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.data.Passenger;
import org.zalsatec.data.SeatInfo;
import org.zalsatec.data.TrainInfo;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
	private final AppSession s = AppSession.getInstance();

	/**
	 * Takes the next started intent off the activity's shadow and fails unless it targets type.
	 */
	private static Intent started(Activity from, Class type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Builds the target activity from the intent that was started, so its extras carry over.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, started(from, type)).setup().get();
	}

	/**
	 * org.json accepts unquoted keys and values, which keeps the JSON literals short.
	 */
	private static TrainInfo train(String json) throws Exception {
		return TrainInfo.fromJson(new JSONObject(json));
	}

	private static String text(Activity a, int id) {
		return a.<TextView>findViewById(id).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		a.<EditText>findViewById(id).setText(text);
	}

	/**
	 * The row view comes from the adapter and is then clicked, which toggles that passenger.
	 */
	private static void check(Activity passengers, int row) {
		ListView list = passengers.findViewById(R.id.commonly_passenger_list);
		list.getAdapter().getView(row, null, list).performClick();
	}

	/**
	 * Each addition goes list, then form, then list, and returns the newly built list activity.
	 */
	private CommonlyPassengerActivity addPassenger(CommonlyPassengerActivity from, String name, String id) {
		from.findViewById(R.id.commonly_passenger_add).performClick();
		AddPassengerActivity a = next(from, AddPassengerActivity.class);
		type(a, R.id.add_passenger_name, name);
		type(a, R.id.add_passenger_id_card, id);
		a.findViewById(R.id.add_passenger_submit).performClick();
		return next(a, CommonlyPassengerActivity.class);
	}

	@Test
	public void confirmationToOrder() throws Exception {
		TestSupport.startServer();
		// Stale passengers, insurance, confirmation text and pay flag from other tests are
		// cleared.
		s.commonPassengers = s.orderPassengers = null;
		s.selectedInsurance = null;
		s.confirmInfo = null;
		s.pendingWeChatPay = false;
		s.currentTrain = train("{trainNumber:G101,fromStation:北京,toStation:上海,startTime:'07:00',seats:[{seatType:二等座}]}");
		s.selectedSeat = s.currentTrain.getSeats().get(0);
		// The confirmation text is fetched directly with a null context, and the test waits until
		// it is stored.
		new OrderRequestTask(null, RequestType.CONFIRM_INFO, (id, o, data) -> { }).execute();
		TestSupport.waitFor(() -> s.confirmInfo != null);
		OrderConfirmActivity confirm = Robolectric.setupActivity(OrderConfirmActivity.class);
		assertEquals(s.confirmInfo, text(confirm, R.id.order_confirm_info));
		confirm.findViewById(R.id.confirm).performClick();
		FillOrderActivity fill = next(confirm, FillOrderActivity.class);
		fill.findViewById(R.id.fill_order_add_passenger).performClick();
		CommonlyPassengerActivity passengers = addPassenger(next(fill, CommonlyPassengerActivity.class), "张三", "1101");
		passengers = addPassenger(passengers, "李四", "1102");
		// Both added passengers are saved to the local database.
		assertEquals(2, s.getDatabase().queryPassengers().size());
		// Rows 0 and 1 are checked, so both passengers go on the order.
		check(passengers, 0);
		check(passengers, 1);
		passengers.findViewById(R.id.confirm).performClick();
		fill = next(passengers, FillOrderActivity.class);
		fill.findViewById(R.id.fill_order_insurance_layout).performClick();
		InsuranceActivity insurance = next(fill, InsuranceActivity.class);
		// The third insurance row (index 2) is chosen; its name shows on the fill screen.
		insurance.<LinearLayout>findViewById(R.id.insurance_list).getChildAt(2).performClick();
		insurance.findViewById(R.id.insurance_invoice).performClick();
		type(insurance, R.id.insurance_post_address, "上海路1号");
		insurance.findViewById(R.id.confirm).performClick();
		fill = next(insurance, FillOrderActivity.class);
		assertEquals("上海路1号", s.postAddress);
		assertEquals("尊享出行保险", text(fill, R.id.fill_order_insurance_text));
		FillOrderActivity f = fill;
		// The total is computed asynchronously and reaches ￥1166 with two passengers and the
		// chosen insurance.
		TestSupport.waitFor(() -> text(f, R.id.fill_order_total_price).equals("￥1166"));
		type(fill, R.id.fill_order_contact_number, "13800000000");
		fill.findViewById(R.id.fill_order_commit).performClick();
		// Commit sends the order; the test waits for pendingWeChatPay, and the fill screen starts
		// MainActivity.
		TestSupport.waitFor(() -> s.pendingWeChatPay);
		assertEquals("1166", s.orderDetail.totalPrice);
		started(fill, MainActivity.class);
	}

	@Test
	public void buildOrderJson() throws Exception {
		// With arriveDay 2, arrival falls two calendar days after the start date and crosses the
		// year, from 2026-12-31 to 2027-01-02.
		s.currentTrain = train("{startTime:'20:10',arriveTime:'02:30',arriveDay:2}");
		s.selectedSeat = new SeatInfo();
		s.setOrderDate("2026-12-31");
		s.orderPassengers = Arrays.asList(new Passenger());
		Insurance insurance = new Insurance();
		insurance.id = "3";
		insurance.price = "30";
		s.selectedInsurance = insurance;
		s.buyInsurance = true;
		// Read as "id price count": buying gives 3 30 1; not buying keeps the price but zeros the
		// id and count; no insurance gives 0 0 0.
		assertEquals("3 30 1", insurance(FillOrderActivity.buildOrderJson()));
		s.buyInsurance = false;
		assertEquals("0 30 0", insurance(FillOrderActivity.buildOrderJson()));
		s.selectedInsurance = null;
		JSONObject order = new JSONObject(FillOrderActivity.buildOrderJson());
		assertEquals("0 0 0", insurance(order.toString()));
		assertEquals("2026-12-31 20:10:00", order.getString("trainStartTime"));
		assertEquals("2027-01-02 02:30:00", order.getString("trainEndTime"));
	}

	/**
	 * Reads the first passenger's three insurance fields as "id price count".
	 */
	private static String insurance(String json) throws Exception {
		JSONObject p = new JSONObject(json).getJSONArray("passengers").getJSONObject(0);
		return p.get("insurance_type_id") + " " + p.get("insurance") + " " + p.get("insuranceNumber");
	}

	@Test
	public void emptyPassengerFieldRefused() {
		AddPassengerActivity add = Robolectric.setupActivity(AddPassengerActivity.class);
		type(add, R.id.add_passenger_name, "王五");
		add.findViewById(R.id.add_passenger_submit).performClick();
		// A missing ID number gives a toast and starts no activity.
		assertEquals("请填写姓名和身份证号", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(add).getNextStartedActivity());
	}
}
