/*
 * Reuses AboutArticleCallback, writing fetched article text into the agreements activity's
 * articleView.
 */
package org.zalsatec.act;

class AgreementsArticleCallback extends AboutArticleCallback {
	AgreementsArticleCallback(AgreementsActivity activity) {
		super(activity.articleView);
	}
}
