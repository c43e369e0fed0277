package com.zeus.core;

import android.app.Application;
import android.content.Context;

import com.zeus.sdk.HuaweiAdProxyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Zeus SDK's application class (the SDK is not served). It keeps the application
 * context and the settings asset assets/zeus_settings.json for the other stand-ins, and runs the
 * ad plug-in's proxy application.
 */
public class ZeusApplication extends Application {

    private static ZeusApplication sInstance;
    private JSONObject mSettings;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        new HuaweiAdProxyApplication().onProxyCreate(this);
    }

    public static Context getContext() {
        return sInstance;
    }

    /**
     * The settings asset, read once per application.
     */
    public static JSONObject getSettings() {
        if (sInstance.mSettings == null) {
            try (InputStream in = sInstance.getAssets().open("zeus_settings.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                sInstance.mSettings = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("zeus_settings.json is unreadable", e);
            }
        }
        return sInstance.mSettings;
    }
}
