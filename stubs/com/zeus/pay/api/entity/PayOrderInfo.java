package com.zeus.pay.api.entity;

/**
 * Stand-in for the Zeus SDK's paid order (the SDK is not served): the product and the order id.
 */
public class PayOrderInfo {

    private final String mProductId;
    private final String mOrderId;

    public PayOrderInfo(String productId, String orderId) {
        mProductId = productId;
        mOrderId = orderId;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getOrderId() {
        return mOrderId;
    }
}
