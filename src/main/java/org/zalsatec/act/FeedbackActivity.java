/*
 * Feedback screen that fills the phone field from the session, clears the chosen sort and
 * sub-sort, and asks the server for the user's FAQ replies. Choosing a sort goes to
 * FeedbackSortListener. updateSubSortWheel refills the second wheel for a given sort index.
 */
package org.zalsatec.act;

import android.os.Bundle;
import android.widget.EditText;

import java.util.List;

import org.zalsatec.adapter.ArrayWheelAdapter;
import org.zalsatec.adapter.BaseWheelAdapter;
import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.lib.ActivityNavigator;
import org.zalsatec.view.WheelView;

public class FeedbackActivity extends BaseActivity {

	WheelView sortWheel;

	WheelView subSortWheel;

	int currentItem = 1;

	int subSortItem = 1;

	boolean initialized = false;

	/**
	 * Joins the feedback ids saved in the local database with commas, so ids 3 and 7 become 3,7.
	 * It sends them with the user's phone in a GET_USER_FAQS request.
	 */
	final void loadFaqs() {
		OrderRequestTask task = new OrderRequestTask(
				this,
				RequestType.GET_USER_FAQS,
				new FeedbackFaqCallback(this));
		String faqList = "";
		List faqs = AppSession.getInstance().getDatabase().queryFeedbackIds();
		if (faqs != null) {
			for (int i = 0; i < faqs.size(); i++) {
				if (i > 0) {
					faqList += ",";
				}
				faqList += faqs.get(i);
			}
		}
		String phone = AppSession.getInstance().getUserPhone();
		if (phone == null) {
			phone = "";
		}
		// With neither a phone nor any saved id there is nothing to look up, so no request is
		// made.
		if (!phone.equals("") || !faqList.equals("")) {
			task.execute(phone, faqList);
		}
	}

	// Fills the second wheel with the entries belonging to the chosen sort
	static void updateSubSortWheel(FeedbackActivity activity, int sortIndex) {
		BaseWheelAdapter adapter = new ArrayWheelAdapter(activity, feedbackSubSorts[sortIndex]);
		adapter.textSize = 18;
		activity.subSortWheel.setViewAdapter(adapter);
		// The selection on the new list starts at index 1, and the wheel is moved to that entry.
		activity.subSortItem = 1;
		activity.subSortWheel.setCurrentItem(activity.subSortItem);
	}

	@Override
	protected final void returnToMain() {
		super.returnToMain();
		ActivityNavigator.goTo(this, MainActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_feedback);

		findViewById(R.id.back).setOnClickListener(new FeedbackBackListener(this));
		if (AppSession.getInstance().getUserPhone() != null) {
			EditText phone = (EditText) findViewById(R.id.feedback_phone);
			phone.setText(AppSession.getInstance().getUserPhone());
		}
		findViewById(R.id.submit).setOnClickListener(new FeedbackSubmitListener(this));
		findViewById(R.id.feedback_sort).setOnClickListener(new FeedbackSortListener(this));
		// Both are set to -1 on entry, so a sort chosen on an earlier visit does not carry over.
		AppSession.getInstance().feedbackSort = -1;
		AppSession.getInstance().feedbackSubSort = -1;
		loadFaqs();
	}

}
