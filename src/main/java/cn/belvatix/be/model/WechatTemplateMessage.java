package cn.belvatix.be.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A WeChat template message to one follower: template fields by name, in insertion order, each with
 * a value and an optional colour.
 */
public class WechatTemplateMessage {
    private String toUser;
    private String templateId;
    private Map<String, Entry> data = new LinkedHashMap<>();

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public Map<String, Entry> getData() {
        return data;
    }

    public void addEntry(String name, String value) {
        addEntry(name, value, null);
    }

    /**
     * Adding a name again replaces its entry.
     */
    public void addEntry(String name, String value, String color) {
        data.put(name, new Entry(value, color));
    }

    public static class Entry {
        private String value;
        private String color;

        public Entry(String value, String color) {
            this.value = value;
            this.color = color;
        }

        public String getValue() {
            return value;
        }

        public String getColor() {
            return color;
        }
    }
}
