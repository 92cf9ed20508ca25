/*
 * Back handler for the feedback screen; it inherits goBack dispatch unchanged.
 */
package org.zalsatec.act;

class FeedbackBackListener extends CommonQuestionsBackListener {
	FeedbackBackListener(FeedbackActivity activity) {
		super(activity);
	}
}
