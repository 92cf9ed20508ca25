/*
 * Lists the user's orders, fetched by an OrderRequestTask keyed by the bound phone number, and
 * adds a pay button under each payable order. Each button puts its order into AppSession and then
 * calls one of two MainActivity payment methods.
 */
package org.zalsatec.fragment;

import android.view.View;
import android.widget.Button;

import org.zalsatec.act.MainActivity;
import org.zalsatec.b.OrderDetail;
import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.d.RefreshableFragment;
import org.zalsatec.data.OrderRequestTask;

public class OrderFragment extends RefreshableFragment {
    public OrderFragment() {
        super(1);
    }

    @Override
    public void refresh() {
        String phone = AppSession.getInstance().getUserPhone();
        // Without a bound phone no request is made; the list is cleared and a single message is
        // shown instead.
        if (phone == null) {
            list.removeAllViews();
            addText("未绑定手机号，无法查询订单");
        } else {
            new OrderRequestTask(getActivity(), RequestType.ORDER_LIST, this, false).execute(phone);
        }
    }

    @Override
    protected void show(Object item) {
        final OrderDetail order = (OrderDetail) item;
        // Each order takes one line: train code, date, from-to stations and total price.
        addText(order.trainCode + " " + order.date + " " + order.fromStation + "-" + order.toStation + " ¥" + order.totalPrice);
        // A button appears when status is "0" or a fill payment exists; putting the constant first
        // means a null status is simply not equal.
        if ("0".equals(order.status) || order.fillPayment != null) {
            Button pay = new Button(getActivity());
            pay.setText("去支付");
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before either payment call, so the chosen order is in the session when
                    // that call runs.
                    AppSession.getInstance().orderDetail = order;
                    // An order with a fillPayment takes the fill path even when its status is "0".
                    if (order.fillPayment != null)
                        MainActivity.payFillOrder();
                    else
                        MainActivity.payOrder();
                }
            });
            list.addView(pay);
        }
    }
}
