package cn.belvatix.be.model;

import cn.belvatix.be.model.push.PushCommonBody;

/**
 * A push message: its type name and its body.
 */
public class PushContents {
    private String type;
    private PushCommonBody body;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PushCommonBody getBody() {
        return body;
    }

    public void setBody(PushCommonBody body) {
        this.body = body;
    }

    /**
     * Push types by their wire name.
     */
    public enum Type {
        CONTROL("control");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
