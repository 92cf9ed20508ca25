/*
 * A Dagger component for the about screen, built from an AppComponent and an AboutPresenterModule.
 * inject fills the activity's fields.
 */
package shared.client.app.category.other.about;

import com.melverex.app.category.other.about.AboutActivity;

import dagger.Component;
import shared.client.app.base.AppComponent;

@Component(dependencies = AppComponent.class, modules = AboutPresenterModule.class)
public interface AboutInjector {
    void inject(AboutActivity activity);

    static Builder builder() {
        return DaggerAboutInjector.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Must be supplied together with presenterModule before build.
         */
        Builder appComponent(AppComponent appComponent);

        Builder presenterModule(AboutPresenterModule module);

        AboutInjector build();
    }
}
