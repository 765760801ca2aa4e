package cn.belvatix.be.model.web;

/**
 * Where the app can be rated on a store site.
 */
public class SiteRatingInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public enum SiteType {
        AMAZON(1);

        private final int value;

        SiteType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
