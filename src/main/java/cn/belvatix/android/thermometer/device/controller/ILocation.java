package cn.belvatix.android.thermometer.device.controller;

import android.content.Context;

import com.basic.util.Callback;

/**
 * Finds the phone's location once.
 */
public interface ILocation {

    /**
     * @param cb true and the location found (an AMapLocation), or false when none was found
     */
    void startLocation(Context context, Callback cb);
}
