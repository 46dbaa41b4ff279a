/*
 * Application class that configures the app's third-party services as each process starts:
 * logging, the NetEase IM client and its UI kit, crash reporting, JPush, the greenDAO database,
 * and OpenInstall. onCreate runs these in a fixed order, with logging set up first and the IM
 * client initialised with any saved login before the other services. The DaoSession is built once
 * in initGreenDao and kept in a field for getDaoSession, so it is null until onCreate has run. The
 * IM session listener turns avatar taps in team chats into an event bus post.
 */
package com.rj.parallelworld.app;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.pgyersdk.crash.PgyCrashManager;
import com.rj.parallelworld.R;
import com.rj.parallelworld.base.MEventBus;
import com.rj.parallelworld.bean.UserInfoBean;
import com.rj.parallelworld.dao.DaoMaster;
import com.rj.parallelworld.dao.DaoSession;
import com.rj.parallelworld.ui.activity.MainActivity;
import com.rj.parallelworld.utils.DemoCache;
import com.rj.parallelworld.utils.EventBusUtils;
import com.rj.parallelworld.utils.SPManager;
import com.rj.parallelworld.widget.chat.MsgViewHolderTip;
import com.softgarden.baselibrary.BaseApplication;

import java.util.ArrayList;

public class  MyApp extends BaseApplication {
    private DaoSession daoSession;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLog();
        initYunXin();
        PgyCrashManager.register();
        initJPush();
        initGreenDao();
        // OpenInstall starts only in the main process, while the other services above run in every
        // process the app spawns.
        if (isMainProcess()){
            OpenInstall.init(this);
        }

    }

    // 当前进程是否为主进程
    public boolean isMainProcess() {
        // Finds the running-process entry whose pid is ours and treats it as main only if its name
        // equals the package name; a process named with a suffix such as ":push" returns false,
        // and so does finding no matching entry.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context
                .ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }
    private void initGreenDao() {
        // Opens or creates "chaoapp.db" synchronously during startup; greenDAO's DevOpenHelper
        // drops and recreates all tables when the schema version changes, losing stored rows.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, "chaoapp.db");
        SQLiteDatabase sqLiteDatabase = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    private void initYouMeng() {
    }

    public class LogCatStrategy implements LogStrategy {
        private int last;
        private String randomKey() {
            // Picks a digit 0–9 that differs from the previous one: if last was 4 and 4 is drawn
            // again, it becomes 5, and a repeated 9 wraps to 0.
            int random = (int) (10 * Math.random());
            if (random == last) {
                random = (random + 1) % 10;
            }
            last = random;
            return String.valueOf(random);
        }

        @Override
        public void log(int priority, String tag, String message) {
            // The digit is prepended to the tag, e.g. "3M_LOG", so two consecutive lines never
            // carry the same tag.
            Log.println(priority, randomKey() + tag, message);
        }
    }

    /**
     * 网易云信
     */
    private void initYunXin() {
        // The IM client is initialised in every process; if no user is saved, loginInfo returns
        // null and the client starts without credentials.
        NIMClient.init(this, loginInfo(), options());
        // The UI kit and its session listener are set up only in the main process.
        if (NIMUtil.isMainProcess(this)) {
            initUiKit();
        }
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
    }

    private SDKOptions options() {
        SDKOptions options = new SDKOptions();
        options.appKey = "YOUR_NIM_APP_KEY";

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.logo;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        options.statusBarNotificationConfig = config;

        return options;
    }

    private LoginInfo loginInfo() {
        // Besides building the credentials, this stores the saved accid in DemoCache as a side
        // effect, so that cache is filled at startup whenever a user is saved.
        UserInfoBean userInfo = SPManager.getUserInfo();
        if (userInfo == null)
            return null;
        DemoCache.setAccount(userInfo.getAccid());
        return new LoginInfo(userInfo.getAccid(), userInfo.getToken());
    }

    /**
     * 极光推送
     */
    private void initJPush() {
        // Debug mode is switched on before init, so JPush writes verbose logs in every build.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initWebView() {
        WebView webview = new WebView(this);
        webview.destroy();
    }

    /**
     * 用于log
     */
    private void initLog() {
        // methodCount 0 drops the stack-trace lines from each entry, and output goes through
        // LogCatStrategy instead of the default logcat writer.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // (Optional) Whether to show thread info or not. Default true
                .methodCount(0)         // (Optional) How many method line to show. Default 2
                .methodOffset(7)        // (Optional) Hides internal method calls up to offset. Default 5
                .tag("M_LOG")   // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .logStrategy(new LogCatStrategy()) // (Optional) Changes the log strategy to print out. Default LogCat
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    /**
     * 初始化网易云信UI
     */
    private void initUiKit() {
        // 初始化
        NimUIKit.init(this);

        // 会话窗口的定制初始化
        setSessionListener();

    }
    private static void setSessionListener() {
//        实现该接口来监听会话窗口中的点击事件。
        SessionEventListener listener = new SessionEventListener() {

            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
//                用户头像被点击时被调用。
                if (message != null) {
                    // Only team chats react; a null message or a one-to-one session does nothing.
                    // The payload is a JSON array of sender account then team id, e.g.
                    // ["a1","t9"], posted under SHOW_FEATURE_WALL.
                    if (message.getSessionType() == SessionTypeEnum.Team) {
                        ArrayList<String> ids = new ArrayList<>();
                        ids.add(message.getFromAccount());
                        ids.add(message.getSessionId());
                        EventBusUtils.post(MEventBus.SHOW_FEATURE_WALL, new Gson().toJson(ids));
                    }
                }
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
//              用户头像被长按时被调用。
            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {
//              已读回执角标被点击时被调用。
            }
        };
        NimUIKit.setSessionListener(listener);
    }


}
