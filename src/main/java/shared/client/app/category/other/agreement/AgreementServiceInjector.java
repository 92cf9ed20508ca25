/*
 * A Dagger component for the service agreement screen, built from an AppComponent and an
 * AgreementServicePresenterModule. inject then fills the activity's injected fields.
 */
package shared.client.app.category.other.agreement;

import com.melverex.app.category.other.agreement.AgreementServiceActivity;

import dagger.Component;
import shared.client.app.base.AppComponent;

@Component(dependencies = AppComponent.class, modules = AgreementServicePresenterModule.class)
public interface AgreementServiceInjector {
    void inject(AgreementServiceActivity activity);

    /**
     * Returns the builder that Dagger generates for this component.
     */
    static Builder builder() {
        return DaggerAgreementServiceInjector.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Must be supplied together with presenterModule before build.
         */
        Builder appComponent(AppComponent appComponent);

        Builder presenterModule(AgreementServicePresenterModule module);

        AgreementServiceInjector build();
    }
}
