package org.zalsatec.act;

import android.view.View;

class DateBackListener implements View.OnClickListener {
	private final DateActivity activity;

	DateBackListener(DateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
