/*
 * Stores a fetched question list on both the activity and the session, then asks the activity to
 * display it.
 */
package org.zalsatec.act;

import java.util.List;

import org.zalsatec.core.AppSession;
import org.zalsatec.data.RequestCallback;

class CommonQuestionsCallback implements RequestCallback {
	private final CommonQuestionsActivity activity;

	CommonQuestionsCallback(CommonQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int id, Object obj, Object data) {
		// On null the activity keeps whatever list it already had.
		if (data == null) {
			return;
		}
		activity.questions = AppSession.getInstance().questions = (List) data;
		activity.showQuestions();
	}
}
