package com.zeus.analytics.entity;

/**
 * Replacement for the Zeus SDK's prop record (the SDK is not served): a prop id and its count.
 */
public class PropsInfo {

    private String mPropsId;
    private int mPropsNum;

    public void setPropsId(String propsId) {
        mPropsId = propsId;
    }

    public void setPropsNum(int propsNum) {
        mPropsNum = propsNum;
    }

    /**
     * The id and count as logged, e.g. "bomb x2".
     */
    @Override
    public String toString() {
        return mPropsId + " x" + mPropsNum;
    }
}
