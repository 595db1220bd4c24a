/*
 * Launcher activity that records itself in _appActivity and opens WebViewActivity. onCreate opens
 * it only when the application's _SplashEnd flag is already set.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {
    /**
     * Holds the latest created instance and stays null until onCreate runs.
     */
    public static MainActivity _appActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _appActivity = this;
        // The splash may have ended before this activity was created.
        if (MyApplication._appApplication._SplashEnd) {
            InitiXiaoMiSDK();
        }
    }

    /*
    闪屏结束后打开隐私政策页
     */
    public void InitiXiaoMiSDK() {
        startActivity(new Intent(this, WebViewActivity.class));
    }
}
