/*
 * Gives Dagger a CalendarPresenter for the fragment passed to this module's constructor. The
 * application's AppModel is assigned onto the presenter's field after construction.
 */
package shared.client.app.category.other.calendar;

import com.melverex.app.category.other.calendar.CalendarPresenter;

import dagger.Module;
import dagger.Provides;
import shared.client.app.base.AppModel;

@Module
public class CalendarPresenterModule {
    private final CalendarFragment fragment;

    public CalendarPresenterModule(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    CalendarPresenter presenter(AppModel appModel) {
        CalendarPresenter presenter = new CalendarPresenter(fragment);
        // The field is assigned only after the constructor returns, so it is still unset while the
        // constructor runs.
        presenter.appModel = appModel;
        return presenter;
    }
}
