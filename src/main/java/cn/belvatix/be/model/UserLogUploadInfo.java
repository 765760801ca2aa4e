package cn.belvatix.be.model;

/**
 * Where a log file goes: the remote file name and its upload token.
 */
public class UserLogUploadInfo {
    private String fileName;
    private String uploadToken;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }
}
