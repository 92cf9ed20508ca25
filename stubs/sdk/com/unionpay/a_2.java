// Stand-in for the UnionPay plugin's entry call: opens its pay screen for a result.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    public static void a(Activity activity, Class<?> payActivity, String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", tn).putExtra("mode", mode), 10);
    }
}
