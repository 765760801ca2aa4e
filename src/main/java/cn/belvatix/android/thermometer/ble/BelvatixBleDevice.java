/*
 * Defines what one BLE device offers the app: callback registration, scanning and connecting,
 * measuring, voice, unit and alarm settings, debug mode and firmware update, with the voice and
 * unit choices as nested enums.
 */
package cn.belvatix.android.thermometer.ble;

import cn.belvatix.android.thermometer.ble.exceptions.NoPermissionException;
import cn.belvatix.android.thermometer.ble.exceptions.NotEnableBleException;
import cn.belvatix.android.thermometer.ble.model.AlarmTimeModel;
import cn.belvatix.be.model.DeviceType;

import java.io.InputStream;

public interface BelvatixBleDevice {

    enum VoiceType {
        MUTE,
        MID,
        MAX
    }

    enum UnitType {
        C,
        F,
        KG,
        LB,
        JIN,
        CM,
        INCH
    }

    void addAbandonVersions(String abandonVersions);

    boolean isAutoConnect();

    void registerBleCallback(BleCallback callback);


    void unregisterBleCallback(BleCallback callback);

    DeviceType getDeviceType();

    void setVoice(VoiceType voiceType);

    byte[] getVoiceByte(VoiceType settingVoiceType);

    void setUnit(UnitType unitType);

    byte[] getUnitByte(UnitType settingUnitType);

    void setAlarm(AlarmTimeModel alarmTimeModel);

    void triggerBeep();

    /**
     * Reports a missing permission or disabled Bluetooth by throwing, so callers must handle both
     * exceptions around every scan.
     */
    void scan() throws NoPermissionException, NotEnableBleException;

    void connect(final String address) throws NotEnableBleException;

    void startMeasure();

    boolean isConnected();

    boolean isConnecting();

    void destroy();

    boolean isDoingOTA();

    void getBatteryLevel();

    void enterDebug();

    void quitDebug();

    void doOta(InputStream is);

    /**
     * BelvatixBLE.init passes true only for BASAL_THERMOMETER devices.
     */
    void setOriginalDataSwitcher(boolean isOriginalData);

}
