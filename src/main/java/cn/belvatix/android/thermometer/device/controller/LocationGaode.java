/*
 * Finds the phone's location once per startLocation through a fresh AMapLocationClient. The client
 * is destroyed inside its own listener, so each call gives at most one answer to cb.
 */
package cn.belvatix.android.thermometer.device.controller;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.basic.util.Callback;

/**
 * The phone's location through AMap (Gaode): each startLocation takes AMap's first answer and then
 * lets its client go.
 */
public class LocationGaode implements ILocation {

    @Override
    public void startLocation(Context context, final Callback cb) {
        // The application context keeps the client from holding the caller's context.
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.onDestroy();
                // A null location or any error code is reported as false with null.
                boolean found = location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS;
                cb.doCallback(found, found ? location : null);
            }
        });
        client.startLocation();
    }
}
