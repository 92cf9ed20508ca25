/*
 * Click handler whose null target makes it call the activity's returnToMain.
 */
package org.zalsatec.act;

class InsuranceBackListener extends NavigateListener {
	InsuranceBackListener(BaseActivity activity) {
		super(activity, null);
	}
}
