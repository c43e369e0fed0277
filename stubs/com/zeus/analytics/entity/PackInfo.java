package com.zeus.analytics.entity;

/**
 * Replacement for the Zeus SDK's pack record (the SDK is not served): the game fills one and
 * reports nothing with it.
 */
public class PackInfo {

    private String mPackCategory;
    private String mPackId;
    private boolean mBehavior;
    private boolean mRequire;

    public void setPackCategory(String packCategory) {
        mPackCategory = packCategory;
    }

    public void setPackId(String packId) {
        mPackId = packId;
    }

    public void setBehavior(boolean behavior) {
        mBehavior = behavior;
    }

    public void setRequire(boolean require) {
        mRequire = require;
    }
}
