/*
 * A Dagger component that exposes the AppModel bound through its factory, so that the feature
 * injectors can declare it as a dependency.
 */
package shared.client.app.base;

import dagger.BindsInstance;
import dagger.Component;

@Component
public interface AppComponent {
    AppModel appModel();

    @Component.Factory
    interface Factory {
        AppComponent create(@BindsInstance AppModel appModel);
    }
}
