/*
 * Holds one diary day as plain fields: the family member id, the day's timestamp, the picture url
 * and the text content. Unlike BabyDiaryImageInfo, it has no user id, and each field has only a
 * getter and setter with no checks.
 */
package cn.belvatix.be.model.babydiary;

/**
 * One day of a baby's diary: its picture and text.
 */
public class BabyDiaryInfo {
    private int familyMemberId;
    private int timestamp;
    private String url;
    private String content;

    public int getFamilyMemberId() {
        return familyMemberId;
    }

    public void setFamilyMemberId(int familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
