package cn.belvatix.be.model;

/**
 * The newest app package the server offers for a platform, package type, language and device. An
 * update is offered when buildNo is above the installed version code.
 */
public class AppPackageInfo {
    private String version;
    private int buildNo;
    private String downloadAddress;
    private String changeLog;
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(int buildNo) {
        this.buildNo = buildNo;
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

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * The package line asked for: debug builds ask for DEBUG, every other build for RELEASE.
     */
    public enum PackageType {
        DEBUG(1),
        RELEASE(2);

        private final int value;

        PackageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
