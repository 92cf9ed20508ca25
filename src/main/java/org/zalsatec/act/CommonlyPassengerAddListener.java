/*
 * Click handler that opens AddPassengerActivity through ActivityNavigator.goTo.
 */
package org.zalsatec.act;

class CommonlyPassengerAddListener extends NavigateListener {
	CommonlyPassengerAddListener(BaseActivity activity) {
		super(activity, AddPassengerActivity.class);
	}
}
