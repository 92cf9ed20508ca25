/*
 * Receives fetched article text, caches it in the AppSession slot that matches
 * session.articleType, and shows it in the held TextView.
 */
package org.zalsatec.act;

import android.widget.TextView;

import org.zalsatec.core.AppSession;
import org.zalsatec.data.RequestCallback;

public class AboutArticleCallback implements RequestCallback {
	private final TextView articleView;

	AboutArticleCallback(AboutActivity activity) {
		this(activity.articleView);
	}

	public AboutArticleCallback(TextView articleView) {
		this.articleView = articleView;
	}

	@Override
	public void onResult(int id, Object obj, Object data) {
		// A null result leaves both the cache and the view untouched.
		if (data == null) {
			return;
		}
		AppSession session = AppSession.getInstance();
		// articleType 1 fills aboutArticle and 0 fills agreementArticle; any other value only
		// updates the view.
		if (session.articleType == 1) {
			session.aboutArticle = (String) data;
		} else if (session.articleType == 0) {
			session.agreementArticle = (String) data;
		}
		articleView.setText((String) data);
	}
}
