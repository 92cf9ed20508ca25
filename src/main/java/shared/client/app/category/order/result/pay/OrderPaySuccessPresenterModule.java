/*
 * Supplies the payment-success presenter for the fragment given at construction. The presenter is
 * built with only the view, so the AppModel, which Dagger takes from AppComponent, is assigned
 * afterwards.
 */
package shared.client.app.category.order.result.pay;

import com.melverex.app.category.order.result.pay.OrderPaySuccessPresenter;

import dagger.Module;
import dagger.Provides;
import shared.client.app.base.AppModel;

@Module
public class OrderPaySuccessPresenterModule {
    private final OrderPaySuccessFragment fragment;

    public OrderPaySuccessPresenterModule(OrderPaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    OrderPaySuccessPresenter presenter(AppModel appModel) {
        OrderPaySuccessPresenter presenter = new OrderPaySuccessPresenter(fragment);
        // Set here, because the presenter constructor receives only the fragment.
        presenter.appModel = appModel;
        return presenter;
    }
}
