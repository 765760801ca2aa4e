package cn.belvatix.be.model;

/**
 * The ticket of the QR code relatives scan to follow a user.
 */
public class WechatSubscribeTicket {
    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
