/*
 * Presenter that adds one query to BasePresenter: it returns the service type read from the
 * inherited appModel, one of the ServiceTypeEnum values.
 */
package com.melverex.app.category.order.refund;

import com.melverex.app.pojo.enumeration.ServiceTypeEnum;

import shared.client.app.base.BasePresenter;
import shared.client.app.base.BaseView;

public class OrderRefundPresenter extends BasePresenter {
    public OrderRefundPresenter(BaseView<BasePresenter> view) {
        super(view);
    }

    public ServiceTypeEnum getServiceType() {
        return appModel.getServiceType();
    }
}
