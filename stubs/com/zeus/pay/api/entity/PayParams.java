package com.zeus.pay.api.entity;

/**
 * Stand-in for the Zeus SDK's payment request (the SDK is not served): what the game asks to buy.
 */
public class PayParams {

    private int mPrice;
    private String mProductId;
    private String mProductName;
    private String mProductDesc;

    public void setPrice(int price) {
        mPrice = price;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public void setProductDesc(String productDesc) {
        mProductDesc = productDesc;
    }
}
