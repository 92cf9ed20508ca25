/*
 * Click handler that calls goBack on the given activity, which by default leads to returnToMain.
 */
package org.zalsatec.act;

import android.view.View;
import android.view.View.OnClickListener;

class CommonQuestionsBackListener implements OnClickListener {
	private final BaseActivity activity;

	CommonQuestionsBackListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
