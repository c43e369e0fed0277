package com.zeus.core.api.base;

import android.app.Application;

/**
 * Stand-in for the Zeus SDK's proxy application type (the SDK is not served): the Zeus
 * application hands itself to each plug-in's proxy in its onCreate.
 */
public abstract class ApplicationProxyAdapter {

    public abstract void onProxyCreate(Application application);
}
