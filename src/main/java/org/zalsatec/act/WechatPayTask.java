/*
 * Fetches a prepay order for the given product type off the main thread. Back on the main thread
 * it either sends the pay request or shows a failure message.
 */
package org.zalsatec.act;

import android.os.AsyncTask;

import com.e.a.b.g.PrepayService;

import org.json.JSONException;
import org.zalsatec.lib.ActivityNavigator;

public class WechatPayTask extends AsyncTask<Void, Void, PrepayIdResult> {

    private final int type;

    public WechatPayTask(int type) {
        this.type = type;
    }

    @Override
    protected PrepayIdResult doInBackground(Void... params) {
        String args = MainActivity.genProductArgs(type);
        try {
            // Null args or a JSONException yields null, which onPostExecute treats the same as a
            // result with no prepay id.
            return args == null ? null : new PrepayIdResult(PrepayService.genPrepay(args));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(PrepayIdResult result) {
        if (result != null && result.prepayId != null)
            MainActivity.sendPayReq(result);
        else
            ActivityNavigator.showMessage(MainActivity.instance, "获取微信支付订单失败");
    }
}
