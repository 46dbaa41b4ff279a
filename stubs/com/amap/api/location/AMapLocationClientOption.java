// Stand-in for the Amap location SDK's AMapLocationClientOption (the real SDK needs the vendor's servers).
package com.amap.api.location;

public class AMapLocationClientOption {
    /** Hight_Accuracy uses GPS and network, Battery_Saving the network only, Device_Sensors GPS only. */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public long getInterval() {
        return interval;
    }
}
