/*
 * Sends feedback text with the contact phone and the chosen category pair; on success it records
 * the returned id locally, clears the text and reloads the FAQs.
 */
package org.zalsatec.act;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.data.RequestCallback;
import org.zalsatec.lib.ActivityNavigator;

class FeedbackSubmitListener implements OnClickListener, RequestCallback {
	private final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = ((TextView) activity.findViewById(R.id.feedback_text)).getText().toString();
		// Whitespace-only text counts as empty, but the untrimmed text is what gets sent.
		if (text.trim().isEmpty()) {
			ActivityNavigator.showMessage(activity, "请填写反馈内容");
			return;
		}
		AppSession session = AppSession.getInstance();
		// Arguments go in the order phone, text, category, sub-category; both categories are
		// decimal strings read from the session, not from the wheels.
		new OrderRequestTask(activity, RequestType.SUBMIT_FEEDBACK, this).execute(
				((TextView) activity.findViewById(R.id.feedback_phone)).getText().toString(), text,
				String.valueOf(session.feedbackSort), String.valueOf(session.feedbackSubSort));
	}

	@Override
	public void onResult(int id, Object obj, Object data) {
		// On null nothing is stored and the typed text stays in the field.
		if (data != null) {
			AppSession.getInstance().getDatabase().insertFeedbackId((String) data);
			((TextView) activity.findViewById(R.id.feedback_text)).setText("");
			activity.loadFaqs();
		}
	}
}
