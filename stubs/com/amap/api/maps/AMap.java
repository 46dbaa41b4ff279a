// Stand-in for the Amap 3D map SDK's AMap (the real SDK renders with native code; this one shows overlays as views).
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

/**
 * The map controller of a MapView. Markers and lines are child views of the MapView, placed by a
 * linear projection around the camera centre: 256 * 2^zoom pixels per 360 degrees.
 */
public final class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10;
    private LatLngBounds pendingBounds;
    private int pendingPadding;
    private int centerX = -1;
    private int centerY = -1;
    private CustomMapStyleOptions customMapStyle;
    private OnMarkerClickListener onMarkerClickListener;

    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        // The options are only stored, so the map keeps its plain background, where the real SDK
        // redraws the map in the given style.
        customMapStyle = options;
    }

    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
        cameraChanged();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            pendingBounds = update.bounds;
            pendingPadding = update.padding;
            applyPendingBounds();
        }
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = clampZoom(update.zoom);
        cameraChanged();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(mapView.getContext());
        if (options.getIcon() != null) view.setImageBitmap(options.getIcon().getBitmap());
        final Marker marker = new Marker(options, view);
        view.setTag(marker);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener's return value is ignored here; in the real SDK a false result lets
                // the map go on with its own click handling.
                if (onMarkerClickListener != null) onMarkerClickListener.onMarkerClick(marker);
            }
        });
        mapView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        LineView view = new LineView(mapView.getContext(), this, options);
        // Lines go under the markers.
        mapView.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The Polyline returned has no link to its view, so only clear() takes the line away,
        // where a real Polyline can remove itself.
        return new Polyline();
    }

    /** Removes every marker and line. */
    public void clear() {
        mapView.removeAllViews();
    }

    /** Kept only: the stand-in has no location layer (the callers hide its dot and move the camera themselves). */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** Places the markers and redraws the lines; called from MapView.onLayout. */
    void layoutOverlays() {
        applyPendingBounds();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View child = mapView.getChildAt(i);
            child.invalidate();
            if (child.getTag() instanceof Marker) {
                LatLng position = ((Marker) child.getTag()).getPosition();
                if (position != null) place(child, position);
            }
        }
    }

    /** Screen point of a position inside the MapView at the current camera. */
    Point toScreenLocation(LatLng latLng) {
        double scale = scale(zoom);
        int x = (int) Math.round(centerX() + (latLng.longitude - target.longitude) * scale);
        // Latitude maps to pixels linearly, the same as longitude, unlike the real map's Mercator
        // projection, so north–south positions drift further off the farther they are from the
        // centre.
        int y = (int) Math.round(centerY() - (latLng.latitude - target.latitude) * scale);
        return new Point(x, y);
    }

    /** Puts the view's bottom centre on the position. */
    private void place(View child, LatLng position) {
        Point point = toScreenLocation(position);
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        int left = point.x - w / 2;
        int top = point.y - h;
        child.layout(left, top, left + w, top + h);
    }

    /** Fits the camera to the last asked bounds once the view has a size. */
    private void applyPendingBounds() {
        if (pendingBounds == null || mapView.getWidth() == 0 || mapView.getHeight() == 0) return;
        LatLngBounds bounds = pendingBounds;
        pendingBounds = null;
        target = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        double width = Math.max(1, mapView.getWidth() - 2 * pendingPadding);
        double height = Math.max(1, mapView.getHeight() - 2 * pendingPadding);
        double spanLng = bounds.northeast.longitude - bounds.southwest.longitude;
        double spanLat = bounds.northeast.latitude - bounds.southwest.latitude;
        double fit = Math.min(spanLng > 0 ? width / spanLng : Double.MAX_VALUE, spanLat > 0 ? height / spanLat : Double.MAX_VALUE);
        zoom = clampZoom((float) (Math.log(fit * 360 / 256) / Math.log(2)));
    }

    private void cameraChanged() {
        mapView.requestLayout();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            mapView.getChildAt(i).invalidate();
        }
    }

    private int centerX() {
        return centerX >= 0 ? centerX : mapView.getWidth() / 2;
    }

    private int centerY() {
        return centerY >= 0 ? centerY : mapView.getHeight() / 2;
    }

    private static double scale(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
