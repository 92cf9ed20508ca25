/*
 * Robolectric tests for the about, agreements, common-questions and feedback screens against the
 * local TicketServer. Screens either fetch their data over the network or show what is already
 * cached in the AppSession singleton. The tests clear or preset those session fields to choose the
 * path. Results arrive asynchronously, so assertions follow TestSupport.waitFor on a session field
 * or on view state.
 */
package org.zalsatec.act;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.zalsatec.TestSupport;
import org.zalsatec.core.AppSession;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
	/**
	 * AppSession is a process-wide singleton, so values set here are still present in later tests.
	 */
	private final AppSession session = AppSession.getInstance();

	@Before
	public void setUp() {
		// The server is started before each test so OrderRequestTask points at it.
		TestSupport.startServer();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Text lookups go through the decor view so they search the whole window.
	 */
	private static View content(BaseActivity activity) {
		return activity.getWindow().getDecorView();
	}

	@Test
	public void articlesFetchedOnceThenShownFromSession() {
		// Clearing both cached articles forces each screen to fetch its text from the server.
		session.aboutArticle = session.agreementArticle = null;
		View about = content(Robolectric.setupActivity(AboutActivity.class));
		// Both fetches fill the session fields; the views are read only after both are non-null.
		TestSupport.waitFor(() -> session.aboutArticle != null);
		View agreements = content(Robolectric.setupActivity(AgreementsActivity.class));
		TestSupport.waitFor(() -> session.agreementArticle != null);
		assertEquals("火车票购票助手 1.0：查询车次、余票，在线购票与支付。", text(about, R.id.about_article));
		assertEquals(session.agreementArticle, text(agreements, R.id.agreement_article));
		// The agreement text must begin with the six-character service-agreement title.
		assertEquals("用户服务协议", session.agreementArticle.substring(0, 6));

		// Non-null cached values are shown as they are, with nothing fetched over them.
		session.aboutArticle = "about kept";
		session.agreementArticle = "agreement kept";
		assertEquals("about kept", text(content(Robolectric.setupActivity(AboutActivity.class)), R.id.about_article));
		assertEquals("agreement kept",
				text(content(Robolectric.setupActivity(AgreementsActivity.class)), R.id.agreement_article));
	}

	@Test
	public void questionsListShowsServerQuestions() {
		// Clearing the questions makes the screen load them from the server, which serves three
		// entries. Row 1 is the second entry.
		session.questions = null;
		ListView list = (ListView) Robolectric.setupActivity(CommonQuestionsActivity.class)
				.findViewById(R.id.common_questions_list);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("支付后多久出票？", text(row, R.id.question));
		assertEquals("一般在支付后30分钟内出票，出票结果会以短信通知。", text(row, R.id.answer));
	}

	@Test
	public void feedbackWithSortIsSentKeptAndAnswered() {
		FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
		// Submitting with empty text gives a toast and saves nothing to the local database.
		activity.findViewById(R.id.submit).performClick();
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		assertEquals(0, session.getDatabase().queryFeedbackIds().size());

		// Opening the sort picker shows a dialog whose main wheel starts on item 1.
		activity.findViewById(R.id.feedback_sort).performClick();
		assertEquals(1, activity.sortWheel.getCurrentItem());
		activity.subSortWheel.setCurrentItem(3);
		// One wheel row is 40 dp, converted to pixels by density; at density 1 that is 40 px.
		float row = 40 * activity.getResources().getDisplayMetrics().density;
		activity.sortWheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
		// Dragging up 1.5 rows, from y 200 to 140 at density 1, moves the main wheel from item 1
		// to item 2. The sub wheel then goes from 3 back to 1.
		activity.sortWheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 200 - row * 1.5f, 0));
		assertEquals(2, activity.sortWheel.getCurrentItem());
		assertEquals(1, activity.subSortWheel.getCurrentItem());
		// The positive button stores the chosen sorts asynchronously, so the test waits for
		// feedbackSort to become 2.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> session.feedbackSort == 2);
		assertEquals(1, session.feedbackSubSort);
		// The sort label shows the main and sub sort names separated by a space.
		assertEquals("支付 支付宝", text(content(activity), R.id.feedback_sort));

		((TextView) activity.findViewById(R.id.feedback_text)).setText("支付宝付款失败");
		activity.findViewById(R.id.submit).performClick();
		// Submitting with text stores one feedback id in the local database.
		TestSupport.waitFor(() -> session.getDatabase().queryFeedbackIds().size() == 1);

		// A new FeedbackActivity shows one answer row for the stored feedback, containing the
		// question and the server's reply that quotes it.
		LinearLayout answers = (LinearLayout) Robolectric.setupActivity(FeedbackActivity.class)
				.findViewById(R.id.feedback_answers);
		TestSupport.waitFor(() -> answers.getChildCount() == 1);
		assertEquals("支付宝付款失败", text(answers, R.id.question));
		assertEquals("您反馈的“支付宝付款失败”已收到，我们会尽快处理。", text(answers, R.id.answer));
	}
}
