// Stand-in for the Baidu location SDK's client options.
package com.baidu.location;

/**
 * Every setter here ignores its argument and stores nothing, unlike the Baidu SDK's option object,
 * which keeps these settings for the client.
 */
public class LocationClientOption {
    public void setOpenGps(boolean open) {}
    public void setAddrType(String type) {}
    public void setCoorType(String type) {}
    public void disableCache(boolean disable) {}
    public void setPoiNumber(int number) {}
    public void setPoiDistance(float distance) {}
    public void setPoiExtraInfo(boolean extra) {}
}
