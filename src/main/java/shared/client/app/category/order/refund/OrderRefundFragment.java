/*
 * Implements the refund screen, which shows the order number passed in its arguments.
 */
package shared.client.app.category.order.refund;

import android.os.Bundle;

import shared.client.app.base.BaseFragment;

public class OrderRefundFragment extends BaseFragment {
    public static OrderRefundFragment newInstance(Bundle args) {
        return withArguments(new OrderRefundFragment(), args);
    }

    @Override
    public void init() {
        // Needs the "orderNo" argument that newInstance attaches; without arguments, getArguments
        // returns null.
        show("订单号：" + getArguments().getString("orderNo"));
    }
}
