/*
 * Validates and submits the order; a non-null result sets pendingWeChatPay and navigates to
 * MainActivity.
 */
package org.zalsatec.act;

import android.view.View;

import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.data.RequestCallback;
import org.zalsatec.lib.ActivityNavigator;

class FillOrderCommitListener extends NavigateListener implements RequestCallback {
	FillOrderCommitListener(FillOrderActivity activity) {
		super(activity, MainActivity.class);
	}

	@Override
	public void onClick(View v) {
		AppSession session = AppSession.getInstance();
		String phone = ((FillOrderActivity) activity).contactPhoneInput.getText().toString();
		// Passengers are checked before the phone, so when both are missing only the passenger
		// prompt shows.
		if (session.orderPassengers == null || session.orderPassengers.isEmpty()) {
			ActivityNavigator.showMessage(activity, "请添加乘客");
		} else if (!phone.matches("\\d{11}")) {
			ActivityNavigator.showMessage(activity, "请输入11位联系电话");
		} else {
			// Stored on the session before the order JSON is built.
			session.userMobile = phone;
			new OrderRequestTask(activity, RequestType.COMMIT_ORDER, this).execute(FillOrderActivity.buildOrderJson());
		}
	}

	@Override
	public void onResult(int id, Object obj, Object data) {
		if (data != null) {
			AppSession.getInstance().pendingWeChatPay = true;
			// Passing null works because the base onClick never reads its view.
			super.onClick(null);
		}
	}
}
