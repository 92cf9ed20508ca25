/*
 * Declares a Dagger component that injects CouponActivity. Shared objects come from AppComponent
 * and the presenter from CouponPresenterModule, and both must be set on the builder before build.
 */
package shared.client.app.category.other.coupon;

import com.melverex.app.category.other.coupon.CouponActivity;

import dagger.Component;
import shared.client.app.base.AppComponent;

@Component(dependencies = AppComponent.class, modules = CouponPresenterModule.class)
public interface CouponInjector {
    void inject(CouponActivity activity);

    static Builder builder() {
        return DaggerCouponInjector.builder();
    }

    @Component.Builder
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder presenterModule(CouponPresenterModule module);

        CouponInjector build();
    }
}
