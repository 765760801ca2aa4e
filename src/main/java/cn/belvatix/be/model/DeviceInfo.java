/*
 * A bean carrying one device's identity, hardware and firmware versions, location, alarm and
 * battery state. The private fields are reached only through their getters and setters, which
 * store and return values unchanged, so the packed forms described below are built and unpacked by
 * callers.
 */
package cn.belvatix.be.model;

/**
 * One device as uploaded after a connection. Coordinates are integer millionths of a degree, alarm
 * is hour * 100 + minute, activeStatus a bit mask of active days, newest day in bit 0.
 */
public class DeviceInfo {
    private String deviceId;
    /**
     * An object reference, so it stays null until set, unlike the int fields, which start at 0.
     */
    private DeviceType deviceType;
    private int userId;
    /**
     * Example: 5, binary 101, marks the newest day and the day two before it as active, but not
     * the day between.
     */
    private int activeStatus;
    private String location;
    /**
     * Example: 31.230416 degrees is stored as 31230416; an int reaches about 2147 degrees, so
     * every latitude and longitude fits.
     */
    private int latitude;
    private int longitude;
    private String firmwareVersion;
    private String hardwareVersion;
    private String serialNum;
    /**
     * Example: 07:30 is 730 and 23:05 is 2305; alarm / 100 gives the hour and alarm % 100 the
     * minute.
     */
    private int alarm;
    private int batteryLevel;
    private int lastActiveTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(int lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }
}
