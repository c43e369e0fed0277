package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

/**
 * Stand-in for the Zeus SDK's payment listener (the SDK is not served).
 */
public interface OnPayListener {

    void onPaySuccess(PayOrderInfo payOrderInfo);

    void onPayFailed(int errorCode, String errorMsg);

    void onPayCancel();
}
