package org.zalsatec.act;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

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
		EditText text = (EditText) activity.findViewById(R.id.feedback_text);
		if (text.getText().toString().trim().isEmpty()) {
			ActivityNavigator.showMessage(activity, "请填写反馈内容");
			return;
		}
		EditText phone = (EditText) activity.findViewById(R.id.feedback_phone);
		AppSession session = AppSession.getInstance();
		new OrderRequestTask(activity, RequestType.SUBMIT_FEEDBACK, this).execute(phone.getText().toString(),
				text.getText().toString(), String.valueOf(session.feedbackSort), String.valueOf(session.feedbackSubSort));
	}

	@Override
	public void onResult(int id, Object obj, Object data) {
		if (data == null) {
			return;
		}
		AppSession.getInstance().getDatabase().insertFeedbackId((String) data);
		((EditText) activity.findViewById(R.id.feedback_text)).setText("");
		ActivityNavigator.showMessage(activity, "反馈已提交");
		activity.loadFaqs();
	}
}
