// Stand-in for the Amap 3D map SDK's MarkerOptions (the real SDK needs native code).
package com.amap.api.maps.model;

public final class MarkerOptions {
    private BitmapDescriptor icon;
    private LatLng position;
    private boolean infoWindowEnable = true;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions infoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
