// Stand-in for AMap's AMapLocationListener (no registry serves the AMap location SDK): gets each answer
// of an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
