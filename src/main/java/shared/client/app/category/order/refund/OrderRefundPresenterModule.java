/*
 * Supplies the refund presenter for the fragment given at construction. The presenter is built
 * with only the view, so the AppModel, which Dagger takes from AppComponent, is assigned
 * afterwards.
 */
package shared.client.app.category.order.refund;

import com.melverex.app.category.order.refund.OrderRefundPresenter;

import dagger.Module;
import dagger.Provides;
import shared.client.app.base.AppModel;

@Module
public class OrderRefundPresenterModule {
    private final OrderRefundFragment fragment;

    public OrderRefundPresenterModule(OrderRefundFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    OrderRefundPresenter presenter(AppModel appModel) {
        OrderRefundPresenter presenter = new OrderRefundPresenter(fragment);
        // Must be set here, because the presenter constructor does not receive the model.
        presenter.appModel = appModel;
        return presenter;
    }
}
