/*
 * Hosts the add-passenger form: submit goes to AddPassengerSubmitListener, and back returns to the
 * commonly used passenger list. On entry it reads a flag from the initialization preferences.
 * Until that flag is true, it shows a notice dialog about how the entered details are stored, and
 * confirm, cancel and agree listeners handle that dialog.
 */
package org.zalsatec.act;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import org.zalsatec.lib.ActivityNavigator;

public class AddPassengerActivity extends BaseActivity {
	@Override
    protected final void returnToMain() {
    	super.returnToMain();
    	ActivityNavigator.goTo(this, CommonlyPassengerActivity.class);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_passenger);
		
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				returnToMain();
			}
		});
		findViewById(R.id.add_passenger_submit).setOnClickListener(new AddPassengerSubmitListener(this));
		// The default false means the notice appears on every entry until something writes true
		// under addPassengerTips.
		if (!getSharedPreferences("initialization",
				Context.MODE_PRIVATE).getBoolean("addPassengerTips", false)) {
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			Window window = dialog.getWindow();
			// The custom layout is set after show(), so it replaces the content the dialog builds
			// when first shown; the dialog cannot be cancelled, so only its buttons close it.
			window.setContentView(R.layout.tips_dialog);
			window.findViewById(R.id.tips_dialog_confirm)
					.setOnClickListener(new AddPassengerTipsConfirmListener(this, dialog));
			window.findViewById(R.id.tips_dialog_cancel)
					.setOnClickListener(new AddPassengerTipsCancelListener(this, dialog));
			window.findViewById(R.id.tips_dialog_agree)
					.setOnClickListener(new AddPassengerTipsAgreeListener(this, dialog));
			window.findViewById(R.id.tips_dialog_confirm)
					.setVisibility(View.GONE);
			window.findViewById(R.id.tips_dialog_button_layout)
					.setVisibility(View.VISIBLE);
			TextView tips = (TextView) window
					.findViewById(R.id.tips_dialog_content);
			tips.setText("您提供的信息将存储在12306服务器，方便下次购买火车票，所有信息仅被用于购买火车票，不做其他用途。");
		}
	}
}
