/*
 * Mutable holder that pairs a userId with an app flag, platform and device type codes, and two
 * upgrade switches, with a toString that lists every field.
 */
package cn.belvatix.be.model;

public class GrayReleaseInfo {
    private int userId;
    /**
     * An int code with no decoder in this class; its meaning is set by the callers.
     */
    private int appFlag;
    private int platformType;
    /**
     * Kept as a raw int, whereas FirmwareInfo uses a DeviceType enum; this class does no
     * conversion between the two.
     */
    private int deviceType;
    /**
     * Both upgrade flags default to false, so a newly built instance enables neither the app
     * upgrade nor the firmware upgrade until a setter runs.
     */
    private boolean appUpgrade;
    private boolean firmwareUpgrade;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(int appFlag) {
        this.appFlag = appFlag;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isAppUpgrade() {
        return appUpgrade;
    }

    public void setAppUpgrade(boolean appUpgrade) {
        this.appUpgrade = appUpgrade;
    }

    public boolean isFirmwareUpgrade() {
        return firmwareUpgrade;
    }

    public void setFirmwareUpgrade(boolean firmwareUpgrade) {
        this.firmwareUpgrade = firmwareUpgrade;
    }

    @Override
    public String toString() {
        return "GrayReleaseInfo{" +
                "userId=" + userId +
                ", appFlag=" + appFlag +
                ", platformType=" + platformType +
                ", deviceType=" + deviceType +
                ", appUpgrade=" + appUpgrade +
                ", firmwareUpgrade=" + firmwareUpgrade +
                '}';
    }
}
