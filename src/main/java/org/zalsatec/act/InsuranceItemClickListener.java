/*
 * Click handler bound to one insurance row index; it only highlights that row and does not leave
 * the screen.
 */
package org.zalsatec.act;

import android.view.View;

class InsuranceItemClickListener extends NavigateListener {
	private final int index;

	InsuranceItemClickListener(InsuranceActivity activity, int index) {
		super(activity, null);
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		((InsuranceActivity) activity).highlightInsurance(index);
	}
}
