package org.zalsatec.act;

import android.app.Application;

public class TicketApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        org.zalsatec.core.AppSession.getInstance().init(this);
    }
}
