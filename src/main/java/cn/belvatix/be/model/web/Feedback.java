/*
 * Data holder pairing a user id with the text of that user's feedback.
 */
package cn.belvatix.be.model.web;

/**
 * A user's feedback text.
 */
public class Feedback {
    /**
     * Defaults to 0 until set; nothing here checks it.
     */
    private int userId;
    private String content;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
