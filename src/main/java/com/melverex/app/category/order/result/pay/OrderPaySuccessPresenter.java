/*
 * Presenter for the payment-success screen. It registers itself with its view when constructed,
 * and its actions send the user to the main screen, either to the home tab or to the approval tab.
 * The approval sub-tab is chosen from the service type held in appModel. Navigation either opens
 * the home route or returns to a main activity already on the stack.
 */
package com.melverex.app.category.order.result.pay;

import android.support.annotation.NonNull;

import org.zalsatec.act.MainActivity;
import com.melverex.app.pojo.enumeration.ServiceTypeEnum;

import shared.client.app.base.AppModel;
import shared.client.app.category.main.approval.ApprovalPage;
import shared.client.app.category.order.result.pay.OrderPaySuccessPresenterContract;
import shared.client.app.category.order.result.pay.OrderPaySuccessView;
import shared.client.app.util.ActivityStack;

import org.zalsatec.act.R;

public class OrderPaySuccessPresenter implements OrderPaySuccessPresenterContract {

    @NonNull
    public final OrderPaySuccessView view;
    /**
     * The constructor does not set this field. It must be assigned before goApproval or
     * getServiceType runs, since both read it.
     */
    public AppModel appModel;

    public OrderPaySuccessPresenter(@NonNull OrderPaySuccessView view) {
        this.view = view;
        // The view gets this presenter right away, so it can call back into it once construction
        // is done.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.init();
    }

    @Override
    public void goHome() {
        // goto home page
        MainActivity.selectedNavigationId = R.id.main_bottom_navigation_home;
        if (!ActivityStack.getInstance().contains(MainActivity.class)) {
            view.navigateTo("/home/page");
        } else {
            ActivityStack.getInstance().backTo(MainActivity.class);
        }
    }

    @Override
    public void goApproval() {
        // goto approval page
        int index = 0;
        // Same mapping as the activity's back handling: HOTEL gives 2, FLIGHT gives 1, and
        // anything else gives 0.
        if (appModel.getServiceType() == ServiceTypeEnum.HOTEL) {
            index = 2;
        } else if (appModel.getServiceType() == ServiceTypeEnum.FLIGHT) {
            index = 1;
        } else if (appModel.getServiceType() == ServiceTypeEnum.TRAIN_LEYOU) {
            index = 0;
        }
        ApprovalPage.serviceTypeIndex = index;
        MainActivity.selectedNavigationId = R.id.main_bottom_navigation_approval;
        if (!ActivityStack.getInstance().contains(MainActivity.class)) {
            view.navigateTo("/home/page");
        } else {
            ActivityStack.getInstance().backTo(MainActivity.class);
        }
    }

    @Override
    public void close() {
        view.close();
    }

    @Override
    public ServiceTypeEnum getServiceType() {
        return appModel.getServiceType();
    }
}
