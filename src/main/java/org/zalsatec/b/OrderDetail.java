/*
 * Order record read from JSON. Each string field takes the key of the same name, and a missing key
 * becomes an empty string. fillPayment stays null unless a fillPayment object is present.
 */
package org.zalsatec.b;

import org.json.JSONObject;

public class OrderDetail {
	public String orderNo, traceId, subject, bodyTitle, bodyDetail, totalPrice, unionPayTn, status, trainCode, date,
			fromStation, toStation;
	public PaymentInfo fillPayment;

	public static OrderDetail fromJson(JSONObject o) {
		OrderDetail d = new OrderDetail();
		d.orderNo = o.optString("orderNo");
		d.traceId = o.optString("traceId");
		d.subject = o.optString("subject");
		d.bodyTitle = o.optString("bodyTitle");
		d.bodyDetail = o.optString("bodyDetail");
		d.totalPrice = o.optString("totalPrice");
		d.unionPayTn = o.optString("unionPayTn");
		d.status = o.optString("status");
		d.trainCode = o.optString("trainCode");
		d.date = o.optString("date");
		d.fromStation = o.optString("fromStation");
		d.toStation = o.optString("toStation");
		JSONObject fill = o.optJSONObject("fillPayment");
		if (fill != null) {
			d.fillPayment = PaymentInfo.fromJson(fill);
		}
		return d;
	}
}
