// Stand-in for the WeChat SDK's API object: WeChat "answers" a pay request at the app's wxapi.WXEntryActivity, unpaid unless a test sets payResult.
package com.e.a.b.g;

import android.content.Context;
import android.content.Intent;

public class a_2 {

    public static boolean installed;

    public static int payResult = -2;

    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public boolean b() {
        return installed;
    }

    public boolean a(com.e.a.b.f.a_2 req) {
        context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("errCode", payResult).putExtra("prepayId", req.e));
        return true;
    }

    public Integer a(Intent intent) {
        return intent.hasExtra("errCode") ? intent.getIntExtra("errCode", -1) : null;
    }
}
