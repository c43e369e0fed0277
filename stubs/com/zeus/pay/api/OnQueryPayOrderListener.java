package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

/**
 * Stand-in for the Zeus SDK's listener of undelivered order queries (the SDK is not served).
 */
public interface OnQueryPayOrderListener {

    void onQuerySuccess(List<PayOrderInfo> list);

    void onQueryFailed(int code, String msg);
}
