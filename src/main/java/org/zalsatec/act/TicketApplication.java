package org.zalsatec.act;

import android.app.Application;

import shared.client.app.base.AppComponent;
import shared.client.app.base.AppModel;
import shared.client.app.base.DaggerAppComponent;
import shared.client.app.util.ActivityStack;

public class TicketApplication extends Application {
    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.factory().create(new AppModel());
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        org.zalsatec.core.AppSession.getInstance().init(this);
    }
}
