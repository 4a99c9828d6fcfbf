/*
 * Holds state for the whole app process: the current user, the request header fields built from
 * that user and the device, and a set of named countdown timers that broadcast their ticks.
 * onCreate sets the static instance and initializes storage and libraries. It then restores the
 * saved user and configures push, sharing and the header. setUserInfo later replaces the user,
 * updates the header's login fields, saves the user under the key loadUserInfo reads, and
 * re-registers push.
 */
package com.velvenix.flow;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.util.DeviceInfo;
import com.velvenix.flow.util.HawkUtil;
import com.velvenix.flow.util.StorageProvider;
import com.velvenix.flow.util.crash.CrashHandler;
import com.velvenix.flow.po.request.HeaderInfo;
import com.velvenix.flow.po.response.UserInfoData;
import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.shareutil.ShareConfig;
import me.shaohui.shareutil.ShareManager;

public class MyApplication extends Application {
    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static MyApplication instance = null;
    /**
     * Mutated in place and never reassigned, so anyone holding this object sees later updates.
     */
    private HeaderInfo headerInfo = new HeaderInfo();
    private UserInfoData userInfo = new UserInfoData();

    /**
     * Holds at most one timer per action string, because startCountDown cancels any existing timer
     * before storing the new one.
     */
    private Map<String,CountDownTimer> timers = new HashMap<>();



    private void registerCallbacks() {

       // The token check is started with callbacks that do nothing on any outcome.
       FlowRepository.getInstance().checkToken(new FlowRepository.ActionCallback() {
           @Override public void onSuccess() {

           }

           @Override public void onFailure(int code, String msg) {

           }

           @Override public void onError(String error) {

           }

       });
    }


    public static MyApplication getInstance() {
        return instance;
    }

    public HeaderInfo getHeaderInfo(){
        return headerInfo;
    }

    public UserInfoData getUserInfo() {
        return userInfo;
    }

    /**
     * userInfo must be non-null, since its getters are called directly. This also re-runs
     * initPush, so the push alias and topics follow the new user.
     */
    public void setUserInfo(UserInfoData userInfo) {
        this.userInfo = userInfo;

        headerInfo.setUserId(userInfo.getId());
        headerInfo.setToken(userInfo.getToken());
        headerInfo.setMobile(userInfo.getPhone());
        HawkUtil.put("sp_user_info",new Gson().toJson(userInfo));
        initPush();
    }

    public void cancelTimer(String action){
        CountDownTimer timer = timers.get(action);
        if(null != timer){
            timer.cancel();
            timers.remove(action);
        }
    }

    /**
     * Broadcasts action with the remaining millis and args on each tick. On finish it sends -1 and
     * drops the timer. For example, time 60000 and interval 1000 give about 60 tick broadcasts,
     * then the -1. A timer still running for the same action is cancelled first.
     */
    public void startCountDown(final String action,final String args, long time,long interval){
        cancelTimer(action);
        CountDownTimer countDownTimer = new CountDownTimer(time,interval) {
            @Override public void onFinish() {
                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtra("millisUntilFinished", -1L);
                intent.putExtra("args", args);
                MyApplication.getInstance().sendBroadcast(intent);
                timers.remove(action);
            }

            @Override public void onTick(long millisUntilFinished) {
                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtra("millisUntilFinished", millisUntilFinished);
                intent.putExtra("args", args);
                MyApplication.getInstance().sendBroadcast(intent);
            }
        };
        countDownTimer.start();
        // Stored after start. onFinish removes this entry, and cancelTimer removes it if the timer
        // is cancelled early.
        timers.put(action,countDownTimer);
    }


    /**
     * Runs before onCreate, so installing MultiDex here lets classes from secondary dex files load
     * during the rest of startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //分割包
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so any later code calling getInstance gets this object.
        instance = this;

        CrashHandler.getInstance().init(this);

        // Storage is initialized before loadUserInfo, which reads the saved user from it.
        HawkUtil.init(this);
        StorageProvider.init(this);
        StyledDialog.init(this);

        // The user is restored before initPush and initHeaderInfo, because both read userInfo.
        loadUserInfo();
        initShare();
        initPush();
        initHeaderInfo();

        registerCallbacks();
    }


    private void loadUserInfo(){
        // An empty stored string, or JSON that parses to null, keeps the default UserInfoData.
        String userStr = HawkUtil.get("sp_user_info","");
        if(!TextUtils.isEmpty(userStr)) {
            Gson gson = new Gson();
            UserInfoData user = gson.fromJson(userStr, UserInfoData.class);
            if(null != user) {
                userInfo = user;
            }
        }
    }

    private void initHeaderInfo(){
        // Login fields are copied only for a logged-in user; the device fields below are set in
        // every case.
        if(null != userInfo && userInfo.isLogin()){
            headerInfo.setUserId(userInfo.getId());
            headerInfo.setToken(userInfo.getToken());
            headerInfo.setMobile(userInfo.getPhone());
        }
        headerInfo.setImei(DeviceInfo.getDeviceId());
        headerInfo.setMobileModel(DeviceInfo.getModel());
        headerInfo.setMobileBrand(DeviceInfo.getManufacturer());
        headerInfo.setSdkVersion(String.valueOf(DeviceInfo.getSdkVersion()));
        headerInfo.setChannel(DeviceInfo.getMetaData("UMENG_CHANNEL"));
        headerInfo.setClientId(DeviceInfo.getUniqueId());
    }

    private void initPush(){

        // Push registration, alias and topics happen only in the main process, but the logger
        // below is set in every process.
        if (isMainProcess()) {
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY"); //初始化push推送服务
            // Only non-empty phone, city and province values are passed on. City and province both
            // go to subscribe.
            if(!TextUtils.isEmpty(userInfo.getPhone())){
                com.xiaomi.mipush.sdk.MiPushClient.setAlias(this,userInfo.getPhone(),"");
            }
            if(!TextUtils.isEmpty(userInfo.getCity())){
                com.xiaomi.mipush.sdk.MiPushClient.subscribe(this,userInfo.getCity(),"");
            }
            if(!TextUtils.isEmpty(userInfo.getProvince())){
                com.xiaomi.mipush.sdk.MiPushClient.subscribe(this,userInfo.getProvince(),"");
            }
        }

        com.xiaomi.mipush.sdk.Logger.setLogger(this, new LoggerInterface() {
            @Override public void log(String content) {
                Log.d("MIPUSH", content);
            }
            @Override public void log(String content, Throwable t) {
                Log.d("MIPUSH", content, t);
            }
        });

    }

    /**
     * Scans the running processes for one whose pid is this process's pid and whose name equals
     * the package name. If none matches, it returns false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initShare(){
        // The WeChat and QQ share ids are configured once at startup.
        ShareConfig config = ShareConfig.instance()
                .wxId("YOUR_WX_APP_ID")
                .wxSecret("YOUR_WX_APP_SECRET")
                .qqId("123456789") ;
        ShareManager.init(config);
    }


}
