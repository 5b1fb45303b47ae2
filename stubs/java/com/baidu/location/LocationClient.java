// Stand-in for the Baidu location SDK's client, a device service that is not rebuilt here: start()
// hands each listener the device's last known location from Android's LocationManager, on the main
// thread, or an error result while the device has no fix; stop() drops what it has not handed yet.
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
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        BDLocation location = new BDLocation(BDLocation.TypeCriteriaException, 0, 0);
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null) {
                location = new BDLocation(LocationManager.GPS_PROVIDER.equals(provider) ? BDLocation.TypeGpsLocation
                        : BDLocation.TypeNetWorkLocation, fix.getLatitude(), fix.getLongitude());
                break;
            }
        }
        final BDLocation result = location;
        for (final BDLocationListener listener : listeners) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveLocation(result);
                }
            });
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
