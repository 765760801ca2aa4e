/*
 * Carries the fields for attaching a picture to one diary day: the user and family member ids, the
 * day's timestamp and the picture url. Unlike BabyDiaryInfo, it names the user and carries no text
 * content.
 */
package cn.belvatix.be.model.babydiary;

/**
 * Body of POST baby_diary: the picture of one diary day.
 */
public class BabyDiaryImageInfo {
    private int userId;
    private int familyMemberId;
    private int timestamp;
    private String url;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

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
}
