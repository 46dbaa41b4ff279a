// Stand-in for the Amap location SDK's AMapLocationListener (the real SDK needs the vendor's servers).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
