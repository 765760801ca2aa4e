package cn.belvatix.be.model;

/**
 * Debug counters the thermometer reports over BLE, parsed from its JSON and sent with the device
 * address and the time of reading. Only a positive restartTimes is uploaded.
 */
public class DeviceDebugInfo {
    private String deviceId;
    private int restartTimes;
    private int insertTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getRestartTimes() {
        return restartTimes;
    }

    public void setRestartTimes(int restartTimes) {
        this.restartTimes = restartTimes;
    }

    public int getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(int insertTime) {
        this.insertTime = insertTime;
    }
}
