/*
 * Main-looper handler that turns a payment result in msg.obj into a user message and refreshes the
 * order tab.
 */
package org.zalsatec.act;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.zalsatec.lib.ActivityNavigator;

public class HandlerCallback extends Handler {

    public HandlerCallback() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        String result = String.valueOf(msg.obj);
        // A result containing resultStatus={9000} shows the success text and {6001} the cancelled
        // text; anything else, including a null obj that becomes "null", shows the failure text.
        ActivityNavigator.showMessage(MainActivity.instance, result.contains("resultStatus={9000}") ? "支付成功"
                : result.contains("resultStatus={6001}") ? "支付已取消" : "支付失败");
        // The refresh is skipped when MainActivity or its order fragment is not there.
        if (MainActivity.instance != null && MainActivity.instance.orderFragment != null)
            MainActivity.instance.orderFragment.refresh();
    }
}
