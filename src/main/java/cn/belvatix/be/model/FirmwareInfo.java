/*
 * Mutable description of one firmware build: target device type, version string, download address,
 * change log, release channel, language and a force-update flag. The four-argument constructor
 * fills only the device type, version, address and change log, so callers must set the type,
 * language and forceUpdate separately. The nested FirmwareType decodes an int channel code and
 * falls back to DEBUG.
 */
package cn.belvatix.be.model;

import cn.belvatix.be.Getter;

public class FirmwareInfo {
    private boolean forceUpdate;
    private Language language;
    private FirmwareType type;
    private DeviceType deviceType;
    private String version;
    private String downloadAddress;
    private String changeLog;

    public FirmwareInfo() {
    }

    /**
     * Leaves forceUpdate false, and type and language null, until their setters run.
     */
    public FirmwareInfo(DeviceType deviceType, String version, String downloadAddress, String changeLog) {
        this.deviceType = deviceType;
        this.version = version;
        this.downloadAddress = downloadAddress;
        this.changeLog = changeLog;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public FirmwareType getType() {
        return type;
    }

    public void setType(FirmwareType type) {
        this.type = type;
    }

    /**
     * The Getter annotation names the property forceUpdate explicitly for this is-prefixed
     * accessor.
     */
    @Getter("forceUpdate")
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "FirmwareInfo{" +
                "deviceType=" + deviceType +
                ", version='" + version + '\'' +
                ", downloadAddress='" + downloadAddress + '\'' +
                ", changeLog='" + changeLog + '\'' +
                ", type=" + type +
                ", forceUpdate=" + forceUpdate +
                ", language=" + language +
                '}';
    }

    public enum FirmwareType {
        DEBUG(1),
        RELEASE(2);

        private final int type;

        FirmwareType(int type) {
            this.type = type;
        }

        /**
         * Static, unlike the decoders in the FamilyMember enums: fromValue(2) returns RELEASE,
         * while 0, 3 or any other unmatched code returns DEBUG; a null argument throws
         * NullPointerException on unboxing.
         */
        public static FirmwareType fromValue(Integer type) {
            for (FirmwareType value : FirmwareType.values()) {
                if (value.getValue() == type) {
                    return value;
                }
            }

            // Falling back to DEBUG means an unknown channel is never treated as RELEASE.
            return FirmwareType.DEBUG;
        }

        public int getValue() {
            return type;
        }
    }
}
