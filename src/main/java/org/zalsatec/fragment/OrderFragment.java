package org.zalsatec.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.zalsatec.act.MainActivity;
import org.zalsatec.act.R;
import org.zalsatec.b.OrderDetail;
import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.d.RefreshableFragment;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.data.RequestCallback;

public class OrderFragment extends Fragment implements RefreshableFragment, RequestCallback {
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        list = (LinearLayout) view.findViewById(R.id.fragment_list);
        ((MainActivity) getActivity()).setOrderFragment(this);
        if (MainActivity.currentTab == 1)
            refresh();
        return view;
    }

    private void addText(String s) {
        TextView text = new TextView(getActivity());
        text.setText(s);
        list.addView(text);
    }

    @Override
    public void refresh() {
        String phone = AppSession.getInstance().getUserPhone();
        if (phone == null) {
            list.removeAllViews();
            addText("未绑定手机号，无法查询订单");
        } else {
            new OrderRequestTask(getActivity(), RequestType.ORDER_LIST, this, false).execute(phone);
        }
    }

    @Override
    public void onResult(int id, Object obj, Object data) {
        if (data == null || getActivity() == null)
            return;
        list.removeAllViews();
        for (Object o : (List) data) {
            final OrderDetail order = (OrderDetail) o;
            addText(order.trainCode + " " + order.date + " " + order.fromStation + "-" + order.toStation
                    + " ¥" + order.totalPrice);
            if ("0".equals(order.status) || order.fillPayment != null) {
                Button pay = new Button(getActivity());
                pay.setText("去支付");
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppSession.getInstance().orderDetail = order;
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
}
