/*
 * Hosts the Unity player view and exposes public methods that Unity scripts call to reach
 * ZeusPlatform (login, account binding, payment, privacy screens, remote config), AresAdSdk ads,
 * ZeusAnalytics and the AppLog/WhalerGameHelper event reporters. Quick queries return their value
 * directly, while asynchronous SDK callbacks send tab- or pipe-separated payloads back to Unity.
 * onCreate sets up logging and AppLog first, then the Unity view, then the platform and ad SDKs.
 * Each Activity lifecycle, input, permission and activity-result event is forwarded to
 * ZeusPlatform.Lifecycle and/or the UnityPlayer. The one piece of mutable state shared between
 * calls is the last paid order, held from pay's success callback until Unity calls
 * GameReceivePaySuccess.
 */
package com.dordevo.bubblepop;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.bubble.bobble.pop.aliyun.AliyunLog;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.WhalerGameHelper;
import com.bytedance.applog.picker.Picker;
import com.bytedance.applog.tracker.Tracker;
import com.unity3d.player.UnityPlayer;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.entity.PackInfo;
import com.zeus.analytics.entity.PropsInfo;
import com.zeus.analytics.entity.SignInfo;
import com.zeus.config.api.ZeusRemoteConfig;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.callback.RequestCallback;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity that hosts the Unity player and bridges Unity scripts to the Zeus platform, ad,
 * analytics and AppLog SDKs. Results of asynchronous calls go back through UnitySendMessage to the
 * object "DordevoSDK", and each message name must match a method on that object.
 */
public class UnityPlayerActivity extends Activity {

    /**
     * Assigned in onCreate and dereferenced by every lifecycle and input override below, so none
     * of those may run before onCreate has created the player.
     */
    protected UnityPlayer mUnityPlayer;

    /**
     * Set by pay's success callback and cleared by GameReceivePaySuccess; only the most recent
     * order is held, so a second successful payment before confirmation replaces the first.
     */
    PayOrderInfo mPayOrderInfo=null;

    /**
     * Generic remote-config lookup; GetQQ and GetTestTime below are the same call with fixed keys.
     */
    public String AdConfig(String key){
        String value= ZeusRemoteConfig.getInstance().getString(key);
        System.out.println("UnityPlayerActivity::AdConfig("+key+"): "+value);
        return  value;
    }

    public void AliyunOnUnlockStage(String roleId, int stageId) {
        System.out.println("UnityPlayerActivity::AliyunOnUnlockState(): " + roleId + " " + stageId);
        // ZeusAnalytics takes stage ids as strings, so stage 12 is reported as "12"; roleId only
        // appears in the log line.
        String levelId = String.valueOf(stageId);
        ZeusAnalytics.getInstance().onUnlockStage(levelId);
    }

    public void AliyunPackEvent(String packId, boolean isRead, boolean isGet) {
        System.out.println("UnityPlayerActivity::AliyunPackEvent(): " + packId + " " + isRead + " " + isGet);
        // The category is fixed to "tomorrow_pack"; note that isGet feeds setBehavior and isRead
        // feeds setRequire.
        PackInfo packInfo = new PackInfo();
        packInfo.setPackCategory("tomorrow_pack");
        packInfo.setPackId(packId);
        packInfo.setBehavior(isGet);
        packInfo.setRequire(isRead);
    }

    public void AliyunPropsEvent(boolean isGet, String[] prodIds, int[] prodNums, String prodType, String source) {
        System.out.println("UnityPlayerActivity::AliyunPropsEvent(): " + isGet + " " + prodIds + " " + prodNums + " " + prodType + " " + source);
        List<PropsInfo> propsInfoList = new LinkedList<>();
        // prodIds drives the loop, so prodNums must be at least as long or the index throws
        // ArrayIndexOutOfBoundsException; ids {"bomb","hammer"} with nums {3,1} produce two
        // PropsInfo entries, (bomb,3) and (hammer,1).
        for (int i = 0; i < prodIds.length; i++) {
            PropsInfo propsInfo = new PropsInfo();
            propsInfo.setPropsId(prodIds[i]);
            propsInfo.setPropsNum(prodNums[i]);
            propsInfoList.add(propsInfo);
        }
        // Both branches receive the same source, type and list, so an empty prodIds array still
        // reports an event, with an empty list.
        if (isGet) {
            ZeusAnalytics.getInstance().propsGet(source, prodType, propsInfoList);
        } else {
            ZeusAnalytics.getInstance().propsConsume(source, prodType, propsInfoList);
        }
    }

    public void AliyunSignEvent(int days) {
        System.out.println("UnityPlayerActivity::AliyunSignEvent(): " + days);
        SignInfo signInfo = new SignInfo();
        signInfo.setSignTimes(days);
    }

    public void AliyunStageExit(String stageType, int stageId, int stageComplexity) {
        System.out.println("UnityPlayerActivity::AliyunStageExit(): " + stageType + " " + stageId + " " + stageComplexity);
    }

    public void AliyunStageFailed(String stageType, int stageId, int stageComplexity) {
        System.out.println("UnityPlayerActivity::AliyunStageFailed(): " + stageType + " " + stageId + " " + stageComplexity);
    }

    public void AliyunStageFinish(String stageType, int stageId, int stageComplexity) {
        System.out.println("UnityPlayerActivity::AliyunStageFinish(): " + stageType + " " + stageId + " " + stageComplexity);
    }

    public void AliyunStageStart(String stageType, int stageId) {
        System.out.println("UnityPlayerActivity::AliyunStageStart(): " + stageType + " " + stageId);
    }

    public void AliyunVipEvent() {
        System.out.println("UnityPlayerActivity::AliyunVipEvent()");
    }


    public void CallPhone(String Phone) {
        System.out.println("UnityPlayerActivity::CallPhone(): " + Phone);
        // The number is passed to the platform unchanged, with no formatting or validation here.
        ZeusPlatform.getInstance().callPhone(Phone);
    }

    public void CheckPay() {
        System.out.println("UnityPlayerActivity::CheckPay()");
        // The query is asynchronous; the success callback may send zero, one or several
        // OnCheckPayCallback messages for a single CheckPay call.
        ZeusPlatform.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {

            @Override
            public void onQuerySuccess(List<PayOrderInfo> list) {
                // A null list is treated the same as an empty one: nothing is sent to Unity.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        PayOrderInfo info = list.get(i);
                        String prodId = info.getProductId();

                        // Only the product id is forwarded, so two pending orders for the same
                        // product reach Unity as two identical messages.
                        UnityPlayer.UnitySendMessage("DordevoSDK", "OnCheckPayCallback", prodId);
                    }
                }
            }

            // A failed query sends nothing back, so Unity receives no message at all in that case.
            @Override
            public void onQueryFailed(int code, String msg) {

            }
        });

    }

    public void ExitPlatformSDK() {
        System.out.println("UnityPlayerActivity::ExitPlatformSDK()");
        ZeusPlatform.getInstance().exitGame();
    }

    public void GameReceivePaySuccess() {
        // The null check makes repeat calls harmless, and clearing the field after reporting means
        // each stored order is confirmed to the platform at most once.
        if(mPayOrderInfo!=null){
            System.out.println("UnityPlayerActivity::GameReceivePaySuccess()");
            ZeusPlatform.getInstance().gameReceivePaySuccess(mPayOrderInfo);
            mPayOrderInfo=null;
        }
    }

    public String GetChannelName() {
        String name = ZeusPlatform.getInstance().getChannelName();
        System.out.println("UnityPlayerActivity::GetChannelName(): " + name);
        return name;
    }

    public String GetQQ() {
        String qq = ZeusRemoteConfig.getInstance().getString("kefuQQ");
        System.out.println("UnityPlayerActivity::GetQQ(): " + qq);
        return qq;
    }

    public String GetTestTime() {
        String testTime = ZeusRemoteConfig.getInstance().getString("testTime");
        System.out.println("UnityPlayerActivity::GetTestTime(): " + testTime);
        return testTime;
    }

    public void GetTimeStamp(){
        // getStandardTime runs on a fresh thread, so GetTimeStamp returns at once and the value
        // arrives later as GetTimeStampCallback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long stdTime = ZeusPlatform.getInstance().getStandardTime();
                System.out.println("UnityPlayerActivity::GetTimeStamp(): " + stdTime);
                // Concatenating with "" turns the long into its decimal string, the only payload
                // type UnitySendMessage carries.
                UnityPlayer.UnitySendMessage("DordevoSDK", "GetTimeStampCallback", "" + stdTime);
            }
        }).start();
    }

    public int GetZeusSdkVersion() {
        int version = ZeusPlatform.getInstance().getZeusSdkVersion();
        System.out.println("UnityPlayerActivity::GetZeusSdkVersion(): " + version);
        return version;
    }

    void InitAliyunLog(){
        // Called from onCreate before super.onCreate, so the log client is ready before the Unity
        // view or the platform SDK exist.
        AliyunLog.Instance.InitAliyunLog(this,"YOUR_ACCESS_KEY_ID","YOUR_ACCESS_KEY_SECRET",
                "https://cn-shenzhen.log.aliyuncs.com","bubblepopyunbuandroid","bubblepopyunbuandroid");
    }

    void InitTouTiao(){
        // The channel name comes from ZeusPlatform; in onCreate this runs before InitDordeVoSDK
        // calls ZeusPlatform.init.
        InitConfig config = new InitConfig("YOUR_APP_ID", ZeusPlatform.getInstance().getChannelName());
        config.setUriConfig(0);
        // The Picker is built from the application context and the same config object it is then
        // attached to.
        config.setPicker(new Picker(getApplication(), config));
        config.setAbEnable(true);
        config.setEnablePlay(true);
        config.setAutoStart(true);
        // AppLog starts here with this activity; the Tracker call in dispatchTouchEvent and the
        // WhalerGameHelper and GameReportHelper calls below report through it.
        AppLog.init(this, config);
    }

    void InitDordeVoSDK(){
        // Platform init runs before ad SDK init and before the listener is registered, and must
        // follow setContentView, which onCreate ensures.
        ZeusPlatform.getInstance().init(this);
        AresAdSdk.getInstance().initSdk(this);
        // The listener maps each (callback type, ad type) pair to one Unity message name and
        // passes eventType through unchanged; for example VIDEO with CLOSE_AD becomes
        // "RewardVideoClose". Any pair not listed, such as NATIVE_INTERSTITIAL with PLAY_FINISH,
        // sends nothing.
        AresAdSdk.getInstance().setAdCallbackListener(new IAdCallbackListener() {
            @Override
            public void onAdCallback(AdType adType, AdCallbackType adCallbackType, String eventType) {
                // Each callback is logged twice, to logcat under the tag "ContentValues" and to
                // standard output.
                Log.d("ContentValues", "onAdCallback: adType=" + adType + ",adCallbackType=" + adCallbackType + ",eventType=" + eventType);

                System.out.println("UnityPlayerActivity::onAdCallback(): adType=" + adType + ",adCallbackType=" + adCallbackType + ",eventType=" + eventType);

                if (adCallbackType == AdCallbackType.CLOSE_AD) {
                    if (adType == AdType.INTERSTITIAL)
                        UnityPlayer.UnitySendMessage("DordevoSDK", "InterstitialClose", eventType);
                    else if (adType == AdType.VIDEO)
                        UnityPlayer.UnitySendMessage("DordevoSDK", "RewardVideoClose", eventType);
                    else if (adType == AdType.INTERSTITIAL_VIDEO)
                        UnityPlayer.UnitySendMessage("DordevoSDK", "InterstitialVideoClose", eventType);
                    else if (adType == AdType.NATIVE_INTERSTITIAL)
                        UnityPlayer.UnitySendMessage("DordevoSDK", "NativeInterstitialClose", eventType);
                }else if (adCallbackType == AdCallbackType.SHOW_AD) {
                    // SHOW_AD mirrors the CLOSE_AD branch above: the same four ad types, with
                    // "Show" in place of "Close".
                    if (adType == AdType.INTERSTITIAL)
                        UnityPlayer.UnitySendMessage("DordevoSDK", "InterstitialShow", eventType);
                    else if (adType == AdType.VIDEO)
                        UnityPlayer.UnitySendMessage("DordevoSDK", "RewardVideoShow", eventType);
                    else if (adType == AdType.INTERSTITIAL_VIDEO)
                        UnityPlayer.UnitySendMessage("DordevoSDK", "InterstitialVideoShow", eventType);
                    else if (adType == AdType.NATIVE_INTERSTITIAL)
                        UnityPlayer.UnitySendMessage("DordevoSDK", "NativeInterstitialShow", eventType);
                }else if(adCallbackType == AdCallbackType.ON_REWARD){
                    // ON_REWARD ignores adType, so a reward from any ad type reaches Unity as
                    // RewardVideoReward.
                    UnityPlayer.UnitySendMessage("DordevoSDK", "RewardVideoReward", eventType);
                }else if (adCallbackType == AdCallbackType.PLAY_FINISH) {
                    // PLAY_FINISH handles only three ad types; native interstitials have no finish
                    // message.
                    if (adType == AdType.INTERSTITIAL)
                        UnityPlayer.UnitySendMessage("DordevoSDK", "InterstitialFinish",eventType);
                    else if (adType == AdType.VIDEO)
                        UnityPlayer.UnitySendMessage("DordevoSDK", "RewardVideoFinish",eventType);
                    else if (adType == AdType.INTERSTITIAL_VIDEO)
                        UnityPlayer.UnitySendMessage("DordevoSDK", "InterstitialVideoFinish",eventType);
                }
            }
        });
    }

    public boolean IsAgreePrivacyPolicy() {
        boolean isAgree = ZeusSDK.getInstance().isAgreePrivacyPolicy();
        System.out.println("UnityPlayerActivity::IsAgreePrivacyPolicy(): " + isAgree);
        return isAgree;
    }


    public boolean IsHasRewardVideo(String adId) {
        System.out.println("UnityPlayerActivity::IsHasRewardVideo(): " + adId);
        // hasRewardAd returns an AdType, not a boolean; any value other than NONE counts as
        // available, which is the same test showRewardAd uses before showing.
        return AresAdSdk.getInstance().hasRewardAd(this, adId) != AdType.NONE;
    }
    public boolean IsIncludeAD(){
        System.out.println("UnityPlayerActivity::IsIncludeAD()");
        // Pass-through to the ad SDK; the flag comes from the SDK, not from this class.
        return AresAdSdk.getInstance().isIncludeAd();
    }
    public boolean IsShowADTip(){
        System.out.println("UnityPlayerActivity::IsShowADTip()");
        return AresAdSdk.getInstance().showAdTip();
    }
    public boolean IsSupportBindAccount() {
        System.out.println("UnityPlayerActivity::IsSupportBindAccount()");
        return ZeusPlatform.getInstance().isSupportBindAccount();
    }

    public boolean IsTestEnv() {
        boolean isTestEnv = ZeusPlatform.getInstance().isTestEnv();
        System.out.println("UnityPlayerActivity::IsTestEnv(): " + isTestEnv);
        return isTestEnv;
    }

    public void RateUs() {
        System.out.println("UnityPlayerActivity::RateUs()");
        // Opens the store via the platform; the reward arrives later through the callback, not as
        // a return value.
        ZeusPlatform.getInstance().gotoMarket(new OnRewardCallback() {
            @Override
            public void onReward(String reward) {
                System.out.println("UnityPlayerActivity::RateUs()::onReward()" + (reward == null ? "" : reward));
                // A null reward is sent as an empty string, so Unity always receives a string
                // payload.
                UnityPlayer.UnitySendMessage("DordevoSDK", "RateUsReward", reward==null?"":reward);
            }
        });
    }

    public void SetAgreePrivacyPolicy(boolean isAgree) {
        System.out.println("UnityPlayerActivity::SetAgreePrivacyPolicy(): " + isAgree);
        // Writes through ZeusPlatform, while IsAgreePrivacyPolicy reads through ZeusSDK.
        ZeusPlatform.getInstance().setAgreePrivacyPolicy(isAgree);
    }

    public void ShowPrivacyPolicy() {
        System.out.println("UnityPlayerActivity::ShowPrivacyPolicy()");
        // This and the two methods below pass this activity as the context the platform shows its
        // screen from.
        ZeusPlatform.getInstance().showPrivacyPolicy(this);
    }

    public void ShowPrivacyPolicyDetail() {
        System.out.println("UnityPlayerActivity::ShowPrivacyPolicyDetail()");
        ZeusPlatform.getInstance().showPrivacyPolicyDetail(this);
    }

    public void ShowUserProtocolDetail() {
        System.out.println("UnityPlayerActivity::ShowUserProtocolDetail()");
        ZeusPlatform.getInstance().showUserProtocolDetail(this);
    }

    public boolean SwichState(String key){
        System.out.println("UnityPlayerActivity::SwichState(): "+key);
        // Returns the platform's on/off state for an arbitrary key string supplied by Unity.
        return ZeusPlatform.getInstance().getSwitchState(key);
    }

    public void TTadButtonClick(String adType,String eventId,String eventMessage){
        System.out.println("UnityPlayerActivity::TTadButtonClick(): "+ adType + " " + eventId + " " + eventMessage);
        // Each TT method forwards its arguments to a WhalerGameHelper or GameReportHelper call and
        // passes null as the final argument.
        WhalerGameHelper.adButtonClick(adType,eventId,eventMessage,null);
    }

    public void TTadShow(String adType,String eventId,String eventMessage){
        System.out.println("UnityPlayerActivity::TTadShow(): "+ adType + " " + eventId + " " + eventMessage);
        WhalerGameHelper.adShow(adType,eventId,eventMessage,null);
    }

    public void TTadShowEnd(String adType,String eventId,String eventMessage,String eventResult){
        System.out.println("UnityPlayerActivity::TTadShowEnd(): "+ adType + " " + eventId + " " + eventMessage + " " + eventResult);
        WhalerGameHelper.adShowEnd(adType,eventId,eventMessage,eventResult,null);
    }

    public void TTcostCoins(String eventId,String eventCategory,int eventCount){
        System.out.println("UnityPlayerActivity::TTcostCoins(): "+ eventId + " " + eventCategory + " " + eventCount);
        WhalerGameHelper.costCoins(eventId,eventCategory,eventCount,null);
    }

    public void TTendPlay(String eventId,String eventResult,int eventDuration){
        System.out.println("UnityPlayerActivity::TTendPlay(): "+ eventId + " " + eventResult + " " + eventDuration);
        WhalerGameHelper.Result result;
        // Matching is exact and case-sensitive: "win" gives SUCCESS, "fail" gives FAIL, and
        // anything else, such as "Win" or "", gives UNCOMPLETED; a null eventResult throws
        // NullPointerException from the String switch.
        switch (eventResult){
            case "win":
                result=WhalerGameHelper.Result.SUCCESS;
                break;
            case "fail":
                result=WhalerGameHelper.Result.FAIL;
                break;
            default:
                result=WhalerGameHelper.Result.UNCOMPLETED;
                break;
        }
        WhalerGameHelper.endPlay(eventId,result,eventDuration,null);
    }

    public void TTgameInitInfo(String totalTime,int currentTime, int elapsedFromPlay){
        System.out.println("UnityPlayerActivity::TTgameInitInfo(): "+ totalTime + " " + currentTime + " " + elapsedFromPlay);
        // The helper takes its arguments in a different order from this method: elapsedFromPlay
        // moves to the front, followed by totalTime and currentTime.
        WhalerGameHelper.gameInitInfo(elapsedFromPlay,totalTime,currentTime,null);
    }

    public void TTgetCoins(String eventId,String eventCategory,int eventCount){
        System.out.println("UnityPlayerActivity::TTgetCoins(): "+ eventId + " " + eventCategory + " " + eventCount);
        WhalerGameHelper.getCoins(eventId,eventCategory,eventCount,null);
    }

    public void TTlevelUp(int levelNum, String levelType, int eventDuration, int powerLevel){
        System.out.println("UnityPlayerActivity::TTlevelUp(): "+ levelNum + " " + levelType + " " + eventDuration + " " + powerLevel);
        // powerLevel moves to second place in the helper call, ahead of levelType and
        // eventDuration.
        WhalerGameHelper.levelUp(levelNum,powerLevel,levelType,eventDuration,null);
    }

    public void TTpurchase(String eventId,String eventCurrency, String eventName,int eventCount,String eventOrderId,String eventPayChannel,String eventPayMethod,int eventPrice ){
        System.out.println("UnityPlayerActivity::TTpurchase(): "+ eventId + " " + eventCurrency + " " + eventName + " " + eventCount + " " + eventOrderId + " " + eventPayChannel + " " + eventPayMethod + " " + eventPrice);
        // All eight values pass straight through in the order they arrive.
        WhalerGameHelper.purchase(eventId, eventCurrency, eventName, eventCount, eventOrderId, eventPayChannel, eventPayMethod, eventPrice,null);
    }

    public void TTregister(String channel, boolean bAutofill){
        System.out.println("UnityPlayerActivity::TTregister(): "+ channel + " " + bAutofill);
        // Reports registration through GameReportHelper; bindAccount's callbacks also call this,
        // with autofill true or false.
        GameReportHelper.onEventRegister(channel,bAutofill);
    }

    public void TTstartPlay(String totalTime){
        WhalerGameHelper.startPlay(totalTime,null);
    }

    /**
     * The two UMBonus overloads, UMBuy, the three UMPay overloads and UMUse only print their
     * arguments; Unity selects an overload by the count and types of the arguments it passes.
     */
    public void UMBonus( double coin, int source) {
        System.out.println("UnityPlayerActivity::UMBouns(): " + coin + " " + source);
    }

    public void UMBonus(String itemId, int count, double price, int source){
        System.out.println("UnityPlayerActivity::UMBouns(): " + itemId + " " + count + " " + price + " " + source);
    }

    public void UMBuy(String itemId, int count, double price) {
        System.out.println("UnityPlayerActivity::UMBuy(): " + itemId + " " + count + " " + price);
    }

    public void UMFailLevel(String levelId) {
        System.out.println("UnityPlayerActivity::UMFailLevel(): " + levelId);
        // The level id string is forwarded as-is to ZeusAnalytics.
        ZeusAnalytics.getInstance().onLevelFailed(levelId);
    }

    public void UMFinishLevel(String levelId) {
        System.out.println("UnityPlayerActivity::UMFinishLevel(): " + levelId);
        ZeusAnalytics.getInstance().onLevelFinish(levelId);
    }

    public void UMPay(double cash, double coin) {
        System.out.println("UnityPlayerActivity::UMPay(): " + cash + " " + coin);
    }

    public void UMPay(double cash, String orderId, int count, double price){
        System.out.println("UnityPlayerActivity::UMPay(): " + cash + " " + orderId + " " + count + " " + price);
    }

    public void UMPay(double cash,String itemId, double price, String origin ){
        System.out.println("UnityPlayerActivity::UMPay(): " + cash + " " + itemId + " " + price + " " + origin);
    }

    public void UMStartLevel(String levelId) {
        System.out.println("UnityPlayerActivity::UMStartLevel(): " + levelId);
        // onLevelStart takes a second argument, passed here as null.
        ZeusAnalytics.getInstance().onLevelStart(levelId,null);
    }

    public void UMUse(String itemId, int count, double price) {
        System.out.println("UnityPlayerActivity::UMUse(): " + itemId + " " + count + " " + price);
    }

    public void bindAccount() {
        System.out.println("UnityPlayerActivity::bindAccount()");
        // Uses the same listener type as login but sends BindAccount messages and also reports
        // registration; the success payload is name, id and dependable flag separated by tabs, for
        // example "guest\t1001\ttrue".
        ZeusPlatform.getInstance().bindAccount(this, new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                System.out.println("==== \ufffd\u02fa\u0170\udb9a\ude33\u0279\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03bf\ufffd\ufffd\u02fa\ufffd\ufffd\ufffd\ufffd\u0770\udb9a\ude35\ufffd\ufffd\u00b5\ufffd\ufffd\u02fa\ufffd:UserID="+userInfo.getUserId()+",UserName="+userInfo.getUserName());
                UnityPlayer.UnitySendMessage("DordevoSDK", "BindAccountSuccess", userInfo.getUserName()+"\t"+userInfo.getUserId()+"\t"+userInfo.isDependableUserId());
                System.out.println("UnityPlayerActivity::onLoginResult(): "+ userInfo.getUserName()+"\t"+userInfo.getUserId()+"\t"+userInfo.isDependableUserId());
                // Only a dependable user id leads to a registration report (with autofill true); a
                // successful bind without one reports nothing.
                if(userInfo.isDependableUserId())
                    TTregister(GetChannelName(),true);
            }

            @Override
            public void onLoginFailed(int code, String message) {
                System.out.println("===== \ufffd\u02fa\u0170\ufffd\u02a7\ufffd\ufffd");
                // The failure payload puts the message first and the code second, for example
                // "timeout\t-1", the reverse of the callback's parameter order; a registration
                // with autofill false is then reported.
                UnityPlayer.UnitySendMessage("DordevoSDK", "BindAccountFailed", message+"\t"+code);
                TTregister(GetChannelName(),false);
            }
        });
    }

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // The log and AppLog set-up run before super.onCreate, and requestWindowFeature must come
        // before setContentView, since Android rejects window features once content has been
        // added.
        InitAliyunLog();
        InitTouTiao();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The Unity player is the whole content view; requesting focus lets key events reach it.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The platform and ad SDKs start last, after the Unity view exists, so their callbacks can
        // send messages to Unity.
        InitDordeVoSDK();
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // The platform is told first, then the Unity player is destroyed, then the framework's
        // teardown runs.
        ZeusPlatform.Lifecycle.onDestroy();

        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pass focus changes to Unity Player
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Let Unity release memory when the system is running critically low
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);

        // Only the critical trim level asks Unity to free memory; milder levels are passed to the
        // framework alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();

        mUnityPlayer.lowMemory();
    }

    // Forward configuration changes (e.g. screen orientation)
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        // Order is platform, framework, then Unity, the same order used by the lifecycle overrides
        // below.
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);

        super.onConfigurationChanged(newConfig);

        mUnityPlayer.configurationChanged(newConfig);
    }

    protected void onStart()
    {
        // Lifecycle forwarding runs in a fixed order: platform hook, framework call, then the
        // matching Unity player call; onRestart has no Unity counterpart.
        ZeusPlatform.Lifecycle.onStart();
        super.onStart();
        mUnityPlayer.start();
    }

    protected void onStop()
    {
        ZeusPlatform.Lifecycle.onStop();
        super.onStop();
        mUnityPlayer.stop();
    }

    protected void onRestart()
    {
        ZeusPlatform.Lifecycle.onRestart();
        super.onRestart();
    }

    protected void onResume()
    {
        ZeusPlatform.Lifecycle.onResume();
        super.onResume();
        mUnityPlayer.resume();
    }

    protected void onPause()
    {
        ZeusPlatform.Lifecycle.onPause();
        super.onPause();
        mUnityPlayer.pause();
    }

    protected void onNewIntent(Intent intent)
    {
        // setIntent makes later getIntent calls return the new intent rather than the one that
        // first launched the activity.
        setIntent(intent);
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed()
    {
        // The ad SDK gets the back press first; when it returns true it has consumed the press and
        // the activity stays open.
        if(AresAdSdk.getInstance().onBackPressed()){
            return;
        }

        super.onBackPressed();
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        // Generic motion, key down/up and touch events go straight to Unity, and its return value
        // tells the framework whether the event was handled.
        return mUnityPlayer.injectEvent(event);
    }

    // Pass any key events to Unity Player
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    // Pass touch events to Unity Player if a touch handler isn't available
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    // Pass multiple-key events straight to Unity Player
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE key events bypass normal dispatch; the rest go to the framework,
        // which ends in onKeyDown/onKeyUp above.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Let the tracker and the ad SDK see every touch before normal dispatch
    @Override public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Both observers see every touch before normal dispatch; their return values are ignored,
        // so neither can consume a touch.
        Tracker.dispatchTouchEvent(event);
        AresAdSdk.getInstance().dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public void pay(int price, String productId, String productName, String productDesc) {
        // %d matches the int price; the strings are logged as received, including any nulls.
        System.out.println(String.format("UnityPlayerActivity::pay(): %d,%s,%s,%s", price, productId, productName, productDesc));
        PayParams payParams = new PayParams();
        payParams.setPrice(price);
        payParams.setProductId(productId);
        payParams.setProductName(productName);
        payParams.setProductDesc(productDesc);
        ZeusPlatform.getInstance().pay(this, payParams, new OnPayListener() {
            @Override
            public void onPaySuccess(PayOrderInfo payOrderInfo) {
                // Stored before messaging Unity, so a GameReceivePaySuccess that Unity sends in
                // response finds the order set.
                mPayOrderInfo=payOrderInfo;
                System.out.println("UnityPlayerActivity::onPaySuccess(): " + payOrderInfo.getProductId() + " " + payOrderInfo.getOrderId());
                // Payload is productId and orderId separated by a tab.
                UnityPlayer.UnitySendMessage("DordevoSDK", "PaySuccess", payOrderInfo.getProductId() + "\t" + payOrderInfo.getOrderId());
            }

            @Override
            public void onPayFailed(int errorCode, String errorMsg) {
                System.out.println("UnityPlayerActivity::onPayFailed(): " + errorMsg + " " + errorCode);
                // Failure payload is the message, a tab, then the code, for example
                // "declined\t-1".
                UnityPlayer.UnitySendMessage("DordevoSDK", "PayFailed", errorMsg + "\t" + errorCode);
            }

            @Override
            public void onPayCancel() {
                System.out.println("UnityPlayerActivity::onPayCancel()");
                // Cancel reuses the PayFailed message with the plain payload "Cancel", which has
                // no tab, so Unity can tell it apart from a real failure.
                UnityPlayer.UnitySendMessage("DordevoSDK", "PayFailed", "Cancel");
            }
        });
    }

    public float getPayAmount(){
        // Returns the ad SDK's float value directly, with no logging.
        return AresAdSdk.getInstance().getPayAmount();
    }

    public boolean skipQQchat(String qq){
        // Returns the platform's boolean result after logging it with the number.
        boolean ans= ZeusPlatform.getInstance().skipQQChat(qq);
        System.out.println("UnityPlayerActivity::skipQQchat(): "+qq+" "+ans);
        return ans;
    }

    public void login() {
        System.out.println("UnityPlayerActivity::login()");
        ZeusPlatform.getInstance().login(this, new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // Same tab-separated payload as bindAccount's success, under the GuestLoginSuccess
                // name; login reports no registration.
                UnityPlayer.UnitySendMessage("DordevoSDK", "GuestLoginSuccess", userInfo.getUserName()+"\t"+userInfo.getUserId()+"\t"+userInfo.isDependableUserId());
                System.out.println("UnityPlayerActivity::onLoginResult(): "+ userInfo.getUserName()+"\t"+userInfo.getUserId()+"\t"+userInfo.isDependableUserId());
            }

            @Override
            public void onLoginFailed(int errorCode, String errorMsg) {
                // Failure payload is message, tab, code, matching the bindAccount and payment
                // failure formats.
                UnityPlayer.UnitySendMessage("DordevoSDK", "GuestLoginFailed", errorMsg + "\t" + errorCode);
            }
        });
    }

    public void logout() {
        System.out.println("UnityPlayerActivity::logout()");
    }


    public boolean showInterstitialAd(String adId) {
        System.out.println("UnityPlayerActivity::showInterstitialAd(): " + adId);
        // Checks availability before showing; when none is ready it returns false and sends no
        // message, unlike showRewardAd.
        if (AresAdSdk.getInstance().hasInterstitialAd(this, adId)) {
            AresAdSdk.getInstance().showInterstitialAd(this, adId);
            return true;
        }
        return false;
    }

    public void showInterstitialVideoAD(String adId) {
        System.out.println("UnityPlayerActivity::showInterstitialVideoAD(): " + adId);
        // No availability check and no return value, so Unity learns the outcome only through the
        // listener's Show/Close/Finish messages.
        AresAdSdk.getInstance().showInterstitialVideoAd(this, adId);
    }

    public boolean showNativeInterstitialAd(String adId, int x, int y, int w, int h ) {
        System.out.println("UnityPlayerActivity::showNativeInterstitialAd(): " + adId);
        // Returns true only when a native ad was ready and a show was requested; otherwise it
        // returns false and sends nothing.
        if (AresAdSdk.getInstance().hasNativeAd(this, adId)) {
            AresAdSdk.getInstance().showNativeAd(this, adId, 0, 0, w, h);
            return true;
        }
        return false;
    }

    public boolean showRewardAd(String eventType) {
        // eventType doubles as the ad id; availability is queried once and the same result drives
        // both the log line and the branch.
        AdType adType= AresAdSdk.getInstance().hasRewardAd(this, eventType);
        System.out.println("UnityPlayerActivity::showRewardAd(): eventType="+eventType+" AdType="+adType);
        if (adType!=AdType.NONE) {
            AresAdSdk.getInstance().showRewardAd(this, eventType);
            return true;
        }else{
            // When no reward ad is ready, Unity gets both the false return value and a
            // RewardAdIsLoadingCallBack message carrying the same eventType.
            UnityPlayer.UnitySendMessage("DordevoSDK", "RewardAdIsLoadingCallBack",eventType);
        }
        return false;
    }

    public void useRedemptionCode(String code) {
        System.out.println("UnityPlayerActivity::useRedemptionCode(): " + code);
        // The redemption is asynchronous; success forwards the result string unchanged, while
        // failure is formatted as "code|message", so code 1002 with "expired" becomes
        // "1002|expired". This pipe separator differs from the tabs used by the other callbacks.
        ZeusPlatform.getInstance().useCdKey(code, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                System.out.println("UnityPlayerActivity::onSuccess(): " + result);
                UnityPlayer.UnitySendMessage("DordevoSDK", "UseRedemptionCodeSuccess", result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                System.out.println("UnityPlayerActivity::onFailed(): code:" + errorCode + " msg:" + errorMsg);
                String msg = String.format("%d|%s", errorCode, errorMsg);
                UnityPlayer.UnitySendMessage("DordevoSDK", "UseRedemptionCodeFailed", msg);
            }
        });
    }

}
