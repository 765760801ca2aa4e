/*
 * Data holder for the device type code and version string of a firmware upgrade, carried as JSON
 * in a transaction's extendInfo.
 */
package cn.belvatix.be.model.point;

/**
 * Extend info of an UPGRADE_FIRMWARE transaction.
 */
public class UpgradeFirmwareInfo {
    private int deviceType;
    /**
     * Kept as the raw string; nothing here parses or compares versions.
     */
    private String version;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
