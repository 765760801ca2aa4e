package cn.belvatix.be.model;

/**
 * A WeChat follower who receives the temperature messages. A new one has no openId.
 */
public class WechatSubscriber {
    private String openId;
    private String nickname;
    private String avatar;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
