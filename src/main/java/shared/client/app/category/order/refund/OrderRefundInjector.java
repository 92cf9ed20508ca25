/*
 * A Dagger component for the refund screen, built from an AppComponent and an
 * OrderRefundPresenterModule. inject then fills the activity's injected fields.
 */
package shared.client.app.category.order.refund;

import com.melverex.app.category.order.refund.OrderRefundActivity;

import dagger.Component;
import shared.client.app.base.AppComponent;

@Component(dependencies = AppComponent.class, modules = OrderRefundPresenterModule.class)
public interface OrderRefundInjector {
    void inject(OrderRefundActivity activity);

    /**
     * Returns the builder that Dagger generates for this component.
     */
    static Builder builder() {
        return DaggerOrderRefundInjector.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Both this and presenterModule must be supplied before build, since neither can be
         * created by Dagger itself.
         */
        Builder appComponent(AppComponent appComponent);

        Builder presenterModule(OrderRefundPresenterModule module);

        OrderRefundInjector build();
    }
}
