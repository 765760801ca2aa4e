package cn.belvatix.be.model;

import java.util.List;

/**
 * A stool alert for one family member.
 */
public class PooPooAlert {
    /**
     * Alert texts in a fixed order: Chinese, English, Turkish. The callers store index 0, 1 and 2
     * as the zh, en and tr tips.
     */
    private List<String> messages;

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}
