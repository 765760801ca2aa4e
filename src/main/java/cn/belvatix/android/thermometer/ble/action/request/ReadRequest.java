package cn.belvatix.android.thermometer.ble.action.request;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import cn.belvatix.android.thermometer.ble.Constants;
import cn.belvatix.android.thermometer.ble.utils.BatteryServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.CustomServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.DeviceInformationServiceUtil;
import cn.belvatix.be.model.DeviceType;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Reads a characteristic and keeps its value for the device type: the battery level, the firmware
 * version, the hardware version, the serial number, or the custom read (CustomServiceUtil's device
 * info; on the Growp the scale's battery level, fetched by WeightBatteryWriteRequest). An empty
 * answer is read again.
 */
public class ReadRequest extends BleRequest {
    private final DeviceType deviceType;

    public ReadRequest(UUID serviceUUID, UUID characteristicUUID, DeviceType deviceType) {
        super(serviceUUID, characteristicUUID, null);
        this.deviceType = deviceType;
    }

    @Override
    protected boolean doAction(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        return gatt.readCharacteristic(characteristic);
    }

    @Override
    public boolean analyzeData(Context context, byte[] data) {
        if (data == null || data.length == 0) {
            return false;
        }
        UUID uuid = getCharacteristicUUID();
        String text = new String(data, Charset.forName("UTF-8")).trim();
        if (Constants.UUID_BATTERY_LEVEL.equals(uuid)) {
            BatteryServiceUtil.setBatteryLevel(context, BatteryServiceUtil.getBatteryLevel(data), deviceType);
        } else if (Constants.UUID_SOFTWARE_REVISION.equals(uuid)) {
            DeviceInformationServiceUtil.setFirmwareVersion(context, text, deviceType);
        } else if (Constants.UUID_HARDWARE_REVISION.equals(uuid)) {
            DeviceInformationServiceUtil.setHardwareVersion(context, text, deviceType);
        } else if (Constants.UUID_SN.equals(uuid)) {
            DeviceInformationServiceUtil.setSN(context, text, deviceType);
        } else if (Constants.UUID_CUSTOM_READ.equals(uuid)) {
            if (deviceType == DeviceType.GROWP) {
                BatteryServiceUtil.setWeightBatteryLevel(context, data[0]);
            } else {
                CustomServiceUtil.setDeviceInfo(data);
            }
        }
        return true;
    }
}
