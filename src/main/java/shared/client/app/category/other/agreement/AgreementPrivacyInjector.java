/*
 * A Dagger component for the privacy screen, built from an AppComponent and an
 * AgreementPrivacyPresenterModule. inject then fills the activity's injected fields.
 */
package shared.client.app.category.other.agreement;

import com.melverex.app.category.other.agreement.AgreementPrivacyActivity;

import dagger.Component;
import shared.client.app.base.AppComponent;

@Component(dependencies = AppComponent.class, modules = AgreementPrivacyPresenterModule.class)
public interface AgreementPrivacyInjector {
    void inject(AgreementPrivacyActivity activity);

    /**
     * Returns the builder that Dagger generates for this component.
     */
    static Builder builder() {
        return DaggerAgreementPrivacyInjector.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Must be supplied together with presenterModule before build.
         */
        Builder appComponent(AppComponent appComponent);

        Builder presenterModule(AgreementPrivacyPresenterModule module);

        AgreementPrivacyInjector build();
    }
}
