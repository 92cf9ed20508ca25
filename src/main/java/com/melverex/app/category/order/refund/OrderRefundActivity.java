/*
 * Hosts the refund screen. It makes the toolbar the action bar, places a fragment built from the
 * launching intent's extras, and then injects a presenter wired to that fragment. The title
 * depends on the presenter's service type, so it is set only after injection.
 */
package com.melverex.app.category.order.refund;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.melverex.app.pojo.enumeration.ServiceTypeEnum;

import javax.inject.Inject;

import shared.client.app.base.BaseActivity;
import shared.client.app.category.order.refund.OrderRefundFragment;
import shared.client.app.category.order.refund.OrderRefundInjector;
import shared.client.app.category.order.refund.OrderRefundPresenterModule;
import shared.client.app.util.ActivityUtils;

import org.zalsatec.act.R;

public class OrderRefundActivity extends BaseActivity {

    @Inject
    public OrderRefundPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_refund_act);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The launching intent's extras go to the fragment factory, so the caller's arguments
        // reach the fragment.
        OrderRefundFragment fragment = OrderRefundFragment.newInstance(getIntent().getExtras());
        ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        OrderRefundInjector.Builder builder = OrderRefundInjector.builder();
        builder.appComponent(getAppComponent());
        // The module is built around the fragment that was just added, which links the injected
        // presenter to the fragment on screen.
        builder.presenterModule(new OrderRefundPresenterModule(fragment));
        builder.build().inject(this);

        // inject(this) fills in presenter, so this check must stay after injection. HOTEL gets its
        // own title text, and every other type keeps the default.
        String titleStr = "退票";
        if (presenter.getServiceType() == ServiceTypeEnum.HOTEL) {
            titleStr = "退房";
        }
        ((TextView) findViewById(R.id.title)).setText(titleStr);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back key, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }

}
