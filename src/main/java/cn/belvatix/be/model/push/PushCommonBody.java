package cn.belvatix.be.model.push;

/**
 * The body of a push message; content is the JSON of the type's own model.
 */
public class PushCommonBody {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
