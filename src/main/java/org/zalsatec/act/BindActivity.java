/*
 * Binding screen where the user requests a code and submits it through BindGetCodeListener and
 * BindSubmitListener. It keeps the get-code button, a countdown timer with its task, and a Handler
 * as fields. It cancels the timer on destroy and skips ahead to the main screen whenever a user
 * phone is already known. Back leads to WXEntryActivity.
 */
package org.zalsatec.act;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

import org.zalsatec.act.wxapi.WXEntryActivity;
import org.zalsatec.core.AppSession;
import org.zalsatec.lib.ActivityNavigator;

public class BindActivity extends BaseActivity {
    /**
     * Created while the activity is constructed on the main thread, so work posted to it runs on
     * the UI thread.
     */
    Handler handler = new Handler();

    Button getCodeButton;

    Timer countdownTimer;

    TimerTask countdownTask;

    static void openMain(BindActivity activity) {
        ActivityNavigator.goTo(activity, MainActivity.class);
    }

    @Override
    protected final void returnToMain() {
        super.returnToMain();
        ActivityNavigator.goTo(this, WXEntryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                returnToMain();
            }
        });
        getCodeButton = (Button) findViewById(R.id.bind_get_code);
        getCodeButton.setOnClickListener(new BindGetCodeListener(this));
        findViewById(R.id.bind_bind).setOnClickListener(new BindSubmitListener(this));

    }
    
    @Override
    public void onDestroy() {
        // Null when no countdown was started; cancelling stops further task runs once the screen
        // is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
    
    @Override
    public void onResume() {
        // A known phone means binding is already done, so resuming this screen forwards straight
        // to the main screen.
        if (AppSession.getInstance().getUserPhone() != null) {
            ActivityNavigator.goTo(this, MainActivity.class);
        }
        super.onResume();
    }

}
