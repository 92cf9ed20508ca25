/*
 * Presenter that adds nothing to BasePresenter; it only passes its view to the base constructor.
 */
package com.melverex.app.category.other.coupon;

import shared.client.app.base.BasePresenter;
import shared.client.app.base.BaseView;

public class CouponPresenter extends BasePresenter {
    public CouponPresenter(BaseView<BasePresenter> view) {
        super(view);
    }
}
