// Stand-in for AMap's AMapLocation (no registry serves the AMap location SDK): a fix, or the error code
// of a lookup that found none. AMap names the place from its own service, which is not here: the address
// stays empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No fix: no location provider of the phone has one. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    /** The app may not read the phone's location. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private final int errorCode;

    AMapLocation(Location fix) {
        super(fix);
        errorCode = LOCATION_SUCCESS;
    }

    AMapLocation(int errorCode) {
        super("amap");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return "";
    }
}
