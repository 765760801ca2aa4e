/*
 * Records one navigation step of a user at a timestamp, naming the page left and the page opened
 * as strings. Unlike PingbackInfo, it carries no value or type: the step itself is the event,
 * identified by fromPage and toPage.
 */
package cn.belvatix.be.model.pingback;

/**
 * One move from a page to another.
 */
public class PingbackPathInfo {
    private int userId;
    private int timestamp;
    private String fromPage;
    private String toPage;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getToPage() {
        return toPage;
    }

    public void setToPage(String toPage) {
        this.toPage = toPage;
    }
}
