/*
 * List adapter over the session's question pairs: each row shows element 0 as the question and
 * element 1 as the answer, and the answer is hidden unless mode is 0.
 */
package org.zalsatec.act;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.zalsatec.core.AppSession;

class QuestionAdapter extends ArrayAdapter<String[]> {
	/** 0: each question with its answer; any other mode lists the questions alone. */
	private final int mode;

	QuestionAdapter(Context context, int mode) {
		// Wraps AppSession.questions as it stands when the adapter is built.
		super(context, 0, AppSession.getInstance().questions);
		this.mode = mode;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled rows are reused, and only a missing view is inflated.
		if (view == null) {
			view = View.inflate(getContext(), R.layout.item_question, null);
		}
		((TextView) view.findViewById(R.id.question)).setText(getItem(position)[0]);
		TextView answer = (TextView) view.findViewById(R.id.answer);
		answer.setText(getItem(position)[1]);
		// Visibility is set on every bind, so a reused row never keeps a stale state.
		answer.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
		return view;
	}
}
