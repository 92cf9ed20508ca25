/*
 * Handles the get-code button for phone binding: it validates the number, requests a code, and on
 * success runs a 60-second countdown in the button text. The button stays disabled from the click
 * until the countdown ends or the request returns null. Timer ticks run on a background thread and
 * are posted to activity.handler, so the button is updated on that handler's thread.
 */
package org.zalsatec.act;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

import org.zalsatec.core.RequestType;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.data.RequestCallback;
import org.zalsatec.lib.ActivityNavigator;

public class BindGetCodeListener implements OnClickListener, RequestCallback {

    private final BindActivity activity;

    private int seconds;

    public BindGetCodeListener(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = ((EditText) activity.findViewById(R.id.bind_phone)).getText().toString().trim();
        // Accepts exactly 11 digits beginning with 1, checked after surrounding spaces are
        // trimmed.
        if (!phone.matches("1\\d{10}")) {
            ActivityNavigator.showMessage(activity, "请输入正确的手机号码");
            return;
        }
        activity.getCodeButton.setEnabled(false);
        new OrderRequestTask(activity, RequestType.GET_BIND_CODE, this).execute(phone);
    }

    @Override
    public void onResult(int id, Object obj, Object data) {
        if (data == null) {
            activity.getCodeButton.setEnabled(true);
            return;
        }
        // The countdown fields live on the activity, so the activity can reach the timer; the
        // timer is a daemon that fires at once and then every 1000 ms.
        seconds = 60;
        activity.countdownTimer = new Timer(true);
        activity.countdownTask = new TimerTask() {

            @Override
            public void run() {
                activity.handler.post(BindGetCodeListener.this::tick);
            }
        };
        activity.countdownTimer.schedule(activity.countdownTask, 0, 1000);
    }

    /**
     * Shows the current value and then decrements it, so the text runs 60秒 down to 1秒 over 60
     * ticks; the 61st tick, at 60 s, cancels the timer, restores the label and re-enables the
     * button.
     */
    private void tick() {
        if (seconds > 0) {
            activity.getCodeButton.setText(seconds-- + "秒");
        } else {
            activity.countdownTimer.cancel();
            activity.getCodeButton.setText("获取验证码");
            activity.getCodeButton.setEnabled(true);
        }
    }
}
