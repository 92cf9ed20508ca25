/*
 * Click handler that navigates to MainActivity through ActivityNavigator.goTo.
 */
package org.zalsatec.act;

class FillOrderHomeListener extends NavigateListener {
	FillOrderHomeListener(BaseActivity activity) {
		super(activity, MainActivity.class);
	}
}
