package cn.belvatix.android.thermometer.ble.action.request;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import cn.belvatix.android.thermometer.ble.Constants;

import java.util.Calendar;

/**
 * Sets the device's clock to the phone's local time when it is written, as Current Time: year low
 * byte first, month, day, hour, minute, second, day of week (Monday 1), fractions, adjust reason
 * (manual update).
 */
public class WriteTimeRequest extends WriteRequest {

    public WriteTimeRequest() {
        super(Constants.UUID_CURRENT_TIME_SERVICE, Constants.UUID_CURRENT_TIME, null, null);
    }

    @Override
    protected boolean doAction(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int dayOfWeek = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        value = new byte[]{(byte) year, (byte) (year >> 8), (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH), (byte) now.get(Calendar.HOUR_OF_DAY),
                (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND), (byte) dayOfWeek, 0, 1};
        return super.doAction(gatt, characteristic);
    }
}
