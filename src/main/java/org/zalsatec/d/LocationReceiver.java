/*
 * Stores the city of each received location fix in the shared session as locationCity.
 */
package org.zalsatec.d;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import org.zalsatec.core.AppSession;

public class LocationReceiver implements BDLocationListener {
    @Override
    public void onReceiveLocation(BDLocation location) {
        AppSession.getInstance().locationCity = location.getCity();
    }
}
