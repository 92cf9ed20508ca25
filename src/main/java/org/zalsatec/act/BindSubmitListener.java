/*
 * Submits the phone and verification code for binding; a TRUE result saves the phone to the
 * session and opens the main screen.
 */
package org.zalsatec.act;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.data.RequestCallback;
import org.zalsatec.lib.ActivityNavigator;

public class BindSubmitListener implements OnClickListener, RequestCallback {

    private final BindActivity activity;

    /**
     * Kept from the click so onResult stores the number that was submitted, even if the field has
     * changed since.
     */
    private String phone;

    public BindSubmitListener(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        phone = ((EditText) activity.findViewById(R.id.bind_phone)).getText().toString().trim();
        String code = ((EditText) activity.findViewById(R.id.bind_code)).getText().toString().trim();
        new OrderRequestTask(activity, RequestType.BIND_PHONE, this).execute(phone, code);
    }

    @Override
    public void onResult(int id, Object obj, Object data) {
        // Boolean.TRUE.equals also handles null and non-Boolean data without throwing.
        if (Boolean.TRUE.equals(data)) {
            AppSession.getInstance().setUserPhone(phone);
            BindActivity.openMain(activity);
        } else if (data != null) {
            ActivityNavigator.showMessage(activity, "验证码错误");
        }
    }
}
