package shared.client.app.category.other.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import shared.client.app.base.BaseFragment;

public class CouponFragment extends BaseFragment {
    public static CouponFragment newInstance(Bundle args) {
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(getContext());
    }

    @Override
    public void init() {
        ((ListView) getView()).setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, getArguments().getStringArray("coupons")));
    }
}
