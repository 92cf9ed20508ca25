// Stand-in for the Baidu location SDK's client: a device that delivers the location a run sets, none by default.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private static BDLocation location;
    private BDLocationListener listener;
    private boolean started;

    public static void setLocation(BDLocation l) {
        location = l;
    }

    public LocationClient(Context context) {}

    public void setAK(String key) {}

    public void registerLocationListener(BDLocationListener l) {
        listener = l;
    }

    public void setLocOption(LocationClientOption option) {}

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (location != null && listener != null)
            listener.onReceiveLocation(location);
    }
}
