// Stand-in for the Baidu location SDK's client, a device service that is not rebuilt here: start()
// hands each listener the device's last known location from Android's LocationManager, on the main
// thread, and hands nothing while the device has no fix.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null) {
                final BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude());
                for (final BDLocationListener listener : listeners) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onReceiveLocation(location);
                        }
                    });
                }
                return;
            }
        }
    }
}
