/*
 * Holds a single shared instance of Aliyun log settings. InitAliyunLog stores the application
 * context of the context it is given, so no activity is kept, and a null context throws. The other
 * arguments are stored as given.
 */
package com.bubble.bobble.pop.aliyun;

import android.content.Context;

/**
 * The game's Aliyun log service client settings: the application context and where logs would go.
 */
public class AliyunLog {

    public static final AliyunLog Instance = new AliyunLog();

    private Context mContext;
    private String mAccessKeyId;
    private String mAccessKeySecret;
    private String mEndpoint;
    private String mProject;
    private String mLogStore;

    public void InitAliyunLog(Context context, String accessKeyId, String accessKeySecret, String endpoint,
            String project, String logStore) {
        mContext = context.getApplicationContext();
        mAccessKeyId = accessKeyId;
        mAccessKeySecret = accessKeySecret;
        mEndpoint = endpoint;
        mProject = project;
        mLogStore = logStore;
    }
}
