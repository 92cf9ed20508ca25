/*
 * Extends the base view contract with the two things a presenter can ask of the screen: follow a
 * route, or close.
 */
package shared.client.app.category.order.result.pay;

import shared.client.app.base.BaseView;

public interface OrderPaySuccessView extends BaseView<OrderPaySuccessPresenterContract> {
    void navigateTo(String route);

    void close();
}
