/*
 * Pairs a product id with how many of it are ordered. OrderRequest carries a list of these, one
 * per product line.
 */
package cn.belvatix.be.model.mall;

/**
 * One product line of an order.
 */
public class OrderGoodsInfo {
    private int goodsInfoId;
    private int amount;

    public int getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(int goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
