package cn.belvatix.android.thermometer.ble.action;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.BleConnection;
import cn.belvatix.android.thermometer.ble.Constants;
import cn.belvatix.android.thermometer.ble.GattAttributes;
import cn.belvatix.android.thermometer.ble.action.request.BaseRefreshRequest;
import cn.belvatix.android.thermometer.ble.action.request.BleRequest;
import cn.belvatix.android.thermometer.ble.action.request.ReadRequest;
import cn.belvatix.android.thermometer.ble.model.AlarmTimeModel;
import cn.belvatix.android.thermometer.ble.utils.CustomServiceUtil;

import com.basic.util.Callback;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * The device's action queue: one GATT operation at a time, the next once the device has answered
 * the current one (the device facade calls doNextAction, or reDoAction when the answer did not
 * do). Between connections (before start, after end) new actions are dropped: the settings are
 * kept by the app and written again on the next connection. An action the device cannot do, even
 * after MAX_RETRY more tries, is skipped and reported as OPERATE_FAIL.
 */
public class BleActionManager {
    private static final int MAX_RETRY = 3;
    private static final UUID UUID_OTA_SERVICE = UUID.fromString(GattAttributes.OTA_SERVICE);

    private final Context context;
    private final BleConnection.IResponse iResponse;
    private final IBleAction iBleAction;
    private final LinkedList<BleRequest> requests = new LinkedList<>();
    private BluetoothGatt bluetoothGatt;
    private BleRequest curBleRequest;
    private int retryTimes;

    public BleActionManager(Context context, BleConnection.IResponse iResponse, IBleAction iBleAction) {
        this.context = context;
        this.iResponse = iResponse;
        this.iBleAction = iBleAction;
    }

    /**
     * Starts the queue on a connected device with what the device does once connected. The callback
     * gets the device's firmware update service (result false and null when it has none).
     */
    public synchronized void start(BluetoothGatt gatt, boolean originalDataSwitcher, Callback callback) {
        end();
        bluetoothGatt = gatt;
        BluetoothGattService otaService = gatt.getService(UUID_OTA_SERVICE);
        callback.doCallback(otaService != null, otaService);
        add(iBleAction.getConnectRequests(context, originalDataSwitcher));
    }

    public synchronized void end() {
        requests.clear();
        curBleRequest = null;
        bluetoothGatt = null;
    }

    public synchronized BleRequest getCurBleRequest() {
        return curBleRequest;
    }

    public synchronized void doNextAction() {
        curBleRequest = requests.poll();
        retryTimes = 0;
        if (curBleRequest != null) {
            doAction();
        }
    }

    public synchronized void reDoAction() {
        if (curBleRequest == null) {
            return;
        }
        if (retryTimes++ < MAX_RETRY) {
            doAction();
        } else {
            skipAction();
        }
    }

    private void doAction() {
        if (!curBleRequest.doAction(bluetoothGatt)) {
            skipAction();
        }
    }

    private void skipAction() {
        Logger.w("ble action failed on " + curBleRequest.getCharacteristicUUID());
        iResponse.refreshView(BleCallback.BleStatus.OPERATE_FAIL);
        doNextAction();
    }

    private synchronized void add(List<BleRequest> newRequests) {
        if (bluetoothGatt == null) {
            Logger.i("ble not connected, action dropped");
            return;
        }
        requests.addAll(newRequests);
        if (curBleRequest == null) {
            doNextAction();
        }
    }

    private void add(BleRequest request) {
        add(Arrays.asList(request));
    }

    public void getBatteryLevel() {
        add(new ReadRequest(Constants.UUID_BATTERY_SERVICE, Constants.UUID_BATTERY_LEVEL, iBleAction.getDeviceType()));
    }

    public void triggerBeep() {
        add(new BaseRefreshRequest(CustomServiceUtil.TRIGGER_BEEP, null));
    }

    public void enterDebug() {
        add(new BaseRefreshRequest(CustomServiceUtil.ENTER_DEBUG, null));
    }

    public void quitDebug() {
        add(new BaseRefreshRequest(CustomServiceUtil.QUIT_DEBUG, null));
    }

    /**
     * Puts the device into update mode; once it takes the command, START_OTA starts the transfer.
     */
    public void doOta() {
        add(new BaseRefreshRequest(CustomServiceUtil.ENTER_OTA, BleCallback.BleStatus.START_OTA));
    }

    public void startMeasure(boolean originalDataSwitcher) {
        add(iBleAction.getMeasureRequests(originalDataSwitcher));
    }

    public void setAlarm(AlarmTimeModel alarmTimeModel) {
        alarmTimeModel.save(context);
        add(new BaseRefreshRequest(new byte[]{CustomServiceUtil.ALARM, (byte) alarmTimeModel.getAlarmHour(), (byte) alarmTimeModel.getAlarmMin()}, null));
    }

    /**
     * No bytes (a unit the device type has none for) writes nothing.
     */
    public void setUnit(byte[] unitBytes) {
        if (unitBytes != null) {
            add(iBleAction.getUnitRequest(unitBytes));
        }
    }

    public void setVoice(byte[] voiceBytes) {
        add(new BaseRefreshRequest(voiceBytes, null));
    }
}
