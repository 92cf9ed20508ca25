/*
 * Lists the actions the pay-success screen asks of its presenter, plus a query for the current
 * service type.
 */
package shared.client.app.category.order.result.pay;

import com.melverex.app.pojo.enumeration.ServiceTypeEnum;

public interface OrderPaySuccessPresenterContract {
    void start();

    void goHome();

    void goApproval();

    void close();

    ServiceTypeEnum getServiceType();
}
