/*
 * Carries the service type shared through AppComponent; there is no setter, so the public field is
 * assigned directly.
 */
package shared.client.app.base;

import com.melverex.app.pojo.enumeration.ServiceTypeEnum;

public class AppModel {
    public ServiceTypeEnum serviceType;

    public ServiceTypeEnum getServiceType() {
        return serviceType;
    }
}
