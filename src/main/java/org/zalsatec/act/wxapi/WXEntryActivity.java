/*
 * Shows a payment message when the launch intent yields a result code, then opens the bind screen
 * if a code came back but no phone is saved, otherwise the main screen.
 */
package org.zalsatec.act.wxapi;

import android.app.Activity;
import android.os.Bundle;

import org.zalsatec.act.BindActivity;
import org.zalsatec.act.MainActivity;
import org.zalsatec.core.AppSession;
import org.zalsatec.lib.ActivityNavigator;

public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Integer code = AppSession.getInstance().getWeChatApi().a(getIntent());
        // Code 0 and code -2 each pick their own message; any other non-null code picks a third.
        if (code != null)
            ActivityNavigator.showMessage(this, code == 0 ? "支付成功" : code == -2 ? "支付已取消" : "支付失败");
        ActivityNavigator.goTo(this, code != null && AppSession.getInstance().getUserPhone() == null ? BindActivity.class : MainActivity.class);
    }
}
