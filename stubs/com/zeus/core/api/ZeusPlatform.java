package com.zeus.core.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;

import com.zeus.core.ZeusApplication;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.policy.OnPrivacyPolicyListener;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Zeus SDK's platform entry (the SDK is not served): guest sign-in, unpaid
 * billing, redemption codes, privacy consent and the settings asset's values. State is kept in the
 * SharedPreferences file "zeus_platform".
 */
public class ZeusPlatform {

    private static final String TAG = "ZeusPlatform";
    private static final String KEY_GUEST_ID = "guest_id";
    private static final String KEY_AGREE_PRIVACY_POLICY = "agree_privacy_policy";
    private static final String PREFIX_ORDER = "order_";
    private static final String PREFIX_USED_CODE = "used_code_";

    public static final int PAY_FAILED = 0;
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_CANCEL = 2;

    private static final ZeusPlatform INSTANCE = new ZeusPlatform();

    private Activity mActivity;
    private int mPayResult = PAY_FAILED;

    public static ZeusPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        mActivity = activity;
    }

    public void login(Activity activity, OnLoginListener listener) {
        listener.onLoginSuccess(new UserInfo(getGuestId(), "guest", false));
    }

    public void bindAccount(Activity activity, OnLoginListener listener) {
        if (isSupportBindAccount()) {
            listener.onLoginSuccess(new UserInfo(getGuestId(), "guest", true));
        } else {
            listener.onLoginFailed(-1, "bind account is not supported.");
        }
    }

    /**
     * Only tests call this: makes the following payments answer PAY_SUCCESS, PAY_CANCEL or
     * PAY_FAILED (the default).
     */
    public void setPayResultForTest(int result) {
        mPayResult = result;
    }

    public void pay(Activity activity, PayParams payParams, OnPayListener listener) {
        if (mPayResult == PAY_SUCCESS) {
            PayOrderInfo order = new PayOrderInfo(payParams.getProductId(), UUID.randomUUID().toString());
            prefs().edit().putString(PREFIX_ORDER + order.getOrderId(), order.getProductId()).apply();
            listener.onPaySuccess(order);
        } else if (mPayResult == PAY_CANCEL) {
            listener.onPayCancel();
        } else {
            listener.onPayFailed(-1, "payment is not available.");
        }
    }

    /**
     * Answers the orders paid but not yet marked delivered by gameReceivePaySuccess.
     */
    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        List<PayOrderInfo> orders = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getKey().startsWith(PREFIX_ORDER)) {
                orders.add(new PayOrderInfo((String) entry.getValue(), entry.getKey().substring(PREFIX_ORDER.length())));
            }
        }
        listener.onQuerySuccess(orders);
    }

    public void gameReceivePaySuccess(PayOrderInfo order) {
        prefs().edit().remove(PREFIX_ORDER + order.getOrderId()).apply();
    }

    public void useCdKey(String code, RequestCallback callback) {
        JSONObject codes = ZeusApplication.getSettings().optJSONObject("redemptionCodes");
        String reward = codes == null ? null : codes.optString(code, null);
        if (reward == null) {
            callback.onFailed(1001, "redemption code is invalid.");
        } else if (prefs().getBoolean(PREFIX_USED_CODE + code, false)) {
            callback.onFailed(1002, "redemption code has been used.");
        } else {
            prefs().edit().putBoolean(PREFIX_USED_CODE + code, true).apply();
            callback.onSuccess(reward);
        }
    }

    public long getStandardTime() {
        return System.currentTimeMillis();
    }

    public void callPhone(String phone) {
        mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Opens a QQ chat with the number; false, without starting anything, when no app takes it.
     */
    public boolean skipQQChat(String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            return false;
        }
        mActivity.startActivity(intent);
        return true;
    }

    public void gotoMarket(OnRewardCallback callback) {
        view(mActivity, "market://details?id=" + mActivity.getPackageName());
        callback.onReward(ZeusApplication.getSettings().optString("rateUsReward", null));
    }

    public void exitGame() {
        mActivity.finish();
    }

    public String getChannelName() {
        return ZeusApplication.getSettings().optString("channelName");
    }

    public int getZeusSdkVersion() {
        return ZeusApplication.getSettings().optInt("zeusSdkVersion");
    }

    public boolean isTestEnv() {
        return ZeusApplication.getSettings().optBoolean("testEnv");
    }

    public boolean isSupportBindAccount() {
        return ZeusApplication.getSettings().optBoolean("supportBindAccount");
    }

    public boolean getSwitchState(String key) {
        JSONObject switches = ZeusApplication.getSettings().optJSONObject("switches");
        return switches != null && switches.optBoolean(key);
    }

    public void setAgreePrivacyPolicy(boolean agree) {
        prefs().edit().putBoolean(KEY_AGREE_PRIVACY_POLICY, agree).apply();
    }

    public void showPrivacyPolicy(Activity activity) {
        showPrivacyPolicy(activity, null);
    }

    /**
     * Shows the consent dialog; the answer sets the privacy flag, then reaches the listener (may
     * be null).
     */
    public void showPrivacyPolicy(Activity activity, final OnPrivacyPolicyListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Please read and agree to our Privacy Policy and User Agreement to continue.")
                .setCancelable(false)
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setAgreePrivacyPolicy(true);
                        if (listener != null) {
                            listener.onAccept();
                        }
                    }
                })
                .setNegativeButton("Refuse", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setAgreePrivacyPolicy(false);
                        if (listener != null) {
                            listener.onRefuse();
                        }
                    }
                })
                .show();
    }

    public void showPrivacyPolicyDetail(Activity activity) {
        view(activity, ZeusApplication.getSettings().optString("privacyPolicyUrl"));
    }

    public void showUserProtocolDetail(Activity activity) {
        view(activity, ZeusApplication.getSettings().optString("userProtocolUrl"));
    }

    private String getGuestId() {
        String guestId = prefs().getString(KEY_GUEST_ID, null);
        if (guestId == null) {
            guestId = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_GUEST_ID, guestId).apply();
        }
        return guestId;
    }

    private static void view(Activity activity, String uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            LogUtils.d(TAG, "no app can open " + uri);
        }
    }

    private static SharedPreferences prefs() {
        return ZeusApplication.getContext().getSharedPreferences("zeus_platform", Context.MODE_PRIVATE);
    }

    /**
     * The activity's lifecycle calls. The stand-in has no plug-ins to tell, so each one is logged.
     */
    public static class Lifecycle {

        public static void onStart() {
            LogUtils.d(TAG, "[Lifecycle] onStart");
        }

        public static void onStop() {
            LogUtils.d(TAG, "[Lifecycle] onStop");
        }

        public static void onRestart() {
            LogUtils.d(TAG, "[Lifecycle] onRestart");
        }

        public static void onResume() {
            LogUtils.d(TAG, "[Lifecycle] onResume");
        }

        public static void onPause() {
            LogUtils.d(TAG, "[Lifecycle] onPause");
        }

        public static void onDestroy() {
            LogUtils.d(TAG, "[Lifecycle] onDestroy");
        }

        public static void onNewIntent(Intent intent) {
            LogUtils.d(TAG, "[Lifecycle] onNewIntent");
        }

        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            LogUtils.d(TAG, "[Lifecycle] onActivityResult");
        }

        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            LogUtils.d(TAG, "[Lifecycle] onRequestPermissionsResult");
        }

        public static void onConfigurationChanged(Configuration newConfig) {
            LogUtils.d(TAG, "[Lifecycle] onConfigurationChanged");
        }
    }
}
