/*
 * Supplies the service agreement presenter for the fragment given at construction. The presenter
 * is built with only the view, so the AppModel from AppComponent is assigned afterwards.
 */
package shared.client.app.category.other.agreement;

import com.melverex.app.category.other.agreement.AgreementServicePresenter;

import dagger.Module;
import dagger.Provides;
import shared.client.app.base.AppModel;

@Module
public class AgreementServicePresenterModule {
    private final AgreementServiceFragment fragment;

    public AgreementServicePresenterModule(AgreementServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    AgreementServicePresenter presenter(AppModel appModel) {
        AgreementServicePresenter presenter = new AgreementServicePresenter(fragment);
        // Set here, because the presenter constructor receives only the fragment.
        presenter.appModel = appModel;
        return presenter;
    }
}
