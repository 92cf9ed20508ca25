/*
 * Presenter that adds nothing to BasePresenter; it only passes its view to the base constructor.
 */
package com.melverex.app.category.other.about;

import shared.client.app.base.BasePresenter;
import shared.client.app.base.BaseView;

public class AboutPresenter extends BasePresenter {
    public AboutPresenter(BaseView<BasePresenter> view) {
        super(view);
    }
}
