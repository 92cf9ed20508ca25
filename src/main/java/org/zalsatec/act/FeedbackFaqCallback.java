/*
 * Fills the feedback answers layout with one question and answer row for each FAQ entry in a
 * request result.
 */
package org.zalsatec.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.zalsatec.data.RequestCallback;

class FeedbackFaqCallback implements RequestCallback {
	private final FeedbackActivity activity;

	FeedbackFaqCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int id, Object obj, Object data) {
		if (data == null) {
			return;
		}
		LinearLayout list = (LinearLayout) activity.findViewById(R.id.feedback_answers);
		// Existing rows are cleared first, so repeated loads replace the list instead of adding to
		// it.
		list.removeAllViews();
		for (Object o : (List) data) {
			// Each entry must be a String array whose element 0 is the question and element 1 the
			// answer.
			String[] faq = (String[]) o;
			View row = View.inflate(activity, R.layout.item_question, null);
			((TextView) row.findViewById(R.id.question)).setText(faq[0]);
			((TextView) row.findViewById(R.id.answer)).setText(faq[1]);
			list.addView(row);
		}
	}
}
