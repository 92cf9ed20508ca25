package org.zalsatec.act;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import org.zalsatec.core.AppSession;
import org.zalsatec.lib.ActivityNavigator;

public class OrderConfirmActivity extends BaseActivity {
	@Override
	protected final void returnToMain() {
		super.returnToMain();
		ActivityNavigator.goTo(this, SurplusTicketActivity.class);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);
		((TextView) findViewById(R.id.order_confirm_info)).setText(AppSession.getInstance().confirmInfo);
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				returnToMain();
			}
		});
		findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActivityNavigator.navigate(OrderConfirmActivity.this, FillOrderActivity.class);
			}
		});
	}
}
