/*
 * Static helpers for changing screens and showing short messages. goTo and navigateWithExtra start
 * the target and then finish the caller, which removes it from the back stack. navigate is an
 * alias of goTo.
 */
package org.zalsatec.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ActivityNavigator {
	public static void goTo(Activity activity, Class target) {
		activity.startActivity(new Intent(activity, target));
		activity.finish();
	}

	public static void navigate(Activity activity, Class target) {
		goTo(activity, target);
	}

	/**
	 * Carries a single int extra under the given key.
	 */
	public static void navigateWithExtra(Activity activity, Class target, String key, int value) {
		activity.startActivity(new Intent(activity, target).putExtra(key, value));
		activity.finish();
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showAlert(Context context, String message) {
		// The positive button has no listener, so tapping it only dismisses the dialog.
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
	}
}
