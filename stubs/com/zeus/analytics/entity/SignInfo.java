package com.zeus.analytics.entity;

/**
 * Replacement for the Zeus SDK's sign-in record (the SDK is not served): the game fills one and
 * reports nothing with it.
 */
public class SignInfo {

    private int mSignTimes;

    public void setSignTimes(int signTimes) {
        mSignTimes = signTimes;
    }
}
