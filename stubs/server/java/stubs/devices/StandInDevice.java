package stubs.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.belvatix.android.thermometer.ble.GattAttributes;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Stands in for one of the app's Bluetooth LE devices (EarmoStandIn: the ear thermometer; GrowpStandIn:
 * the height and weight meter), which the tests cannot have, on Robolectric's Bluetooth shadows. Once
 * switched on with advertise() it is found by LE scans for its name and accepts the app's GATT
 * connections (also the ones the app asked for while it was off); it offers its services, answers
 * the reads and writes the app does (battery, firmware version, hardware version, serial number,
 * clock, the custom service's settings and info, the firmware update) and sends measurements as
 * notifications. Its answers reach the app on the main looper, as a real link's come later: a test
 * runs shadowOf(getMainLooper()).idle() after each step. The phone's Bluetooth must be on
 * (ShadowBluetoothAdapter.setEnabled) before advertise().
 * <p>
 * Robolectric's scanner keeps what it was given: once advertised, the device is found by later scans
 * even while connected or switched off.
 */
public abstract class StandInDevice {
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString(GattAttributes.CLIENT_CHARACTERISTIC_CONFIG);
    private static final byte OTA_START = 0x01;
    private static final byte OTA_END = 0x02;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private final String name;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    private final Set<UUID> subscribed = new HashSet<>();
    private final Map<Byte, Byte> settings = new HashMap<>();
    private BluetoothGatt gatt;
    private BluetoothGatt waitingGatt;
    private boolean switchedOn;
    private long clockOffsetMillis;
    private ByteArrayOutputStream otaImage;
    private byte[] firmwareImage;
    private boolean failOta;

    protected StandInDevice(String name, String address) {
        this.name = name;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        addService(GattAttributes.BATTERY_SERVICE, GattAttributes.BATTERY_LEVEL, read);
        addService(GattAttributes.DEVICE_INFORMATION_SERVICE, GattAttributes.SOFTWARE_REVISION, read,
                GattAttributes.HARDWARE_REVISION, read, GattAttributes.SN, read);
        addService(GattAttributes.CURRENT_TIME_SERVICE, GattAttributes.CURRENT_TIME, read | write);
        addService(GattAttributes.CUSTOM_SERVICE, GattAttributes.CUSTOM_READ, read, GattAttributes.CUSTOM_REFRESH_SETTING, write);
        addService(GattAttributes.OTA_SERVICE, GattAttributes.OTA_CONTROL, read | write, GattAttributes.OTA_DATA, write);
        setBatteryLevel(100);
        setFirmwareVersion("1.0.0");
        setHardwareVersion("1.0");
        setSerialNumber(name + "-" + address.replace(":", ""));
        setValue(GattAttributes.CUSTOM_READ, new byte[2]);
        setValue(GattAttributes.OTA_CONTROL, new byte[1]);
    }

    /**
     * Adds a service with its characteristics, given as UUID and properties in turn. The ones that
     * notify or indicate get a Client Characteristic Configuration descriptor.
     */
    protected void addService(String serviceUuid, Object... characteristicsAndProperties) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (int i = 0; i < characteristicsAndProperties.length; i += 2) {
            int properties = (Integer) characteristicsAndProperties[i + 1];
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                    UUID.fromString((String) characteristicsAndProperties[i]), properties,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CHARACTERISTIC_CONFIG,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            }
            characteristic.setValue(new byte[0]);
            service.addCharacteristic(characteristic);
            characteristics.put(characteristic.getUuid(), characteristic);
        }
        services.add(service);
    }

    protected void setValue(String characteristicUuid, byte[] value) {
        characteristics.get(UUID.fromString(characteristicUuid)).setValue(value);
    }

    public String getAddress() {
        return device.getAddress();
    }

    /**
     * Switches the device on: scans find it (those running now and later ones) and it accepts the
     * app's connection.
     */
    public void advertise() {
        switchedOn = true;
        byte[] nameBytes = name.getBytes(Charset.forName("UTF-8"));
        byte[] advertisement = new byte[5 + nameBytes.length];
        advertisement[0] = 2;
        advertisement[1] = 0x01;
        advertisement[2] = 0x06;
        advertisement[3] = (byte) (nameBytes.length + 1);
        advertisement[4] = 0x09;
        System.arraycopy(nameBytes, 0, advertisement, 5, nameBytes.length);
        final ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement), -50, SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
        shadowScanner.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams scan : shadowScanner.getActiveScans()) {
            final ScanCallback callback = scan.scanCallback();
            if (callback != null && matches(scan.scanFilters(), result)) {
                mainHandler.post(() -> callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
            }
        }
        if (waitingGatt != null) {
            accept(waitingGatt);
        }
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        if (filters == null) {
            return true;
        }
        for (ScanFilter filter : filters) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Switches the device off, dropping the link (as the thermometer does after measuring).
     */
    public void switchOff() {
        switchedOn = false;
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(device.getAddress());
        }
    }

    public boolean isConnected() {
        return gatt != null;
    }

    public void setBatteryLevel(int level) {
        setValue(GattAttributes.BATTERY_LEVEL, new byte[]{(byte) level});
    }

    public void setFirmwareVersion(String version) {
        setValue(GattAttributes.SOFTWARE_REVISION, version.getBytes(Charset.forName("UTF-8")));
    }

    public void setHardwareVersion(String version) {
        setValue(GattAttributes.HARDWARE_REVISION, version.getBytes(Charset.forName("UTF-8")));
    }

    public void setSerialNumber(String serialNumber) {
        setValue(GattAttributes.SN, serialNumber.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Puts the device's clock off by offsetMillis (negative: behind), as after a battery change.
     * Setting its time from the app puts it right again.
     */
    public void setClockOffset(long offsetMillis) {
        clockOffsetMillis = offsetMillis;
    }

    /**
     * The time on the device's clock now.
     */
    public Calendar deviceNow() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis() + clockOffsetMillis);
        return now;
    }

    /**
     * The value last written for a setting command of the custom service (CustomServiceUtil's command
     * bytes: unit, voice, ...), or null.
     */
    public Byte getSetting(byte command) {
        return settings.get(command);
    }

    /**
     * With true the device refuses the next firmware images it is sent (its verdict is 1).
     */
    public void failOta(boolean fail) {
        failOta = fail;
    }

    /**
     * The last firmware image the device accepted, or null.
     */
    public byte[] getFirmwareImage() {
        return firmwareImage;
    }

    /**
     * Sends a notification (or indication) of the characteristic, if the app switched it on. False
     * when it did not or the device is not connected.
     */
    protected boolean notify(String characteristicUuid, final byte[] value) {
        final BluetoothGattCharacteristic characteristic = characteristics.get(UUID.fromString(characteristicUuid));
        final BluetoothGatt link = gatt;
        if (link == null || !subscribed.contains(characteristic.getUuid())) {
            return false;
        }
        characteristic.setValue(value);
        shadowOf(link).getGattCallback().onCharacteristicChanged(link, characteristic, value);
        return true;
    }

    /**
     * A setting command was written; the device's own answer to it, if any.
     */
    protected void onSetting(byte command, byte value) {
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        for (BluetoothGattService service : services) {
            shadowGatt.addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if (characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG) != null) {
                    shadowGatt.allowCharacteristicNotification(characteristic);
                }
            }
        }
        shadowGatt.setGattCallback(new Link(shadowGatt.getGattCallback()));
        if (switchedOn) {
            accept(newGatt);
        } else {
            waitingGatt = newGatt;
        }
    }

    private void accept(final BluetoothGatt newGatt) {
        waitingGatt = null;
        mainHandler.post(() -> {
            if (!shadowOf(newGatt).isClosed()) {
                gatt = newGatt;
                shadowOf(newGatt).notifyConnection(device.getAddress());
            }
        });
    }

    private void onWrite(UUID uuid, byte[] value) {
        if (uuid.equals(UUID.fromString(GattAttributes.CURRENT_TIME))) {
            Calendar set = Calendar.getInstance();
            set.set((value[0] & 0xff) | (value[1] & 0xff) << 8, value[2] - 1, value[3], value[4], value[5], value[6]);
            clockOffsetMillis = set.getTimeInMillis() - System.currentTimeMillis();
        } else if (uuid.equals(UUID.fromString(GattAttributes.CUSTOM_REFRESH_SETTING))) {
            settings.put(value[0], value[value.length - 1]);
            onSetting(value[0], value[value.length - 1]);
        } else if (uuid.equals(UUID.fromString(GattAttributes.OTA_CONTROL)) && value[0] == OTA_START) {
            otaImage = new ByteArrayOutputStream();
        } else if (uuid.equals(UUID.fromString(GattAttributes.OTA_DATA))) {
            otaImage.write(value, 0, value.length);
        } else if (uuid.equals(UUID.fromString(GattAttributes.OTA_CONTROL)) && value[0] == OTA_END) {
            byte[] image = otaImage.toByteArray();
            CRC32 crc32 = new CRC32();
            crc32.update(image);
            long crc = crc32.getValue();
            boolean accepted = !failOta && Arrays.equals(Arrays.copyOfRange(value, 1, 5),
                    new byte[]{(byte) crc, (byte) (crc >> 8), (byte) (crc >> 16), (byte) (crc >> 24)});
            if (accepted) {
                firmwareImage = image;
            }
            setValue(GattAttributes.OTA_CONTROL, new byte[]{(byte) (accepted ? 0 : 1)});
        }
    }

    private byte[] currentTime() {
        Calendar now = deviceNow();
        int year = now.get(Calendar.YEAR);
        return new byte[]{(byte) year, (byte) (year >> 8), (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH), (byte) now.get(Calendar.HOUR_OF_DAY),
                (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND), 0, 0, 0};
    }

    /**
     * The app's side of the link: the device answers first, then the app hears it on the main looper.
     */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt link, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && link == gatt) {
                gatt = null;
                subscribed.clear();
            }
            mainHandler.post(() -> app.onConnectionStateChange(link, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt link, int status) {
            mainHandler.post(() -> app.onServicesDiscovered(link, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt link, BluetoothGattCharacteristic characteristic, int status) {
            if (characteristic.getUuid().equals(UUID.fromString(GattAttributes.CURRENT_TIME))) {
                characteristic.setValue(currentTime());
            }
            final byte[] value = characteristic.getValue();
            mainHandler.post(() -> app.onCharacteristicRead(link, characteristic, value, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt link, BluetoothGattCharacteristic characteristic) {
            final byte[] value = characteristic.getValue();
            mainHandler.post(() -> app.onCharacteristicChanged(link, characteristic, value));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt link, BluetoothGattCharacteristic characteristic, int status) {
            onWrite(characteristic.getUuid(), characteristic.getValue());
            mainHandler.post(() -> app.onCharacteristicWrite(link, characteristic, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt link, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getUuid().equals(CLIENT_CHARACTERISTIC_CONFIG) && descriptor.getValue()[0] != 0) {
                subscribed.add(descriptor.getCharacteristic().getUuid());
            }
            mainHandler.post(() -> app.onDescriptorWrite(link, descriptor, status));
        }
    }
}
