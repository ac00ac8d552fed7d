// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), a device service: the fix is a
// setting, res/values/stubs_location.xml (stub_location_latitude, stub_location_longitude,
// stub_location_city), which the system properties tmwalk.location.latitude / .longitude / .city
// override. requestLocationUpdates delivers it to the listener on the main looper with error 0,
// then again every request interval until removeUpdates.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalvalin.tmwalk.R;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager instance;

    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    /**
     * The request level is never read, so the city is filled at every level, whereas the Tencent
     * SDK fills area fields such as the city only at levels above REQUEST_LEVEL_GEO.
     */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, request.getInterval());
                listener.onLocationChanged(currentFix(), TencentLocation.ERROR_OK, "OK");
            }
        };
        updates.put(listener, deliver);
        handler.post(deliver);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable deliver = updates.remove(listener);
        if (deliver != null) {
            handler.removeCallbacks(deliver);
        }
    }

    private TencentLocation currentFix() {
        final double latitude = Double.parseDouble(setting("tmwalk.location.latitude", R.string.stub_location_latitude));
        final double longitude = Double.parseDouble(setting("tmwalk.location.longitude", R.string.stub_location_longitude));
        final String city = setting("tmwalk.location.city", R.string.stub_location_city);
        return new TencentLocation() {
            @Override
            public double getLatitude() {
                return latitude;
            }

            @Override
            public double getLongitude() {
                return longitude;
            }

            @Override
            public String getCity() {
                return city;
            }
        };
    }

    private String setting(String property, int resId) {
        return System.getProperty(property, context.getString(resId));
    }
}
