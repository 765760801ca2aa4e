package cn.belvatix.android.thermometer.ble.action.request;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import cn.belvatix.android.thermometer.ble.Constants;

import com.basic.util.ByteUtil;
import com.basic.util.TimeUtil;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

/**
 * Reads the device's clock (Current Time: year low byte first, month, day, hour, minute, second, in
 * local time) before the app sets it, to learn how far it is off.
 */
public class ReadDeviceTimeRequest extends BleRequest {

    /**
     * Seconds the phone's clock was ahead of the device's at the last read. Measurements the device
     * stamped with a clock that was off are moved by it.
     */
    public static int deviceTimeOffset;

    public ReadDeviceTimeRequest() {
        super(Constants.UUID_CURRENT_TIME_SERVICE, Constants.UUID_CURRENT_TIME, null);
    }

    @Override
    protected boolean doAction(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        return gatt.readCharacteristic(characteristic);
    }

    @Override
    public boolean analyzeData(Context context, byte[] data) {
        if (data == null || data.length < 7) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(ByteUtil.getShort(new byte[]{data[0], data[1]}), data[2] - 1, data[3], data[4], data[5], data[6]);
        deviceTimeOffset = TimeUtil.getTimestamp(System.currentTimeMillis()) - TimeUtil.getTimestamp(calendar.getTimeInMillis());
        Logger.i("ble device time offset " + deviceTimeOffset);
        return true;
    }
}
