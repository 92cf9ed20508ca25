package org.zalsatec.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.zalsatec.core.AppSession;

class QuestionAdapter extends BaseAdapter {
	private final Context context;

	/** 0: every row shows its answer; any other mode shows the questions only. */
	private final byte mode;

	QuestionAdapter(Context context, byte mode) {
		this.context = context;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		List questions = AppSession.getInstance().questions;
		return questions == null ? 0 : questions.size();
	}

	@Override
	public Object getItem(int position) {
		return AppSession.getInstance().questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_question, parent, false);
		}
		String[] item = (String[]) getItem(position);
		((TextView) view.findViewById(R.id.question)).setText(item[0]);
		TextView answer = (TextView) view.findViewById(R.id.answer);
		answer.setText(item[1]);
		answer.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
		return view;
	}
}
