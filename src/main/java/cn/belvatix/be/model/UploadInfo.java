/*
 * Holds three strings for an upload (token, bucket name and file name) in a mutable bean, plus a
 * Type enum that fixes settings per category. Type.fromValue picks a category by code, and its
 * getters expose the bucket, path prefix, file suffix, host and whether several files may go at
 * once. Nothing here joins these parts into a path, and no code shown copies a Type's bucket into
 * the instance field.
 */
package cn.belvatix.be.model;

public class UploadInfo {

    private String uploadToken;
    private String bucketName;
    private String fileName;

    /**
     * Leaves all three fields null until the setters run.
     */
    public UploadInfo(){}

    public UploadInfo(String uploadToken, String bucketName, String fileName) {
        this.uploadToken = uploadToken;
        this.bucketName = bucketName;
        this.fileName = fileName;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Only DAILY_NOTES_IMAGES allows multiUpload and only AVATAR has a non-empty suffix, .jpg.
     * DEFAULT and AVATAR have an empty pathPrefix, while each non-empty prefix ends in a slash.
     */
    public static enum Type {

        DEFAULT(0, false, "belvatix-statics", "", "", "https://s.cdn.example"),
        AVATAR(1, false, "belvatix-avatar", "", ".jpg", "http://avatar.cdn.example"),
        OVULATION_TEST_PAPER(2, false, "belvatix-statics", "ovulation-test-paper/", "", "https://img.cdn.example"),
        PANAX_POST(3, false, "belvatix-statics", "panax_post/", "", "https://s.cdn.example"),
        BABY_DIARY(4, false, "belvatix-statics", "baby_diary/", "", "https://s.cdn.example"),
        USER_BANNER(5, false, "belvatix-statics", "user_banner/", "", "https://img.cdn.example"),
        LABORATORY_REPORT(6, false, "belvatix-statics", "laboratory_report/", "", "https://img.cdn.example"),
        DAILY_NOTES_IMAGES(7, true, "belvatix-statics", "daily_notes/", "", "https://img.cdn.example"),
        POO_POO(8, false, "belvatix-statics", "poo_poo/", "", "https://img.cdn.example"),
        PRENATAL_TEST(9, false, "belvatix-statics", "prenatal_test/", "", "https://img.cdn.example");

        private final int value;
        private final boolean multiUpload;
        private final String bucketName;
        private final String pathPrefix;
        private final String suffix;
        private final String host;

        private Type(int value, boolean multiUpload, String bucketName, String pathPrefix, String suffix, String host) {
            this.value = value;
            this.multiUpload = multiUpload;
            this.bucketName = bucketName;
            this.pathPrefix = pathPrefix;
            this.suffix = suffix;
            this.host = host;
        }

        /**
         * Unknown codes fall back to DEFAULT because there is no UNKNOWN constant, so
         * fromValue(12) gives DEFAULT; null throws NullPointerException when unboxed for ==.
         */
        public static Type fromValue(Integer value) {
            for (Type type : Type.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return DEFAULT;
        }

        public int getValue() {
            return value;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getPathPrefix() {
            return pathPrefix;
        }

        public String getSuffix() {
            return suffix;
        }

        public String getHost() {
            return host;
        }

        public boolean isMultiUpload() {
            return multiUpload;
        }
    }
}
