/*
 * A Dagger component for the payment-success screen, built from an AppComponent and an
 * OrderPaySuccessPresenterModule. inject then fills the activity's injected fields.
 */
package shared.client.app.category.order.result.pay;

import com.melverex.app.category.order.result.pay.OrderPaySuccessActivity;

import dagger.Component;
import shared.client.app.base.AppComponent;

@Component(dependencies = AppComponent.class, modules = OrderPaySuccessPresenterModule.class)
public interface OrderPaySuccessInjector {
    void inject(OrderPaySuccessActivity activity);

    /**
     * Returns the builder that Dagger generates for this component.
     */
    static Builder builder() {
        return DaggerOrderPaySuccessInjector.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Both this and presenterModule must be supplied before build, because Dagger cannot
         * create either of them itself.
         */
        Builder appComponent(AppComponent appComponent);

        Builder presenterModule(OrderPaySuccessPresenterModule module);

        OrderPaySuccessInjector build();
    }
}
