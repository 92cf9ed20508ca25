/*
 * Presenter that adds no members; construction simply forwards the view to the BasePresenter
 * constructor.
 */
package com.melverex.app.category.other.calendar;

import shared.client.app.base.BasePresenter;
import shared.client.app.base.BaseView;

public class CalendarPresenter extends BasePresenter {
    public CalendarPresenter(BaseView<BasePresenter> view) {
        super(view);
    }
}
