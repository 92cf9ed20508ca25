/*
 * Checks that passengers and feedback ids written through the session's AppDatabase read back in
 * insertion order. The passenger check compares freshly built objects with those read back, so it
 * relies on Passenger's equals.
 */
package org.zalsatec.data;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.zalsatec.core.AppSession;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
	static Passenger passenger(String name, String idCard) {
		Passenger p = new Passenger();
		p.name = name;
		p.idCard = idCard;
		return p;
	}

	@Test
	public void passengersAndFeedbackIdsRoundTrip() {
		AppDatabase db = AppSession.getInstance().getDatabase();
		db.insertPassenger(passenger("张三", "110101199001011234"));
		db.insertPassenger(passenger("李四", "110101199202025678"));
		List<Passenger> list = db.queryPassengers();
		assertEquals(Arrays.asList(passenger("张三", "110101199001011234"), passenger("李四", "110101199202025678")), list);
		db.insertFeedbackId("4");
		db.insertFeedbackId("9");
		assertEquals(Arrays.asList("4", "9"), db.queryFeedbackIds());
	}
}
