/*
 * Writes a price result into the total price label with a ￥ prefix, so 120.5 shows as ￥120.5; null
 * leaves the label unchanged.
 */
package org.zalsatec.act;

import android.widget.TextView;

import org.zalsatec.data.RequestCallback;

class FillOrderPriceCallback implements RequestCallback {
	private final FillOrderActivity activity;

	FillOrderPriceCallback(FillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int id, Object obj, Object data) {
		if (data != null) {
			((TextView) activity.findViewById(R.id.fill_order_total_price)).setText("￥" + data);
		}
	}
}
