/*
 * Holds the head of a points-shop order: the ordering user, whether an invoice is wanted, a redeem
 * method code and a language code. The shipping address is kept as text, so a sender serialises an
 * ExpressAddress before calling setExpressAddress, and a reader parses getExpressAddress() back
 * into one.
 */
package cn.belvatix.be.model.mall;

/**
 * An order head. expressAddress is an ExpressAddress as a JSON string.
 */
public class OrderInfo {
    private int userId;
    private boolean needInvoice;
    private int redeemMethod;
    private int language;
    private String expressAddress;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isNeedInvoice() {
        return needInvoice;
    }

    public void setNeedInvoice(boolean needInvoice) {
        this.needInvoice = needInvoice;
    }

    public int getRedeemMethod() {
        return redeemMethod;
    }

    public void setRedeemMethod(int redeemMethod) {
        this.redeemMethod = redeemMethod;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getExpressAddress() {
        return expressAddress;
    }

    public void setExpressAddress(String expressAddress) {
        this.expressAddress = expressAddress;
    }
}
