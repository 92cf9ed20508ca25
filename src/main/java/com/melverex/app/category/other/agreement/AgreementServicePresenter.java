/*
 * Presenter with no behaviour of its own; the constructor only hands the view to BasePresenter,
 * which holds it.
 */
package com.melverex.app.category.other.agreement;

import shared.client.app.base.BasePresenter;
import shared.client.app.base.BaseView;

public class AgreementServicePresenter extends BasePresenter {
    public AgreementServicePresenter(BaseView<BasePresenter> view) {
        super(view);
    }
}
