/*
 * Back handler for the date screen; it inherits goBack dispatch unchanged.
 */
package org.zalsatec.act;

class DateBackListener extends CommonQuestionsBackListener {
	DateBackListener(DateActivity activity) {
		super(activity);
	}
}
