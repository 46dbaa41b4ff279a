// Stand-in for the Amap 3D map SDK's MyLocationStyle (the real SDK needs native code).
package com.amap.api.maps.model;

public class MyLocationStyle {
    private boolean showMyLocation = true;

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }
}
