/*
 * Supplies the about presenter for the fragment given at construction. The AppModel from
 * AppComponent is assigned after the presenter is built.
 */
package shared.client.app.category.other.about;

import com.melverex.app.category.other.about.AboutPresenter;

import dagger.Module;
import dagger.Provides;
import shared.client.app.base.AppModel;

@Module
public class AboutPresenterModule {
    private final AboutFragment fragment;

    public AboutPresenterModule(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    AboutPresenter presenter(AppModel appModel) {
        AboutPresenter presenter = new AboutPresenter(fragment);
        // Set here, because the presenter constructor takes only the view.
        presenter.appModel = appModel;
        return presenter;
    }
}
