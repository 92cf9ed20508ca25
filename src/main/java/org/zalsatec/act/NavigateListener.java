/*
 * Base click handler for the screens' listeners: a null target calls the activity's returnToMain,
 * and any other target is opened through ActivityNavigator.goTo. Subclasses call onClick as their
 * last step.
 */
package org.zalsatec.act;

import android.view.View;
import android.view.View.OnClickListener;

import org.zalsatec.lib.ActivityNavigator;

class NavigateListener implements OnClickListener {
	final BaseActivity activity;

	private final Class target;

	NavigateListener(BaseActivity activity, Class target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		if (target == null) {
			activity.returnToMain();
		} else {
			ActivityNavigator.goTo(activity, target);
		}
	}
}
