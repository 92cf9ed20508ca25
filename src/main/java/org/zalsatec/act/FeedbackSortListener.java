/*
 * Lets the user pick a feedback category and sub-category from two linked wheels in a dialog. The
 * first click builds the dialog, guarded by activity.initialized, and later clicks reuse it.
 * Turning the first wheel updates activity.currentItem and reloads the second wheel; the positive
 * button copies both choices into AppSession and the activity and writes them to the feedback_sort
 * label.
 */
package org.zalsatec.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import org.zalsatec.adapter.ArrayWheelAdapter;
import org.zalsatec.adapter.BaseWheelAdapter;
import org.zalsatec.core.AppSession;
import org.zalsatec.view.WheelView;

class FeedbackSortListener implements OnClickListener, WheelView.OnChangeListener, DialogInterface.OnClickListener {
	/**
	 * The order must match the rows of BaseActivity.feedbackSubSorts, since both are indexed by
	 * the same currentItem.
	 */
	static final String[] feedbackSorts = { "查询", "订单", "支付", "软件" };

	private final FeedbackActivity activity;

	private AlertDialog dialog;

	FeedbackSortListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FeedbackActivity a = activity;
		if (!a.initialized) {
			View view = View.inflate(a, R.layout.dialog_feedback_sort, null);
			a.sortWheel = (WheelView) view.findViewById(R.id.sort_wheel);
			a.subSortWheel = (WheelView) view.findViewById(R.id.sub_sort_wheel);
			BaseWheelAdapter adapter = new ArrayWheelAdapter(a, feedbackSorts);
			adapter.textSize = 18;
			a.sortWheel.setViewAdapter(adapter);
			// Starts the wheel at the category already stored on the activity.
			a.sortWheel.setCurrentItem(a.currentItem);
			a.sortWheel.setOnChangeListener(this);
			FeedbackActivity.updateSubSortWheel(a, a.currentItem);
			dialog = new AlertDialog.Builder(a).setView(view).setPositiveButton("确定", this).create();
			a.initialized = true;
		}
		dialog.show();
	}

	@Override
	public void onChanged(WheelView wheel, int item) {
		activity.currentItem = item;
		FeedbackActivity.updateSubSortWheel(activity, item);
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		FeedbackActivity a = activity;
		AppSession session = AppSession.getInstance();
		session.feedbackSort = a.currentItem;
		// Example: category 2 with sub-sort 1 writes the label text 支付 支付宝.
		session.feedbackSubSort = a.subSortItem = a.subSortWheel.getCurrentItem();
		((TextView) a.findViewById(R.id.feedback_sort)).setText(
				feedbackSorts[a.currentItem] + " " + BaseActivity.feedbackSubSorts[a.currentItem][a.subSortItem]);
	}
}
