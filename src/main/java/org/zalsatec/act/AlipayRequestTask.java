/*
 * Runnable that calls the Alipay SDK's PayTask.pay with the order info and posts the raw result to
 * MainActivity.uiHandler as message what 0.
 */
package org.zalsatec.act;

import com.alipay.sdk.app.PayTask;

public class AlipayRequestTask implements Runnable {

    private final String orderInfo;

    public AlipayRequestTask(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        MainActivity.uiHandler.obtainMessage(0, new PayTask().pay(orderInfo)).sendToTarget();
    }
}
