// Stand-in for the Amap 3D map SDK's Polyline (the real SDK needs native code).
package com.amap.api.maps.model;

/** A line on the map; the MapView shows it as a child view that draws it. */
public final class Polyline {
}
