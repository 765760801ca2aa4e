package cn.belvatix.android.thermometer.ble.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.GattAttributes;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Sends a firmware image over the device's update service, one write at a time, each once the one
 * before is acknowledged: to OTA_CONTROL the start command with the image's size (32 bits, low byte
 * first), to OTA_DATA the image in packets of PACKET_SIZE bytes, to OTA_CONTROL the end command with
 * the image's CRC-32; then OTA_CONTROL is read for the device's verdict (0 accepted). The callback
 * hears PROGRESS_OTA (percent sent), then END_OTA, or OPERATE_FAIL when a write or the verdict fails.
 * The protocol is the devices' own; the code does not give it, so it is a plain one.
 */
public class OtaManager {
    private static final int PACKET_SIZE = 20;
    private static final byte OTA_START = 0x01;
    private static final byte OTA_END = 0x02;
    private static final byte OTA_ACCEPTED = 0x00;
    private static final UUID UUID_OTA_CONTROL = UUID.fromString(GattAttributes.OTA_CONTROL);
    private static final UUID UUID_OTA_DATA = UUID.fromString(GattAttributes.OTA_DATA);

    private BluetoothGattCharacteristic controlCharacteristic;
    private BluetoothGattCharacteristic dataCharacteristic;
    private BluetoothGatt bluetoothGatt;
    private BleCallback callback;
    private byte[] image;
    private int offset;
    private int progress;
    private boolean transferring;
    private boolean ending;

    /**
     * The update service of the connected device, or null when it has none.
     */
    public void initCharacteristic(BluetoothGattService service) {
        controlCharacteristic = service == null ? null : service.getCharacteristic(UUID_OTA_CONTROL);
        dataCharacteristic = service == null ? null : service.getCharacteristic(UUID_OTA_DATA);
    }

    public synchronized void start(InputStream is, BluetoothGatt gatt, BleCallback callback) {
        this.bluetoothGatt = gatt;
        this.callback = callback;
        image = read(is);
        if (image == null || gatt == null || controlCharacteristic == null || dataCharacteristic == null) {
            Logger.i("ble ota cannot start");
            callback.callback(BleCallback.BleStatus.OPERATE_FAIL, null);
            return;
        }
        Logger.i("ble ota start, " + image.length + " bytes");
        transferring = true;
        ending = false;
        offset = 0;
        progress = 0;
        write(controlCharacteristic, new byte[]{OTA_START, (byte) image.length, (byte) (image.length >> 8),
                (byte) (image.length >> 16), (byte) (image.length >> 24)});
    }

    /**
     * Takes the acknowledgement of an update write and sends what comes next; false when the write
     * was not the update's.
     */
    public synchronized boolean ackWrite(BluetoothGattCharacteristic characteristic, int status) {
        if (!transferring || !isUpdateCharacteristic(characteristic)) {
            return false;
        }
        if (status != BluetoothGatt.GATT_SUCCESS) {
            finish(BleCallback.BleStatus.OPERATE_FAIL);
        } else if (ending) {
            if (!bluetoothGatt.readCharacteristic(controlCharacteristic)) {
                finish(BleCallback.BleStatus.OPERATE_FAIL);
            }
        } else if (offset < image.length) {
            sendPacket();
        } else {
            CRC32 crc32 = new CRC32();
            crc32.update(image);
            long crc = crc32.getValue();
            ending = true;
            write(controlCharacteristic, new byte[]{OTA_END, (byte) crc, (byte) (crc >> 8), (byte) (crc >> 16), (byte) (crc >> 24)});
        }
        return true;
    }

    /**
     * Takes the device's verdict; false when the read was not the update's.
     */
    public synchronized boolean ackRead(BluetoothGattCharacteristic characteristic, int status) {
        if (!transferring || !ending || !UUID_OTA_CONTROL.equals(characteristic.getUuid())) {
            return false;
        }
        byte[] verdict = characteristic.getValue();
        boolean accepted = status == BluetoothGatt.GATT_SUCCESS && verdict != null && verdict.length > 0 && verdict[0] == OTA_ACCEPTED;
        finish(accepted ? BleCallback.BleStatus.END_OTA : BleCallback.BleStatus.OPERATE_FAIL);
        return true;
    }

    public boolean isTransferring() {
        return transferring;
    }

    private void sendPacket() {
        int length = Math.min(PACKET_SIZE, image.length - offset);
        byte[] packet = Arrays.copyOfRange(image, offset, offset + length);
        offset += length;
        int percent = (int) (100L * offset / image.length);
        if (percent != progress) {
            progress = percent;
            callback.callback(BleCallback.BleStatus.PROGRESS_OTA, percent);
        }
        write(dataCharacteristic, packet);
    }

    private void write(BluetoothGattCharacteristic characteristic, byte[] value) {
        characteristic.setValue(value);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (!bluetoothGatt.writeCharacteristic(characteristic)) {
            finish(BleCallback.BleStatus.OPERATE_FAIL);
        }
    }

    private void finish(BleCallback.BleStatus bleStatus) {
        Logger.i("ble ota " + bleStatus);
        transferring = false;
        image = null;
        callback.callback(bleStatus, null);
    }

    private boolean isUpdateCharacteristic(BluetoothGattCharacteristic characteristic) {
        return UUID_OTA_CONTROL.equals(characteristic.getUuid()) || UUID_OTA_DATA.equals(characteristic.getUuid());
    }

    private static byte[] read(InputStream is) {
        if (is == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            for (int count = is.read(buffer); count != -1; count = is.read(buffer)) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Logger.e(e, "ble ota read image");
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Logger.e(e, "ble ota close image");
            }
        }
        return out.toByteArray();
    }
}
