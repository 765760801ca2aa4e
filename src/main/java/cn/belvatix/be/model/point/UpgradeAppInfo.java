/*
 * Data holder for the phone type code and version string of an app upgrade, carried as JSON in a
 * transaction's extendInfo.
 */
package cn.belvatix.be.model.point;

/**
 * Extend info of an UPGRADE_APP transaction.
 */
public class UpgradeAppInfo {
    private int phoneType;
    /**
     * Kept as the raw string; nothing here parses or compares versions.
     */
    private String version;

    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
