/*
 * Shows the about text in a TextView, taking it from the session cache when it is there and
 * otherwise fetching it with a GET_ARTICLE request whose reply goes to AboutArticleCallback. The
 * back button leads to the main screen.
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

public class AboutActivity extends BaseActivity {
	TextView articleView;
	@Override
    protected final void returnToMain() {
    	super.returnToMain();
    	ActivityNavigator.goTo(this, MainActivity.class);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				returnToMain();
			}
		});
		articleView = (TextView) findViewById(R.id.about_article);
		String article = AppSession.getInstance().aboutArticle;
	    // A null cache means no earlier fetch stored the text, so a request is made instead of
	    // showing cached text.
	    if(article == null ){
	    	OrderRequestTask task = new OrderRequestTask(this, RequestType.GET_ARTICLE, new AboutArticleCallback(this));
	    	// 1 marks the requested article as the about text
	    	AppSession.getInstance().articleType = 1;
	         task.execute(articleIds[1]);
	    }else {
	    	articleView.setText(article);
	    }
	}
	
}
