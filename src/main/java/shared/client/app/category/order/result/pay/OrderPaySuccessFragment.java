/*
 * Implements the payment-success screen, whose two buttons delegate to its presenter. Its contract
 * also offers the presenter navigateTo and close. It implements its own view contract rather than
 * extending BaseFragment, and borrows only withArguments. setPresenter must run before
 * onViewCreated, which starts the presenter.
 */
package shared.client.app.category.order.result.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.zalsatec.act.R;

import shared.client.app.base.BaseActivity;
import shared.client.app.base.BaseFragment;

public class OrderPaySuccessFragment extends Fragment implements OrderPaySuccessView {
    OrderPaySuccessPresenterContract presenter;

    public static OrderPaySuccessFragment newInstance(Bundle args) {
        return BaseFragment.withArguments(new OrderPaySuccessFragment(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_pay_success_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Starting the presenter is what leads to init, where the buttons are wired.
        presenter.start();
    }

    @Override
    public void setPresenter(OrderPaySuccessPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        // Binds the listeners in init, so they exist only after the presenter has started.
        getView().findViewById(R.id.go_home).setOnClickListener(v -> presenter.goHome());
        getView().findViewById(R.id.go_approval).setOnClickListener(v -> presenter.goApproval());
    }

    @Override
    public void navigateTo(String route) {
        ((BaseActivity) getActivity()).navigateTo(route);
    }

    @Override
    public void close() {
        // Closing the screen finishes its host activity.
        getActivity().finish();
    }
}
