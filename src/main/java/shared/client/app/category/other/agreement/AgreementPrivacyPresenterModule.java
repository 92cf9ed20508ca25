/*
 * Supplies the privacy presenter for the fragment given at construction. The presenter is built
 * with only the view, so the AppModel from AppComponent is assigned afterwards.
 */
package shared.client.app.category.other.agreement;

import com.melverex.app.category.other.agreement.AgreementPrivacyPresenter;

import dagger.Module;
import dagger.Provides;
import shared.client.app.base.AppModel;

@Module
public class AgreementPrivacyPresenterModule {
    private final AgreementPrivacyFragment fragment;

    public AgreementPrivacyPresenterModule(AgreementPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    AgreementPrivacyPresenter presenter(AppModel appModel) {
        AgreementPrivacyPresenter presenter = new AgreementPrivacyPresenter(fragment);
        // Set here, because the presenter constructor receives only the fragment.
        presenter.appModel = appModel;
        return presenter;
    }
}
