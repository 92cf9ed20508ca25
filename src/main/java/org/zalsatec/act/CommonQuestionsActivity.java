/*
 * Lists common questions, reusing the list cached in the session or, if none is cached, fetching
 * it with a GET_QUESTION request handled by CommonQuestionsCallback.
 */
package org.zalsatec.act;

import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.lib.ActivityNavigator;

public class CommonQuestionsActivity extends BaseActivity {

	List questions;

	private ListView questionList;

	private QuestionAdapter questionAdapter;

	@Override
    protected final void returnToMain() {
    	super.returnToMain();
    	ActivityNavigator.goTo(this, MainActivity.class);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_common_questions);

		findViewById(R.id.back).setOnClickListener(new CommonQuestionsBackListener(this));
		questionList = (ListView) findViewById(R.id.common_questions_list);
		questions = AppSession.getInstance().questions;
		if(questions == null){
			new OrderRequestTask(this, RequestType.GET_QUESTION, new CommonQuestionsCallback(this)).execute();
		}else {
			showQuestions();
		}
	}

	/**
	 * Builds a fresh QuestionAdapter and attaches it to the list; questionList must already be set
	 * by onCreate, and the method is called directly there when the cache is filled.
	 */
	final void showQuestions() {
		questionAdapter = new QuestionAdapter(this, 0);
		questionList.setAdapter(questionAdapter); 
	}
}
