/*
 * Shows the session's confirmInfo text with back and confirm buttons; back goes to
 * SurplusTicketActivity and confirm goes to FillOrderActivity.
 */
package org.zalsatec.act;

import android.os.Bundle;
import android.widget.TextView;

import org.zalsatec.core.AppSession;
import org.zalsatec.lib.ActivityNavigator;

public class OrderConfirmActivity extends BaseActivity {
	@Override
	protected final void returnToMain() {
		// Declared final, so every back path, including the system back key through goBack, opens
		// SurplusTicketActivity; the base method does nothing.
		super.returnToMain();
		ActivityNavigator.goTo(this, SurplusTicketActivity.class);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);
		((TextView) findViewById(R.id.order_confirm_info)).setText(AppSession.getInstance().confirmInfo);
		findViewById(R.id.back).setOnClickListener(new NavigateListener(this, null));
		findViewById(R.id.confirm).setOnClickListener(new NavigateListener(this, FillOrderActivity.class));
	}
}
