/*
 * Gives Dagger a CouponPresenter for the fragment held by this module. The application's AppModel
 * is assigned onto the presenter's field after construction.
 */
package shared.client.app.category.other.coupon;

import com.melverex.app.category.other.coupon.CouponPresenter;

import dagger.Module;
import dagger.Provides;
import shared.client.app.base.AppModel;

@Module
public class CouponPresenterModule {
    private final CouponFragment fragment;

    public CouponPresenterModule(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    CouponPresenter presenter(AppModel appModel) {
        CouponPresenter presenter = new CouponPresenter(fragment);
        presenter.appModel = appModel;
        return presenter;
    }
}
