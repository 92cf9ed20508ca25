/*
 * Click handler that opens InsuranceActivity through ActivityNavigator.goTo.
 */
package org.zalsatec.act;

class FillOrderInsuranceListener extends NavigateListener {
	FillOrderInsuranceListener(BaseActivity activity) {
		super(activity, InsuranceActivity.class);
	}
}
