// Stand-in for the Amap location SDK's AMapLocationClient (the real SDK needs the vendor's servers).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the newest position that Android's LocationManager gives (GPS and/or network provider,
 * by the option's mode) to the listener, at once on start and then every interval, on the main thread.
 */
public class AMapLocationClient {
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private Location latest;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (latest == null || location.getTime() >= latest.getTime()) latest = location;
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            report();
            handler.postDelayed(this, option.getInterval());
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        for (String provider : providers()) {
            try {
                if (locationManager.getProvider(provider) == null) continue;
                // Positions come only from Android's LocationManager providers, while the Amap SDK
                // works out its own, including network positioning through its servers; a minimum
                // distance of 0 takes every fix a provider gives.
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) updates.onLocationChanged(last);
            } catch (SecurityException e) {
                // Reported as a permission error on the next tick.
            }
        }
        handler.post(tick);
    }

    public void stopLocation() {
        if (!started) return;
        started = false;
        handler.removeCallbacks(tick);
        locationManager.removeUpdates(updates);
    }

    private String[] providers() {
        switch (option.getLocationMode()) {
            case Battery_Saving:
                return new String[]{LocationManager.NETWORK_PROVIDER};
            case Device_Sensors:
                return new String[]{LocationManager.GPS_PROVIDER};
            default:
                return new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        }
    }

    private void report() {
        if (listener == null) return;
        AMapLocation location;
        try {
            for (String provider : providers()) {
                if (locationManager.getProvider(provider) == null) continue;
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) updates.onLocationChanged(last);
            }
            location = latest != null ? new AMapLocation(latest)
                    : new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no position from the location providers");
        } catch (SecurityException e) {
            location = new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
        listener.onLocationChanged(location);
    }
}
