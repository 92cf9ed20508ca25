/*
 * Shows the payment-success screen and changes back navigation so that leaving it lands on the
 * main screen's approval tab, not the previous screen. The fragment is created from the intent
 * extras, and the presenter is injected with that fragment. The presenter's service type then
 * picks which approval sub-tab to open.
 */
package com.melverex.app.category.order.result.pay;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import org.zalsatec.act.MainActivity;
import com.melverex.app.pojo.enumeration.ServiceTypeEnum;

import javax.inject.Inject;

import shared.client.app.base.BaseActivity;
import shared.client.app.category.main.approval.ApprovalPage;
import shared.client.app.category.order.result.pay.OrderPaySuccessFragment;
import shared.client.app.category.order.result.pay.OrderPaySuccessInjector;
import shared.client.app.category.order.result.pay.OrderPaySuccessPresenterModule;
import shared.client.app.util.ActivityStack;
import shared.client.app.util.ActivityUtils;

import org.zalsatec.act.R;

public class OrderPaySuccessActivity extends BaseActivity {

    @Inject
    public OrderPaySuccessPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_success_act);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        OrderPaySuccessFragment fragment = OrderPaySuccessFragment.newInstance(getIntent().getExtras());
        ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        // onBackPressed reads presenter, which is only set once inject(this) below has run.
        OrderPaySuccessInjector.Builder builder = OrderPaySuccessInjector.builder();
        builder.appComponent(getAppComponent());
        builder.presenterModule(new OrderPaySuccessPresenterModule(fragment));
        builder.build().inject(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up and back share one path, so both send the user to the approval tab.
        onBackPressed();
        return true;
    }

    /**
     * super is never called, so the default back behaviour does not run. The sub-tab index comes
     * from the service type: FLIGHT gives 1, HOTEL gives 2, and TRAIN_LEYOU or any other type
     * gives 0.
     */
    @Override
    public void onBackPressed() {
        // goto approval page
        int index = 0;
        if (presenter.getServiceType() == ServiceTypeEnum.HOTEL) {
            index = 2;
        } else if (presenter.getServiceType() == ServiceTypeEnum.FLIGHT) {
            index = 1;
        } else if (presenter.getServiceType() == ServiceTypeEnum.TRAIN_LEYOU) {
            index = 0;
        }
        // Both static fields are written before navigation starts, so the chosen tab and sub-tab
        // are already in place.
        ApprovalPage.serviceTypeIndex = index;
        MainActivity.selectedNavigationId = R.id.main_bottom_navigation_approval;
        // When the main activity is not on the stack it is opened through the route. Otherwise the
        // stack is taken back to it with backTo.
        if (!ActivityStack.getInstance().contains(MainActivity.class)) {
            navigateTo("/home/page");
        } else {
            ActivityStack.getInstance().backTo(MainActivity.class);
        }
    }
}
