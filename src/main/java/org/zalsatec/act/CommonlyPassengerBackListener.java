/*
 * Click handler whose null target makes it call the activity's returnToMain.
 */
package org.zalsatec.act;

class CommonlyPassengerBackListener extends NavigateListener {
	CommonlyPassengerBackListener(BaseActivity activity) {
		super(activity, null);
	}
}
