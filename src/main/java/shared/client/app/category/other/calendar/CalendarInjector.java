/*
 * Declares a Dagger component that injects CalendarActivity. It draws shared objects from
 * AppComponent and the presenter from CalendarPresenterModule, and both must be given to the
 * builder before build.
 */
package shared.client.app.category.other.calendar;

import com.melverex.app.category.other.calendar.CalendarActivity;

import dagger.Component;
import shared.client.app.base.AppComponent;

@Component(dependencies = AppComponent.class, modules = CalendarPresenterModule.class)
public interface CalendarInjector {
    void inject(CalendarActivity activity);

    static Builder builder() {
        // DaggerCalendarInjector is the implementation Dagger generates from this interface.
        return DaggerCalendarInjector.builder();
    }

    @Component.Builder
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder presenterModule(CalendarPresenterModule module);

        CalendarInjector build();
    }
}
