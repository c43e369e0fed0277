package com.zeus.user.api.entity;

/**
 * Stand-in for the Zeus SDK's signed-in user (the SDK is not served).
 */
public class UserInfo {

    private final String mUserId;
    private final String mUserName;
    private final boolean mDependableUserId;

    public UserInfo(String userId, String userName, boolean dependableUserId) {
        mUserId = userId;
        mUserName = userName;
        mDependableUserId = dependableUserId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public boolean isDependableUserId() {
        return mDependableUserId;
    }
}
