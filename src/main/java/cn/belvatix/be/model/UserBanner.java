/*
 * Describes one cover picture by owner, app and storage key, with type holding a Type code. It
 * implements Serializable, and every field is an int or a String, so all of it serializes.
 */
package cn.belvatix.be.model;

import java.io.Serializable;

/**
 * A home-page cover picture; bannerUrl is the key under the banner host.
 */
public class UserBanner implements Serializable {
    private int id;
    private int userId;
    private int appFlag;
    private String bannerUrl;
    /**
     * Holds Type.getValue(), 1 or 2, not the ordinal, which would be 0 or 1.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(int appFlag) {
        this.appFlag = appFlag;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * System covers come with the app; Custom ones the user uploaded.
     */
    public enum Type {
        /**
         * Inside Type the simple name System means this constant, so java.lang.System must be
         * written out in full here.
         */
        System(1),
        Custom(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
