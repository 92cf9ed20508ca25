/*
 * Click handler whose null target makes it call the activity's returnToMain.
 */
package org.zalsatec.act;

class FillOrderBackListener extends NavigateListener {
	FillOrderBackListener(BaseActivity activity) {
		super(activity, null);
	}
}
