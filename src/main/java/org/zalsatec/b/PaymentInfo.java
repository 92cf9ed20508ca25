/*
 * Order number and total fee read from JSON; missing keys become empty strings.
 */
package org.zalsatec.b;

import org.json.JSONObject;

public class PaymentInfo {
	public String orderNo, totalFee;

	public static PaymentInfo fromJson(JSONObject o) {
		PaymentInfo p = new PaymentInfo();
		p.orderNo = o.optString("orderNo");
		p.totalFee = o.optString("totalFee");
		return p;
	}
}
