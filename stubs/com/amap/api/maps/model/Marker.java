// Stand-in for the Amap 3D map SDK's Marker (the real SDK needs native code).
package com.amap.api.maps.model;

import android.view.View;
import android.view.ViewGroup;

/** A marker on the map; its view is a child of the MapView, placed at its position. */
public final class Marker {
    private final View view;
    private final LatLng position;
    private Object object;

    public Marker(MarkerOptions options, View view) {
        this.view = view;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void remove() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
