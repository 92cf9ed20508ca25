/*
 * Runs OrderRequestTask after TestSupport.startServer and checks both the parsed data handed to
 * RequestCallback and the values the task stores in AppSession. request starts one task, records
 * the id and data that onResult receives, and polls until the id is set.
 */
package org.zalsatec.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.zalsatec.TestSupport;
import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;

@RunWith(RobolectricTestRunner.class)
public class OrderRequestTaskTest {
	private Object[] request(int type, String... params) {
		final Object[] result = new Object[2];
		new OrderRequestTask(RuntimeEnvironment.getApplication(), type, new RequestCallback() {
			public void onResult(int id, Object obj, Object data) {
				result[0] = id;
				result[1] = data;
			}
		}).execute(params);
		// result[0] stays null until onResult runs, so this blocks until the callback has fired; a
		// failed request also fires it, with null data.
		TestSupport.waitFor(() -> result[0] != null);
		return result;
	}

	@Test
	public void answersAreParsedIntoTheSession() {
		TestSupport.startServer();
		Object[] r = request(RequestType.TRAIN_INQUIRY, "北京", "上海", "2026-12-20", "", "0");
		assertEquals(RequestType.TRAIN_INQUIRY, r[0]);
		List<TrainInfo> trains = (List<TrainInfo>) r[1];
		assertEquals(2, trains.size());
		TrainInfo g = trains.get(0), d = trains.get(1);
		assertEquals("G101 北京 上海 07:00 11:50 4小时50分 G", g.getTrainNumber() + " " + g.getFromStation() + " "
				+ g.getToStation() + " " + g.getStartTime() + " " + g.getArriveTime() + " " + g.getCostTime() + " "
				+ g.getTrainType());
		assertEquals(3, g.getSeats().size());
		assertEquals("二等座 553", g.getSeats().get(2).seatType + " " + g.getSeats().get(2).price);
		// The second train arrives on a later day than it departs: its arrive day is one past its
		// start day.
		assertEquals(1, d.getArriveDay() - d.getStartDay());

		AppSession s = AppSession.getInstance();
		s.currentTrain = g;
		s.selectedSeat = g.getSeats().get(2);
		s.setOrderDate("2026-12-20");
		// No parameters are passed; the task is expected to read train, seat and date from the
		// session set above and to store the info text and insurance list back on it.
		Object info = request(RequestType.CONFIRM_INFO)[1];
		assertTrue(((String) info).startsWith("G101 2026-12-20 北京(07:00)-上海(11:50) 二等座 553元，余票"));
		assertEquals(info, s.confirmInfo);
		assertEquals(3, s.insuranceList.size());
		assertEquals("2", s.selectedInsurance.id);
	}

	@Test
	public void failedRequestsReachTheCallbackAsNull() throws Exception {
		TestSupport.startServer();
		assertNull(request(RequestType.GET_ARTICLE, "none")[1]);
		// Port 0 takes a free loopback port, and closing the socket at once leaves a port with
		// nothing listening, so the next request fails to connect and a toast is shown.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		socket.close();
		OrderRequestTask.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/train/www/";
		assertNull(request(RequestType.GET_ARTICLE, "about")[1]);
		assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
	}
}
