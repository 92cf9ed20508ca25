/*
 * Shows the agreement text, reusing the copy cached in the session or, when none is cached,
 * fetching it with a GET_ARTICLE request answered by AgreementsArticleCallback. Back leads to the
 * main screen.
 */
package org.zalsatec.act;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.lib.ActivityNavigator;

public class AgreementsActivity extends BaseActivity {
	TextView articleView;
	@Override
    protected final void returnToMain() {
    	super.returnToMain();
    	ActivityNavigator.goTo(this, MainActivity.class);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreements);
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				returnToMain();
			}
		});
		articleView = (TextView) findViewById(R.id.agreement_article);
		String article = AppSession.getInstance().agreementArticle;
	    if(article == null ){
	    	OrderRequestTask task = new OrderRequestTask(this, RequestType.GET_ARTICLE, new AgreementsArticleCallback(this));
	    	// 0 marks the requested article as the agreement text
	    	AppSession.getInstance().articleType = 0;
	         // The id is taken from articleIds at index 0, the same value stored in articleType
	         // just above, so the request and the marker stay paired.
	         task.execute(articleIds[0]);
	    }else {
	    	articleView.setText(article);
	    }
	    
	}
	
}
