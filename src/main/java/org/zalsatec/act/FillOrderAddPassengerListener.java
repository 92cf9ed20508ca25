/*
 * Click handler that opens CommonlyPassengerActivity through ActivityNavigator.goTo.
 */
package org.zalsatec.act;

class FillOrderAddPassengerListener extends NavigateListener {
	FillOrderAddPassengerListener(BaseActivity activity) {
		super(activity, CommonlyPassengerActivity.class);
	}
}
