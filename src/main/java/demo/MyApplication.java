/*
 * Sets up the game-center SDK once per process when the application starts, and records when the
 * SDK's splash screen ends so the main activity can continue its own SDK setup. onCreate publishes
 * the instance in the static field before calling InitiXiaoMiSDK, whose listener sets _SplashEnd
 * and forwards to MainActivity only if one exists.
 */
package demo;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyApplication extends Application {
    public static MyApplication _appApplication = null;
    public String _AppID = "YOUR_APP_ID";
    private String _AppKey = "YOUR_APP_KEY";
    public boolean _SplashEnd = false;

    @Override
    public void onCreate() {
        super.onCreate();
        _appApplication = this;

        //初始化小米SDK
        InitiXiaoMiSDK();
    }

    /*
    初始化小米SDK
     */
    public void InitiXiaoMiSDK() {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(_AppID);
        appInfo.setAppKey(_AppKey);
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int i) {
                Log.e("Test", "Init success");
            }

            @Override
            public void onMiSplashEnd() {
                Log.e("小米", "\u2f29\u2f76闪屏结束回调======================");
                // Recorded even when no activity exists yet, because the forwarding call below is
                // skipped in that case.
                _SplashEnd = true;
                if (MainActivity._appActivity != null) {
                    MainActivity._appActivity.InitiXiaoMiSDK();
                }

            }
        });
    }
}
