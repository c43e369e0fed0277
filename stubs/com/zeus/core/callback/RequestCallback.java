package com.zeus.core.callback;

/**
 * Stand-in for the Zeus SDK's request callback (the SDK is not served).
 */
public interface RequestCallback {

    void onSuccess(String result);

    void onFailed(int errorCode, String errorMsg);
}
