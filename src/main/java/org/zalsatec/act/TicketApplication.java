/*
 * At process start it builds the Dagger app component, registers an activity lifecycle tracker and
 * initializes the AppSession singleton, in that order.
 */
package org.zalsatec.act;

import android.app.Application;

public class TicketApplication extends Application {
    public shared.client.app.base.AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = shared.client.app.base.DaggerAppComponent.factory().create(new shared.client.app.base.AppModel());
        registerActivityLifecycleCallbacks(new shared.client.app.util.ActivityStack());
        org.zalsatec.core.AppSession.init(this);
    }
}
