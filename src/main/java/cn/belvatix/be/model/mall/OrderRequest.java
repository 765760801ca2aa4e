/*
 * Bundles one order head with its product lines so both travel in a single request body. The lines
 * are an OrderGoodsInfo list kept by reference, and either part is null until set.
 */
package cn.belvatix.be.model.mall;

import java.util.List;

/**
 * Body of POST order_info/order.
 */
public class OrderRequest {
    private OrderInfo orderInfo;
    private List<OrderGoodsInfo> orderGoodsInfos;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<OrderGoodsInfo> getOrderGoodsInfos() {
        return orderGoodsInfos;
    }

    public void setOrderGoodsInfos(List<OrderGoodsInfo> orderGoodsInfos) {
        this.orderGoodsInfos = orderGoodsInfos;
    }
}
