/*
 * Drives one Bluetooth LE thermometer or growth-measurement device. It scans by a device-type
 * name, connects, runs a queued sequence of actions, decodes incoming measurements and forwards
 * every non-null status to registered callbacks through a handler. The constructor joins
 * BleConnection, BleActionManager and OtaManager through one shared IResponse, so write acks and
 * read or notify data flow into handleReceiveData. That method either decodes a measurement or
 * lets the current request parse the bytes, then advances or retries the action queue. Connection
 * changes start the action manager on CONNECTED and end it on disconnect, and doOta's firmware
 * stream is only used once a START_OTA status later passes through doBleCallback.
 */
package cn.belvatix.android.thermometer.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Handler;

import cn.belvatix.android.thermometer.ble.action.BleActionManager;
import cn.belvatix.android.thermometer.ble.action.IBleAction;
import cn.belvatix.android.thermometer.ble.action.request.ReadDeviceTimeRequest;
import cn.belvatix.android.thermometer.ble.action.response.BleResponse;
import cn.belvatix.android.thermometer.ble.action.response.BleResponseType;
import cn.belvatix.android.thermometer.ble.exceptions.NoPermissionException;
import cn.belvatix.android.thermometer.ble.exceptions.NotEnableBleException;
import cn.belvatix.android.thermometer.ble.model.AlarmTimeModel;
import cn.belvatix.android.thermometer.ble.model.Growp;
import cn.belvatix.android.thermometer.ble.model.Temperature;
import cn.belvatix.android.thermometer.ble.ota.OtaManager;
import cn.belvatix.android.thermometer.ble.utils.CustomServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.DeviceInformationServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.GrowpServiceUtil;
import cn.belvatix.android.thermometer.ble.utils.HealthThermometerServiceUtil;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.bodystatus.Growth;
import cn.belvatix.be.unit.LengthUnit;
import cn.belvatix.be.unit.WeightUnit;

import com.basic.controller.PermissionRequestManager;
import com.basic.util.Callback;
import com.basic.util.ClsUtil;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;
import com.orhanobut.logger.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BelvatixBleDeviceImpl implements BelvatixBleDevice {

    private DeviceType deviceType;
    private Context context;
    private final BleConnection bleConnection = new BleConnection();
    private final BleScan bleScan = new BleScan();
    private BleActionManager bleActionManager;
    private final OtaManager otaManager = new OtaManager();
    /**
     * Set from TimeUtil.getTimestamp when a GATT connection comes up and reset to 0 in
     * disConnected; every measurement built here copies it as its create time.
     */
    private int connectTime;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * every listener callback is delivered on that thread.
     */
    private final Handler mainThreadHandler = new Handler();
    /**
     * Copy-on-write lets the handler runnable iterate while listeners are added or removed from
     * other code, and lets unregisterBleCallback remove inside its own loop.
     */
    private final List<BleCallback> bleCallbackList = new CopyOnWriteArrayList<>();
    /**
     * Firmware stream kept between doOta and the later START_OTA status that hands it to
     * OtaManager.
     */
    private InputStream is;
    /**
     * Passed to the action manager both when a session starts and on each startMeasure call.
     */
    private boolean originalDataSwitcher;
    /**
     * Firmware versions that stop the action sequence once the software revision request has been
     * parsed; duplicates are allowed and only membership is checked.
     */
    private final List<String> abandonVersions = new ArrayList<>();

    BelvatixBleDeviceImpl(final Context context, DeviceType deviceType, IBleAction iBleAction) {
        this.context = context;
        this.deviceType = deviceType;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        assert bluetoothManager != null;
        bluetoothAdapter = bluetoothManager.getAdapter();
        // Shared by the connection and the action manager, so GATT results from either side take
        // the same path into handleReceiveData.
        BleConnection.IResponse iResponse = new BleConnection.IResponse() {
            @Override
            public void receiveDataFromDevice(String actionType, BleResponse bleResponse) {
                String uuidStr = null;
                byte[] data = new byte[0];
                // OTA acks are offered to OtaManager first; when it claims a write or read result,
                // the result is consumed and never reaches the action queue.
                if (bleResponse.getType().equals(BleResponseType.CHARACTERISTIC)) {
                    if (actionType.equals("cn.belvatix.android.thermometer.ble.ACTION_GATT_WRITE")) {
                        if (otaManager.ackWrite(bleResponse.getCharacteristic(), bleResponse.getStatus())) {
                            return;
                        }
                    } else if (actionType.equals("cn.belvatix.android.thermometer.ble.ACTION_DATA_AVAILABLE")) {
                        if (otaManager.ackRead(bleResponse.getCharacteristic(), bleResponse.getStatus())) {
                            return;
                        }
                    }

                    data = bleResponse.getCharacteristic().getValue();
                    uuidStr = bleResponse.getCharacteristic().getUuid().toString();
                } else if (bleResponse.getType().equals(BleResponseType.DESCRIPTOR)) {
                    data = bleResponse.getDescriptor().getValue();
                    uuidStr = bleResponse.getDescriptor().getCharacteristic().getUuid().toString();
                }

                // Only write acks and incoming data continue; any other action type is dropped
                // after its value has been read.
                if (actionType.equals("cn.belvatix.android.thermometer.ble.ACTION_GATT_WRITE")
                        || actionType.equals("cn.belvatix.android.thermometer.ble.ACTION_DATA_AVAILABLE"))
                    handleReceiveData(actionType, uuidStr, data);
            }

            @Override
            public void refreshView(BleCallback.BleStatus bleStatus) {
                doBleCallback(bleStatus, null);
            }
        };

        bleActionManager = new BleActionManager(context, iResponse, iBleAction);

        BleConnection.IChangeConnectState iChangeConnectState = new BleConnection.IChangeConnectState() {
            @Override
            public void change(BleConnection.ConnectState connectState) {
                switch (connectState) {
                    case CONNECTED:
                        // The session starts only when a GATT handle exists. The callback receives
                        // the service OtaManager needs, and connectTime is stamped after start is
                        // called.
                        if (bleConnection.getBluetoothGatt() != null) {
                            doBleCallback(BleCallback.BleStatus.CONNECTED, bleConnection.getDevice().getAddress());
                            bleActionManager.start(bleConnection.getBluetoothGatt(), originalDataSwitcher, new Callback() {
                                @Override
                                public void doCallback(Boolean result, Object object) {
                                    otaManager.initCharacteristic((BluetoothGattService) object);
                                }
                            });
                            connectTime = TimeUtil.getTimestamp(System.currentTimeMillis());
                        }
                        break;
                    case DIS_CONNECT:
                        // Ends the action queue and clears connectTime before listeners hear
                        // DISCONNECTED.
                        disConnected();
                        doBleCallback(BleCallback.BleStatus.DISCONNECTED, null);
                        break;
                    case CONNECTING:
                        doBleCallback(BleCallback.BleStatus.CONNECTING, null);
                        break;
                }
            }
        };

        bleConnection.init(context, bluetoothAdapter, iChangeConnectState, iResponse);

        // 蓝牙广播
        BroadcastReceiver blueStateBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields 0, which matches neither case, so the broadcast is
                // ignored.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_OFF:
                        Logger.i("ble BluetoothAdapter blueState: STATE_OFF");
                        doBleCallback(BleCallback.BleStatus.ADAPTER_STATE_OFF, null);
                        // When the adapter goes off, listeners get ADAPTER_STATE_OFF first, then
                        // the DISCONNECTED that destroy itself posts.
                        destroy(); // 关闭蓝牙, 要主动断开
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Logger.i("ble BluetoothAdapter blueState: STATE_ON");
                        doBleCallback(BleCallback.BleStatus.ADAPTER_STATE_ON, null);

                        break;
                }
            }
        };
        context.registerReceiver(blueStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void destroy() {
        Logger.i("ble connect destroyed");
        if (bleActionManager != null) {
            disConnected();
            doBleCallback(BleCallback.BleStatus.DISCONNECTED, null); // 通知一下用户
            bleConnection.forceDisconnect();
        }
    }

    @Override
    public void scan() throws NoPermissionException, NotEnableBleException {
        if (!hasPermission(context)) {
            throw new NoPermissionException();
        }
        if (!isBleEnable()) {
            throw new NotEnableBleException();
        }
        logGps();

        if (bluetoothAdapter == null) {
            Logger.i("ble scan bluetoothAdapter is null");
        } else {
            // Each supported device type scans for its own advertised name; any other type keeps
            // the empty string, which is passed to doScan as is.
            String deviceName = "";
            switch (deviceType) {
                case BASAL_THERMOMETER:
                    deviceName = "BONGMI";
                    break;
                case SMARTTHERMO:
                    deviceName = "BONGMI-ET";
                    break;
                case GROWP:
                    deviceName = "BONGMI-WH";
                    break;
            }

            Logger.i("ble start to scan " + deviceName);
            bleScan.doScan(bluetoothAdapter, deviceName, new BleCallback() {
                @Override
                public void callback(BleStatus bleStatus, Object object) {
                    // A successful scan is reported as the device address string, a failure passes
                    // its object through unchanged, and any other scan status is dropped.
                    switch (bleStatus) {
                        case SCAN_SUC:
                            BluetoothDevice device = (BluetoothDevice) object;
                            doBleCallback(BleStatus.SCAN_SUC, device.getAddress());
                            break;
                        case SCAN_FAIL:
                            doBleCallback(BleStatus.SCAN_FAIL, object);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void connect(String mac) throws NotEnableBleException {
        if (!isBleEnable()) {
            throw new NotEnableBleException();
        }
        logGps();

        bleConnection.connect(mac);
    }

    private void disConnected() {
        bleActionManager.end();
        connectTime = 0;
    }

    /**
     * Measurement data on the temperature, sample or growth characteristics bypasses the action
     * queue, but only for data-available events. Write acks and any other characteristic are
     * parsed by the current request, and with no current request the bytes are dropped.
     */
    private void handleReceiveData(String actionType, final String uuidStr, byte[] data) {
        final UUID uuid = UUID.fromString(uuidStr);
        if (actionType.equals("cn.belvatix.android.thermometer.ble.ACTION_DATA_AVAILABLE")) {
            if (Constants.UUID_TEMPERATE_MEASUREMENT.equals(uuid)) {
                receiveTemperature(data);
                return;
            } else if (Constants.UUID_SAMPLE_DATA.equals(uuid)) {
                receiveSampleData(data);
                return;
            } else if (Constants.UUID_GROWP_MEASUREMENT.equals(uuid)) {
                receiveGrowp(data);
                return;
            }
        }

        if (bleActionManager.getCurBleRequest() != null) {
            boolean analyseResult = bleActionManager.getCurBleRequest().analyzeData(context, data);
            // The request's status is posted whether or not parsing succeeded, so listeners also
            // see intermediate or failed states.
            doBleCallback(bleActionManager.getCurBleRequest().getCurrentBleStatus(), bleActionManager.getCurBleRequest().getObject());
            if (analyseResult) {
                // After a successful software revision read, a firmware version in the abandon
                // list ends the session and reports ABANDON_VERSION instead of moving to the next
                // action.
                if (Constants.UUID_SOFTWARE_REVISION.equals(bleActionManager.getCurBleRequest().getCharacteristicUUID())) {
                    String version = DeviceInformationServiceUtil.getFirmwareVersion(context, deviceType);
                    if (abandonVersions.contains(version)) {
                        bleActionManager.end();
                        doBleCallback(BleCallback.BleStatus.ABANDON_VERSION, version);
                        return;
                    }
                }
                // 进行下一步
                bleActionManager.doNextAction();
            } else {
                bleActionManager.reDoAction(); // 发生错误, 重试当前action
            }
        }
    }

    /**
     * Builds one Temperature from a measurement packet. A calculate flag above 0 becomes true, and
     * the stored time may be corrected by the device time offset.
     */
    private void receiveTemperature(byte[] data) {
        int temp = HealthThermometerServiceUtil.getValue(data);
        int calculateValue = HealthThermometerServiceUtil.getCalculateFlag(data);
        int timestamp = HealthThermometerServiceUtil.getTimestamp(data);
        int originalTimestamp = timestamp;
        int currentTimestamp = TimeUtil.getTimestamp(System.currentTimeMillis());
        // A timestamp below the fixed lower bound or later than now gets
        // ReadDeviceTimeRequest.deviceTimeOffset added once, without rechecking. For example, a
        // device time of 500 with an offset of 1600000000 is stored as 1600000500, while the log
        // still shows 500 as the original.
        if (timestamp < 1420041600 || timestamp > currentTimestamp) {
            // 设备时间不在合理范围内, 用设备时间差值纠正
            timestamp += ReadDeviceTimeRequest.deviceTimeOffset;
        }
        String sb = "ble receive data:" +
                ClsUtil.Bytes2HexString(data) + ", temperature:" + temp + ", saveTime:" + TimeUtil.showFullFormat(context, new Date(TimeUtil.getTimeInMillis(timestamp))) + ", originalTimestamp : " + originalTimestamp;
        Logger.i(sb);

        // 设备返回的环境温度
        short earmoIndoorTemperature = HealthThermometerServiceUtil.decodeIndoorTemperature(data);
        // Decoded values of -273 or lower are treated as no reading and leave the stored ambient
        // temperature unchanged.
        if (earmoIndoorTemperature > -273) {
            // 只保存有效的环境温度
            CustomServiceUtil.setEarmoIndoorTemperature(earmoIndoorTemperature);
        }

        Temperature temperature = new Temperature();
        temperature.setCalculate(calculateValue > 0);
        temperature.setTemperatureInt(temp);
        temperature.setMeasureTimestamp(timestamp);
        temperature.setCreateTime(connectTime);
        doBleCallback(BleCallback.BleStatus.MEASURE_GET, temperature);
    }

    /**
     * One packet can yield zero, one or two callbacks. Height and weight are sent as separate
     * Growp records whose detail is Growth JSON in centimetres or kilograms. For example, height
     * 75.5 and weight 0 produce only a height record.
     */
    private void receiveGrowp(byte[] data) {
        double height = GrowpServiceUtil.getHeight(data);
        double weight = GrowpServiceUtil.getWeight(data);
        int timestamp = GrowpServiceUtil.getTimestamp(data);
        int originalTimestamp = timestamp;
        int currentTimestamp = TimeUtil.getTimestamp(System.currentTimeMillis());
        // Same one-time device clock correction as in receiveTemperature.
        if (timestamp < 1420041600 || timestamp > currentTimestamp) {
            // 设备时间不在合理范围内, 用设备时间差值纠正
            timestamp += ReadDeviceTimeRequest.deviceTimeOffset;
        }
        String sb = "ble receive data:" +
                ClsUtil.Bytes2HexString(data) + ", height:" + height + ", weight:" + weight +
                ", saveTime:" + TimeUtil.showFullFormat(context, new Date(TimeUtil.getTimeInMillis(timestamp))) + ", originalTimestamp : " + originalTimestamp;
        Logger.i(sb);

        if (height > 0) {
            Growp growpHeight = new Growp();
            Growth growth = new Growth();
            growth.setHeight(height);
            growth.setLengthUnit(LengthUnit.CM.getValue());

            String growthJson = GsonUtil.getGson().toJson(growth);
            growpHeight.setDetail(growthJson);
            growpHeight.setMeasureTimestamp(timestamp);
            growpHeight.setCreateTime(connectTime);
            doBleCallback(BleCallback.BleStatus.MEASURE_GET, growpHeight);
        }
        if (weight > 0) {
            Growp growpWeight = new Growp();
            Growth growth = new Growth();
            growth.setWeight(weight);
            growth.setWeightUnit(WeightUnit.KILOGRAM.getValue());

            String growthJson = GsonUtil.getGson().toJson(growth);
            growpWeight.setDetail(growthJson);
            growpWeight.setMeasureTimestamp(timestamp);
            growpWeight.setCreateTime(connectTime);
            doBleCallback(BleCallback.BleStatus.MEASURE_GET, growpWeight);
        }
    }

    /**
     * Sample bytes are passed to listeners unchanged, with no decoding or time correction.
     */
    private void receiveSampleData(byte[] data) {
        doBleCallback(BleCallback.BleStatus.MEASURE_SAMPLE_GET, data);
    }

    @Override
    public boolean isConnected() {
        return bleConnection.isConnected();
    }

    @Override
    public boolean isConnecting() {
        return bleConnection.isConnecting();
    }

    @Override
    public boolean isAutoConnect() {
        return bleConnection.isAutoConnect();
    }

    @Override
    public void setOriginalDataSwitcher(boolean isOriginalData) {
        this.originalDataSwitcher = isOriginalData;
    }

    @Override
    public void registerBleCallback(BleCallback bleCallback) {
        for (BleCallback listener : bleCallbackList) {
            if (listener.hashCode() == bleCallback.hashCode()) {
                return;
            }
        }
        bleCallbackList.add(bleCallback);
    }

    @Override
    public void unregisterBleCallback(BleCallback bleCallback) {
        // Removes only the first listener with a matching hash. Removing inside the loop is
        // allowed because the copy-on-write iterator walks a snapshot.
        for (BleCallback listener : bleCallbackList) {
            if (listener.hashCode() == bleCallback.hashCode()) {
                bleCallbackList.remove(listener);
                break;
            }
        }
    }

    /**
     * A null status is ignored. START_OTA first starts the transfer on the calling thread with the
     * stored stream, and only then are listeners notified. The listener loop runs later on the
     * handler thread over the list as it is at that time.
     */
    private void doBleCallback(final BleCallback.BleStatus bleStatus, final Object object) {
        if (bleStatus != null) {
            switch (bleStatus) {
                case START_OTA:
                    // 收到 START_OTA 时用 doOta 传入的数据启动 ota
                    startOta(is);
                    break;
            }

            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (BleCallback listener : bleCallbackList) {
                        listener.callback(bleStatus, object);
                    }
                }
            });
        }
    }

    private void startOta(InputStream is) {
        // OTA progress statuses come back through doBleCallback, so they reach the same listeners
        // as connection and measurement events.
        otaManager.start(is, bleConnection.getBluetoothGatt(), new BleCallback() {
            @Override
            public void callback(BleCallback.BleStatus bleStatus, Object object) {
                doBleCallback(bleStatus, object);
            }
        });
    }

    @Override
    public void getBatteryLevel() {
        bleActionManager.getBatteryLevel();
    }

    @Override
    public byte[] getUnitByte(UnitType unitType) {
        byte[] unitBytes = null;
        switch (unitType) {
            case C:
                unitBytes = CustomServiceUtil.SET_UNIT_C;
                break;
            case F:
                unitBytes = CustomServiceUtil.SET_UNIT_F;
                break;
            case KG:
                unitBytes = CustomServiceUtil.SET_UNIT_KG;
                break;
            case LB:
                unitBytes = CustomServiceUtil.SET_UNIT_LBS;
                break;
            case JIN:
                unitBytes = CustomServiceUtil.SET_UNIT_JIN;
                break;
            case CM:
                unitBytes = CustomServiceUtil.SET_UNIT_CM;
                break;
            case INCH:
                unitBytes = CustomServiceUtil.SET_UNIT_IN;
                break;
        }
        return unitBytes;
    }

    @Override
    public byte[] getVoiceByte(VoiceType voiceType) {
        byte[] voiceBytes = null;
        switch (voiceType) {
            case MUTE:
                voiceBytes = CustomServiceUtil.VOICE_QUIET;
                break;
            case MID:
                voiceBytes = CustomServiceUtil.VOICE_LOW;
                break;
            case MAX:
                voiceBytes = CustomServiceUtil.VOICE_HIGH;
                break;
        }
        return voiceBytes;
    }

    @Override
    public void triggerBeep() {
        bleActionManager.triggerBeep();
    }

    @Override
    public void enterDebug() {
        bleActionManager.enterDebug();
    }

    @Override
    public void quitDebug() {
        bleActionManager.quitDebug();
    }

    @Override
    public void doOta(InputStream is) {
        bleActionManager.doOta();
        this.is = is;
    }

    @Override
    public void startMeasure() {
        bleActionManager.startMeasure(originalDataSwitcher);
    }

    @Override
    public void setAlarm(AlarmTimeModel alarmTimeModel) {
        bleActionManager.setAlarm(alarmTimeModel);
    }

    @Override
    public void setUnit(UnitType unitType) {
        bleActionManager.setUnit(getUnitByte(unitType));
    }

    @Override
    public void setVoice(VoiceType voiceType) {
        bleActionManager.setVoice(getVoiceByte(voiceType));
    }

    @Override
    public void addAbandonVersions(String version) {
        abandonVersions.add(version);
    }

    @Override
    public boolean isDoingOTA() {
        return otaManager.isTransferring();
    }

    @Override
    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * Both coarse and fine location permissions must be granted; either one missing makes scan
     * throw NoPermissionException.
     */
    private boolean hasPermission(Context context) {
        boolean isPermission = PermissionRequestManager.getInstance().checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionRequestManager.getInstance().checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        Logger.i("ble hasPermission : " + isPermission);
        return isPermission;
    }

    private boolean isBleEnable() {
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Diagnostic only: the GPS provider state is logged and never changes the scan or connect
     * flow.
     */
    private void logGps() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean isEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Logger.i("ble is GPS enable : " + isEnable);
        }
    }
}
