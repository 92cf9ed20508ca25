package shared.client.app.category.order.refund;

import android.os.Bundle;

import shared.client.app.base.BaseFragment;

public class OrderRefundFragment extends BaseFragment {
    public static OrderRefundFragment newInstance(Bundle args) {
        OrderRefundFragment fragment = new OrderRefundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        show("订单号：" + getArguments().getString("orderNo"));
    }
}
