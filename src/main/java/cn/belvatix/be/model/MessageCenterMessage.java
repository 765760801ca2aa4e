package cn.belvatix.be.model;

/**
 * One message-center entry: a notice the server sent the user, with whether the user has read it.
 * id names it to the read and delete calls; timestamp is in seconds.
 */
public class MessageCenterMessage {
    private int id;
    private String pushId;
    private String title;
    private String content;
    private int timestamp;
    private boolean read;

    public int getId() {
        return id;
    }

    public String getPushId() {
        return pushId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
