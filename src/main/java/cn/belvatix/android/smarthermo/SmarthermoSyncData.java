/*
 * Before the app is entered, delegates the server sync to the base class's temperature and body
 * status sync.
 */
package cn.belvatix.android.smarthermo;

import android.content.Context;

import cn.belvatix.android.signup.BaseSyncData;

import com.basic.util.Callback;

/**
 * Data sync before enter app.
 */
class SmarthermoSyncData extends BaseSyncData {

    @Override
    public void syncDataWithServer(Context context, Callback callback) {
        syncTemperatureAndBodyStatus(context, callback);
    }
}
